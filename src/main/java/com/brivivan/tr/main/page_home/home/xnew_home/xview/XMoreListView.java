/*
 * Shows a paged, refreshable goods list fed by two chained requests. The first is a condition
 * search that returns goods ids with page counts; the second is a lookup that turns those ids into
 * full Goods records. setData builds the search words from a banner's goods_package_id and starts
 * a refresh. httpRequestData runs the search for a page, and getGoods resolves the ids and passes
 * the goods, page and page total to simpleRequestData. An empty result or an error on either
 * request marks the list empty and shows the error message.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.base.xxbase.http.post.PostClass;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.bean.common.ListGoodsKey;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_cate.new_cate.bean.PostGoods;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.more.MoreListAdapter;
import com.brivivan.tr.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面
 */
public class XMoreListView extends BaseLitsViewGroup {



    public XMoreListView(@NonNull Context context) {
        super(context);
    }

    public XMoreListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XMoreListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XMoreListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Together with the next two overrides, these flags tell BaseLitsViewGroup which behaviors
     * apply: isErr is off, while load-more and refresh are on.
     */
    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
    //----------------------------------------------------------------------------------------------

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with no rows; rows arrive only through simpleRequestData.
        return new MoreListAdapter(new ArrayList<>());
    }

    /*****************
     * 请求数据
     ************************************************************************************/
    private GoodsWords words;
    /**
     * Sends the page with the current words, which stay null until setData sets them.
     */
    @Override
    protected void httpRequestData(int page) {
        OKHttp.post(PostClass.post_onCondition(page, words), "https://www.shop.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                // pageNumber and totalPage from the search are passed on unchanged, so the second
                // request reports the page the search returned.
                ListGoodsKey body = response.body().content;
                getGoods(body.getList(),body.pageNumber,body.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // A failed search marks the list empty, hides loading and toasts the exception
                // message. onFinish does nothing here, because the success path hides loading in
                // getGoods.
                setIsEmpty(true);
                hideLoading();
                CmToast.showLong(getContext(),response.getException().getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 通过id获取商品数据
     */
    public void getGoods(List<ListGoodsKey.Item> itemList,int page,int pageAll){
        // Ids are turned into strings in their original order; an empty itemList gives an empty
        // goodsIdList.
        List<String > goodsIdList = new ArrayList<>();
        for(int x = 0; x < itemList.size(); x++){
            goodsIdList.add(String.valueOf(itemList.get(x).getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = goodsIdList;
        OKHttp.post(JSONTools.toJSON(postGoods), "https://www.shop.example/api/goods/goodsInfo/list",new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                // An empty lookup result marks the list empty and returns before
                // simpleRequestData, so nothing is added for that page.
                if(ListUtils.isEmpty(response.body().content)){
                    setIsEmpty(true);
                    return;
                }
                setIsEmpty(false);
                List<Goods> list = response.body().content;
                // Hands the goods to the base class with the search's page numbers, for example
                // page 2 of 5.
                simpleRequestData(list,page,pageAll);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(true);
                CmToast.showLong(getContext(),response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so loading is hidden however the
                // lookup ends.
                hideLoading();
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(HomeBanner banner){
        //判断是否为空
        if(banner != null && !TextUtils.isEmpty(banner.goods_package_id)){
            //如果不为空
            words = new GoodsWords();
            // goods_package_id must parse as an int; a non-numeric value throws
            // NumberFormatException.
            words.customizedLabel =  Integer.parseInt(banner.goods_package_id);
            // Starts a refresh, which requests data using the new words.
            refreshLoading();
        }else{
            // A null banner or a missing id shows the empty state and sends no request.
            setIsEmpty(true);
        }
    }

}
