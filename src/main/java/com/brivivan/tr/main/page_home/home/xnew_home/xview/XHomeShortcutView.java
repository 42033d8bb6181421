/*
 * Shows a horizontally scrolling row of shortcut entries with a dot-style scroll indicator, plus a
 * button that opens the phone dialer. iniCreate builds the backing list and adapter. iniView then
 * attaches that adapter to the RecyclerView, and initListener wires item taps, scroll syncing and
 * the dial action. setData swaps in the caller's entries, stamps each with the given num, and
 * shows the view only when there is data.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.chinese_herb.view.ScrollZyBar;
import com.brivivan.tr.main.page_home.home.bean.HomeEntry;
import com.brivivan.tr.main.page_home.home.xnew_home.adapter.XHomeShortAdapter;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面
 */
public class XHomeShortcutView extends BaseXViewGroup {


    private LinearLayout tr_kf_phone;
    private ScrollZyBar view_ch_scroll;
    private RecyclerView view_ch_short;


    public XHomeShortcutView(@NonNull Context context) {
        super(context);
    }

    public XHomeShortcutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeShortcutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeShortcutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    //----------------------------------------------------------------------------------------------
    private List<HomeEntry> shortList;
    /**
     * Created once in iniCreate; setData changes what it shows through setNewData and never builds
     * a new adapter.
     */
    private XHomeShortAdapter adapter;
    //生命周期
    @Override
    public void iniCreate(@NonNull Context context) {
        super.iniCreate(context);
        shortList = new ArrayList<>();
        // The adapter must exist before iniView runs, because iniView attaches it to
        // view_ch_short.
        adapter = new XHomeShortAdapter(shortList);
    }

    //初始化view
    @Override
    public void iniView() {
        super.iniView();
        tr_kf_phone = findViewById(R.id.tr_kf_phone);
        view_ch_scroll = findViewById(R.id.view_ch_scroll);
        //短推荐
        view_ch_short = findViewById(R.id.view_ch_short);
        view_ch_short.setAdapter(adapter);
        // The layout manager is horizontal and not reversed, so entries read left to right.
        view_ch_short.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // With nested scrolling off, this row does not hand its scroll on to a scrolling parent.
        view_ch_short.setNestedScrollingEnabled(false);
        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

//初始化监听

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads shortList, which setData points at the same list it gives the adapter, so
                // position matches the tapped entry; its targetType and url go to
                // SkipTools.skipNotif.
                SkipTools.skipNotif(getContext(),shortList.get(position).targetType,shortList.get(position).url);
            }
        });
        view_ch_short.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every horizontal scroll of the row moves the dot indicator. The null check skips
                // this when the layout has no view_ch_scroll.
                if(view_ch_scroll != null){
                    view_ch_scroll.srollX();
                }
            }
        });

        tr_kf_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Uri uri = Uri.parse("tel:05550100000" );
                Intent intent = new Intent(Intent.ACTION_DIAL, uri );
                getContext().startActivity(intent);
            }
        });
    }

    /*****************
     * 设置数据
     ************************************************************************************/

    public void setData(List<HomeEntry> list,int num){
        // A null or empty list clears the adapter and hides the whole view, instead of leaving
        // stale entries on screen.
        if(list == null || ListUtils.isEmpty(list)){
            //清空
            adapter.setNewData(new ArrayList<>());
            setVisibility(GONE);
        }else{
            // Overwrites num on every entry of the caller's own list. For example, num 3 with
            // three entries leaves all three with num 3.
            for(int x = 0; x < list.size(); x++){
                list.get(x).num = num;
            }
            setVisibility(VISIBLE);
            // From here on, shortList is the caller's instance, which the click handler indexes
            // into.
            shortList = list;
            // After the data is set, the dot indicator is bound to view_ch_short so it tracks the
            // row.
            adapter.setNewData(list);

            //滚动的小圆点
            view_ch_scroll.setRecycleView(view_ch_short);
        }
    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds tr_kf_phone, view_ch_scroll and view_ch_short.
        return R.layout.view_xhome_short;
    }
}
