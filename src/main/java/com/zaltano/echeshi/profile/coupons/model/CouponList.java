/*
 * Holds one page of coupon results from the listCoupon requests in CouponPresenterImpl: a page
 * number plus a list of ListBean rows. Each ListBean combines a coupon's own values with product
 * and store details and a distance, all of them text except the int distance. Three booleans sit
 * beside this server data so that a list screen can mark a row as chosen, loading or gotten
 * without keeping a separate map.
 */
package com.zaltano.echeshi.profile.coupons.model;

import java.io.Serializable;
import java.util.List;

/**
 * The page wrapper is not Serializable, while ListBean is. Single rows can therefore go through
 * Java serialization, but an attempt to serialize the whole page fails.
 */
public class CouponList {

    /**
     * The presenter's requests always send curr_page "1" with a page size of 20 or 100, so getting
     * later rows needs a separate request for another page.
     */
    private int curr_page;
    /**
     * Can be null when the parsed reply has no list, and empty when the reply has an empty one, so
     * callers should check for both.
     */
    private List<ListBean> list;

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon row, a superset of the fields in Coupon. It is a separate class rather than a
     * subclass, so values have to be copied by hand if a Coupon is needed.
     */
    public static class ListBean implements Serializable {

        private String coupon_guid;
        private String coupon_type;
        private String coupon_discount_val;
        private String coupon_total_val;
        private String coupon_face_val;
        private String coupon_validity_begin_time; // 有效期开始时间
        private String coupon_validity_end_time; // 有效期结束时间
        private String coupon_issuer;
        private String coupon_issuer_guid;
        private String coupon_valid_store_guid;
        private String coupon_issue_amount;
        /**
         * Usage count as text; Coupon has no counterpart to this field.
         */
        private String coupon_used_cnt;
        private String coupon_delete_flag;
        private String coupon_create_time;
        private String product_name;
        private String product_guid;
        /**
         * Three per-product switches held as strings; their accepted values are not checked here.
         */
        private String product_platform_coupon_switche;
        private String product_other_store_coupon_switche;
        private String product_store_coupon_switche;
        private String store_guid;
        private String store_name;
        /**
         * Store position packed into one string and not parsed in this class. The user's position,
         * by contrast, goes to the server as separate user_lat and user_lng numbers.
         */
        private String store_physical_baidu_coordinate;
        private String store_coupon_number;
        /**
         * The only numeric field in the row. It defaults to 0 when the reply lacks it, so a real
         * zero cannot be told apart from a missing value.
         */
        private int distance;

        private String product_logo_file;
        private String product_coupon_from;//优惠券来源

        /**
         * The three flags default to false on every newly parsed row. Replacing the list with a
         * fresh response therefore resets any checked or loading state the screen had set, unless
         * the reply itself carries keys with these names.
         */
        private boolean isCheck;   //是否被选择
        private boolean isLoading; //是否正在加载
        private boolean isGet;

        /**
         * Accessor names follow the JavaBean boolean pattern (isCheck/setCheck), not the field
         * names, so bean-based tools see properties called check, loading and get.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public boolean isGet() {
            return isGet;
        }

        public void setGet(boolean get) {
            isGet = get;
        }

        public String getProduct_coupon_from() {
            return product_coupon_from;
        }

        public void setProduct_coupon_from(String product_coupon_from) {
            this.product_coupon_from = product_coupon_from;
        }

        public String getCoupon_guid() {
            return coupon_guid;
        }

        public void setCoupon_guid(String coupon_guid) {
            this.coupon_guid = coupon_guid;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_discount_val() {
            return coupon_discount_val;
        }

        public void setCoupon_discount_val(String coupon_discount_val) {
            this.coupon_discount_val = coupon_discount_val;
        }

        public String getCoupon_total_val() {
            return coupon_total_val;
        }

        public void setCoupon_total_val(String coupon_total_val) {
            this.coupon_total_val = coupon_total_val;
        }

        public String getCoupon_face_val() {
            return coupon_face_val;
        }

        public void setCoupon_face_val(String coupon_face_val) {
            this.coupon_face_val = coupon_face_val;
        }

        public String getCoupon_validity_begin_time() {
            return coupon_validity_begin_time;
        }

        public void setCoupon_validity_begin_time(String coupon_validity_begin_time) {
            this.coupon_validity_begin_time = coupon_validity_begin_time;
        }

        public String getCoupon_validity_end_time() {
            return coupon_validity_end_time;
        }

        public void setCoupon_validity_end_time(String coupon_validity_end_time) {
            this.coupon_validity_end_time = coupon_validity_end_time;
        }

        public String getCoupon_issuer() {
            return coupon_issuer;
        }

        public void setCoupon_issuer(String coupon_issuer) {
            this.coupon_issuer = coupon_issuer;
        }

        public String getCoupon_issuer_guid() {
            return coupon_issuer_guid;
        }

        public void setCoupon_issuer_guid(String coupon_issuer_guid) {
            this.coupon_issuer_guid = coupon_issuer_guid;
        }

        public String getCoupon_valid_store_guid() {
            return coupon_valid_store_guid;
        }

        public void setCoupon_valid_store_guid(String coupon_valid_store_guid) {
            this.coupon_valid_store_guid = coupon_valid_store_guid;
        }

        public String getCoupon_issue_amount() {
            return coupon_issue_amount;
        }

        public void setCoupon_issue_amount(String coupon_issue_amount) {
            this.coupon_issue_amount = coupon_issue_amount;
        }

        public String getCoupon_used_cnt() {
            return coupon_used_cnt;
        }

        public void setCoupon_used_cnt(String coupon_used_cnt) {
            this.coupon_used_cnt = coupon_used_cnt;
        }

        public String getCoupon_delete_flag() {
            return coupon_delete_flag;
        }

        public void setCoupon_delete_flag(String coupon_delete_flag) {
            this.coupon_delete_flag = coupon_delete_flag;
        }

        public String getCoupon_create_time() {
            return coupon_create_time;
        }

        public void setCoupon_create_time(String coupon_create_time) {
            this.coupon_create_time = coupon_create_time;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_guid() {
            return product_guid;
        }

        public void setProduct_guid(String product_guid) {
            this.product_guid = product_guid;
        }

        public String getProduct_platform_coupon_switche() {
            return product_platform_coupon_switche;
        }

        public void setProduct_platform_coupon_switche(String product_platform_coupon_switche) {
            this.product_platform_coupon_switche = product_platform_coupon_switche;
        }

        public String getProduct_other_store_coupon_switche() {
            return product_other_store_coupon_switche;
        }

        public void setProduct_other_store_coupon_switche(String product_other_store_coupon_switche) {
            this.product_other_store_coupon_switche = product_other_store_coupon_switche;
        }

        public String getProduct_store_coupon_switche() {
            return product_store_coupon_switche;
        }

        public void setProduct_store_coupon_switche(String product_store_coupon_switche) {
            this.product_store_coupon_switche = product_store_coupon_switche;
        }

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

        public String getStore_physical_baidu_coordinate() {
            return store_physical_baidu_coordinate;
        }

        public void setStore_physical_baidu_coordinate(String store_physical_baidu_coordinate) {
            this.store_physical_baidu_coordinate = store_physical_baidu_coordinate;
        }

        public String getProduct_logo_file() {
            return product_logo_file;
        }

        public void setProduct_logo_file(String product_logo_file) {
            this.product_logo_file = product_logo_file;
        }

        public String getStore_coupon_number() {
            return store_coupon_number;
        }

        public void setStore_coupon_number(String store_coupon_number) {
            this.store_coupon_number = store_coupon_number;
        }

        /**
         * Stored exactly as received, with no rounding; the unit is whatever the server uses.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
