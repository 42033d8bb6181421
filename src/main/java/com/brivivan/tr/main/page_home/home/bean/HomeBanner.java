/*
 * Serializable data holder for one banner or ad slot. It holds what to show (image, colors, text)
 * and, through target_type and the values listed below, where a tap leads. Java serialization
 * writes every non-transient field. If list is non-null, its Goods elements must also be
 * serializable, or writing fails with NotSerializableException.
 */
package com.brivivan.tr.main.page_home.home.bean;

import com.brivivan.tr.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class HomeBanner implements Serializable {
    /*
    * target_type为1表示跳到商品详情
    * target_type为2跳到服务端返回的url
    * target_type为3跳到更多页
    * target_type为4跳到我的钱包页
    * target_type为5跳到我的券包页
    * target_type为6跳到我的消息页
    * target_type为7跳到联系客服页
    * target_type为8跳轮播活动页
    * target_type为9跳轮播单品页
    * target_type为10跳到积分专区主页
    * target_type为11跳到会员专区主页
    * target_type为12跳到秒杀活动页
    * target_type为13跳到秒杀建议价页面
    * target_type为14跳到秒杀商品详情
    * target_type为15跳到优惠券列表页
    * target_type为16跳到授权中心
    * target_type为17跳到提货中心页
    * */
//    target_type为0 不能点击


    public boolean isCheck;

    public Integer adId;//banner轮播Id
    public Integer goods_id;//0
    public String background_color;//#d20607
    public String desc;//# 全部商品
    public String img;
    public String img_bk;
    public String color_bk;
    public String name;
    /**
     * Boxed Integer, so an absent value is null rather than 0, and unboxing it, for example in a
     * switch, throws NullPointerException.
     */
    public Integer target_type;
    public Integer new_tab;//0
    public String url;
    public String goods_package_id;
    public String params;
    public List<Goods> list;
}
