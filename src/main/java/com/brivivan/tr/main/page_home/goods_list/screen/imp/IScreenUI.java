package com.brivivan.tr.main.page_home.goods_list.screen.imp;

import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_cate.new_cate.bean.NewCateBean;

/**
 * The host of the filter drawer (ScreenFragment): it owns the live words and opens/closes the drawer.
 */
public interface IScreenUI {
    GoodsWords getWords();

    void changeCompany(boolean is_show, boolean is_update);

    void changeCate(boolean is_show, NewCateBean bean, boolean is_update);

    void update();

    void onReset();

    void onEnsure();
}
