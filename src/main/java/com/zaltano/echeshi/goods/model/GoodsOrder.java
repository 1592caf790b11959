/*
 * Mutable, serializable data holder for one order: the outer class carries order, payment, store,
 * delivery and customer fields, while four nested static classes carry product lines, attached
 * media, consumption records and a group-buying record. Every field is private and has a plain
 * getter and setter pair. No method validates, converts or cross-checks anything, so each value,
 * including numbers, flags and times, is kept exactly as the String, Object or List that was set.
 * Fields start as null until set, and lists and nested records are stored by reference. Calls may
 * come in any order.
 */
package com.zaltano.echeshi.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and so do all four nested classes, so an order can be written with Java
 * serialization together with its lists. That works only if every object reachable from its fields
 * is serializable too, which matters for the two Object-typed fields below.
 */
public class GoodsOrder implements Serializable{

    private String order_guid;//	主键
    private String order_code;//	订单编号	如：yyyyMMddHHmmss00000
    private String order_store_guid;//	门店GUID
    private String order_platform_business_guid;//	平台机构GUID
    /**
     * The type codes are Strings, so a check must be "3".equals(getOrder_business_type()) and not
     * a reference comparison or a numeric one. Null is possible before the setter runs.
     */
    private String order_business_type;//	订单对应的业务类型	如：团购订单/商品购买订单	1：线下支付的团购订单
//	2：线上支付的团购订单
//	3：商品订单
    private String order_create_person;//	订单创建人
    /**
     * Held as text, so any arithmetic needs parsing first, for example new
     * BigDecimal(getOrder_amount()). An unset value is null, and parsing null or a non-numeric
     * string throws.
     */
    private String order_amount;//	订单金额
    /**
     * Stored apart from order_amount. This class never subtracts one from the other, so whether
     * order_amount is before or after the discount is decided by whoever sets it.
     */
    private String order_coupon_val;//	订单使用优惠金额（如：使用了优惠券）
    /**
     * setOrder_status accepts any string and checks no transition, so moving from "4" back to "1"
     * is not refused here. order_pay_status, order_settle_status and order_is_invalid are separate
     * fields that are not updated with it.
     */
    private String order_status;//	订单状态	1：未付款
//	2：已付款
//	3：已结算
//	4：已取消
//	5：已失效
    private String order_settle_status;//	1：未结算
//	2：结算成功
//	3：结算失败
    private String store_physical_linkman;
    private String store_physical_linktel;
    private String store_physical_province;
    private String store_physical_city;
    private String store_physical_area;
    private String store_physical_addr;
    /**
     * Stored as a code string like order_status. The setter does not check it against the listed
     * codes, so an unknown value is kept as given.
     */
    private String order_pay_style;//	该笔订单实际支付方式	1：微信支付
//	2：支付宝支付（暂时不需要）
//	3：现金
//	4：刷卡
//	5：POS机刷卡
//	6：银行转账
    private String order_pay_serial_number;//	支付宝、微信返还的支付流水号
    /**
     * No method here stamps this time. setOrder_status leaves it untouched, so code that marks an
     * order as paid must also call setOrder_pay_time itself.
     */
    private String order_pay_time;//	支付时间	当该条订单的状态从“未付款”修改为具体某个时刻的时候，该字段值为系统当前时间
    /**
     * Typed Object, so any value can be stored. Serializing the order needs this value to be
     * Serializable as well, or writing it throws NotSerializableException.
     */
    private Object order_extend_info;//	附加信息
    /**
     * The flag is a String, so "1".equals(getOrder_need_invoice()) is the check. A null value
     * matches neither "0" nor "1".
     */
    private String order_need_invoice;//	是否需要发票	0：不需要
//	1：需要

    private String order_consume_qrcode_file;
    /**
     * A count kept as text and never derived from the product list. A value of "2" can sit beside
     * a list of one item or a null list, because nothing here compares them.
     */
    private String order_product_cnt;

    private String order_delivery_address;
    private String order_express_company;
    private String order_tracking_number;
    /**
     * Kept only as a value. No method reads it, so setting it does not hide the order or clear any
     * other field.
     */
    private String order_delete_flag;

    private String order_remark;
    /**
     * A free-form string. No format is checked or parsed here, so comparing two create times as
     * strings gives time order only when both use the same fixed-width layout.
     */
    private String order_create_time;//	订单生成时间

    /**
     * This block describes a store separately from order_store_guid above. The two GUID fields are
     * set independently and may differ if callers fill only one.
     */
    private String store_name;//	门店名称
    private String store_guid;//	门店主键
    private String store_brand;//	门店品牌，如：途虎养车

    /**
     * setProduct keeps the list reference itself, so later changes to the caller's list show
     * through getProduct. A null or empty list is accepted as it is.
     */
    private List<ProductBean> product;
    private List<MediaBean> order_media;

    /**
     * The consume code, order_consume_qrcode_file and order_consume_cnt are separate fields, and
     * nothing here generates or derives one from another.
     */
    private String order_consume_code;
    private String cuser_mobile_number;
    private String cuser_weixin_openid;
    private String cuser_personal_avatar;

    /**
     * Not tied to order_status "5" or to order_invalid_time. Each one must be set explicitly.
     */
    private String order_is_invalid;

    private String order_priced_flag;
    private String order_invalid_time;
    private String order_consume_cnt;

    /**
     * Also typed Object, with the same serialization precondition as order_extend_info.
     */
    private Object order_other_info;
    private String order_operative_type;
    /**
     * Holds at most one group-buying record and stays null unless setGroup_buying is called, so
     * readers must null-check before using getGb_* values.
     */
    private GroupBean group_buying;
    /**
     * One ConsumeBean per consumption record. Its length is not compared with order_consume_cnt,
     * so the two can disagree.
     */
    private List<ConsumeBean> consume;
    /**
     * A payment status kept alongside order_status and not derived from it, so code reading
     * payment state must pick one field and set both when it changes either.
     */
    private String order_pay_status;
    /**
     * A time string like order_pay_time. Nothing here compares it with the current time or changes
     * any status when it passes.
     */
    private String order_pay_end_time;

    public String getOrder_pay_end_time() {
        return order_pay_end_time;
    }

    public void setOrder_pay_end_time(String order_pay_end_time) {
        this.order_pay_end_time = order_pay_end_time;
    }

    public GroupBean getGroup_buying() {
        return group_buying;
    }

    public void setGroup_buying(GroupBean group_buying) {
        this.group_buying = group_buying;
    }

    public String getOrder_operative_type() {
        return order_operative_type;
    }

    public void setOrder_operative_type(String order_operative_type) {
        this.order_operative_type = order_operative_type;
    }

    public Object getOrder_other_info() {
        return order_other_info;
    }

    public void setOrder_other_info(Object order_other_info) {
        this.order_other_info = order_other_info;
    }

    public String getOrder_pay_status() {
        return order_pay_status;
    }

    public void setOrder_pay_status(String order_pay_status) {
        this.order_pay_status = order_pay_status;
    }

    public String getOrder_priced_flag() {
        return order_priced_flag;
    }

    public void setOrder_priced_flag(String order_priced_flag) {
        this.order_priced_flag = order_priced_flag;
    }

    public String getOrder_is_invalid() {
        return order_is_invalid;
    }

    public void setOrder_is_invalid(String order_is_invalid) {
        this.order_is_invalid = order_is_invalid;
    }

    public String getCuser_mobile_number() {
        return cuser_mobile_number;
    }

    public void setCuser_mobile_number(String cuser_mobile_number) {
        this.cuser_mobile_number = cuser_mobile_number;
    }

    public String getCuser_weixin_openid() {
        return cuser_weixin_openid;
    }

    public void setCuser_weixin_openid(String cuser_weixin_openid) {
        this.cuser_weixin_openid = cuser_weixin_openid;
    }

    public String getCuser_personal_avatar() {
        return cuser_personal_avatar;
    }

    public void setCuser_personal_avatar(String cuser_personal_avatar) {
        this.cuser_personal_avatar = cuser_personal_avatar;
    }

    public String getOrder_invalid_time() {
        return order_invalid_time;
    }

    public void setOrder_invalid_time(String order_invalid_time) {
        this.order_invalid_time = order_invalid_time;
    }

    public String getOrder_consume_code() {
        return order_consume_code;
    }

    public void setOrder_consume_code(String order_consume_code) {
        this.order_consume_code = order_consume_code;
    }
    public String getOrder_consume_cnt() {
        return order_consume_cnt;
    }

    public void setOrder_consume_cnt(String order_consume_cnt) {
        this.order_consume_cnt = order_consume_cnt;
    }

    public List<ConsumeBean> getConsume() {
        return consume;
    }

    public void setConsume(List<ConsumeBean> consume) {
        this.consume = consume;
    }


    public String getOrder_guid() {
        return order_guid;
    }

    public void setOrder_guid(String order_guid) {
        this.order_guid = order_guid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_store_guid() {
        return order_store_guid;
    }

    public void setOrder_store_guid(String order_store_guid) {
        this.order_store_guid = order_store_guid;
    }

    public String getOrder_platform_business_guid() {
        return order_platform_business_guid;
    }

    public void setOrder_platform_business_guid(String order_platform_business_guid) {
        this.order_platform_business_guid = order_platform_business_guid;
    }

    public String getOrder_business_type() {
        return order_business_type;
    }

    public void setOrder_business_type(String order_business_type) {
        this.order_business_type = order_business_type;
    }

    public String getOrder_create_person() {
        return order_create_person;
    }

    public void setOrder_create_person(String order_create_person) {
        this.order_create_person = order_create_person;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_coupon_val() {
        return order_coupon_val;
    }

    public void setOrder_coupon_val(String order_coupon_val) {
        this.order_coupon_val = order_coupon_val;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_settle_status() {
        return order_settle_status;
    }

    public void setOrder_settle_status(String order_settle_status) {
        this.order_settle_status = order_settle_status;
    }

    public String getStore_physical_linkman() {
        return store_physical_linkman;
    }

    public void setStore_physical_linkman(String store_physical_linkman) {
        this.store_physical_linkman = store_physical_linkman;
    }

    public String getStore_physical_linktel() {
        return store_physical_linktel;
    }

    public void setStore_physical_linktel(String store_physical_linktel) {
        this.store_physical_linktel = store_physical_linktel;
    }

    public String getStore_physical_province() {
        return store_physical_province;
    }

    public void setStore_physical_province(String store_physical_province) {
        this.store_physical_province = store_physical_province;
    }

    public String getStore_physical_city() {
        return store_physical_city;
    }

    public void setStore_physical_city(String store_physical_city) {
        this.store_physical_city = store_physical_city;
    }

    public String getStore_physical_area() {
        return store_physical_area;
    }

    public void setStore_physical_area(String store_physical_area) {
        this.store_physical_area = store_physical_area;
    }

    public String getStore_physical_addr() {
        return store_physical_addr;
    }

    public void setStore_physical_addr(String store_physical_addr) {
        this.store_physical_addr = store_physical_addr;
    }

    public String getOrder_pay_style() {
        return order_pay_style;
    }

    public void setOrder_pay_style(String order_pay_style) {
        this.order_pay_style = order_pay_style;
    }

    public String getOrder_pay_serial_number() {
        return order_pay_serial_number;
    }

    public void setOrder_pay_serial_number(String order_pay_serial_number) {
        this.order_pay_serial_number = order_pay_serial_number;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public Object getOrder_extend_info() {
        return order_extend_info;
    }

    public void setOrder_extend_info(Object order_extend_info) {
        this.order_extend_info = order_extend_info;
    }

    public String getOrder_need_invoice() {
        return order_need_invoice;
    }

    public void setOrder_need_invoice(String order_need_invoice) {
        this.order_need_invoice = order_need_invoice;
    }


    public String getOrder_consume_qrcode_file() {
        return order_consume_qrcode_file;
    }

    public void setOrder_consume_qrcode_file(String order_consume_qrcode_file) {
        this.order_consume_qrcode_file = order_consume_qrcode_file;
    }

    public String getOrder_product_cnt() {
        return order_product_cnt;
    }

    public void setOrder_product_cnt(String order_product_cnt) {
        this.order_product_cnt = order_product_cnt;
    }

    public String getOrder_delivery_address() {
        return order_delivery_address;
    }

    public void setOrder_delivery_address(String order_delivery_address) {
        this.order_delivery_address = order_delivery_address;
    }

    public String getOrder_express_company() {
        return order_express_company;
    }

    public void setOrder_express_company(String order_express_company) {
        this.order_express_company = order_express_company;
    }

    public String getOrder_tracking_number() {
        return order_tracking_number;
    }

    public void setOrder_tracking_number(String order_tracking_number) {
        this.order_tracking_number = order_tracking_number;
    }


    public String getOrder_delete_flag() {
        return order_delete_flag;
    }

    public void setOrder_delete_flag(String order_delete_flag) {
        this.order_delete_flag = order_delete_flag;
    }


    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_guid() {
        return store_guid;
    }

    public void setStore_guid(String store_guid) {
        this.store_guid = store_guid;
    }

    public String getStore_brand() {
        return store_brand;
    }

    public void setStore_brand(String store_brand) {
        this.store_brand = store_brand;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    /**
     * Stores the given list by reference, without copying it and without checking for null.
     */
    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<MediaBean> getOrder_media() {
        return order_media;
    }

    public void setOrder_media(List<MediaBean> order_media) {
        // Same reference semantics as setProduct: the media list is shared with the caller, not
        // copied.
        this.order_media = order_media;
    }

    /**
     * One product line of the order, stored in the outer product list. Its price, quantity and
     * rating values are all Strings with no parsing or range checks, so totals must be computed by
     * callers after parsing.
     */
    public static class ProductBean  implements Serializable{

        private String product_image;//商品图片
        private String product_guid;
        private String product_name;
        /**
         * A quantity or amount as text. It is never multiplied by either unit price here, so a
         * line total such as 2 × 49.50 = 99.00 must be worked out by the caller.
         */
        private String order_product_amount;
        /**
         * Kept beside order_product_unit_price and not linked to it. Either field can be set, and
         * nothing here checks that only one is used.
         */
        private String order_product_unit_points_price;
        private String order_product_unit_price;
        private String evaluate_content;
        /**
         * This star value and the three *_star fields below are unchecked strings. A value such as
         * "6" or "" is stored as given, so readers must parse it and check the range themselves.
         */
        private String evaluate_star;
        private String score_level_star;
        private String score_environment_star;
        private String store_attitude_star;

        /**
         * Free-text specification name for this line, held with no link to product_guid.
         */
        private String specifications_name;

        public String getSpecifications_name() {
            return specifications_name;
        }

        public void setSpecifications_name(String specifications_name) {
            this.specifications_name = specifications_name;
        }

        public String getOrder_product_unit_points_price() {
            return order_product_unit_points_price;
        }

        public void setOrder_product_unit_points_price(String order_product_unit_points_price) {
            this.order_product_unit_points_price = order_product_unit_points_price;
        }

        public String getProduct_image() {
            return product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getProduct_guid() {
            return product_guid;
        }

        public void setProduct_guid(String product_guid) {
            this.product_guid = product_guid;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getOrder_product_amount() {
            return order_product_amount;
        }

        public void setOrder_product_amount(String order_product_amount) {
            this.order_product_amount = order_product_amount;
        }

        public String getOrder_product_unit_price() {
            return order_product_unit_price;
        }

        public void setOrder_product_unit_price(String order_product_unit_price) {
            this.order_product_unit_price = order_product_unit_price;
        }

        public String getEvaluate_content() {
            return evaluate_content;
        }

        public void setEvaluate_content(String evaluate_content) {
            this.evaluate_content = evaluate_content;
        }

        public String getEvaluate_star() {
            return evaluate_star;
        }

        public void setEvaluate_star(String evaluate_star) {
            this.evaluate_star = evaluate_star;
        }

        public String getScore_level_star() {
            return score_level_star;
        }

        public void setScore_level_star(String score_level_star) {
            this.score_level_star = score_level_star;
        }

        public String getScore_environment_star() {
            return score_environment_star;
        }

        public void setScore_environment_star(String score_environment_star) {
            this.score_environment_star = score_environment_star;
        }

        public String getStore_attitude_star() {
            return store_attitude_star;
        }

        public void setStore_attitude_star(String store_attitude_star) {
            this.store_attitude_star = store_attitude_star;
        }
    }

    /**
     * One media attachment of the order, kept in the outer order_media list. Every attribute,
     * including the two index fields, is a String with no validation.
     */
    public static class MediaBean implements Serializable{

        private String media_guid;
        private String media_file;
        private String order_media_type;
        private String order_media_classify;
        /**
         * Index values are text, so sorting them as strings puts "10" before "9". Parse them to
         * int first when order matters.
         */
        private String order_media_car_index;
        private String order_media_car_part_index;

        public String getMedia_guid() {
            return media_guid;
        }

        public void setMedia_guid(String media_guid) {
            this.media_guid = media_guid;
        }

        public String getMedia_file() {
            return media_file;
        }

        public void setMedia_file(String media_file) {
            this.media_file = media_file;
        }

        public String getOrder_media_type() {
            return order_media_type;
        }

        public void setOrder_media_type(String order_media_type) {
            this.order_media_type = order_media_type;
        }

        public String getOrder_media_classify() {
            return order_media_classify;
        }

        public void setOrder_media_classify(String order_media_classify) {
            this.order_media_classify = order_media_classify;
        }

        public String getOrder_media_car_index() {
            return order_media_car_index;
        }

        public void setOrder_media_car_index(String order_media_car_index) {
            this.order_media_car_index = order_media_car_index;
        }

        public String getOrder_media_car_part_index() {
            return order_media_car_part_index;
        }

        public void setOrder_media_car_part_index(String order_media_car_part_index) {
            this.order_media_car_part_index = order_media_car_part_index;
        }
    }

    /**
     * One consumption record of the order, kept in the outer consume list. Each record names its
     * own store, which can differ from the order's store fields.
     */
    public static class ConsumeBean  implements Serializable{
        private String finance_create_time;
        /**
         * A quantity as text. Summing records means parsing each one, and a null value or
         * non-numeric text will throw when parsed.
         */
        private String finance_quantity;
        /**
         * Per-record store GUID. Nothing checks it against order_store_guid or store_guid on the
         * outer order.
         */
        private String store_guid;
        private String store_name;

        public String getStore_guid() {
            return store_guid;
        }

        public void setStore_guid(String store_guid) {
            this.store_guid = store_guid;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getFinance_quantity() {
            return finance_quantity;
        }

        public void setFinance_quantity(String finance_quantity) {
            this.finance_quantity = finance_quantity;
        }

        public String getFinance_create_time() {
            return finance_create_time;
        }

        public void setFinance_create_time(String finance_create_time) {
            this.finance_create_time = finance_create_time;
        }
    }
    /**
     * The type of the outer group_buying field. Counts, limits and times are all held as Strings,
     * with no status logic or deadline checks in this class.
     */
    public static class GroupBean implements Serializable{
        private String gb_guid;
        private String gbr_time_limit;
        private String gb_name;
        private String gb_status;
        /**
         * This and gbr_person_cnt are numeric text. Compare them only after parsing: as strings
         * "10" sorts below "9", so comparing "10" with "9" as text wrongly says the count has not
         * been reached, while Integer.parseInt gives 10 >= 9.
         */
        private String gb_person_already;
        private String gbr_person_cnt;
        private String gb_end_time;
        /**
         * The field, getter and setter all use the spelling sucess. Any mapping keyed by field or
         * accessor name must use that exact spelling.
         */
        private String gb_sucess_time;

        public String getGb_guid() {
            return gb_guid;
        }

        public void setGb_guid(String gb_guid) {
            this.gb_guid = gb_guid;
        }

        public String getGbr_time_limit() {
            return gbr_time_limit;
        }

        public void setGbr_time_limit(String gbr_time_limit) {
            this.gbr_time_limit = gbr_time_limit;
        }

        public String getGb_name() {
            return gb_name;
        }

        public void setGb_name(String gb_name) {
            this.gb_name = gb_name;
        }

        public String getGb_status() {
            return gb_status;
        }

        public void setGb_status(String gb_status) {
            this.gb_status = gb_status;
        }

        public String getGb_person_already() {
            return gb_person_already;
        }

        public void setGb_person_already(String gb_person_already) {
            this.gb_person_already = gb_person_already;
        }

        public String getGbr_person_cnt() {
            return gbr_person_cnt;
        }

        public void setGbr_person_cnt(String gbr_person_cnt) {
            this.gbr_person_cnt = gbr_person_cnt;
        }

        public String getGb_end_time() {
            return gb_end_time;
        }

        public void setGb_end_time(String gb_end_time) {
            this.gb_end_time = gb_end_time;
        }

        public String getGb_sucess_time() {
            return gb_sucess_time;
        }

        public void setGb_sucess_time(String gb_sucess_time) {
            this.gb_sucess_time = gb_sucess_time;
        }
    }
}
