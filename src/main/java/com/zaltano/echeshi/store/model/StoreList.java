/*
 * Holds one page of store results as a page number and a list of ListBean entries. Each ListBean
 * repeats Store's scalar fields, with distance as a String, adds store_custom_benefit, and has its
 * own media list, but carries no coupon, business or category lists. Accessors read and write
 * fields directly and keep the caller's list references.
 */
package com.zaltano.echeshi.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * This wrapper does not implement Serializable, so writing a StoreList with ObjectOutputStream
 * throws NotSerializableException. Its ListBean entries can still be serialized one by one.
 */
public class StoreList {

    /**
     * The page number is an int and reads 0 when it was never set. Nothing here records the total
     * number of pages or whether more pages follow.
     */
    private int curr_page;

    /**
     * The list is null until set. A null list and an empty list are both possible and mean
     * different things to a null check.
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
     * There is no conversion between this type and Store, so building a Store from it means
     * copying each field and parsing distance.
     */
    public static class ListBean implements Serializable{
        private String store_guid;
        private String store_name;
        private String store_desc;
        private String store_details;
        private String store_status;
        private String store_brand;
        private String store_point;
        private String store_label;
        private String store_invoice_support;
        private String store_existing_mode;
        private String store_search_keys;
        private String store_physical_shop_selling_area;
        private String store_physical_shop_hours;
        private String store_physical_baidu_coordinate;
        private String store_physical_linkman;
        private String store_physical_linktel;
        private String store_physical_province;
        private String store_physical_city;
        private String store_physical_area;
        private String store_physical_addr;
        private String store_bank;
        private String store_bank_linkman;
        private String store_bank_account;
        private String store_recommend_flag;
        private String store_credit_level;
        private String store_star_quantum;
        private String store_open_time;
        private String store_create_time;
        /**
         * The distance is text here: "850" must be parsed to reach Store's int field, and a
         * decimal such as "850.5" makes Integer.parseInt throw NumberFormatException.
         */
        private String distance;
        private String store_success_order_cnt;
        private String store_click_cnt;
        private String store_success_product_cnt;
        /**
         * Only list entries have this field; Store has no matching one, so its value is lost when
         * a ListBean is copied into a Store.
         */
        private String store_custom_benefit;

        public String getStore_custom_benefit() {
            return store_custom_benefit;
        }

        public void setStore_custom_benefit(String store_custom_benefit) {
            this.store_custom_benefit = store_custom_benefit;
        }

        public String getStore_click_cnt() {
            return store_click_cnt;
        }

        public void setStore_click_cnt(String store_click_cnt) {
            this.store_click_cnt = store_click_cnt;
        }

        public String getStore_success_order_cnt() {
            return store_success_order_cnt;
        }

        public void setStore_success_order_cnt(String store_success_order_cnt) {
            this.store_success_order_cnt = store_success_order_cnt;
        }

        public String getStore_success_product_cnt() {
            return store_success_product_cnt;
        }

        public void setStore_success_product_cnt(String store_success_product_cnt) {
            this.store_success_product_cnt = store_success_product_cnt;
        }

        /**
         * Its place among the methods has no effect in Java. The list holds this class's own
         * nested MediaBean, not Store.MediaBean.
         */
        private List<MediaBean> media;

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

        public String getStore_desc() {
            return store_desc;
        }

        public void setStore_desc(String store_desc) {
            this.store_desc = store_desc;
        }

        public String getStore_details() {
            return store_details;
        }

        public void setStore_details(String store_details) {
            this.store_details = store_details;
        }

        public String getStore_status() {
            return store_status;
        }

        public void setStore_status(String store_status) {
            this.store_status = store_status;
        }

        public String getStore_brand() {
            return store_brand;
        }

        public void setStore_brand(String store_brand) {
            this.store_brand = store_brand;
        }

        public String getStore_point() {
            return store_point;
        }

        public void setStore_point(String store_point) {
            this.store_point = store_point;
        }

        public String getStore_label() {
            return store_label;
        }

        public void setStore_label(String store_label) {
            this.store_label = store_label;
        }

        public String getStore_invoice_support() {
            return store_invoice_support;
        }

        public void setStore_invoice_support(String store_invoice_support) {
            this.store_invoice_support = store_invoice_support;
        }

        public String getStore_existing_mode() {
            return store_existing_mode;
        }

        public void setStore_existing_mode(String store_existing_mode) {
            this.store_existing_mode = store_existing_mode;
        }

        public String getStore_search_keys() {
            return store_search_keys;
        }

        public void setStore_search_keys(String store_search_keys) {
            this.store_search_keys = store_search_keys;
        }

        public String getStore_physical_shop_selling_area() {
            return store_physical_shop_selling_area;
        }

        public void setStore_physical_shop_selling_area(String store_physical_shop_selling_area) {
            this.store_physical_shop_selling_area = store_physical_shop_selling_area;
        }

        public String getStore_physical_shop_hours() {
            return store_physical_shop_hours;
        }

        public void setStore_physical_shop_hours(String store_physical_shop_hours) {
            this.store_physical_shop_hours = store_physical_shop_hours;
        }

        public String getStore_physical_baidu_coordinate() {
            return store_physical_baidu_coordinate;
        }

        public void setStore_physical_baidu_coordinate(String store_physical_baidu_coordinate) {
            this.store_physical_baidu_coordinate = store_physical_baidu_coordinate;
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

        /**
         * Returns the raw string, which may be null or non-numeric. Code that displays or computes
         * with it must handle both cases.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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

        public String getStore_bank() {
            return store_bank;
        }

        public void setStore_bank(String store_bank) {
            this.store_bank = store_bank;
        }

        public String getStore_bank_linkman() {
            return store_bank_linkman;
        }

        public void setStore_bank_linkman(String store_bank_linkman) {
            this.store_bank_linkman = store_bank_linkman;
        }

        public String getStore_bank_account() {
            return store_bank_account;
        }

        public void setStore_bank_account(String store_bank_account) {
            this.store_bank_account = store_bank_account;
        }

        public String getStore_recommend_flag() {
            return store_recommend_flag;
        }

        public void setStore_recommend_flag(String store_recommend_flag) {
            this.store_recommend_flag = store_recommend_flag;
        }

        public String getStore_credit_level() {
            return store_credit_level;
        }

        public void setStore_credit_level(String store_credit_level) {
            this.store_credit_level = store_credit_level;
        }

        public String getStore_star_quantum() {
            return store_star_quantum;
        }

        public void setStore_star_quantum(String store_star_quantum) {
            this.store_star_quantum = store_star_quantum;
        }

        public String getStore_open_time() {
            return store_open_time;
        }

        public void setStore_open_time(String store_open_time) {
            this.store_open_time = store_open_time;
        }

        public String getStore_create_time() {
            return store_create_time;
        }

        public void setStore_create_time(String store_create_time) {
            this.store_create_time = store_create_time;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public void setMedia(List<MediaBean> media) {
            this.media = media;
        }

        /**
         * Has the same three fields as Store.MediaBean, in a different declaration order. The two
         * types are not assignable to each other, so a List of this type cannot be passed where a
         * List of Store.MediaBean is expected.
         */
        public static class MediaBean implements Serializable{
            private String media_file;
            private String media_guid;
            private String store_media_type;

            public String getMedia_file() {
                return media_file;
            }

            public void setMedia_file(String media_file) {
                this.media_file = media_file;
            }

            public String getStore_media_type() {
                return store_media_type;
            }

            public void setStore_media_type(String store_media_type) {
                this.store_media_type = store_media_type;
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
