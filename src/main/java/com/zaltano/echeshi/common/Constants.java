/*
 * Holds the app's fixed values: server endpoint URLs grouped by feature, service category
 * identifiers, activity request codes, goods order status codes, a success code and shared client
 * strings. Most endpoint URLs are built as HOST + HOME + a feature path, so editing HOST or HOME
 * moves all of them at once. The WX and Pay entries, CHECK_VERSION and URL_ERROR are full literals
 * and ignore HOST. Every field is public static final and initialised with a constant expression,
 * so Java inlines these values into each class that reads them; after changing one, recompile
 * every class that uses it, not just this one.
 */
package com.zaltano.echeshi.common;

/**
 * Used only as a namespace. Callers reach values through qualified paths such as
 * Constants.Url.Member.LOGIN, and no nested class holds mutable state.
 */
public class Constants {

    /**
     * Endpoint addresses grouped by feature. Group names do not always match path segments:
     * Business.BUSINESS_ORDER_LIST sits under /order and Accident.ACCIDENT_GEN_ORDER_ID under
     * /data. Order.ORDER_COMPLETE and IM.ORDER_COMPLETE share a simple name but point to different
     * paths, so keep them qualified.
     */
    public static class Url {

        // 应用模块域名
        public static final String HOST = "https://api.carservice.example";

        // 首页
        public static final String HOME = "/home";

        public static final String HOME_FINAL = HOST + HOME;

        /**
         * App-wide endpoints. Its simple name is also used by Constants.Common, so importing both
         * nested classes by simple name in one file fails to compile; refer to one of them by its
         * outer class. INDEX resolves to ".../home/home/index" because both the HOME prefix and
         * its own path contain a home segment.
         */
        public static class Common {
            // 更新信息
            public static final String CHECK_VERSION = "https://www.carservice.example/update_app/config.json";
            // 启动开屏图
            public static final String START_IMAGE = HOST + HOME + "/data/appStartPage";

            //获取城市
            public static final String LIST_CITY = HOST + HOME + "/data/listArea";

            // 获取枚举值
            public static final String LIST_ENUM = HOST + HOME + "/data/listSystemMenu";

            // 获取保险类型
            public static final String LIST_INSURANCE = HOST + HOME + "/data/listInsuranceType";

            // 上传图片
            public static final String UPLOAD_IMAGE = HOST + HOME + "/data/uploadImage";

            // 发送验证码
            public static final String SEND_VALIDATE_CODE = HOST + HOME + "/data/sendAuthSMS";

            // 首页
            public static final String INDEX = HOST + HOME + "/home/index";

            public static final String URL_ERROR = "file:///android_asset/error.html";

            // 晒单分享
            public static final String ACTIVITY_SHARE = HOST + HOME + "/activity/shareActivity";
        }

        // 用户操作
        public static class Member {

            // 获取用户信息
            public static final String UPDATE_PROFILE = HOST + HOME + "/member/getUserByGuid";

            // 登录
            public static final String LOGIN = HOST + HOME + "/member/login";

            // 注册
            public static final String REGISTER = HOST + HOME + "/member/register";
            // 修改密码
            public static final String CHANGE_PWD = HOST + HOME + "/member/modifyPassword";

            // 签到
            public static final String SIGN = HOST + HOME + "/member/signIn";

            // 积分兑换
            public static final String INTEGRAL_EXCHANGE = HOST + HOME + "/member/balanceToPoints";

            // 积分日志
            public static final String INTEGRAL_LOG = HOST + HOME + "/member/listPointsLog";

            // 上传用户头像
            public static final String UPLOAD_HEADER = HOST + HOME + "/member/uploadAvatar";

            // 地址列表
            public static final String LIST_ADDRESS = HOST + HOME + "/member/listAddress";

            // 设置默认地址
            public static final String ADDRESS_SET_DEFAULT = HOST + HOME + "/member/setDefaultAddress";

            // 删除地址
            public static final String ADDRESS_DEL = HOST + HOME + "/member/deleteAddress";

            // 修改地址
            public static final String ADDRESS_EDIT = HOST + HOME + "/member/editAddress";

            // 添加地址
            public static final String ADDRESS_ADD = HOST + HOME + "/member/addAddress";

            // 保存用户推送的信息
            public static final String BIND_PUSH_ID = HOST + HOME + "/member/bindUserDeviceId";

            // 反馈
            public static final String FEED_BACK = HOST + HOME + "/member/feedback";

        }

        // 商品地址
        public static class Product {

            // 商品列表
            public static final String LIST_PRODUCT = HOST + HOME + "/product/listProduct";

            // 更新浏览次数
            public static final String UPDATE_VIEW_COUNT = HOST + HOME + "/product/updateProductViewNumber";

            // 获取商品详情
            public static final String GET_PRODUCT = HOST + HOME + "/product/getProductByGuid";

            //商品剩余数量
            public static final String SURPLUS_COUNT = HOST + HOME + "/product/getProductBuyNumber";
        }

        // 订单
        public static class Order {

            // 订单列表
            public static final String ORDER_LIST = HOST + HOME + "/order/listOrder";

            // 删除订单
            public static final String ORDER_DEL = HOST + HOME + "/order/deleteOrder";

            // 添加订单
            public static final String ORDER_CREATE = HOST + HOME + "/order/addOrder";

            // 获取订单详情
            public static final String ORDER_GET = HOST + HOME + "/order/getOrderByGuid";

            // 用户订单数量
            public static final String ORDER_COUNT = HOST + HOME + "/order/countUserOrder";

            // 取消订单
            public static final String ORDER_CANCEL = HOST + HOME + "/order/cancelOrder";

            // 订单进度列表
            public static final String ORDER_LIST_PROCESS = HOST + HOME + "/order/listOrderProcess";

            // 添加订单进度
            public static final String ORDER_ADD_PROCESS = HOST + HOME + "/order/addOrderProcess";

            // 订单完成
            public static final String ORDER_COMPLETE = HOST + HOME + "/order/complateOrder";

            // 添加订单图片
            public static final String ORDER_EDIT_MEDIA = HOST + HOME + "/order/addOrderMedia";

            // 生成二维码
            public static final String ORDER_CREATE_QR = HOST + HOME + "/order/createQrCode";

            // 二维码消费
            public static final String ORDER_CONSUME = HOST + HOME + "/order/consumeOrder";

            // 修改服务订单金额
            public static final String ORDER_EDIT_PRICE = HOST + HOME + "/order/editOrderAmount";

            // 重新报价
            public static final String ORDER_RE_OFFER = HOST + HOME + "/order/applyQuoteOrder";

            // 二维码消费记录
            public static final String ORDER_CONSUME_STORES = HOST + HOME + "/order/listConsumeStoreByOrderGuid";
        }

        // 商家
        public static class Store {

            // 商家列表
            public static final String LIST_STORE = HOST + HOME + "/store/listStore";

            // 商家信息
            public static final String GET_STORE = HOST + HOME + "/store/getStoreByGuid";

            // 商家服务列表
            public static final String LIST_SERVER = HOST + HOME + "/store/listStoreService";

            // 获取用户公司
            public static final String GET_STORE_BY_USER = HOST + HOME + "/store/listStoreByCuserGuid";

            // 开通服务商
            public static final String STORE_CREATE = HOST + HOME + "/store/openStoreApply";

            // 查询业务范围
            public static final String LIST_SERVICE_BUSINESS = HOST + HOME + "/store/listServiceBusiness";
        }

        // 商家
        public static class Business {

            //  商家订单列表
            public static final String BUSINESS_ORDER_LIST = HOST + HOME + "/order/listOrderByBusiness";
        }

        // 微信
        public static class WX {

            // 商品描述
            public static final String WX_GOODS_URL = "https://api.carservice.example/weixinx/client/product/detail/";

            // 服务商描述
            public static final String WX_STORE_URL = "https://api.carservice.example/weixinx/client/store/detail/";

            // 分享商品
            public static final String SHARE_GOODS = "https://api.carservice.example/weixinx/client/product/detail/from/2/product_guid/";

            // 分享服务商
            public static final String SHARE_STORES = "https://api.carservice.example/weixinx/client/store/detail/from/2/store_guid/";

            // 分享活动
            public static final String WX_ACTIVITY = "https://api.carservice.example/weixinx/client/activity";

            // 分享头条
            public static final String WX_TOPS = "https://api.carservice.example/weixinx/client/discover/detail/information_guid/";

            // 商品富媒体
            public static final String GOODS_RICH_URL = "https://api.carservice.example/weixinx/client/product/mediaDetail/product_guid/";

            // 服务商家富媒体
            public static final String STORE_RICH_URL = "https://api.carservice.example/weixinx/client/store/mediaDetail/store_guid/";

            // 发现
            public static final String URL_DISCOVER = "https://api.carservice.example/weixinx/client/discover/index/from/3";

            // 个人协议
            public static final String AGREEMENT = "https://api.carservice.example/weixinx/client/member/agreement";

            // 积分规则
            public static final String INTEGRAL_RULE = "https://api.carservice.example/weixinx/client/member/pointRule";

            // 抢保
            public static final String RUSH_BUY = "https://api.carservice.example/weixinx/client/buying/index.html";

            // 保险
            public static final String INSURANCE_DESC_URL = "https://api.carservice.example/weixinx/client/insurance/tips";
        }

        // 支付
        public static class Pay {

            // 支付宝支付
            public static final String ALI_PAY = "https://api.carservice.example/home/alipay/createOrderStr";

            // 微信商品支付
            public static final String GOODS_ORDER_PAY = "https://api.carservice.example/home/androidPay/weixinUnifiedOrder ";
        }

        // 竞拍
        public static class Bid {

            // 拆解记录
            public static final String DISMANTLING_DETAIL = HOST + HOME + "/bid/listBidProcess";

            // 报价申请
            public static final String BID_OFFER = HOST + HOME + "/bid/bid";

            // 确定商家竞价
            public static final String CHOOSE_BUSINESS = HOST + HOME + "/bid/confirmBid";

            // 竞拍商家列表
            public static final String LIST_BID_BUSINESS = HOST + HOME + "/bid/listBidStore";

            // 查询我参与的竞拍列表
            public static final String PARTCIPATE_BID = HOST + HOME + "/bid/listBusinessJoinBid";

            // 拆解列表
            public static final String LIST_BID = HOST + HOME + "/bid/listBid";
        }

        // 活动
        public static class Activity {

            // 活动列表
            public static final String ACTIVITY_LIST = HOST + HOME + "/activity/listActivity";


            // 中奖记录
            public static final String AWARD_LIST = HOST + HOME + "/activity/listWinPrizeLog";

            // 中奖兑换
            public static final String AWARD_EXCHANGE = HOST + HOME + "/activity/exchangeProduct";
        }

        // 抢保
        public static class Accident {

            // 获取意外保订单的GUID
            public static final String ACCIDENT_GEN_ORDER_ID = HOST + HOME + "/data/getGuid";
        }

        // 优惠券
        public static class Coupons {

            // 优惠券列表
            public static final String LIST_COUPONS = HOST + HOME + "/coupon/listProductCoupon";

            // 优惠券列表
            public static final String LIST_COUPONS_NEW = HOST + HOME + "/coupon/listCoupon";

            // 优惠券领取
            public static final String COUPONS_GET = HOST + HOME + "/coupon/userGetCoupon";

        }

        // 拼团
        public static class Group {

            // 发起拼团
            public static final String GROUP_CREATE = HOST + HOME + "/groupBuying/createGroupBuying";

            // 拼团详情
            public static final String GROUP_GET = HOST + HOME + "/groupBuying/getGroupBuyingByGuid";

            // 拼团商品
            public static final String GROUP_GOODS = HOST + HOME + "/groupBuying/getProdcutByGbGuid";

            // 参与拼团
            public static final String GROUP_JOIN = HOST + HOME + "/groupBuying/applyJoinGroup";

            // 拼团日志列表
            public static final String GROUP_LOG = HOST + HOME + "/groupBuying/listGroupBuyingLog";

            // 拼团列表
            public static final String GROUP_LSIT = HOST + HOME + "/groupBuying/listGroupBuying";

            // 拼团人员列表
            public static final String GROUP_MEMBER = HOST + HOME + "/groupBuying/listJoinGroupBuyingMember";

            // 拼团规则列表
            public static final String GROUP_RULE_LSIT = HOST + HOME + "/groupBuying/listGroupBuyingRule";

            // 拼团日志同意
            public static final String GROUP_LOG_AGREE = HOST + HOME + "/groupBuying/agreeApply";

            // 拼团日志取消
            public static final String GROUP_LOG_CANCEL = HOST + HOME + "/groupBuying/cancelApply";

            // 拼团日志拒绝
            public static final String GROUP_LOG_DISAGREE = HOST + HOME + "/groupBuying/refuseApply";

            // 更改团名
            public static final String GROUP_NAME_UPDATE = HOST + HOME + "/groupBuying/editGroupBuyingName";
        }

        // 评论
        public static class Comment {

            // 评论列表
            public static final String LIST_COMMENT = HOST + HOME + "/evaluate/listProductEvaluate";

            // 评论发表
            public static final String ADD_COMMENT = HOST + HOME + "/evaluate/addEvaluate";
        }

        // 会话
        public static class IM {

            // 获取会话信息
            public static final String GET_SESSION = HOST + HOME + "/im/getSessionUserType";

            // 创建会话
            public static final String CREATE_SESSION = HOST + HOME + "/im/createImSession";

            // 推荐商品
            public static final String RECOMMEND_PRODUCT = HOST + HOME + "/im/recommendProduct";

            // 发送支付结果
            public static final String SEND_PAY_RESULT = HOST + HOME + "/im/sendPayNotify";

            // 支付记录
            public static final String LIST_PAY_HISTORY = HOST + HOME + "/im/listOrderPayRecord";

            // 设置报价
            public static final String ORDER_OFFER = HOST + HOME + "/im/setOrderPayAmount";

            // 完成订单
            public static final String ORDER_COMPLETE = HOST + HOME + "/im/completeSessionOrder";
        }
    }

    /**
     * Opaque identifiers, one per service category, each a 36-character hyphenated string in
     * 8-4-4-4-12 groups. Nothing here gives them meaning beyond the string itself, so compare them
     * with equals and copy any replacement value exactly.
     */
    public static class PlatformService {
        // 意外
        public static final String ACCIDENT = "504d1a6c-0353-39ab-684e-ffe3bfeb6f4d";
        // 维修
        public static final String REPAIR = "8ca58bc8-1792-4853-f1ce-3ffd0cfd51af";
        // 保养
        public static final String MAINTAIN = "f34f5dfc-9eb2-3be8-39a2-b01bae710191";
        // 驾驶
        public static final String CAR_DRIVING = "877739ee-f843-8a04-4afe-7aab7a3374d4";
        // 清洗
        public static final String WASH = "3a03988a-8d6e-1912-1536-b238e21e3871";
        // 司法鉴定
        public static final String LEGALAID = "f4448b93-19bf-c527-b4aa-9af7c367c182";
        // 车贷
        public static final String CAR_FINANCE = "981673c6-4e1a-de42-1c72-6f15c7b2eae8";
        // 法医
        public static final String FORENSIC = "26ebaa23-faf5-2652-c2aa-0831da02a4c0";
        // 保险
        public static final String INSURANCE = "d3fb0638-4e63-3a7e-0b9a-ea85efb5f923";
        // 救援
        public static final String RESCUE = "1ac47959-40c0-ee6b-57f4-d393bbe7e507";
    }

    /**
     * Request codes that tell result callbacks apart. Each value must be distinct from every other
     * request code used by the same screen. Both are small enough to fit the lower 16 bits that
     * FragmentActivity allows for request codes.
     */
    public static class ActivityCode {
        /**
         * A callback uses this value to recognise the result of the coupon selection flow.
         */
        public static final int ACTION_CHOOSE_COUPONS = 101;
        /**
         * Kept distinct from 101 so one result handler can route image results and coupon results
         * separately.
         */
        public static final int REQUEST_IMAGE = 102;
    }

    /**
     * Goods order statuses are kept as strings rather than ints, so compare them with equals. A
     * status parsed from a response is a new String object, and == against these literals would be
     * false even when the text matches.
     */
    public static class Status {

        // 商品订单状态
        public static final String GOODS_ORDER_STATUS_CANCEL = "-1";
        /**
         * Failure is a separate negative code from cancellation ("-1"). The two negative values
         * are the terminal states outside the 1 to 5 lifecycle.
         */
        public static final String GOODS_ORDER_STATUS_FAILURE = "-2";
        /**
         * The first state in the positive sequence: unpaid "1", then paid "2", then completed.
         */
        public static final String GOODS_ORDER_STATUS_UN_PAY = "1";
        public static final String GOODS_ORDER_STATUS_PAY = "2";
        /**
         * "3" and "4" both mark a completed order; they differ only in whether a comment has been
         * posted yet.
         */
        public static final String GOODS_ORDER_STATUS_OVER_PREPARE_COMMENT = "3";
        public static final String GOODS_ORDER_STATUS_OVER_ALREADY_COMMENT = "4";
        /**
         * Refund is "5", the highest code in the single-digit range.
         */
        public static final String GOODS_ORDER_STATUS_REFUND = "5";
        /**
         * Lies outside the 1 to 5 range. Sorted as strings, "101" falls between "1" and "2", so
         * any ordering of statuses must parse them to numbers first.
         */
        public static final String GOODS_ORDER_STATUS_SEND_GOODS = "101";
    }

    /**
     * Holds numeric codes, in contrast to the string status codes above, so compare these with ==.
     */
    public static class HttpCode {

        /**
         * Matches the standard HTTP 200 OK value. A code read as text must be parsed to an int
         * before comparing it with this.
         */
        public static final int SUCCESS = 200;
    }

    /**
     * Shared client values that are not URLs. Its simple name collides with Url.Common, so qualify
     * it wherever both are in scope.
     */
    public static class Common {
        // 客户端类型标识
        public static final int CLIENT_TYPE = 2;


        /**
         * User-facing message, meaning "Operation failed: please check your network", for a
         * request that could not reach the server. Keep it separate from the parse error below so
         * users can tell connectivity problems from bad data.
         */
        public static final String ERROR_NET = "操作失败:请检查您的网络";

        /**
         * User-facing message, meaning "Operation failed: data error", for a response that arrived
         * but could not be parsed as JSON.
         */
        public static final String ERROR_JSON_PARSE = "操作失败:数据异常";

        /**
         * A plain identifier rather than a URL, so it is unaffected by HOST and by any endpoint
         * change.
         */
        public static final String WELCOME_PAGE_IMAGE = "welcome_page";

        /**
         * Coupon type codes are strings "1", "2" and "3" and must stay distinct from one another.
         * Compare them with equals against the type received for a coupon.
         */
        public static final String COUPON_TYPE_REDUCT = "1";

        /**
         * The second coupon type code. A coupon matches only one of the three codes.
         */
        public static final String COUPON_TYPE_DISCOUNT = "2";

        /**
         * The third coupon type code. The name is used exactly as written; renaming it means
         * updating every class that references it, and those classes must be recompiled because
         * the value is inlined.
         */
        public static final String COUPON_TYPE_DISCOUNTINGD = "3";
    }
}
