/*
 * Shows one gift-with-purchase activity: its name, time range, description and the goods that
 * belong to it. The FullListBean comes in through the launching Intent and is read in initCreate.
 * initView then gives it to FullDelListView, which loads the goods, and fills in the header texts.
 * Taps on a goods row either add the item to the cart or open the item's page.
 */
package com.brivivan.tr.module.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.module.full_list.bean.FullListBean;
import com.brivivan.tr.module.full_list.view.FullDelListView;
import com.brivivan.tr.tools.TimeTools;
import com.brivivan.tr.tools.ToastUtils;
import com.brivivan.tr.tools.item.GoodsItemGo;

public class FullDelActivity extends BaseXActivity {

    private FullDelListView fuld_list_view;
    private TextView fh_time;
    private TextView fh_msg;
    private FullListBean fullListBean;


    /**
     * The bean travels as a Serializable extra under the key "FullListBean"; initCreate must read
     * it with the same key.
     */
    public static void start(Context context, FullListBean fullListBean) {
        Intent i = new Intent(context, FullDelActivity.class);
        i.putExtra("FullListBean", fullListBean);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_del;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        // Stored for initView, which uses it after the views are found.
        fullListBean = (FullListBean) getIntent().getSerializableExtra("FullListBean");
    }

    @Override
    protected void initView() {
        super.initView();
        fuld_list_view = findViewById(R.id.fuld_list_view);
        fh_time = findViewById(R.id.fh_time);
        fh_msg = findViewById(R.id.fh_msg);

        // Any exception is dropped here, and the steps after it are skipped. Because setIds runs
        // first, the list keeps its ids even if formatting the title or time fails later.
        try {
            fuld_list_view.setIds(fullListBean);
            setTitleText(fullListBean.name);
            // Both times pass through TimeTools.getClearTime and are joined with " - " after a
            // fixed label.
            fh_time.setText("活动时间：" + TimeTools.getClearTime(fullListBean.start_time) +
                    " - " + TimeTools.getClearTime(fullListBean.end_time));
            fh_msg.setText(fullListBean.describe);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        fuld_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods come from the adapter's data list at the clicked position.
                Goods goods = (Goods) fuld_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regm_add:
                        // Adding is blocked when getStockNum() is zero or below; a toast is shown
                        // instead.
                        if (goods.getStockNum() > 0) {
                            GoodsItemGo.goods_add(FullDelActivity.this, goods);
                        } else {
                            ToastUtils.show("该商品暂无库存");
                        }
                        break;
                    // Taps on the row body open the goods item; child ids not listed here are
                    // ignored.
                    case R.id.regm_lyout:
                        GoodsItemGo.goods_start(FullDelActivity.this, goods);
                        break;
                }
            }
        });
    }
}
