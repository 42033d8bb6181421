/*
 * Binds each HomeDiyTitle into a card with a title, a tinted rounded background, a backdrop image,
 * a two-column grid of at most two goods, and a see-more link. The grid gets a new
 * HomeRecoTwoItemAdapter on each bind. Taps on goods open the goods detail screen, while the
 * see-more link forwards the card's target_type and url to SkipTools.
 */
package com.brivivan.tr.main.page_home.home.view.reco_two_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeDiyTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;
import com.brivivan.tr.tools.Tools;

import java.util.List;

public class HomeRecoTwoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {

    public HomeRecoTwoAdapter(@Nullable List<HomeDiyTitle> data) {
        super(R.layout.view_reco_two_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiyTitle item) {

        helper.setText(R.id.reco_title, item.name);

        //背景颜色
        helper.getView(R.id.actview_bg).setBackground(Tools.setActColor(
                mContext,
                R.drawable.icon_radius_home_ibg,
                item.color_backdrop
                ));

        ImgDown.load_null(helper.getView(R.id.actview_img), item.img_backdrop);

        // With no goods, the grid is removed from layout and setList is skipped, so the inner
        // RecyclerView is not given a new adapter on this bind.
        if (ListUtils.isEmpty(item.list)) {
            helper.setGone(R.id.reco_re, false);
        } else {
            helper.setGone(R.id.reco_re, true);
            setList(helper, item.list);
        }

        //查看更多
        LinearLayout reco_more = helper.getView(R.id.reco_more);
        reco_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });


    }

    /**
     * 设置列表
     */
    private void setList(BaseViewHolder helper, List<HomeXGoods> data) {

        // Trims to the first two goods for the two-column grid; e.g. four goods become entries 0
        // and 1. Only the local reference changes, and the bean's list is left as it was.
        if (data.size() > 2) data = data.subList(0, 2);

        //设置列表
        RecyclerView reco_re = helper.getView(R.id.reco_re);

        HomeRecoTwoItemAdapter recoAdapter = new HomeRecoTwoItemAdapter(data);

        reco_re.setAdapter(recoAdapter);
        reco_re.setLayoutManager(new GridLayoutManager(mContext, 2));
        reco_re.setNestedScrollingEnabled(false);

        // Copied into an effectively final local because data is reassigned above, and the
        // anonymous listener can only capture a final value.
        List<HomeXGoods> finalData = data;
        recoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //占位的
                if (finalData.get(position).id == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                } else {
                    GoodsDetailActivity.start(mContext, finalData.get(position).id);
                }
            }
        });

    }

}
