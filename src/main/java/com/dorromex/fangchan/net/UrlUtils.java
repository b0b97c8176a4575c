/*
 * Endpoint URLs for the server API, each built by joining a path to the shared APIHTTP base. They
 * are compile-time constants, so they are inlined into the classes that use them, and changing
 * APIHTTP means rebuilding those classes.
 */
package com.dorromex.fangchan.net;

public class UrlUtils {

    /**
     * Changing this base moves every endpoint below, since each one is this string plus its own
     * path.
     */
    public final static String APIHTTP = "https://app.house-api.example/";

    public final static String sendSmsCode = APIHTTP + "/Api/PublicApi/smsCode"; //发送短信验证码

    public final static String register = APIHTTP + "/Api/PublicApi/register"; //注册

    public final static String login = APIHTTP + "/Api/PublicApi/login"; //登录

    public final static String getHomeTopInfo = APIHTTP + "/Api/IndexApi/index"; //获取首页轮播图资讯文章

    public final static String getUserMoney = APIHTTP + "/Api/UserApi/userMoney"; //获取提现余额

    public final static String applyWithdraw = APIHTTP + "/Api/UserApi/presentation"; //申请提现

    public final static String modifyPhone = APIHTTP + "/Api/UserApi/saveUserphone"; //修改手机号

    public final static String getDetails = APIHTTP + "/Api/UserApi/withdrawal"; //我的明细

    public final static String getCommissionList1 = APIHTTP + "/Api/UserApi/extensionList"; //推广结佣

    public final static String getCommissionList2 = APIHTTP + "/Api/UserApi/issueList"; //发行结佣

    public final static String getViewPointList = APIHTTP + "/Api/ArticleApi/article_show"; //获取观点列表

    public final static String recommentdGuide = APIHTTP + "/Api/PublicApi/guide"; //获取推荐规则

    public final static String getRegion = APIHTTP + "/Api/Region/linkage"; //获取区域

    public final static String searchHouse = APIHTTP + "/Api/FangyuanApi/keyhouse"; //搜索房源

    public final static String filterSearchHouse = APIHTTP + "/Api/FangyuanApi/newhouse"; //筛选搜索房源

    public final static String getPriceList = APIHTTP + "/Api/FangyuanApi/doolMoney"; //获取价格列表

    public final static String getUnitTypeList = APIHTTP + "/Api/FangyuanApi/doolModel"; //获取户型列表

    public final static String getCityList = APIHTTP + "/Api/Region/city"; //获取城市列表

    public final static String houseMap = APIHTTP + "/Api/FangyuanApi/maphouse"; //地图房源

    public final static String getHouseDetail = APIHTTP + "/Api/FangyuanApi/csfyxiangqing"; //获取房源详情

    public final static String getHouseProfile = APIHTTP + "/Api/FangyuanApi/situation"; //获取楼盘简介

    public final static String getMoreFilterList = APIHTTP + "/Api/FangyuanApi/morequery"; //获取更多筛选条件

    public final static String getHouseAlbum = APIHTTP + "/Api/FangyuanApi/album"; //获取房源相册

    public final static String recommendCustomer = APIHTTP + "/Api/UserApi/insertcustomer"; //推荐客户

    public final static String getFloorAmount = APIHTTP + "/Api/PublicApi/money_config"; //获取钱数

    public final static String getCustomerList = APIHTTP + "/Api/UserApi/customer"; //获取客户列表


    public final static String userInfo = APIHTTP + "/Api/UserApi/userInfoData"; //获取个人用户信息

    public final static String serverList = APIHTTP + "/Api/PublicApi/service"; //我要咨询客服

    public final static String modifyLoginPsw = APIHTTP + "/Api/UserApi/update_pwd"; //修改登录密码

    public final static String getCardList = APIHTTP + "/Api/UserApi/listcard"; //获取银行卡列表

    public final static String modifyAvatar = APIHTTP + "/Api/UserApi/saveUserInfo"; //保存个人信息（头像、昵称）

    public final static String bindCard = APIHTTP + "/Api/UserApi/saveUsercard"; //绑定银行卡

    public final static String deleteCard = APIHTTP + "/Api/UserApi/delPaycard"; //删除银行卡

    public final static String feedback = APIHTTP + "/Api/UserApi/feedback"; //意见反馈

    public final static String commisionRules = APIHTTP + "/Api/PublicApi/rules"; //结佣规则

    public final static String forgetLoginPsw = APIHTTP + "/Api/PublicApi/findpwdSave"; //忘记密码

    public final static String agreement = APIHTTP + "/Api/PublicApi/agreement"; //注册协议

    public final static String abountUs = APIHTTP + "/Api/PublicApi/aboutus"; //关于我们

    public final static String userexit = APIHTTP + "/Api/PublicApi/userexit"; //用户退出

    /**
     * Unlike the others, this path ends in an "/id/" segment rather than an action name, so it
     * serves as a prefix for an id value.
     */
    public final static String viewPointDetail = APIHTTP + "/Api/PublicApi/detail/id/"; //观点详情

}
