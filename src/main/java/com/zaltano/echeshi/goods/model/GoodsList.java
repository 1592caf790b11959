/*
 * Holds one page of product records as plain data: a page counter and a list of records, where
 * each record carries product, pricing, rating and store details plus an optional list of media
 * entries. Every member is a field with a getter and setter that store or return values unchanged,
 * with no checks, parsing or derived values. The three classes share no state beyond their own
 * fields, and the setters may be called in any order. Prices, counts, flags and times are kept as
 * strings, so any numeric or boolean reading of them falls to the calling code.
 */
package com.zaltano.echeshi.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * The outer page holder does not implement Serializable, unlike the two nested record classes, so
 * only ListBean and MediaBean instances can go through Java serialization on their own.
 */
public class GoodsList {

    /**
     * Starts at 0 until set, and the setter accepts any int, including negatives, because nothing
     * here validates the page number.
     */
    private int curr_page;
    /**
     * Stays null until setList is called, so callers that iterate the result of getList must
     * handle null as well as an empty list.
     */
    private List<ListBean> list;

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    /**
     * Returns the stored reference rather than a copy, so adding or removing items through the
     * result changes this object's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, so later edits the caller makes to that list show up
     * here; passing null clears it back to the unset state.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being a static nested class, a record holds no hidden reference to an enclosing GoodsList,
     * which is what lets it be serialized apart from the non-serializable page holder. With no
     * serialVersionUID declared, the JVM computes one from the class shape, so adding, removing or
     * retyping a field makes previously serialized records fail to deserialize.
     */
    public static class ListBean implements Serializable {

        private String product_guid;
        private String product_name;
        private String product_desc;
        private String product_details;
        private String product_main_image;
        private String product_search_keys;
        private String product_label;
        private String product_status;
        /**
         * Both prices are strings, so any comparison or discount sum needs the caller to parse
         * them, and null or non-numeric text has to be handled there, since nothing here converts
         * or checks it.
         */
        private String product_old_price;
        private String product_new_price;
        private String product_custom_benefit;
        private String product_platform_business_guid;
        private String product_other_store_coupon_switche;
        private String product_store_coupon_switche;
        private String product_platform_coupon_switche;
        private String product_consume_deadline;
        private String product_recommend_flag;
        /**
         * The rating counts are kept as separate strings, and nothing ties the high, middle and
         * low counts to the total. For example, values of "3", "1" and "0" are stored as they are
         * whatever product_evaluate_cnt holds.
         */
        private String product_evaluate_high_cnt;
        private String product_evaluate_middle_cnt;
        private String product_evaluate_low_cnt;
        private String product_evaluate_cnt;
        private String product_click_cnt;
        private String product_sales_cnt;
        private String product_delete_flag;
        private String product_add_time;
        private String store_guid;
        private String store_name;
        private String store_label;
        /**
         * The coordinate is one string with no split into parts and no format check, so whoever
         * reads it must parse it.
         */
        private String store_physical_baidu_coordinate;
        /**
         * One of only two primitive fields, alongside curr_page, so an unset distance reads as 0
         * and cannot be told apart from a distance that was really set to 0.
         */
        private int distance;
        private String points_price;
        private String product_buying_flag;
        /**
         * Stored as text rather than a boolean, so whatever values the caller tests for must match
         * the exact strings that were set.
         */
        private String is_rush_buy;
        private String rush_time;
        private String product_priced_flag;
        private String store_physical_linktel;
        private String store_physical_area;
        private String store_physical_addr;
        private String store_invoice_support;
        private String product_evaluate_high_rate;
        /**
         * Null until setMedia is called. For a record to serialize, the list implementation and
         * every element in it must be serializable. MediaBean is, so this holds for the usual JDK
         * list types.
         */
        private List<MediaBean> media;

        /**
         * The accessors from here to the end of ListBean follow one pattern: each getter returns
         * its field and each setter assigns it, with no trimming, defaulting or null replacement.
         */
        public String getPoints_price() {
            return points_price;
        }

        public void setPoints_price(String points_price) {
            this.points_price = points_price;
        }

        public String getProduct_buying_flag() {
            return product_buying_flag;
        }

        public void setProduct_buying_flag(String product_buying_flag) {
            this.product_buying_flag = product_buying_flag;
        }

        public String getIs_rush_buy() {
            return is_rush_buy;
        }

        public void setIs_rush_buy(String is_rush_buy) {
            this.is_rush_buy = is_rush_buy;
        }

        public String getRush_time() {
            return rush_time;
        }

        public void setRush_time(String rush_time) {
            this.rush_time = rush_time;
        }

        public String getProduct_priced_flag() {
            return product_priced_flag;
        }

        public void setProduct_priced_flag(String product_priced_flag) {
            this.product_priced_flag = product_priced_flag;
        }

        public String getStore_physical_linktel() {
            return store_physical_linktel;
        }

        public void setStore_physical_linktel(String store_physical_linktel) {
            this.store_physical_linktel = store_physical_linktel;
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

        public String getStore_invoice_support() {
            return store_invoice_support;
        }

        public void setStore_invoice_support(String store_invoice_support) {
            this.store_invoice_support = store_invoice_support;
        }

        /**
         * The rate is a separate stored string and is not computed from the evaluate counts, so it
         * can disagree with them if the two are set independently.
         */
        public String getProduct_evaluate_high_rate() {
            return product_evaluate_high_rate;
        }

        public void setProduct_evaluate_high_rate(String product_evaluate_high_rate) {
            this.product_evaluate_high_rate = product_evaluate_high_rate;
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

        public String getProduct_desc() {
            return product_desc;
        }

        public void setProduct_desc(String product_desc) {
            this.product_desc = product_desc;
        }

        public String getProduct_details() {
            return product_details;
        }

        public void setProduct_details(String product_details) {
            this.product_details = product_details;
        }

        public String getProduct_main_image() {
            return product_main_image;
        }

        public void setProduct_main_image(String product_main_image) {
            this.product_main_image = product_main_image;
        }

        public String getProduct_search_keys() {
            return product_search_keys;
        }

        public void setProduct_search_keys(String product_search_keys) {
            this.product_search_keys = product_search_keys;
        }

        public String getProduct_label() {
            return product_label;
        }

        public void setProduct_label(String product_label) {
            this.product_label = product_label;
        }

        public String getProduct_status() {
            return product_status;
        }

        public void setProduct_status(String product_status) {
            this.product_status = product_status;
        }

        public String getProduct_old_price() {
            return product_old_price;
        }

        public void setProduct_old_price(String product_old_price) {
            this.product_old_price = product_old_price;
        }

        public String getProduct_new_price() {
            return product_new_price;
        }

        public void setProduct_new_price(String product_new_price) {
            this.product_new_price = product_new_price;
        }

        public String getProduct_custom_benefit() {
            return product_custom_benefit;
        }

        public void setProduct_custom_benefit(String product_custom_benefit) {
            this.product_custom_benefit = product_custom_benefit;
        }

        public String getProduct_platform_business_guid() {
            return product_platform_business_guid;
        }

        public void setProduct_platform_business_guid(String product_platform_business_guid) {
            this.product_platform_business_guid = product_platform_business_guid;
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

        public String getProduct_platform_coupon_switche() {
            return product_platform_coupon_switche;
        }

        public void setProduct_platform_coupon_switche(String product_platform_coupon_switche) {
            this.product_platform_coupon_switche = product_platform_coupon_switche;
        }

        public String getProduct_consume_deadline() {
            return product_consume_deadline;
        }

        public void setProduct_consume_deadline(String product_consume_deadline) {
            this.product_consume_deadline = product_consume_deadline;
        }

        public String getProduct_recommend_flag() {
            return product_recommend_flag;
        }

        public void setProduct_recommend_flag(String product_recommend_flag) {
            this.product_recommend_flag = product_recommend_flag;
        }

        public String getProduct_evaluate_high_cnt() {
            return product_evaluate_high_cnt;
        }

        public void setProduct_evaluate_high_cnt(String product_evaluate_high_cnt) {
            this.product_evaluate_high_cnt = product_evaluate_high_cnt;
        }

        public String getProduct_evaluate_middle_cnt() {
            return product_evaluate_middle_cnt;
        }

        public void setProduct_evaluate_middle_cnt(String product_evaluate_middle_cnt) {
            this.product_evaluate_middle_cnt = product_evaluate_middle_cnt;
        }

        public String getProduct_evaluate_low_cnt() {
            return product_evaluate_low_cnt;
        }

        public void setProduct_evaluate_low_cnt(String product_evaluate_low_cnt) {
            this.product_evaluate_low_cnt = product_evaluate_low_cnt;
        }

        public String getProduct_evaluate_cnt() {
            return product_evaluate_cnt;
        }

        public void setProduct_evaluate_cnt(String product_evaluate_cnt) {
            this.product_evaluate_cnt = product_evaluate_cnt;
        }

        public String getProduct_click_cnt() {
            return product_click_cnt;
        }

        public void setProduct_click_cnt(String product_click_cnt) {
            this.product_click_cnt = product_click_cnt;
        }

        public String getProduct_sales_cnt() {
            return product_sales_cnt;
        }

        public void setProduct_sales_cnt(String product_sales_cnt) {
            this.product_sales_cnt = product_sales_cnt;
        }

        public String getProduct_delete_flag() {
            return product_delete_flag;
        }

        public void setProduct_delete_flag(String product_delete_flag) {
            this.product_delete_flag = product_delete_flag;
        }

        public String getProduct_add_time() {
            return product_add_time;
        }

        public void setProduct_add_time(String product_add_time) {
            this.product_add_time = product_add_time;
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

        public String getStore_label() {
            return store_label;
        }

        public void setStore_label(String store_label) {
            this.store_label = store_label;
        }

        public String getStore_physical_baidu_coordinate() {
            return store_physical_baidu_coordinate;
        }

        public void setStore_physical_baidu_coordinate(String store_physical_baidu_coordinate) {
            this.store_physical_baidu_coordinate = store_physical_baidu_coordinate;
        }

        /**
         * Returns 0 for a record whose distance was never set, because of the primitive default.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this record.
         */
        public List<MediaBean> getMedia() {
            return media;
        }

        /**
         * Stores the given list by reference without copying, and accepts null.
         */
        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        /**
         * Declared static and Serializable so that a ListBean holding media entries can be
         * serialized, because each element of the media list is written along with its record.
         * Like ListBean, it has no declared serialVersionUID, so changing its fields changes the
         * computed one.
         */
        public static class MediaBean implements Serializable{

            /**
             * All three fields are strings that stay null until set, and the media type is not
             * checked against any fixed set of values.
             */
            private String media_file;
            private String product_media_type;
            private String media_guid;

            public String getMedia_file() {
                return media_file;
            }

            public void setMedia_file(String media_file) {
                this.media_file = media_file;
            }

            public String getProduct_media_type() {
                return product_media_type;
            }

            public void setProduct_media_type(String product_media_type) {
                this.product_media_type = product_media_type;
            }

            public String getMedia_guid() {
                return media_guid;
            }

            public void setMedia_guid(String media_guid) {
                this.media_guid = media_guid;
            }
        }
    }
}
