/*
 * Plain data holder for one product record, made of string fields plus two nested lists, each with
 * a getter and setter and no other logic. Every value, including prices, counts, flags and times,
 * is a String, so parsing, validation and comparison are left to the code that reads it. Goods
 * implements Serializable and so do both nested types, which lets a Goods with its lists go
 * through Java serialization together. Fields start null and stay null until a setter or
 * deserializer fills them.
 */
package com.zaltano.echeshi.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */

public class Goods implements Serializable {

    private String gb_guid;
    /**
     * Kept as text; any numeric meaning must be parsed by the reader, and a null or non-numeric
     * value is passed through unchanged.
     */
    private String gbr_price;
    /**
     * Counts are strings, so comparing them as text orders "10" before "9"; parse them before any
     * comparison.
     */
    private String gbr_person_cnt;
    private String gb_person_already;
    /**
     * No format is enforced for this time value; whatever string is set is returned as is.
     */
    private String gb_end_time;
    private String gbr_guid;
    private String gbr_remark;
    private String points_price;
    /**
     * Flags are strings, so checks must compare text; nothing in this class limits which values
     * they hold.
     */
    private String product_buying_flag;
    private String is_rush_buy;
    private String product_priced_flag;
    private String store_guid;
    private String product_guid;
    private String product_name;
    private String product_desc;
    private String product_details;
    private String product_search_keys;
    private String product_label;
    private String product_status;
    /**
     * The old and new prices are independent; nothing keeps the new price at or below the old one.
     */
    private String product_old_price;
    private String product_new_price;
    private String product_custom_benefit;
    private String product_platform_business_guid;
    /**
     * The three coupon switch fields are stored separately and never checked against each other.
     */
    private String product_other_store_coupon_switche;
    private String product_store_coupon_switche;
    private String product_platform_coupon_switche;
    private String product_consume_deadline;
    private String product_recommend_flag;
    /**
     * The total is not computed from the three evaluate counts; for example, high "3", middle "1",
     * low "0" with a total of "5" is accepted as set.
     */
    private String product_evaluate_high_cnt;
    private String product_evaluate_middle_cnt;
    private String product_evaluate_low_cnt;
    private String product_evaluate_cnt;
    private String product_click_cnt;
    private String product_sales_cnt;
    private String product_delete_flag;
    private String product_add_time;
    /**
     * Null until set; the getter hands back this same list, so changes made through it change this
     * Goods.
     */
    private List<SpecificationsBean> specifications;
    /**
     * Same handling as specifications: null until set and shared by reference with callers.
     */
    private List<MediaBean> media;

    public String getGb_guid() {
        return gb_guid;
    }

    public void setGb_guid(String gb_guid) {
        this.gb_guid = gb_guid;
    }

    public String getGbr_price() {
        return gbr_price;
    }

    public void setGbr_price(String gbr_price) {
        this.gbr_price = gbr_price;
    }

    public String getGbr_person_cnt() {
        return gbr_person_cnt;
    }

    public void setGbr_person_cnt(String gbr_person_cnt) {
        this.gbr_person_cnt = gbr_person_cnt;
    }

    public String getGb_person_already() {
        return gb_person_already;
    }

    public void setGb_person_already(String gb_person_already) {
        this.gb_person_already = gb_person_already;
    }

    public String getGb_end_time() {
        return gb_end_time;
    }

    public void setGb_end_time(String gb_end_time) {
        this.gb_end_time = gb_end_time;
    }

    public String getGbr_guid() {
        return gbr_guid;
    }

    public void setGbr_guid(String gbr_guid) {
        this.gbr_guid = gbr_guid;
    }

    public String getGbr_remark() {
        return gbr_remark;
    }

    public void setGbr_remark(String gbr_remark) {
        this.gbr_remark = gbr_remark;
    }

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

    public String getProduct_priced_flag() {
        return product_priced_flag;
    }

    public void setProduct_priced_flag(String product_priced_flag) {
        this.product_priced_flag = product_priced_flag;
    }

    public String getStore_guid() {
        return store_guid;
    }

    public void setStore_guid(String store_guid) {
        this.store_guid = store_guid;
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

    /**
     * Returns the stored reference without a copy, so callers must check for null.
     */
    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    /**
     * Static nested, so it needs no outer Goods instance to be serialized. It must be Serializable
     * because serializing a Goods writes each element of the specifications list, and a
     * non-serializable element would make that fail with NotSerializableException.
     */
    public static class SpecificationsBean implements Serializable  {

        private String specifications_guid;
        private String specifications_name;
        private String specifications_old_price;
        private String specifications_new_price;
        /**
         * A separate price field that the old and new prices neither derive from nor update.
         */
        private String specifications_points_price;

        public String getSpecifications_points_price() {
            return specifications_points_price;
        }

        public void setSpecifications_points_price(String specifications_points_price) {
            this.specifications_points_price = specifications_points_price;
        }

        public String getSpecifications_guid() {
            return specifications_guid;
        }

        public void setSpecifications_guid(String specifications_guid) {
            this.specifications_guid = specifications_guid;
        }

        public String getSpecifications_name() {
            return specifications_name;
        }

        public void setSpecifications_name(String specifications_name) {
            this.specifications_name = specifications_name;
        }

        public String getSpecifications_old_price() {
            return specifications_old_price;
        }

        public void setSpecifications_old_price(String specifications_old_price) {
            this.specifications_old_price = specifications_old_price;
        }

        public String getSpecifications_new_price() {
            return specifications_new_price;
        }

        public void setSpecifications_new_price(String specifications_new_price) {
            this.specifications_new_price = specifications_new_price;
        }
    }

    /**
     * Serializable for the same reason as SpecificationsBean, since every element of the media
     * list is written with its Goods.
     */
    public static class MediaBean implements Serializable  {

        private String media_file;
        /**
         * A string whose values nothing here limits; readers decide how to interpret media_file by
         * comparing this text.
         */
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
