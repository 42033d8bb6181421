/*
 * Endpoint addresses as string constants, each formed by appending a relative path to the base
 * URL; PublicHttp reads getUnreadMessageNumber, uploadPicture and myHomePage. Because every field
 * is a compile-time constant, javac inlines the values into callers, so a change takes effect only
 * after those classes are recompiled too.
 */
package com.brivivan.tr.base.xxbase.http;

public class XHttpUrl {
    /**
     * Base for every endpoint below; it ends with a slash, so each path is written without a
     * leading one, and changing it moves all endpoints at once.
     */
    public static final String URL = "https://www.shop.example/api/";
    /**
     * Not combined with any path in this class.
     */
    public static final String ROOT = "http://pctest.shop.example/";//java文件路径

    /**
     * Also standalone here; nothing in this class appends to it.
     */
    public static final String URL_WEB = "http://appweb.shop.example/#";//web文件路径

    public static final String getHome = URL + "promotion/ad/index";//获取首页数据
    //商品列表
    public static final String onCondition = URL + "goods/search/onCondition";
    //商品规格
    public static final String groupImage = URL + "goods/groupImage";
    //获取购物车数目
    public static final String getAllBasketApp = URL + "goods/cart/getAllBasketApp";
    //更新买购物车
    public static final String updateGoodsCart = URL + "goods/cart/updateGoodsCart";
    //获取购买品详情
    public static final String goodsList = URL + "goods/goodsInfo/list";
    //收藏商品
    public static final String addGoods = URL + "goods/favorite/addGoods";

    //获取图片路径
    public static final String uploadPicture = URL + "common/uploadPicture";
    //设置反馈
    public static final String addFeedback = URL + "user/info/addFeedback";

    //联系人信息
    public static final String contactInfo = URL + "user/info/contactInfo";
    //修改信息
    public static final String updateContact = URL + "user/info/updateContact";

    //获取公告 信息数量
    public static final String getUnreadMessageNumber = URL + "user/message/getUnreadMessageNumber";

    //首页中药图片
    public static final String indexChineseHerb = URL + "goods/ad/indexChineseHerb";
    //更新购物车数量
    public static final String updateSelect = URL + "goods/cart/updateSelect";
    //购物车结算
    public static final String settleAccount = URL + "goods/cart/settleAccount";
    //首页底部
    public static final String goodsQualification = URL + "goods/goodsQualification";
    //我的首页
    public static final String myHomePage = URL + "user/info/myHomePage";
    //用户信息
    public static final String userInfo = URL + "user/info/userInfo";
    //微信绑定
    public static final String loginWxBind = URL + "user/login/wxBind";
    //微信登录
    public static final String wxLogin = URL + "user/login/wxLogin";
    //微信绑定
    public static final String infoWxBind = URL + "user/info/wxBind";


    //----------------------------用户登录页面-----------------------------------
    //手机验证码
    public static final String sendSms = URL + "user/common/sendSms";
    //验证手机验证码
    public static final String verifySms = URL + "user/common/verifySms";
    //用户登录
    public static final String userLogin = URL + "user/login/userLogin";
    //验证码登录
    public static final String codeLogin = URL + "user/login/codeLogin";
    //注册
    public static final String userRegister = URL + "user/register/userRegister";

    //删除商品
    public static final String delBasket = URL + "goods/cart/delBasket";

    //广告商品列表
    public static final String getAdGoods = URL + "promotion/ad/getAdGoods";
    //活动专区
    public static final String zone = URL + "activity/first/zone";

    //最新需求
    public static final String getAdGoodsTop = URL + "promotion/ad/getZoneByPosition";

    //获取团员信息
    public static final String members = URL + "user/common/multipleList";

    //切换用户信息
    public static final String changeUser = URL + "user/common/changeUser";

    //获取积分提现
    public static final String getBatch = URL + "user/transaction/getBatch";

    //获取所需资质
    public static final String getNeedQualification = URL + "user/qualification/getNeedQualification";

    //验证码重置密码
    public static final String verifyResetPassword = URL + "user/accountSecurity/verifyResetPassword";

    //验证码手机号更更改
    public static final String mobileChange = URL + "user/accountSecurity/mobileChange";

    //获取用户资质列表
    public static final String getUserQualifyList = URL + "user/qualification/getUserQualification";
    //资质提交
    public static final String submitQualification = URL + "user/qualification/submitQualification";
    //确认
    public static final String confirm = URL + "user/qualification/confirm";


    //资质证照
    public static final String getlicence = URL + "user/qualification/licence";

    /**
     * A separate path from userLogin, so the two login endpoints can change independently.
     */
    public static final String userLoginAndroid = URL + "user/login/userLoginAndroid";

    public static final String menu = URL + "goods/category/menu";//首页分类

    public static final String findMobile = URL + "user/accountSecurity/findMobile";// 绑定输入验证码

    /**
     * Same path as notRightPop below; the constants are independent, so editing one leaves the
     * other unchanged.
     */
    public static final String adIndexByPosition = URL + "promotion/ad/adIndexByPosition";// 不正规气泡


    /**
     * This and the next constant differ only in their final segment, both under promotion/coupon/.
     */
    public static final String notReceivedTips = URL + "promotion/coupon/notReceivedTips";// 首页提示气泡
    public static final String orderNotReceivedTips = URL + "promotion/coupon/orderNotReceivedTips";// 首页提示气泡(首单)

    /**
     * Despite the coupon wording, the path sits under user/assets/.
     */
    public static final String allAmount = URL + "user/assets/allAmount";// 查询优惠券


    /**
     * Shares the promotion/coupon/ prefix with receiveHongbao and the tips endpoints.
     */
    public static final String getCoupon = URL + "promotion/coupon/getCoupon";// 领取优惠券

    //回调微信 投资促进部 支付信息
    public static final String InvestmentPromotionPayment = URL + "pay/InvestmentPromotionPayment";

    //回调微信 唤起APP支付
    public static final String AppWxInvestmentPromotionPayment = URL + "pay/AppWxInvestmentPromotionPayment";

    //回调AppZfb app支付宝请求参数
    public static final String AppZfbInvestmentPromotionPayment = URL + "pay/AppZfbInvestmentPromotionPayment";

    /**
     * Counterpart of addGoods, both under goods/favorite/.
     */
    public static final String delGoods = URL + "goods/favorite/delGoods";// 删除收藏商品


    /**
     * Separate from addFeedback, though both sit under user/info/.
     */
    public static final String addProposal = URL + "user/info/addProposal";// 投诉建议

    public static final String district = URL + "common/district";// 查询区域


    public static final String deliveryAddress = URL + "user/info/deliveryAddress";// 收货地址

    /**
     * This and the following floor constants share the promotion/ad/intact/ prefix and differ only
     * in the last segment.
     */
    public static final String style_info = URL + "promotion/ad/intact/style_info";// pop

    public static final String diy_floor = URL + "promotion/ad/intact/diy_floor";// 品牌推荐

    public static final String brand_floor = URL + "promotion/ad/intact/brand_floor";// 网红品牌

    public static final String recommended_floor = URL + "promotion/ad/intact/recommended_floor";// 推荐商品

    /**
     * Unlike the other coupon endpoints, this path has no promotion/ prefix.
     */
    public static final String notReceivedCoupon = URL + "coupon/notReceivedCoupon";// 查询领取优惠券

    public static final String activity_floor = URL + "promotion/ad/intact/activity_floor";// 查询渠道

    public static final String receiveHongbao = URL + "promotion/coupon/receiveHongbao";// 领取红包接口

    public static final String notReceivedHongbaoPop = URL + "promotion/coupon/notReceivedHongbaoPop";// 针对优惠券过期提醒弹窗API

    /**
     * Identical path to adIndexByPosition, so either constant sends the request to the same
     * endpoint.
     */
    public static final String notRightPop = URL + "promotion/ad/adIndexByPosition";//在点“下一步”的地方做一个新人礼弹出框

    public static final String bohai_list = URL + "goods/bohai/list";

}
