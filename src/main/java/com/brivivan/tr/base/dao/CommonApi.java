/*
 * Builds the request descriptions the app hands to its networking layer: banners and promotions,
 * bank-wallet operations, live rooms, login and registration, goods search and filters, cart and
 * checkout, payment, the personal center and file uploads. Each static method creates a new
 * CommonModel, sets the HTTP method and an absolute endpoint, puts the query or body parameters,
 * and returns it typed as NetApi without sending anything. The class has no fields, so builders
 * share no state and can be called in any order. A few builders switch the body to JSON with
 * setContentType; the rest keep CommonModel's default encoding. Paging differs by endpoint: some
 * pass the caller's page unchanged, and many personal-center builders add one so a zero-based
 * index becomes the server's first page.
 */
package com.brivivan.tr.base.dao;

import android.text.TextUtils;

import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.model.CommonModel;
import com.hezong.live.bean.RedYuData;
import com.brivivan.tr.bean.common.DemandData;
import com.brivivan.tr.bean.common.FeedbackBean;
import com.brivivan.tr.bean.common.FlashGoods;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_cart.bean.CartGoods;
import com.brivivan.tr.main.page_cart.bean.CheckGoods;
import com.brivivan.tr.main.page_cart.bean.ChoiceGoods;
import com.brivivan.tr.main.page_home.diy_room.bean.PostDiy;
import com.brivivan.tr.main.page_min.bohai.bean.BannkCodePost;
import com.brivivan.tr.main.page_min.bohai.bean.BannkRegister2Post;
import com.brivivan.tr.main.page_min.bohai.bean.BannkRegisterPost;
import com.brivivan.tr.module.place.bean.GiftPost;
import com.brivivan.tr.tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 综合接口
 */
public class CommonApi {

    /**
     * Parameterless GET, so every call yields an identical request and the server alone decides
     * which opening banner comes back.
     */
    public static NetApi getOpenBanner(){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/ad/getOpenBanner");
        return commonModel;
    }

    /**
     * Only goodsId is sent. The int is put as-is with no range check, so zero or a negative id
     * still produces a request.
     */
    public static NetApi buildViewDetailLogApi(int goodsId){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/viewDetailLog");
        commonModel.put("goodsId", goodsId);
        return commonModel;
    }
    /**
     * Parameterless GET for app configuration. Nothing from the caller varies the request.
     */
    public static NetApi buildGetConfig(){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/common/getConfig");
        return commonModel;
    }
    /**
     * adId is the only parameter and is passed through unchecked.
     */
    public static NetApi buildAdContent(int adId){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/ad/adContent");
        commonModel.put("adId",adId);
        return commonModel;
    }


    /**
     * page is sent unchanged (no +1 shift), so callers pass the server's own page number. The page
     * size is fixed at 5.
     */
    public static NetApi buildFullCombinationList(int page){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/fullCombinationList");
        commonModel.put("page",page);
        commonModel.put("pageSize",5);
        return commonModel;
    }

    /**
     * id selects one combination and page is passed unchanged. The page size is fixed at 40,
     * larger than the list builder above.
     */
    public static NetApi buildFullCombinationInfo(int id,int page){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/fullCombinationInfo");
        commonModel.put("id",id);
        commonModel.put("page",page);
        commonModel.put("pageSize",40);
        return commonModel;
    }

    /*查询专区ID为条件*/
    public static NetApi buildDiyGoodsSearchList(PostDiy info){
        // Only specialDistrictId is read from info. info must be non-null, or the field access
        // throws NullPointerException before any request exists.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/specialDistrictChildList");
        commonModel.put("specialDistrictId",info.specialDistrictId);

        return commonModel;
    }

    /*查询专区ID为条件*/
    public static NetApi buildDiyGoodsList(int page, PostDiy info){
        // page goes out as pageNumber unchanged, with a fixed pageSize of 30. keyWords and
        // specialDistrictId are copied without the emptiness checks buildGetTjGoodsList applies,
        // so a null keyWords is handed to put as-is.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/specialDistrictList");
        commonModel.put("pageSize",30);
        commonModel.put("pageNumber",page);
        commonModel.put("keyWords",info.keyWords);
        commonModel.put("specialDistrictId",info.specialDistrictId);

        return commonModel;
    }

    /**
     * 加入团
     */
    public static NetApi buildJoinGroup(int id ,int group_id){
        // Arguments map to keys by position, not by their names: the first argument goes to
        // group_purchase_goods_id and the second to number. Swapping them at a call site produces
        // a valid-looking but different request.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/promotion/groupPurchase/joinGroup");
        commonModel.put("number",group_id);
        commonModel.put("group_purchase_goods_id",id);

        return commonModel;
    }



    /**
     * Parameterless GET for the group-purchase activity list.
     */
    public static NetApi buildgroupPurchaseTime(){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/groupPurchase/listActivityNew");

        return commonModel;
    }

    /**
     * This endpoint takes snake-case page_size (fixed at 30) next to page and id. Key spellings
     * differ per endpoint in this class, so each must keep the form its endpoint reads.
     */
    public static NetApi buildListGoodsNew(int page,int activityTimeId){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/groupPurchase/listGoodsNew");
        commonModel.put("page",page);
        commonModel.put("page_size",30);
        commonModel.put("id",activityTimeId);

        return commonModel;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so SpecialType and keyWords are only added when
     * they hold text. Example: spwName "" and keyWords "abc" with pageNumber 2 send pageSize=30,
     * pageNumber=2, keyWords=abc and no SpecialType.
     */
    public static NetApi buildGetTjGoodsList(int pageNumber, GoodsWords goodsWords) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/specialList");

        if(!TextUtils.isEmpty(goodsWords.spwName)) {
            commonModel.put("SpecialType", goodsWords.spwName);
        }
        commonModel.put("pageSize",30);

        commonModel.put("pageNumber",pageNumber);
        if(!TextUtils.isEmpty(goodsWords.keyWords)) {
            commonModel.put("keyWords", goodsWords.keyWords);
        }
        return commonModel;
    }

    /**
     * Same optional-parameter pattern as buildGetTjGoodsList, but spwName is sent under GiftType.
     * An empty spwName leaves the gift type out entirely.
     */
    public static NetApi buildGetMzGoodsList(int pageNumber, GoodsWords goodsWords) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/GiftList");

        if(!TextUtils.isEmpty(goodsWords.spwName)) {
            commonModel.put("GiftType", goodsWords.spwName);
        }
        commonModel.put("pageSize",30);
        commonModel.put("pageNumber",pageNumber);
        if(!TextUtils.isEmpty(goodsWords.keyWords)) {
            commonModel.put("keyWords", goodsWords.keyWords);
        }
        return commonModel;
    }


    /**
     * Unlike the two GET siblings above, this is a POST and copies keyWords unconditionally.
     * customizedLabel is sent under the key tag_id.
     */
    public static NetApi buildGetGoodsList(int pageNumber, GoodsWords goodsWords) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/promotion/autoGoodsList");
        commonModel.put("tag_id",goodsWords.customizedLabel);

        commonModel.put("pageSize",30);
        commonModel.put("pageNumber",pageNumber);
        commonModel.put("keyWords",goodsWords.keyWords);
        return commonModel;
    }


    /**
     * 优惠券商品列表
     */

    public static NetApi buildCouponGoodsList(int pageNumber) {

        // Paged GET with pageNumber passed as given and a fixed pageSize of 20.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/CouponGoodsList");
        commonModel.put("pageNumber",pageNumber);
        commonModel.put("pageSize",20);
        return commonModel;
    }
    /**
     * 优惠券列表
     */

    public static NetApi buildProCoupenList() {

        // Parameterless GET for the coupon list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/Coupon/getCouponList");
        return commonModel;
    }

    /**
     * 专区菜单
     */
    public static NetApi buildGetMenus() {
        // Parameterless GET for the zone menu.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/getMenus");
        return commonModel;
    }

    /**
     * 专区栏目背景
     */
    public static NetApi buildBackground() {
        // Parameterless GET for zone column backgrounds.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/background");
        return commonModel;
    }
    /**
     * 专区跳转
     */
    public static NetApi buildGetMenusById(String id) {
        // The String id is sent under groupId without conversion or checks.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/getMenusById");
        commonModel.put("groupId",id);
        return commonModel;
    }

    /**商品组合列表*/
    public static NetApi buildCombinationList(int pageNumber, String key) {
        // Shares its endpoint with buildPackList but pages with pageNumber and pageSize 5 instead
        // of page and pageSize 10, and adds keyWords from key.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/pack/list");
        commonModel.put("pageNumber",pageNumber);
        commonModel.put("pageSize",5);
        commonModel.put("keyWords",key);
        return commonModel;
    }

    /////////银行用//////////

    /*用户信息*/
    public static NetApi bannkInfo(){
        // Parameterless GET for the bank user's information.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/info");
        return commonModel;
    }
    /*订单检查*/
    public static NetApi bannkOrderCheck(String order){
        // orderNo is the only parameter and is posted as given.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/bohaiOrderCheck");
        commonModel.put("orderNo",order);
        return commonModel;
    }

    /*支付*/
    public static NetApi bannkTwoPay(String oderNo,String code){
        // Posts only the order number and verification code to the confirm endpoint. Unlike
        // bannkOnePay, no amount is included.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/confirmPay");
        commonModel.put("orderNo",oderNo);
        commonModel.put("verifyNo",code);

        return commonModel;
    }
    /*支付*/
    public static NetApi bannkOnePay(double money,String order, String code){
        // money is put as a double with no rounding here, together with the order number and
        // verification code, to the pay endpoint.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/pay");
        commonModel.put("transAmt",money);
        commonModel.put("orderNo",order);
        commonModel.put("verifyNo",code);
        return commonModel;
    }
    /**
     * Account number and phone are passed through Tools.base64Encode, while name and code are sent
     * as-is. Every builder in this class that calls Tools.base64Encode also puts is_encrypt=1, so
     * the flag and the encoded fields travel together.
     */
    public static NetApi bannkInfoChange(String name,String bankno,String phone,String code){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/infoChange");
        commonModel.put("bkNam",name);
        commonModel.put("acctNo",Tools.base64Encode(bankno));
        commonModel.put("mobile",Tools.base64Encode(phone));
        commonModel.put("verifyNo",code);
        commonModel.put("is_encrypt",1);
        return commonModel;
    }
    /*提现*/
    public static NetApi bannkExt(double money,String code){
        // Withdrawal and recharge build the same shape: an amount and a verification code posted
        // to their own endpoints.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/withdraw");
        commonModel.put("amount",money);
        commonModel.put("verifyNo",code);
        return commonModel;
    }
    /*充值*/
    public static NetApi bannkRecharge(double money,String code){
        // Same two parameters as bannkExt, differing only in the endpoint.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/recharge");
        commonModel.put("amount",money);
        commonModel.put("verifyNo",code);
        return commonModel;
    }
    /*开户验证码*/
    public static NetApi bannkOpeningCode(BannkCodePost info){
        // acctNo and mobile are encoded and flagged with is_encrypt. enterpriseName stays plain
        // text, and info must be non-null.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/openingCode");
        commonModel.put("acctNo",Tools.base64Encode(info.acctNo));
        commonModel.put("mobile",Tools.base64Encode(info.mobile));
        commonModel.put("is_encrypt",1);

        commonModel.put("enterpriseName",info.enterpriseName);

        return commonModel;
    }
    /*网点地址*/
    public static NetApi bannkBrcAddress(){
        // Parameterless GET for the branch address list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/brcAddress");
        return commonModel;
    }

    /*选择行业编码*/
    public static NetApi bannkIndustryTpCd(){
        // Parameterless GET for the industry code list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/industryTpCd");
        return commonModel;
    }

    /*存款人类别*/
    public static NetApi bannkDepositPeoCla(){
        // Parameterless GET for the depositor category list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/depositPeoCla");
        return commonModel;
    }


    /**
     * Copies twenty-six values from info. Only certNo goes through Tools.base64Encode, which is
     * why is_encrypt=1 is included. Industry, depositor class, province, city and area are each
     * sent as a code together with its display name, so both halves of each pair must be set on
     * info.
     */
    public static NetApi bannkBasis(BannkRegisterPost info){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/basis");
        commonModel.put("enterpriseName",info.enterpriseName);
        commonModel.put("acctName",info.acctName);
        commonModel.put("acctType",info.acctType);
        commonModel.put("back",info.back);
        commonModel.put("front",info.front);
        commonModel.put("license",info.license);
        commonModel.put("licenseCode",info.licenseCode);
        commonModel.put("certNo", Tools.base64Encode(info.certNo));
        commonModel.put("address",info.address);
        commonModel.put("is_encrypt",1);
        commonModel.put("idCardAddress",info.idCardAddress);
        commonModel.put("businessScope",info.businessScope);
        commonModel.put("establishedDt",info.establishedDt);
        commonModel.put("certificationDt",info.certificationDt);
        commonModel.put("expiryDt",info.expiryDt);
        commonModel.put("regMoney",info.regMoney);
        commonModel.put("industryTpCd",info.industryTpCd);
        commonModel.put("industryTpCdName",info.industryTpCdName);
        commonModel.put("depositPeoCla",info.depositPeoCla);
        commonModel.put("depositPeoClaName",info.depositPeoClaName);
        commonModel.put("province",info.province);
        commonModel.put("provinceName",info.provinceName);
        commonModel.put("city",info.city);
        commonModel.put("cityName",info.cityName);
        commonModel.put("area",info.area);
        commonModel.put("areaName",info.areaName);
        return commonModel;
    }

    /*账号信息*/
    public static NetApi basisInfo(){
        // Parameterless GET for the account basis information.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/basisInfo");
        return commonModel;
    }
    /*账户展示*/
    public static NetApi bannkAccountDisplay(){
        // Parameterless GET for the account display data.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/accountDisplay");
        return commonModel;
    }
    /*其他验证码*/
    public static NetApi bannkUserCode(String coder,double money){
        // coder is sent as transCode next to the amount, so one endpoint serves verification codes
        // for different transaction kinds.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/otherCode");
        commonModel.put("amount",money);
        commonModel.put("transCode",coder);
        return commonModel;
    }

    /*交易记录*/
    public static NetApi bannkWalletTrading(int page){
        // page is passed unchanged as pageNumber, with a fixed pageSize of 20.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/walletTrading");
        commonModel.put("pageNumber",page);
        commonModel.put("pageSize",20);
        return commonModel;
    }
    /*开户*/
    public static NetApi bannkConfirm(BannkRegister2Post post){
        // Like bannkOpeningCode, acctNo and mobile are encoded and paired with is_encrypt. The
        // bank name and verification code go out plain.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/bank/user/confirm");
        commonModel.put("acctNo",Tools.base64Encode(post.acctNo));
        commonModel.put("mobile",Tools.base64Encode(post.mobile));
        commonModel.put("is_encrypt",1);
        commonModel.put("enterpriseName",post.enterpriseName);
        commonModel.put("bkNam",post.bkNam);
        commonModel.put("verifyNo",post.verifyNo);
        return commonModel;
    }

    /*钱包个人中心*/
    public static NetApi bannkCenter(){
        // Parameterless GET for the wallet center.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/center");
        return commonModel;
    }
    /*授权*/
    public static NetApi bannkAuthorize(){
        // Parameterless GET for authorization.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/authorize");
        return commonModel;
    }

    /*额度*/
    public static NetApi bannkQuota(){
        // Parameterless GET for the credit quota.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/quota");
        return commonModel;
    }

    /*查询状态*/
    public static NetApi bannkCreditStatus(int pag){
        // This endpoint pages with pageNum rather than pageNumber, and pag is not shifted. The
        // page size is fixed at 30.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/bank/user/creditStatus");
        commonModel.put("pageNum",pag);
        commonModel.put("pageSize", 30);
        return commonModel;

    }
    /*消息提示*/
    public static NetApi messageNotification(){
        // Parameterless GET. Although it sits among the bank builders, the path is the order
        // broadcast endpoint under user orders.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/order/orderBroadcast");
        return commonModel;
    }

    /*获取相关参数*/
    public static NetApi otherIndex(){
        // Parameterless GET for miscellaneous parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/common/otherIndex");
        return commonModel;
    }
    /*获取活动列表*/
    public static NetApi buildActApi(){
        // Uses the shared ad byPage endpoint with clientType 1. Only pageName differs from the
        // index, clinic, promotional and detail builders.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType",1);
        commonModel.put("pageName","activity");
        return commonModel;
    }

    //获取直播间信息
    public static NetApi getliveinfo(String id){
        // The room id string is sent as room_id. The live builders target a separate host from the
        // main shop endpoints.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/info");
        commonModel.put("room_id",id);
        return commonModel;
    }
    //获取直播列表
    public static NetApi getlivelist(){
        // Always asks for page 1 with rows 1000, so one request returns at most 1000 rooms and no
        // later page is ever requested.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/list");
        commonModel.put("page",1);
        commonModel.put("rows",1000);
        return commonModel;
    }

    //获取回放列表
    public static NetApi getreplaylist(){
        // Same single-page, 1000-row request as getlivelist, but for the replay list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/replay/list");
        commonModel.put("page",1);
        commonModel.put("rows",1000);
        return commonModel;
    }


    //获取直播抢包内容
    public static NetApi getGrab(String live_packet_id,String live_id){
        // Both ids are sent as strings on a GET. Neither is checked for null or emptiness.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/redPacket/grab");
        commonModel.put("live_packet_id",live_packet_id);
        commonModel.put("live_id",live_id);
        return commonModel;
    }

    //直播间抢红包雨
    public static NetApi getYuGrab(RedYuData data,String live_id){
        // Reads data.redRain, so both data and its redRain must be non-null. The red rain's count
        // is posted as clicks, together with its packet id and type.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/redRain/grab");
        commonModel.put("live_packet_id",data.redRain.live_packet_id);
        commonModel.put("live_id",live_id);
        commonModel.put("type",data.redRain.type);
        commonModel.put("clicks",data.redRain.count);
        return commonModel;
    }

    //获取直播间商品库存
    public static NetApi getgoodsquantitylist(String id, List<String> goodid){
        // The whole goods id list is put as one parameter value. How the list is laid out on the
        // wire depends on CommonModel.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/quantity");
        commonModel.put("liveRoomId",id);
        commonModel.put("goodsId",goodid);
        return commonModel;
    }
    //直播间加入购物车
    public static NetApi getliveaddCart(String languageId,String liveRoomId,String goodsId,String shipNo){
        // Values map to keys by position, not by parameter name: languageId to id, goodsId to
        // quantity, and shipNo to goodsId. Callers must pass arguments in that order to get the
        // keys they expect.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/addCart");
        commonModel.put("id",languageId);
        commonModel.put("liveRoomId",liveRoomId);
        commonModel.put("quantity",goodsId);
        commonModel.put("goodsId",shipNo);
        return commonModel;
    }
    //直播间加入购物车
    public static NetApi getliveaddCart(String languageId,String liveRoomId,String goodsId,String shipNo,int number){
        // Same positional mapping as the four-argument overload, plus number. The overloads are
        // told apart only by the trailing int.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/addCart");
        commonModel.put("id",languageId);
        commonModel.put("liveRoomId",liveRoomId);
        commonModel.put("quantity",goodsId);
        commonModel.put("goodsId",shipNo);
        commonModel.put("number",number);
        return commonModel;
    }
    //获取直播间商品列表
    public static NetApi getgoodslist(String sid){
        // sid is sent as liveRoomId to list a room's goods.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/list");
        commonModel.put("liveRoomId",sid);
        return commonModel;
    }

    //获取直播间推荐商品列表
    public static NetApi getRecommendApi(String sid){
        // Same parameter as getgoodslist, but for the recommended goods endpoint.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/recommend");
        commonModel.put("liveRoomId",sid);
        return commonModel;
    }


    /*订单物流*/
    public static NetApi buildgetOrderLogistics(String orderId) {
        // orderId is sent under orderNo. Calling put before setUrl here makes no difference to the
        // returned model's contents.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.put("orderNo",orderId);
        commonModel.setUrl("https://www.shop.example/api/user/logistics");
        return commonModel;
    }

    /**商品组合列表*/
    public static NetApi buildPackList(int page) {
        // Shares its endpoint with buildCombinationList but pages with page and a fixed pageSize
        // of 10, with no keyword.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/pack/list");
        commonModel.put("page",page);
        commonModel.put("pageSize",10);
        return commonModel;
    }

    public static NetApi BuildIndexButApi(){
        // The position is fixed to indexPopup with page 1 and size 1, so the request asks for at
        // most one entry.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/ad/adIndexByPosition");
        commonModel.put("position","indexPopup");
        commonModel.put("pageNumber",1);
        commonModel.put("pageSize",1);
        return commonModel;
    }

    /*获取支付类型*/
    public static NetApi buildgetPayChannel(){
        // Parameterless GET for the available payment channels.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/pay/getPayChannel");
        return commonModel;
    }
    /*支付*/
    public static NetApi buildzjAppPay(String sd_number, int groupId){
        // groupId is sent under payType and sd_number under orderNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/bestPayAli");
        commonModel.put("orderNumber", sd_number);
        commonModel.put("payType", groupId);

        return commonModel;
    }
    /*订单支付*/

    public static NetApi buildpayOrder(String id,double payableAmount,int payType,String orderNumber) {
        // Posts only id, under orderNumber, to the same endpoint as buildzjAppPay, without a
        // payType.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/bestPayAli");
        commonModel.put("orderNumber",id);

        return commonModel;
    }

    /**
     * 获取APP广告
     *
     */

    public static NetApi buildadPromotionByApp() {

        // This endpoint spells the client type key snake-case as client_type, fixed to 1.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/ad/adPromotion");
        commonModel.put("client_type",1);
        return commonModel;
    }

    /**
     * numid is sent under the key level, next to the category id.
     */
    public static NetApi buildCateLabelChild(int id, int numid) {

        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goodsCate/cateLabelChild");
        commonModel.put("id",id);
        commonModel.put("level",numid);
        return commonModel;
    }

    /**
     * level travels as a string here, unlike buildCateLabelChild's int. The page is passed
     * unchanged with a fixed pageSize of 40.
     */
    public static NetApi buildAppIndexMenu(String id, String level, int page) {

        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goodsCate/appIndexMenu");
        commonModel.put("id",id);
        commonModel.put("level",level);
        commonModel.put("pageNumber", page);
        commonModel.put("pageSize",40);
        return commonModel;
    }

    /*---------公共部分-------------*/
    public static NetApi buildVersionApi(){
        // Parameterless GET for the Android app version information.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/common/getAndroidAppInfo");

        return commonModel;
    }

    /*---------用户部分-------------*/
/*登陆登出*/
    /*登陆*/
    public static NetApi buildLoginApi(String account,String psw){
        // Username and password are posted as given, with a fixed timeout value added to every
        // login.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/userLogin");
        commonModel.put("username", account);
        commonModel.put("password", psw);
        commonModel.put("timeout", 2592000);
        return commonModel;
    }
    /**
     * Posts only the WeChat authorization code.
     */
    public static NetApi buildLoginWxApi(String code){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/wxLogin");
        commonModel.put("code",code);

        return commonModel;
    }
    /**
     * Parameterless GET for the tag list.
     */
    public static NetApi buildTagApi(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//ContactInfo/getTagList");
        return commonModel;
    }
    /*绑定微信*/
    public static NetApi buildLoginWxBindApi(String account,String psw,Map<String,String> map){
        // map is optional. When it is null, only username, password and channel are sent. When
        // present, the four named entries are read with map.get, so a missing key yields a null
        // value rather than an exception.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/wxBind");

        commonModel.put("username", account);
        commonModel.put("password", psw);
        if(map!=null){
            commonModel.put("openid",map.get("openid"));
            commonModel.put("nickname", map.get("nickname"));
            commonModel.put("profilePicture",map.get("profilePicture"));
            commonModel.put("unionid",map.get("unionid"));
        }
        commonModel.put("channel",2); //0=IOS ，1=android，2=wechat
        return commonModel;
    }

    public static NetApi buildUnWxBindApi(){

        // Posts with no parameters.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/info/wxUnbind");
        return commonModel;
    }
    public static NetApi buildWxBindApi(String code){

        // Posts the authorization code to bind WeChat to the current account.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/info/wxBind");
        commonModel.put("code",code);
        return commonModel;
    }
    /*用户信息*/
    public static NetApi buildUserApi(String account){
        // account is concatenated into the path as-is, so it must already be path-safe. For
        // example, "abc" ends the path with /find/abc.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/login/find/"+account);

        return commonModel;
    }




    /*多个账号*/
    public static NetApi buildAccountApi(){
        // Parameterless GET for the account list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/multiple/members");

        return commonModel;
    }
    /*切换账号*/
    public static NetApi buildAccountChangeApi(String account){
        // The target account is sent as username.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/multiple/changeMember");
        commonModel.put("username",account);

        return commonModel;
    }




    /*登出*/
    public static NetApi buildLogoutApi(String token){
        // The only DELETE request in the class. The token is appended directly to the path, so it
        // must not contain path separators.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.DELETE);
        commonModel.setUrl("https://www.shop.example/api/user/login/logout/"+token);

        return commonModel;
    }

    /*注册*/
    //获取验证码/user/register/sendSms
    public static NetApi buildRegistCodeApi(String phone){
        // The phone is wrapped in a one-element list with Arrays.asList, so the parameter is a
        // list even for one number. buildRegistCodeCheckApi sends the phone as a plain string
        // instead.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/register/sendSms");
        commonModel.put("phone",Arrays.asList(phone));
        return commonModel;
    }
    //验证验证码/user/register/verification


    public static NetApi buildRegistCodeCheckApi(String ph,String code){
        // Phone and code are posted as plain strings.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/register/verification");
        commonModel.put("phone",ph);
        commonModel.put("code",code);
        return commonModel;
    }
    //完善基本信息
    public static NetApi buildRegistApi(String mobile, String username, String password,
                                        String sd_name, String sd_jobtitle, int sd_sheng,
                                        int sd_shi, int sd_qu, String sd_address, Map<String, String> map){
        // sd_jobtitle is sent as legalEntity, and the int region ids sd_sheng, sd_shi and sd_qu
        // become province, city and district. The optional map is handled exactly as in
        // buildLoginWxBindApi.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/register/userRegister");

        commonModel.put("username", username);
        commonModel.put("mobile", mobile);
        commonModel.put("password", password);
        commonModel.put("legalEntity", sd_jobtitle);
        commonModel.put("name", sd_name);
        commonModel.put("province", sd_sheng);
        commonModel.put("city", sd_shi);
        commonModel.put("district",sd_qu);
        commonModel.put("address", sd_address);
        if(map!=null){
            commonModel.put("openid",map.get("openid"));
            commonModel.put("nickname", map.get("nickname"));
            commonModel.put("profilePicture",map.get("profilePicture"));
            commonModel.put("unionid",map.get("unionid"));
        }
        return commonModel;
    }

    /*所需资质*/
    public static NetApi buildQualifiedApi(){
        // Parameterless GET for the required qualifications.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/qualification/getNeedQualification");

        return commonModel;

    }






    /*获取地址*/
    public static NetApi buildAddessApi(int status){
        // pid is built into the address string rather than put as a parameter. For example, status
        // 5 yields a query of pid=5&, with the trailing ampersand included.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/common/district?pid="+status+"&");

        return commonModel;
    }

    /*消息*/
    public static NetApi buildMsgCount(){
        // Parameterless GET for the unread message count.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/message/getUnreadMessageNumber");

        return commonModel;
    }
/*获取开屏广告*/

    public static NetApi buildAdvApi(String type){
        // Equivalent to calling the two-argument overload with clientType 1.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//promotion/ad/byPage");
        commonModel.put("clientType",1);
        commonModel.put("pageName",type);
        return commonModel;
    }

    /**
     * Lets the caller choose clientType, which the other byPage builders fix at 1.
     */
    public static NetApi buildAdvApi(int clientType, String type){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//promotion/ad/byPage");
        commonModel.put("clientType",clientType);
        commonModel.put("pageName",type);
        return commonModel;
    }

    /*获取首页商品内容*/
    public static NetApi buildIndexApi(){
        // Shared byPage endpoint with pageName index.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType",1);
        commonModel.put("pageName","index");
        return commonModel;
    }
    //新首页
    public static NetApi newBuildIndexApi(){
        // Parameterless GET for the newer home page layout.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/ad/adIndexByApp");
        return commonModel;
    }

    //新首页角标
    public static NetApi newBuildIndexButApi(String type,int page){
        // Unlike BuildIndexButApi, which uses the goods path, this posts to the promotion path. It
        // takes the position from the caller and pages 20 at a time, with the page passed
        // unchanged.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/promotion/ad/adIndexByPosition");
        commonModel.put("position",type);
        commonModel.put("pageNumber",page);
        commonModel.put("pageSize",20);
        return commonModel;
    }

    /*获取热门搜索*/
    public static NetApi buildHotWordApi(){
        // Parameterless GET for hot search words.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/search/hotWords");
        return commonModel;
    }
    /*门诊专区*/
    public static NetApi buildClinicAreaApi(){
        // Shared byPage endpoint with pageName clinic.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType",1);
        commonModel.put("pageName","clinic");
        return commonModel;
    }
    /*品牌专区*/
    public static NetApi buildBrandAreaApi(String key,int page){
        // page is zero-based here: 0 becomes pageNumber 1. pageSize 1000 lets one page hold nearly
        // the whole brand list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/brandArea/brandByCondition");
        commonModel.put("keyWords",key);
        commonModel.put("pageNumber",page+1);
        commonModel.put("pageSize",1000);
        return commonModel;
    }
    /*促销专区*/
    public static NetApi buildPromotionAreaApi(){
        // Shared byPage endpoint with pageName promotional.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType",1);
        commonModel.put("pageName","promotional");
        return commonModel;
    }
    /*限时特价阶梯*/
    public static NetApi buildPromotionLadderApi(String keyword,int cartType){
        // Posts the keyword and cart type with no paging.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//ad/extend/flashSale");
        commonModel.put("keyword",keyword);
        commonModel.put("cartType",cartType);
        return commonModel;
    }
    /*阶梯优惠列表*/
    public static NetApi buildActivitsLadderApi(int y,String name,int page){
        // y is sent as isChoose, and the zero-based page is shifted by one. The page size is fixed
        // at 40.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/ladderPrice/searchList");
        commonModel.put("isChoose",y);
        commonModel.put("keyWords",name);
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);
        return commonModel;
    }
    /*特惠专区*/
    public static NetApi buildActivitsPromotionApi(String key,int type,int y,int ye,int row){
        // isGift is fixed at 0, and ye is narrowed to a 0/1 flag: ye 1 sends 1, while ye 0 or 2
        // sends 0. The key is spelled keywords, and no page size is sent.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/promotion/promotionActivity");
        commonModel.put("keywords",key);
        commonModel.put("drugType",type);
        commonModel.put("isChoose",y);
        commonModel.put("isGift",0);
        commonModel.put("pageNumber",row+1);
        commonModel.put("isActivityPromotion",ye==1?1:0);
        return commonModel;
    }
    /*折扣活动*/
    public static NetApi buildActivitsDiscountApi( int page,int type,int sel){
        // sel is sent as discount and type as drugType. The zero-based page is shifted, so page 0
        // requests pageNumber 1.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//promotion/discountActivityList");
        commonModel.put("pageNumber",page+1);
        commonModel.put("pageSize",40);
        commonModel.put("drugType",type);
        commonModel.put("discount",sel);
        return commonModel;
    }
    /*充值优惠*/
    public static NetApi buildActivitsDepositApi(){
        // Parameterless GET for recharge packages.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/transaction/getRechargePackage");
        return commonModel;
    }
    /*优惠券商城*/
    public static NetApi buildActivitsCouponApi(){
        // Parameterless GET for the coupon purchase list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//CouponCollectionCenter/purchaseList");
        return commonModel;
    }
    /*秒杀商品*/
    public static NetApi buildActiivitsSeckillApi(String name,String other){
        // Only name reaches the request.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/flashSale/getGroupAndGoods");
        commonModel.put("name",name);
        return commonModel;
    }

    /**
     * Same endpoint as the overload above, but with no name filter.
     */
    public static NetApi buildActiivitsSeckillApi(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/flashSale/getGroupAndGoods");
        return commonModel;
    }
 /*优惠券信息*/
    /*优惠券提示*/
    public static NetApi buildCouponTipsApi(){
        // Parameterless GET for unclaimed coupon tips.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/coupon/notReceivedTips");
        return commonModel;
    }
    /*开单优惠券提示*/
    public static NetApi buildCouponPlaceTipsApi(){
        // Parameterless GET for order-time coupon tips.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/coupon/orderNotReceivedTips");
        return commonModel;
    }

    /*获取优惠信息*/
    public static NetApi buildCouponsApi(int type){
        // Fetches one page of up to 1000 entries with pageNumber fixed at 1. The overload below
        // with two ints targets a different endpoint, so buildCouponsApi(0) and buildCouponsApi(0,
        // 0) are different requests.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/promotion/coupon/couponHomePage");
        commonModel.put("pageSize",1000);
        commonModel.put("pageNumber",1);

        return commonModel;
    }
    /*获取我的优惠券*/
    public static NetApi buildCouponsApi(int status, int page){
        // status filters the user's own coupons. The zero-based page is shifted by one with 40 per
        // page.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/assets/getCoupon");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);

        commonModel.put("status",status);
        return commonModel;
    }
    /*未领取优惠券提示*/
    public static NetApi buildCouponUnreceiveApi(){
        // Parameterless GET for unreceived coupons.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/coupon/notReceivedCoupon");
        return commonModel;
    }
    /*优惠券领取*/
    public static NetApi buildCouponreceiveApi(String id){
        // The single id is wrapped in a new list, so couponId is always a list. This matches
        // buildCouponReceiveAllApi, which posts to the same endpoint.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/promotion/coupon/getCoupon");
        List<String> ids=new ArrayList<>();
        ids.add(id);
        commonModel.put("couponId",ids);
        return commonModel;
    }

    /*优惠券领取*/
    public static NetApi buildCouponReceiveAllApi(List<Integer> list){
        // Sends the caller's list directly under couponId.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/promotion/coupon/getCoupon");
        commonModel.put("couponId", list);
        return commonModel;
    }
    /*----商品分类获取-----*/
    /*中间模块*/
    public static NetApi buildCateApi(){
        // Parameterless GET for the static category menu.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/GoodsCate/staticMenu/app");
        return commonModel;
    }
    /**
     * -1 means "omit" for either argument. For example, (-1, 7) sends only parentId=7, while (0,
     * -1) sends only type=0, so zero is a real value here.
     */
    public static NetApi buildCateNewApi(int channelType,int parentId){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/GoodsCate/cateLabel");
        if(channelType!=-1){
            commonModel.put("type",channelType);
        }
        if(parentId!=-1){
            commonModel.put("parentId",parentId);
        }
        return commonModel;
    }
    /*规格筛选*/
    public static NetApi buildSpeApi(){
        // Fixes channelType to 1 and columnType to 0, so every call builds the same request.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/specification");
        commonModel.put("channelType",1);//1=首页，2=搜索，3=上新
        commonModel.put("columnType",0);
        return commonModel;
    }
    /**
     * Parameterless GET for the clinic category menu.
     */
    public static NetApi buildClinicCateApi(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/GoodsCate/clinicMenu");
        return commonModel;
    }
    public static NetApi buildGoodsList1Api(int pageNumber,GoodsWords goodsWords){
        // This assignment changes the caller's GoodsWords: a positive clinicCategoryId forces
        // columnType to 0 on the shared object, and the change persists after the call.
        if(goodsWords.clinicCategoryId>0){
            goodsWords.columnType=0;
        }
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/onCondition");
        commonModel.put("channelType",2);
        commonModel.put("pageSize",40);
        // pageNumber is zero-based here: 0 becomes 1.
        commonModel.put("pageNumber",pageNumber+1);
        commonModel.put("columnType",goodsWords.columnType);
        commonModel.put("searchType",goodsWords.searchType);
        commonModel.put("keyWords",goodsWords.keyWords);
        commonModel.put("sortType",goodsWords.sortType);
        commonModel.put("sortOrder",goodsWords.sortOrder);
        commonModel.put("brandId",goodsWords.brandId);
        commonModel.put("manufacturer",goodsWords.manufacturer);
        commonModel.put("preferential",goodsWords.preferential);
        commonModel.put("specification",goodsWords.specification);
        commonModel.put("dosageForm",goodsWords.dosageForm);
        commonModel.put("containEphedra",goodsWords.containEphedra);
        // The category ids use different absence rules. pharmaCategoryId and newCategoryLabelId
        // are sent when at least 0, so 0 is a valid id. customizedLabel and clinicCategoryId are
        // sent only when greater than 0.
        if(goodsWords.pharmaCategoryId>=0){
            commonModel.put("pharmaCategoryId",goodsWords.pharmaCategoryId);
        }
        if(goodsWords.newCategoryLabelId>=0){
            commonModel.put("newCategoryLabelId",goodsWords.newCategoryLabelId);
        }
        commonModel.put("specialSale",goodsWords.specialSale);
        commonModel.put("label",goodsWords.label);
        commonModel.put("chineseHerb",goodsWords.chineseHerb);
        commonModel.put("categoryLabel",goodsWords.categoryLabel);
        if(goodsWords.customizedLabel>0){
            commonModel.put("customizedLabel",goodsWords.customizedLabel);
        }
        if(goodsWords.clinicCategoryId>0){
            commonModel.put("clinicCategoryId",goodsWords.clinicCategoryId);
        }

        return commonModel;
    }
    /**
     * Builds the same search as buildGoodsList1Api, including the columnType reset on the caller's
     * GoodsWords, but passes pageNumber unchanged instead of adding one.
     */
    public static NetApi buildGoodsList1Api2(int pageNumber,GoodsWords goodsWords){
        if(goodsWords.clinicCategoryId>0){
            goodsWords.columnType=0;
        }
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/onCondition");
        commonModel.put("channelType",2);
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",pageNumber);
        commonModel.put("columnType",goodsWords.columnType);
        commonModel.put("searchType",goodsWords.searchType);
        commonModel.put("keyWords",goodsWords.keyWords);
        commonModel.put("sortType",goodsWords.sortType);
        commonModel.put("sortOrder",goodsWords.sortOrder);
        commonModel.put("brandId",goodsWords.brandId);
        commonModel.put("manufacturer",goodsWords.manufacturer);
        commonModel.put("preferential",goodsWords.preferential);
        commonModel.put("specification",goodsWords.specification);
        commonModel.put("dosageForm",goodsWords.dosageForm);
        commonModel.put("containEphedra",goodsWords.containEphedra);
        if(goodsWords.pharmaCategoryId>=0){
            commonModel.put("newCategoryLabelId",goodsWords.pharmaCategoryId);
        }
        if(goodsWords.newCategoryLabelId>=0){
            commonModel.put("newCategoryLabelId",goodsWords.newCategoryLabelId);
        }
        commonModel.put("specialSale",goodsWords.specialSale);
        commonModel.put("label",goodsWords.label);
        commonModel.put("chineseHerb",goodsWords.chineseHerb);
        commonModel.put("categoryLabel",goodsWords.categoryLabel);
        if(goodsWords.customizedLabel>0){
            commonModel.put("customizedLabel",goodsWords.customizedLabel);
        }
        if(goodsWords.clinicCategoryId>0){
            commonModel.put("clinicCategoryId",goodsWords.clinicCategoryId);
        }

        return commonModel;
    }

    /**
     * goodsWords is only read when flag is false, so it may be null when flag is true. True sends
     * inVogue=1. False sends columnType and customizedLabel instead.
     */
    public static NetApi buildGoodsList2Api(List<String> lis,boolean flag,GoodsWords goodsWords){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/goodsInfo/list");
        commonModel.put("goodsIdList",lis);
        if(flag){
            commonModel.put("inVogue",1);
        }else{
            commonModel.put("columnType",goodsWords.columnType);
            commonModel.put("customizedLabel",goodsWords.customizedLabel);
        }
        return commonModel;
    }
    /*获取详情*/
    public static NetApi buildGoodsDetailApi(int id,String mobileNo,GoodsWords goodsWords){


        // Only id reaches the request, as goodsId.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/goodsInfo/detail");
        commonModel.put("goodsId",id);
        return commonModel;
    }
    //获取详情顶部推荐商品
    public static NetApi buildGoodsDetailRecommendApi(int id){
        // Sends only the fixed clientType and the pageName detail to the byPage endpoint, so the
        // id argument does not change the request.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType",1);
        commonModel.put("pageName","detail");
        return commonModel;
    }
    //获取说明书

    public static NetApi buildGoodsSmsApi(int id, GoodsWords goodsWords){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/goodsInfo/instruction");
        // id is sent unchanged as the instruction lookup key.
        commonModel.put("id",id);

        return commonModel;
    }

    /*商品收藏、取消收藏*/
    public static NetApi buildGoodsCollectApi(int id,int status,int type,GoodsWords goodsWords){

        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        // status 1 selects the add endpoint and any other value selects delete, so status 0 or 2
        // both remove. The single id is wrapped with Arrays.asList so ids is always a list in the
        // JSON body.
        if(status==1){
            commonModel.setUrl("https://www.shop.example/api/goods/favorite/addGoods");
        }else{
            commonModel.setUrl("https://www.shop.example/api/goods/favorite/delGoods");
        }
        commonModel.put("ids",Arrays.asList(id));
        commonModel.put("type",type);
        return commonModel;
    }
    /*收藏*/
    public static NetApi buildGoodsCollectApi(int status,int type,List<Integer> ids,GoodsWords goodsWords){

        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        // Same add/delete choice as the single-id overload, but the caller's list is posted
        // directly.
        if(status==1){
            commonModel.setUrl("https://www.shop.example/api/goods/favorite/addGoods");
        }else{
            commonModel.setUrl("https://www.shop.example/api/goods/favorite/delGoods");
        }
        commonModel.put("type",type);
        commonModel.put("ids",ids);
        return commonModel;
    }
    /*获取厂家*/
    public static NetApi buildScreenCompany(GoodsWords goodsWords){
        // Uses the same filter set as buildGoodsList1Api but sends no paging or channelType,
        // always sends customizedLabel (even 0), and does not reset columnType.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/manufacturers");
        commonModel.put("columnType",goodsWords.columnType);
        commonModel.put("searchType",goodsWords.searchType);
        commonModel.put("keyWords",goodsWords.keyWords);
        commonModel.put("sortType",goodsWords.sortType);
        commonModel.put("sortOrder",goodsWords.sortOrder);
        commonModel.put("brandId",goodsWords.brandId);
        commonModel.put("manufacturer",goodsWords.manufacturer);
        commonModel.put("preferential",goodsWords.preferential);
        commonModel.put("specification",goodsWords.specification);
        commonModel.put("dosageForm",goodsWords.dosageForm);
        commonModel.put("containEphedra",goodsWords.containEphedra);
        if(goodsWords.pharmaCategoryId>=0){
            commonModel.put("pharmaCategoryId",goodsWords.pharmaCategoryId);
        }
        if(goodsWords.newCategoryLabelId>=0){
            commonModel.put("newCategoryLabelId",goodsWords.newCategoryLabelId);
        }
        commonModel.put("specialSale",goodsWords.specialSale);
        commonModel.put("label",goodsWords.label);
        commonModel.put("chineseHerb",goodsWords.chineseHerb);
        commonModel.put("categoryLabel",goodsWords.categoryLabel);
        commonModel.put("customizedLabel",goodsWords.customizedLabel);
        return commonModel;
    }
    /*获取剂型*/
    public static NetApi buildScreenJXApi(GoodsWords goodsWords){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/dosageForm");
        // Same filters as buildScreenCompany plus a fixed channelType, always sending
        // customizedLabel.
        commonModel.put("channelType",2);//1=首页，2=搜索，3=上新
        commonModel.put("columnType",goodsWords.columnType);
        commonModel.put("searchType",goodsWords.searchType);
        commonModel.put("keyWords",goodsWords.keyWords);
        commonModel.put("sortType",goodsWords.sortType);
        commonModel.put("sortOrder",goodsWords.sortOrder);
        commonModel.put("brandId",goodsWords.brandId);
        commonModel.put("manufacturer",goodsWords.manufacturer);
        commonModel.put("preferential",goodsWords.preferential);
        commonModel.put("specification",goodsWords.specification);
        commonModel.put("dosageForm",goodsWords.dosageForm);
        commonModel.put("containEphedra",goodsWords.containEphedra);
        if(goodsWords.pharmaCategoryId>=0){
            commonModel.put("pharmaCategoryId",goodsWords.pharmaCategoryId);
        }
        if(goodsWords.newCategoryLabelId>=0){
            commonModel.put("newCategoryLabelId",goodsWords.newCategoryLabelId);
        }
        commonModel.put("specialSale",goodsWords.specialSale);
        commonModel.put("label",goodsWords.label);
        commonModel.put("chineseHerb",goodsWords.chineseHerb);
        commonModel.put("categoryLabel",goodsWords.categoryLabel);
        commonModel.put("customizedLabel",goodsWords.customizedLabel);
        return commonModel;
    }
    /*获取符合搜索*/
    public static NetApi buildHuntHintApi(int searchType,String key){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        //按搜索类型节流，避免重复发送
        if(searchType==0){
            commonModel.setTag("huntHint0",600L);
        }else{
            commonModel.setTag("huntHint1",600L);
        }
        commonModel.setUrl("https://www.shop.example/api/goods/search/suggest");
        commonModel.put("channelType",2);//1=首页，2=搜索，3=上新
        commonModel.put("searchType",searchType);
        commonModel.put("keyWords",key);
        return commonModel;
    }

    /*-----购物车----*/
    /*购物车商品*/
    public static NetApi buildCartApi(){
        // Parameterless GET for the cart contents.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/getAllBasketApp");

        return commonModel;
    }
    /*添加购物车*/
    public static NetApi buildAddCartApi(int id,double num,int basketType){
        // num is a double, so fractional quantities pass through unchanged. The body is sent as
        // JSON.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/addCart");

        commonModel.put("goodsId",id);
        commonModel.put("type",basketType);
        commonModel.put("number",num);
        return commonModel;
    }
    /**
     * The overloads are told apart by the first parameter's type. This one adds liveId from id and
     * takes an int quantity.
     */
    public static NetApi buildAddCartApi(String id,int goodsid,int number, int basketType){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/addCart");
        commonModel.put("goodsId",goodsid);
        commonModel.put("type",basketType);
        commonModel.put("number",number);
        commonModel.put("liveId",id);
        return commonModel;
    }

    /*购买押金/placeOrder/submitPrepaid */
    public static NetApi buildBuyDepositApi(int id){
        // channel is sent as the string "1" here, not the int used by buildPlaceApi.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api//placeOrder/submitPrepaid");

        commonModel.put("id",id);
        commonModel.put("channel","1");
        return commonModel;
    }
    /*购买优惠券*/
    public static NetApi buildBuyCouponApi(int id){
        // Same body shape as buildBuyDepositApi, including the string channel.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api//placeOrder/buyCoupons");
        commonModel.put("id",id);
        commonModel.put("channel","1");
        return commonModel;
    }




    /*兑换金币*/
    public static NetApi buildExchangeGoldCoinsApi(int num){
        // Posts the coin amount as JSON.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api//ExchangeGoldCoins/exchange");
        commonModel.put("goldCoins",num);
        return commonModel;
    }

    /*添加秒杀购物车*/
    public static NetApi buildAddCartSeckillApi(long id,int num,int idNum){
        // The goods id is a long, while the flash-sale info id and quantity are ints.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/promotion/flashSale/addFlashSaleBasket");
        commonModel.put("goods_id",id);
        commonModel.put("quantity",num);
        commonModel.put("flash_sale_info_id",idNum);
        return commonModel;
    }
    /*秒杀商品 查询秒杀结果*/
    public static NetApi buildSeckillStatusApi(String orderId){
        // orderId is appended to the path with no encoding, so it must be path-safe.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/flashSale/result/"+orderId);
        return commonModel;
    }
    /*秒杀商品 获取秒杀产品库存*/
    public static NetApi buildSeckillStockApi(List<FlashGoods> lis){
        // The whole FlashGoods list is posted under data.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/promotion/flashSale/getFlashSaleGoodQuantity");
        commonModel.put("data",lis);
        return commonModel;
    }

    /*删除购物车*/
    public static NetApi buildDellCartGoodsApi(List<ChoiceGoods> goodsId){
        // The chosen goods list is posted as JSON under list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/delBasket");
        commonModel.put("list", goodsId);
        return commonModel;
    }

    /*修改商品数量*/
    public static NetApi buildUpdateCartGNumApi(CartGoods cartGoods,double num){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);

        // The tag key is basket type, underscore, goods id; for example, basket type 2 and goods
        // 15 give "2_15". Edits to the same cart line share one key, while other lines keep their
        // own keys.
        commonModel.setTag(cartGoods.getBasketType()+"_"+cartGoods.getId(),700L);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/updateGoodsCart");
        commonModel.put("type",cartGoods.getBasketType());
        commonModel.put("goodsId",cartGoods.getId());
        commonModel.put("number", num);
        // oldBasketType and type are both read from getBasketType, so they are always equal in
        // this request.
        commonModel.put("oldBasketType",cartGoods.getBasketType());
        commonModel.put("group_purchase_sale_id",cartGoods.getGroup_purchase_sale_id());

        return commonModel;
    }
    /*批量更新选中*/
    public static NetApi buildUpdateSelect(List<CheckGoods> lis){
        // Posts the selection states as JSON under list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/updateSelect");

        commonModel.put("list", lis);
        return commonModel;
    }

    /**
     * eventChoise is sent as paymentMethod and eventId as discountMethod, beside the goods and the
     * gift selections.
     */
    public static NetApi buildSubmitApi(List<ChoiceGoods> lis,int eventChoise,int eventId,List<GiftPost> com_lis){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/settleAccount");
        commonModel.put("paymentMethod", eventChoise);
        commonModel.put("discountMethod",eventId);
        commonModel.put("list", lis);
        commonModel.put("full_combination_gift_select",com_lis);

        return commonModel;
    }

    /**
     * Posts the chosen goods so the server can compute the coupon amount.
     */
    public static NetApi buildgetCouponAmount(List<ChoiceGoods> lis){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/getCouponAmount");
        commonModel.put("list", lis);
        return commonModel;
    }


    /**购买*/
    public static NetApi buildPlaceApi(List<ChoiceGoods> lis,int isShip,int payWay,String mess,String code,int eventId,List<GiftPost> com_lis) {
        // payWay is sent twice, as type and as paymentMethod, so both keys always carry the same
        // value. channel is fixed at 1.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/user/order/submitOrder");
        commonModel.put("cartParams",lis);
        commonModel.put("invoice",isShip);//0不需要，1纸质普票，2电子普票，3纸质专票，
        commonModel.put("type",payWay);
        commonModel.put("remark",mess);
        commonModel.put("referralCode",code);
        commonModel.put("channel",1);
        commonModel.put("paymentMethod",payWay);
        commonModel.put("discountMethod",eventId);//优惠信息
        commonModel.put("full_combination_gift_select",com_lis);//优惠信息

        return commonModel;
    }

    /*微信支付*/
    public static NetApi buildPayWxApi(String orderid,String orderNum,double payableAmount) {
        // payableAmount is put as a double with no rounding, together with both the order id and
        // order number.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/weChatPay");
        commonModel.put("orderId",orderid);
        commonModel.put("payableAmount",payableAmount);
        commonModel.put("orderNumber",orderNum);
        commonModel.put("channel",2);//0=IOS ，1=android，2=wechat

        return commonModel;
    }

    /*支付宝*/
    public static NetApi buildPayZfbApi(String orderid,String orderNum,double payableAmount) {
        // Same parameters and channel value as buildPayWxApi, sent to the Alipay endpoint.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/alipay");
        commonModel.put("orderId",orderid);
        commonModel.put("payableAmount",payableAmount);
        commonModel.put("orderNumber",orderNum);
        commonModel.put("channel",2);
        return commonModel;
    }

    /* 支付状态检测*/
    public static NetApi buildPayStatusApi(String orderId,String orderNum){
        // Both order identifiers are sent, so the status check needs the same pair that was used
        // to pay.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/paymentStatus");
        commonModel.put("orderNumber",orderNum);
        commonModel.put("orderId",orderId);
        return commonModel;

    }

    /*-----个人中心-----*/
    /*开单地址*/
    public static NetApi buildUserPostApi(){
        // Parameterless GET for the delivery address.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/info/deliveryAddress");
        return commonModel;
    }

    /*个人中心页面*/
    public static NetApi buildMyInfoApi(){
        // Parameterless GET for the personal center home.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/info/myHomePage");
        return commonModel;
    }
    /*联系方式获取*/
    public static NetApi buildPersonalApi(){
        // Parameterless GET for the contact information.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/info/contactInfo");
        return commonModel;
    }
    /*联系方式更改*/
    public static NetApi buildPersonalSaveApi(String mobile,String email,String qq){
        // mobile is sent as contactNumber. All three values are posted as given, including null or
        // empty ones.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/info/updateContact");
        commonModel.put("contactNumber", mobile);
        commonModel.put("email", email);
        commonModel.put("qq", qq);
        return commonModel;
    }
    /*个人中心账号余额*/
    public static NetApi buildAccountBalanceApi(){
        // Parameterless GET for the account balance.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getAccount");
        return commonModel;
    }
    /*个人中心各选项*/
    //使用情况
    public static NetApi buildApiBut(int page,List<Integer> ids){
        // The id list is sent under type. Pages are zero-based with 40 per_page, so page 0
        // requests page 1.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/assets/useLog");

        commonModel.put("type",ids);
        commonModel.put("per_page",40);
        commonModel.put("page",page+1);

        return commonModel;
    }
    /**
     * Each Top/But pair reads one asset: Top fetches the unpaged summary, and But fetches its
     * history 40 rows at a time from a zero-based page.
     */
    public static NetApi buildCreditMeansApiTop() {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getCredit");
        return commonModel;
    }
    /**
     * Credit usage history, zero-based: page 0 requests pageNumber 1.
     */
    public static NetApi buildCreditMeansApiBut(int page) {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getCreditUse");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);
        return commonModel;
    }
    /**
     * Summary for this asset, with no paging.
     */
    public static NetApi buildExplosiveApiTop(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getVogueCoin");
        return commonModel;
    }
    /**
     * History for the same asset, with the page shifted by one.
     */
    public static NetApi buildExplosiveApiBut(int page) {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getVogueCoinItem");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);
        return commonModel;
    }
    /**
     * The page number is part of the path, not a parameter: page 0 builds a path ending
     * /creditAndItem/1.
     */
    public static NetApi buildCreditMeansApi(int page){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//Credit/creditAndItem/"+(page+1));

        return commonModel;
    }
    /*金币使用*/
    public static NetApi buildGoldCoinMeansApiTop(){
        // Summary for gold coins, with no paging.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getGoldCoin");
        return commonModel;
    }
    /**
     * Gold coin usage history, shifted by one, 40 per page.
     */
    public static NetApi buildGoldCoinMeansApiBut(int page) {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getGoldCoinUse");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);
        return commonModel;
    }

    /**
     * Like buildCreditMeansApi, the shifted page goes into the path, so page 2 ends the path with
     * /3.
     */
    public static NetApi buildRedPacketMeansApi(int page){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//RedPacket/redPacketAndItem/"+(page+1));

        return commonModel;
    }
    /**
     * Parameterless GET for the asset totals.
     */
    public static NetApi buildRedPacketTop(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/assets/allAmount");
        return commonModel;
    }
    /**
     * This endpoint uses page and per_page rather than pageNumber and pageSize, still shifted by
     * one with 40 rows.
     */
    public static NetApi buildRedPacketBut(int page) {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/assets/getHongbao");
        commonModel.put("page",page+1);
        commonModel.put("per_page",40);
        return commonModel;
    }
    /**
     * Summary for member points, with no paging.
     */
    public static NetApi buildMemberPointsMeansApiTop(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getMemberPoints");
        return commonModel;
    }
    /**
     * Member points history, shifted by one, 40 per page.
     */
    public static NetApi buildMemberPointsMeansApiBut(int page) {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getMemberPointsUse");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);
        return commonModel;
    }
    /**
     * The shifted page is appended to the path, as in the other AndItem builders.
     */
    public static NetApi buildBoutiqueMeansApi(int page){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//HighQualityPoints/highQualityPointsAndItem/"+(page+1));

        return commonModel;
    }
    /**
     * Summary for the debit balance, with no paging.
     */
    public static NetApi buildRechargeMeansApiTop(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getDebit");
        return commonModel;
    }

    /**
     * Debit usage history, shifted by one, 40 per page.
     */
    public static NetApi buildRechargeMeansApiBut(int page) {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getDebitUse");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);
        return commonModel;
    }
    /**
     * Withdrawal records, shifted by one: pageNum 0 requests page 1.
     */
    public static NetApi buildCashRecdApi(int pageNum){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/assets/getWithdrawalRecordApp");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",pageNum+1);

        return commonModel;
    }


    //提现
    public static NetApi buildCashApi(double money,String bankName,String bankAcount,String Ps){
        // Ps is sent as accountName, and the amount as an unrounded double.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/assets/withdrawCash");

        commonModel.put("amount",money);
        commonModel.put("bankName",bankName);
        commonModel.put("accountNumber",bankAcount);
        commonModel.put("accountName",Ps);
        return commonModel;
    }



    /*消息库*/
    public static NetApi buildNoticeApi(int pageNumber){
        // System messages, shifted by one, 40 per page.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/message/systemMessage");
        commonModel.put("pageNumber",pageNumber+1);
        commonModel.put("pageSize",40);
        return commonModel;
    }

    /*获取需求*/
    public static NetApi buildMsgDemandApi(int page){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The query is built into the address string. For example, page 2 produces pageNumber=3
        // with pageSize fixed at 20.
        commonModel.setUrl("https://www.shop.example/api/user/message/proposalMessage?pageNumber="+(page+1)+"&&pageSize=20&&");
        return commonModel;
    }
    /*获取反馈消息*/
    public static NetApi buildMsgFeedbackpi(int page){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // Same string-built query as buildMsgDemandApi, for feedback messages.
        commonModel.setUrl("https://www.shop.example/api/user/message/feedbackMessage?pageNumber="+(page+1)+"&&pageSize=20&&");
        return commonModel;
    }
    public static NetApi buildSysMsgReadApi(String titn,String id){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // titn and id are concatenated into the query unencoded, so both must already be URL-safe.
        commonModel.setUrl("https://www.shop.example/api/user/message/readSystemMessage?type="+titn+"&&id="+id+"&&");
        return commonModel;
    }
    /*标记消息已读*/
    public static NetApi buildMsgReadApi(int type,int id){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // type 0 reads system messages, 1 reads proposals, and any other value falls through to
        // feedback; for example, type 5 marks a feedback message as read.
        if(type==0){
            commonModel.setUrl("https://www.shop.example/api/user/message/readSystemMessage?id="+id+"&");
        }else if(type==1){
            commonModel.setUrl("https://www.shop.example/api/user/message/readProposalMessage?id="+id+"&");

        }else{
            commonModel.setUrl("https://www.shop.example/api/user/message/readFeedbackMessage?id="+id+"&");

        }
        return commonModel;
    }

    /*是否有赊账*/
    public static NetApi buildCheckZpApi(){
        // Parameterless GET for the credit type.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/findCreditType");
        return commonModel;
    }
    /*常购清单*/
    public static NetApi buildRegularApi(int page){
        // Frequent purchases, shifted by one, 40 per page.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/transaction/frequentPurchase");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page+1);
        return commonModel;
    }




    /*交易记录*/
    public static NetApi buildOrderListApi(int type, int pageNumber,String titl){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // titl is sent as orderNumber next to the type filter. The page is shifted by one.
        commonModel.setUrl("https://www.shop.example/api/user/transaction/getGoodsOrderList");

        commonModel.put("type",type);
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",pageNumber+1);
        commonModel.put("orderNumber",titl);
        return commonModel;
    }
/*密码设置*/
    /*检测是否绑定手机*/

    public static NetApi buildCheckBindApi(){
        // Parameterless GET that checks for a bound mobile.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/password/findMobile");
        return commonModel;

    }
    /*获取企业认证状态*/
    public static NetApi buildUserQualifyApi(){
        // Parameterless GET for the qualification status.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/qualification/getUserQualification");
        return commonModel;

    }
        /*确认资质提交了*/
    public static NetApi buildQualifySureApi(){
        // Parameterless GET confirming qualifications.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/qualification/confirm");
        return commonModel;

    }

    /*确认手机*/
    public static NetApi buildBindCodeApi(String ph){
        // Produces a request identical to buildBindCode2Api: same endpoint and the same
        // one-element phone list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        commonModel.put("phone", Arrays.asList(ph));
        return commonModel;
    }
    /*对旧手机号进行验证码*/
    public static NetApi buildBindCode2Api(String ph){
        // Identical in output to buildBindCodeApi.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        commonModel.put("phone",Arrays.asList(ph));
        return commonModel;
    }
    /*验证码验证*/
    public static NetApi buildBindCheckCodeApi(String ph,String code){
        // Phone and code are posted as plain strings, not wrapped in a list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/mobileVerification");
        commonModel.put("phone",ph);
        commonModel.put("code",code);
        return commonModel;
    }
/*绑定手机*/
    public static NetApi buildBindPhoneApi(String oldph,String phone,String code){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/mobileChange");
        // A null or empty old phone is replaced by a fixed placeholder text, so oldPhone is never
        // empty in the request.
        commonModel.put("oldPhone",TextUtils.isEmpty(oldph)?"未绑定":oldph);
        commonModel.put("newPhone",phone);
        commonModel.put("code",code);
        return commonModel;
    }

/*更改密码*/
    /*获取验证码*/
public static NetApi buildUpdatePsdCodeApi(String ph){
    // The phone is wrapped in a one-element list, as in the other send-SMS builders.
    CommonModel commonModel=new CommonModel();
    commonModel.setMethod(CommonModel.Method.POST);
    commonModel.setUrl("https://www.shop.example/api/user/password/modifySendSms");
    commonModel.put("phone", Arrays.asList(ph));
    return commonModel;
}
    /*修改密码*/
    public static NetApi buildUpdatePsdApi(String ph,String code,String ps){
        // Posts phone, password and code together.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/modifyVerification");
        commonModel.put("phone",ph);
        commonModel.put("password",ps);
        commonModel.put("code",code);
        return commonModel;
    }


/*忘记密码*/
    public static NetApi buildForgetPsdCodeApi(String ph){
        // The phone is wrapped in a one-element list for the reset code.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/resetSendSms");
        commonModel.put("phone", Arrays.asList(ph));
        return commonModel;
    }
    /*重置密码*/
    public static NetApi buildForgetPsdApi(String ph,String code,String ps){
        // Same three fields as buildUpdatePsdApi, posted to the reset endpoint.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/verifyResetPassword");
        commonModel.put("phone",ph);
        commonModel.put("password",ps);
        commonModel.put("code",code);
        return commonModel;
    }



    /*充值订单*/
    public static NetApi buildOrderRechargeApi(int orderType,int row){
        // orderType is sent as type. row is zero-based and shifted by one.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/transaction/rechargePackageOrder");

        commonModel.put("type",orderType);
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",row+1);
        return commonModel;
    }


    /**
     * Credit orders, with row shifted by one and 40 per page.
     */
    public static NetApi buildOrderPeriodApi(int row){

        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/account/getCreditOrders");

        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",row+1);
        return commonModel;
    }
/*再次购买*/
    public static NetApi buildOrderBuyApi(String numId){
        // Posts only the order number so the server re-adds that order's goods.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/addGoods");

        commonModel.put("orderNumber",numId);
        return commonModel;
    }
    /*取消订单*/
    public static NetApi buildOrderCancelApi(String numId){
        // orderType is fixed at 0 for every cancellation.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//CancelOrder/cancel");
        commonModel.put("orderNumber",numId);
        commonModel.put("orderType",0);
        return commonModel;
    }
/*订单详情*/
    public static NetApi buildOrderDetailApi(String titl){
        // titl is sent as orderNumber.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/transaction/getOrderItem");
        commonModel.put("orderNumber",titl);
        return commonModel;
    }

    /*我的订单->商品信息*/
    public static NetApi buildOrderGoodsApi(String orderNum){
        // orderNum is sent as orderNumber for the order's goods.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/transaction/goods");
        commonModel.put("orderNumber",orderNum);
        return commonModel;
    }
/*余额支付*/
    public static NetApi buildOrderBalanceApi(String orderNum, double balance_pay){
        // balance_pay is sent unrounded as amount.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//DeductionAccount/deduction");
        commonModel.put("orderNumber",orderNum);
        commonModel.put("amount",balance_pay);
        return commonModel;
    }

    /*小票上传*/
    public static NetApi buildOrderReceiptApi(String orderNum, List<String> pics) {
        // The picture list is put as one value under pictures.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//Receipt/upload");
        commonModel.put("orderNumber", orderNum);
        commonModel.put("pictures", pics);
        return commonModel;
    }

    /**
     * Parameterless GET for lucky draw times.
     */
    public static NetApi buildOrderLuckApi(){
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//LuckyDraw/luckyDrawTimes");
        return commonModel;
    }

    /*获取需求列表*/
    public static NetApi buildDemandListApi(int position){
        // position is zero-based: 0 requests pageNumber 1, with 40 per page.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/info/myProposal");

        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",position+1);
        return commonModel;
    }

    /**
     * Most fields come from getters, but expirationTime is read directly from the field. data must
     * be non-null.
     */
    public static NetApi buildAddDemandApi(DemandData data,List<String> list){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/info/addProposal");

        commonModel.put("name",data.getName());
        commonModel.put("specification",data.getSpecification());
        commonModel.put("manufacturer",data.getManufacturer());
        commonModel.put("leaveMessage",data.getLeaveMessage());
        commonModel.put("price",data.getPrice());
        commonModel.put("quantity",data.getQuantity());
        commonModel.put("picture",list);
        commonModel.put("expirationTime", data.expirationTime);
        return commonModel;

    }

    /*添加问题反馈*/
    public static NetApi buildAddFeedbackApi(FeedbackBean data,List<String> list){
        // Reads type, content and mobile directly from the bean's fields. data must be non-null.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/info/addFeedback");

        commonModel.put("type",data.type);
        commonModel.put("content",data.content);
        commonModel.put("mobile",data.mobile);
        commonModel.put("picture",list);
        return commonModel;
    }

    /*获取合同基本信息*/
    public static NetApi buildContractInfoApi(){
        // Parameterless GET for the contract information.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//Contract/getContract");
        return commonModel;
    }
    /*我的收藏*/
    public static NetApi buildCollectListApi(int position){
        // Collected goods, zero-based with 40 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/user/info/myCollectionGoods");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",position+1);
        return commonModel;
    }

    /*我的收藏/商品取消收藏*/
    public static NetApi buildCollectDellApi(List<Integer> goodId){
        // type is fixed at 1, unlike buildGoodsCollectApi, where the caller chooses it.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/favorite/delGoods");
        commonModel.put("ids",goodId);
        commonModel.put("type",1);
        return commonModel;
    }

    /*我的收藏/商品购买*/
    public static NetApi buildCollectBuyApi(List<Integer> goodId){
        // The id list is put under the singular key goodsId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/addGoodsCart");
        commonModel.put("goodsId",goodId);
        return commonModel;
    }

    /*转账提交*/
    public static NetApi transferAccount(List<String> pics, String orderNum) {
        // orderNum is sent under orderId, not orderNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/transaction/transferAccount");
        commonModel.put("picture",pics);
        commonModel.put("orderId",orderNum);
        return commonModel;
    }




    /*获取购物车商品数量*/
    public static NetApi buildGetBasketCount() {
        // Sets JSON content type even though this GET has no body parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.shop.example/api/goods/cart/getBasketCount");
        return commonModel;
    }
    /*上传图片*/
    public static NetApi buildUpImgApi(File file,int typeId) {
        // The file is put under the key image[] with the type id beside it.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/common/uploadPicture");
        commonModel.put("image[]",file);
        commonModel.put("type", typeId);
        return commonModel;
    }


    /*上传资质图片*/
    public static NetApi buildUpQualificationImgApi(int stepId,File file) {
        // stepId is sent as process alongside the file.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//Qualification/upLoadQualify");
        commonModel.put("file",file);
        commonModel.put("process",stepId);
        return commonModel;
    }

    /*上传签名图片*/
    public static NetApi buildUpSignImgApi(File file) {
        // Posts only the signature image file.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//Contract/upload");
        commonModel.put("file",file);
        return commonModel;
    }

    /*上传签名文件*/
    public static NetApi buildUpSignApi( String sponsor_idcard,String sponsorsignUrl,String spouse_idcard,String spouse_sponsorsignUrl,String marriageUrl) {
        // The first two fields are always sent. The spouse ID, spouse signature and marriage file
        // are each omitted when null or empty, so a single sponsor sends just two keys.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//Contract/edit");

        commonModel.put("contract_sponsor_id_card_file",sponsor_idcard);
        commonModel.put("contract_sponsor_sign",sponsorsignUrl);
        if(!TextUtils.isEmpty(spouse_idcard)){
            commonModel.put("contract_sponsor_spouse_id_card_file",spouse_idcard);
        }
        if(!TextUtils.isEmpty(spouse_sponsorsignUrl)){
            commonModel.put("contract_sponsor_spouse_sign",spouse_sponsorsignUrl);
        }
        if(!TextUtils.isEmpty(marriageUrl)){
            commonModel.put("contract_marriage_file",marriageUrl);
        }
        return commonModel;
    }

    /**
     * Parameterless GET for signing.
     */
    public static NetApi buildSignApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//Contract/sign");
        return commonModel;
    }
    /**
     * The scanned number is sent as barCode.
     */
    public static NetApi buildQueryCodeApi(String num) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/barCode");
        commonModel.put("barCode",num);
        return commonModel;
    }
    public static NetApi buildLiveRoom(int type, int pos) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // type 1 uses the query path, type 2 the pre-query path, and any other value a third path.
        // The page is shifted by one in every case.
        if(type==1){
            commonModel.setUrl("https://www.shop.example/api//client/liveRoom/query");
        }else if(type==2){
            commonModel.setUrl("https://www.shop.example/api//client/liveRoom/preQuery");
        }else{
            commonModel.setUrl("https://www.shop.example/api//ty");
        }

        commonModel.put("pageNumber",pos+1);
        return commonModel;
    }

    /**
     * num is appended to the path as the room id.
     */
    public static NetApi buildLiveRoomDetail(String num) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//client/liveRoom/info/"+num);
        return commonModel;
    }

    /**
     * num is appended to the state-query path.
     */
    public static NetApi buildLiveState(String num) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//client/liveRoom/stateQuery/"+num);
        return commonModel;
    }

    public static NetApi buildLiveInOut(int type, String num){
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // type 1 builds the enter path and any other value builds the leave path, each ending with
        // num.
        if(type==1){
            commonModel.setUrl("https://www.shop.example/api//client/liveRoom/in/"+num);
        }else{
            commonModel.setUrl("https://www.shop.example/api//client/liveRoom/out/"+num);
        }
        return commonModel;
    }


    /**
     * topicId is sent as roomId with 200 goods per page, from a zero-based page.
     */
    public static NetApi buildLiveGoods(String topicId, int pos) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//client/goods/query");
        commonModel.put("roomId",topicId);
        commonModel.put("pageNumber",pos+1);
        commonModel.put("pageSize",200);
        return commonModel;
    }

    /**
     * Parameterless GET for a random nickname.
     */
    public static NetApi buildLiveRandomName() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//client/liveRoom/get/nickName");
        return commonModel;
    }

    /**
     * The empty-string concatenation makes the nickname a String in every case, so a null name
     * becomes the text "null".
     */
    public static NetApi buildLiveRedContent(int value, String name) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//client/liveRoom/redPack/get/");
        commonModel.put("redPackId",value);
        commonModel.put("nickname",""+name);
        return commonModel;
    }
    /*
    关键字接口
     */
    public static NetApi buildLiveKeyWord(String address) {
        // The caller supplies the whole address. The concatenation turns a null address into the
        // text "null" rather than throwing.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl(""+address);
        return commonModel;
    }

    /**
     * Parameterless GET that returns the keyword address info.
     */
    public static NetApi buildLiveKeyWordVersion() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api//client/liveRoom/sensitive/addressQuery");
        return commonModel;
    }


    /**
     * 关联专区
     */

    public static NetApi buildRelationAreaApi() {
        // Parameterless GET for the combination sale list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);

        commonModel.setUrl("https://www.shop.example/api//CombinationSale/list");
        return commonModel;
    }
    /**
     * 关联专区详情
     */

    public static NetApi buildRelationDetailApi(String id, String columnType, String key, String searchType, int page) {
        // Values map by position: columnType to orderColumn, key to orderRule, and searchType to
        // keywords. clientType is fixed at 3, and the page is shifted by one.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//api/goods/listCombinationGoods");
        commonModel.put("combinationSaleId", id);
        commonModel.put("orderColumn", columnType);
        commonModel.put("orderRule", key);
        commonModel.put("keywords", searchType);
        commonModel.put("pageSize", 40);
        commonModel.put("clientType", 3);
        commonModel.put("pageNumber", page + 1);

        return commonModel;
    }

    /*促销专区*/
    public static NetApi buildPromotionAreaApi1(int page, String keyWord, int type) {

        // keyWord is sent as pageType, and keywords is always the empty string. The page is passed
        // unchanged with 40 per page.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/goodsInfo/listGoods");
        commonModel.put("pageSize",40);
        commonModel.put("pageNumber",page);
        commonModel.put("columnType",type);
        commonModel.put("pageType", keyWord);
        commonModel.put("keywords", "");
        return commonModel;
    }

    /**
     * Parameterless GET for the coupon center list.
     */
    public static NetApi buildPromotionAreaCouponApi() {
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/CouponCollectionCenter/getCouponList");

        return commonModel;
    }

    /* 精选商城接口*/
    public static NetApi activityGoodsList(int type){
        // type is the only parameter and selects the activity goods list.
        CommonModel commonModel=new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.shop.example/api/goods/activityGoodsList");
        commonModel.put("type",type);
        return commonModel;
    }

}
