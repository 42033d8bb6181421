/*
 * Binds each HomeXActTitle block into a titled section with a backdrop image and colour and a
 * horizontal row of up to three goods. convert fills the header and wires the header click, then
 * setList builds a fresh HomeRecoThreeItemAdapter for the nested RecyclerView on every bind. The
 * header and every goods cell open the same destination, taken from the block's target_type and
 * url.
 */
package com.brivivan.tr.main.page_home.home.view.reco_three_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;
import com.brivivan.tr.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoThreeListAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {

    public HomeRecoThreeListAdapter(@Nullable List<HomeXActTitle> data) {
        super(R.layout.re_reco_one_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXActTitle item) {

        // Makes sure item.list is a real list before setList reads its size.
        if (ListUtils.isEmpty(item.list)) {
            item.list = new ArrayList<>();
        }

        helper.setText(R.id.re_hdre_name, item.title);

        // The title text is set above, but the view is then hidden, because setGone with false
        // removes it from layout.
        helper.setGone(R.id.re_hdre_name, false);
        ImgDown.load_null(helper.getView(R.id.actview_img), item.img_backdrop);
        helper.getView(R.id.actview_img).setBackgroundColor(Tools.setStringColor(item.color_backdrop));

        LinearLayout re_hdre_lyout = helper.getView(R.id.re_hdre_lyout);
        re_hdre_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //点击事件
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });


        setList(helper, item);

    }

    /**
     * 设置列表
     */
    private void setList(BaseViewHolder helper, HomeXActTitle item) {

        // Keeps only the first three goods and stores that view back on the bean, so later binds
        // of the same item already see at most three; e.g. five goods become entries 0 to 2.
        if (item.list.size() > 3) {
            item.list = item.list.subList(0, 3);
        }

        //设置列表
        RecyclerView re_hdre_re = helper.getView(R.id.re_hdre_re);
        HomeRecoThreeItemAdapter recoAdapter = new HomeRecoThreeItemAdapter(item.list);
        re_hdre_re.setAdapter(recoAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        re_hdre_re.setLayoutManager(linearLayoutManager);
        re_hdre_re.setNestedScrollingEnabled(false);

        // The position is ignored: any cell opens the block's target, not the tapped goods entry.
        recoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });



    }

}
