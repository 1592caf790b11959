/*
 * Models one store in full: its attributes as strings plus an int distance, and four lists of
 * nested beans for media, coupons, store business entries and categories. Every accessor reads or
 * writes its field directly, and the list setters keep the caller's list reference instead of
 * copying it, so later changes to that list show through the getter. The outer class and all four
 * nested classes implement Serializable, so a whole Store graph can go through Java serialization,
 * which also requires the concrete List objects stored here to be serializable.
 */
package com.zaltano.echeshi.store.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field makes previously serialized instances unreadable. New instances
 * have every String and List field set to null and distance set to 0.
 */
public class Store implements Serializable {

    /**
     * equals and hashCode are not overridden, so two Store objects with the same guid are still
     * different keys in a HashMap or HashSet.
     */
    private String store_guid;
    private String store_name;
    private String store_desc;
    private String store_details;
    private String store_status;
    private String store_brand;
    private String store_point;
    private String store_label;
    /**
     * The invoice support value is a string, not a boolean. Any check has to compare it against
     * the exact text the data uses, and this class defines none of those values.
     */
    private String store_invoice_support;
    private String store_existing_mode;
    /**
     * The search keys are one string, and nothing here splits it into separate keys.
     */
    private String store_search_keys;
    private String store_physical_shop_selling_area;
    /**
     * The shop hours are free text and are not parsed into times here, so an open-or-closed check
     * must parse them in the caller.
     */
    private String store_physical_shop_hours;
    /**
     * The coordinate is a single string. Nothing here splits or parses it into numeric parts.
     */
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
    /**
     * The recommend flag is text like the other flag-style fields, so a null value and any
     * unexpected string both reach the caller unchanged.
     */
    private String store_recommend_flag;
    /**
     * The credit level and star quantum are strings, so a text comparison ranks "3" above "12".
     * Convert them to numbers before ranking stores.
     */
    private String store_credit_level;
    private String store_star_quantum;
    /**
     * The open and create times are plain strings, and no format is enforced. Comparing them as
     * text gives chronological order only if every value shares one fixed-width layout.
     */
    private String store_open_time;
    private String store_create_time;
    /**
     * Each list is null until its setter is called and may also be empty, so check for both before
     * iterating.
     */
    private List<MediaBean> media;
    private List<CouponBean> coupon;
    private List<StoreBusinessBean> store_business;
    private List<CategoryBean> category;
    /**
     * Here distance is an int, while in StoreList.ListBean it is a String, so copying a list entry
     * into a Store needs a parse: "1500" becomes 1500 through Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text. An unset value reads 0, which cannot be
     * told apart from a real distance of 0.
     */
    private int distance;
    /**
     * The order, click and product counts are strings, so adding "3" and "4" with + gives "34",
     * not 7. Parse them before doing any arithmetic.
     */
    private String store_success_order_cnt;
    private String store_click_cnt;
    private String store_success_product_cnt;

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

    public int getDistance() {
        return distance;
    }

    /**
     * No range check is made, so negative values are stored as given.
     */
    public void setDistance(int distance) {
        this.distance = distance;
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

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    /**
     * The caller's list is stored as is. Adding to it afterwards also adds to this store's
     * coupons.
     */
    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public List<StoreBusinessBean> getStore_business() {
        return store_business;
    }

    public void setStore_business(List<StoreBusinessBean> store_business) {
        this.store_business = store_business;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    /**
     * Describes one media entry as a file reference, a type tag and an id.
     * StoreList.ListBean.MediaBean has the same three fields but is a separate type, so a list of
     * one cannot be assigned to a list of the other without copying.
     */
    public static class MediaBean implements Serializable{

        private String media_file;
        private String store_media_type;
        private String media_guid;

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

    /**
     * Holds a coupon's values, validity window, issuer and target store, all as strings. Nothing
     * here checks that the values are numeric or that the window is ordered.
     */
    public static class CouponBean implements Serializable{

        private String coupon_title;
        private String coupon_guid;
        private String coupon_type;
        /**
         * The discount, total and face values need parsing before any arithmetic: "20" minus "5"
         * is 15 as numbers, but joining the strings gives "205".
         */
        private String coupon_discount_val;
        private String coupon_total_val;
        private String coupon_face_val;
        /**
         * The begin and end times are separate strings, and nothing prevents the end from
         * preceding the begin.
         */
        private String coupon_validity_begin_time;
        private String coupon_validity_end_time;
        private String coupon_issuer;
        private String coupon_issuer_guid;
        /**
         * This value is not checked against the enclosing Store's store_guid, so a coupon in a
         * store's list can carry any store id.
         */
        private String coupon_valid_store_guid;
        private String coupon_issue_amount;
        /**
         * The coupon list keeps an entry whatever its delete flag holds, because this class
         * filters nothing.
         */
        private String coupon_delete_flag;
        private String coupon_create_time;

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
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
    }

    /**
     * Repeats the eight PlatformServiceItem fields and adds a category list, but has no conversion
     * to or from that class.
     */
    public static class StoreBusinessBean implements Serializable {

        private String platform_business_guid;
        private String platform_business_type;
        private String platform_business_name;
        private String platform_business_icon;
        private String platform_business_desc;
        private String platform_business_layout_index;
        private String platform_business_sort_index;
        private String platform_business_create_time;

        /**
         * This list is separate from the outer Store.category list, and setting one never touches
         * the other. Code that groups categories per business entry must fill this list itself.
         */
        private List<CategoryBean> mCategoryBeen;

        public List<CategoryBean> getCategoryBeen() {
            return mCategoryBeen;
        }

        /**
         * The caller's list reference is kept, so later edits to that list show through
         * getCategoryBeen.
         */
        public void setCategoryBeen(List<CategoryBean> categoryBeen) {
            mCategoryBeen = categoryBeen;
        }

        public String getPlatform_business_guid() {
            return platform_business_guid;
        }

        public void setPlatform_business_guid(String platform_business_guid) {
            this.platform_business_guid = platform_business_guid;
        }

        public String getPlatform_business_type() {
            return platform_business_type;
        }

        public void setPlatform_business_type(String platform_business_type) {
            this.platform_business_type = platform_business_type;
        }

        public String getPlatform_business_name() {
            return platform_business_name;
        }

        public void setPlatform_business_name(String platform_business_name) {
            this.platform_business_name = platform_business_name;
        }

        public String getPlatform_business_icon() {
            return platform_business_icon;
        }

        public void setPlatform_business_icon(String platform_business_icon) {
            this.platform_business_icon = platform_business_icon;
        }

        public String getPlatform_business_desc() {
            return platform_business_desc;
        }

        public void setPlatform_business_desc(String platform_business_desc) {
            this.platform_business_desc = platform_business_desc;
        }

        public String getPlatform_business_layout_index() {
            return platform_business_layout_index;
        }

        public void setPlatform_business_layout_index(String platform_business_layout_index) {
            this.platform_business_layout_index = platform_business_layout_index;
        }

        public String getPlatform_business_sort_index() {
            return platform_business_sort_index;
        }

        public void setPlatform_business_sort_index(String platform_business_sort_index) {
            this.platform_business_sort_index = platform_business_sort_index;
        }

        public String getPlatform_business_create_time() {
            return platform_business_create_time;
        }

        public void setPlatform_business_create_time(String platform_business_create_time) {
            this.platform_business_create_time = platform_business_create_time;
        }
    }

    /**
     * A category is a flat record with no child list, so any hierarchy must be built by the caller
     * from these guid fields.
     */
    public static class CategoryBean implements Serializable {

        private String category_guid;
        private String category_name;
        private String category_desc;
        private String category_parent_guid;
        /**
         * Stored on its own: nothing in this file compares it with any other guid field.
         */
        private String store_inner_category_plat_business_guid;

        public String getCategory_guid() {
            return category_guid;
        }

        public void setCategory_guid(String category_guid) {
            this.category_guid = category_guid;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_desc() {
            return category_desc;
        }

        public void setCategory_desc(String category_desc) {
            this.category_desc = category_desc;
        }

        public String getCategory_parent_guid() {
            return category_parent_guid;
        }

        public void setCategory_parent_guid(String category_parent_guid) {
            this.category_parent_guid = category_parent_guid;
        }

        public String getStore_inner_category_plat_business_guid() {
            return store_inner_category_plat_business_guid;
        }

        public void setStore_inner_category_plat_business_guid(String store_inner_category_plat_business_guid) {
            this.store_inner_category_plat_business_guid = store_inner_category_plat_business_guid;
        }
    }
}
