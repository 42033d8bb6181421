/*
 * Screen that searches product documents and opens a download popup for the chosen product. On
 * start it loads the unfiltered list through InfoListView. The search icon and the keyboard search
 * action both go through searchCourses, which reloads the list with the trimmed keyword. Tapping a
 * row looks up that product's documents by serial_number: a non-empty result opens InfoPop with
 * the list, and an empty one shows a toast. The activity's loading view covers this lookup and is
 * hidden in onFinish.
 */
package com.brivivan.tr.main.page_min.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BaseXActivity {

    private EditText info_search_edt;
    private ImageView info_search_img;
    private InfoListView info_list_view;

    /**
     * Static launcher, used by MinFragment's 商品资料 menu entry.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("商品资料");
    }

    @Override
    protected void initView() {
        super.initView();
        info_search_edt = findViewById(R.id.info_search_edt);
        info_search_img = findViewById(R.id.info_search_img);
        // The list view is found here, and the lines that follow immediately load the first,
        // unfiltered page with an empty keyword.
        info_list_view = findViewById(R.id.info_list_view);

        // 拉取数据
        info_list_view.upData("");
    }

    @Override
    protected void initListener() {
        super.initListener();
        info_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideSoftKeyboard(InformationActivity.this);
                // The cast holds because InfoListView always builds an InfoAdapter, whose rows are
                // InfoBean.
                InfoBean data = (InfoBean) info_list_view.getAdapter().getData().get(position);
                getPopHttp(data.serial_number);
            }
        });
        info_search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchCourses();
            }
        });
        info_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH triggers a search. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCourses();
                }
                return false;
            }
        });
    }

    // 搜索资料
    private void searchCourses() {
        String key = info_search_edt.getText().toString().trim();
        hideSoftKeyboard(InformationActivity.this);
        // Whitespace-only input trims to "" and sends the same request as an empty box. For
        // example, "  abc " is sent as "abc".
        if (!TextUtils.isEmpty(key)) {
            info_list_view.upData(key);
        } else {
            info_list_view.upData("");
        }
    }

    // 获取resources
    private void getPopHttp(String serial_number) {
        showLoadingView();

        Map<String, Object> map = new HashMap<>();
        // The product's serial_number is the only query parameter.
        map.put("serial_number", serial_number);

        OKHttp.get(map, "https://www.shop.example/api/user/transaction/getBatch",
                new StringCallBack<HttpRoot<List<InfoPopBean>>>(InformationActivity.this) {

                    @Override
                    public void onSuccess(Response<HttpRoot<List<InfoPopBean>>> response) {

                        // An empty content list shows a toast meaning "no documents to download"
                        // instead of opening an empty popup.
                        if (!ListUtils.isEmpty(response.body().content)) {
                            InformationActivity.this.hideSoftKeyboard(InformationActivity.this);
                            // The list becomes the popup's first data argument, which
                            // InfoPop.iniCreateData reads back as datas[0].
                            new InfoPop(InformationActivity.this, response.body().content).show();

                        } else {
                            ToastUtils.show("暂无资料可下载");
                        }
                    }

                    @Override
                    public void onFinish() {
                        InformationActivity.this.hideLoadingView();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }
}
