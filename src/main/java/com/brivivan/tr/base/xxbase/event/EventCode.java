/*
 * Integer action codes carried in MsgEvent.action when posted through MyEvent; every value shown
 * here is unique, so a new code must avoid all of them, and declaration order does not follow
 * numeric order.
 */
package com.brivivan.tr.base.xxbase.event;

public class EventCode {
    public static final int POP_START_NO = 111;
    public static final int POP_START_YES = 222;

    public static final int CODE_CART = 1;//更新购物车
    public static final int CODE_MSG = 2;//更新铃铛
    public static final int CODE_HOME_SECKILL = 3;//秒杀滚动
    public static final int CODE_WX_BIND = 4;//微信绑定

    public static final int UP_HOME = 5;//更新首页

    //http
    public static final int PUB_HTTP_END = 19;//http返回
    public static final int PUB_HTTP_IMGS = 20;//http图片返回 获取完整路径
    public static final int PUB_HTTP_IMGSP = 21;//http本地图片 返回本地路径
    public static final int PUB_HTTP_GOODSLIST = 22;//获取商品规格列表
    public static final int PUB_HTTP_GOODSERROR = 23;

    /**
     * PublicHttp posts this with the unread-notice content of each poll, then PUB_HTTP_END once
     * that request finishes.
     */
    public static final int PUB_HTTP_MSG = 18;//http返回
    /**
     * Posted after every myHomePage refresh attempt, whether or not user data was saved.
     */
    public static final int UPUSER_OK = 17;//更新本地人物账户信息

    public static final int GET_CARTNUM = 332133;//通知获取购物车数量

    public static final int MAIN_BT_HOME = 333333;//设置主界面底部home


    /**
     * 底部气泡框是否显示
     */
    public static final int POP_BLIST = 12122;
    public static final int POP_BLIST_CLEAR = 12123;

}
