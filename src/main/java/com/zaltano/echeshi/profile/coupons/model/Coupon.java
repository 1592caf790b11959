/*
 * Plain serializable holder for one coupon record. CouponPresenterImpl.requestCoupons parses the
 * listProductCoupon reply into a list of these and hands it to the view's requestCouponsSuccess.
 * Every field is a String with a matching getter and setter, so anything numeric or time-like has
 * to be parsed by whoever reads it. A sibling row type, CouponList.ListBean, repeats these fields
 * and adds product, store and distance data; nothing converts between the two types.
 */
package com.zaltano.echeshi.profile.coupons.model;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Coupon implements Serializable {

    /**
     * Identifier kept exactly as received; nothing here checks it for null, empty text or
     * duplicates across records.
     */
    private String coupon_guid;
    private String coupon_type;
    /**
     * The discount, total and face values arrive as text rather than numbers, so code doing
     * arithmetic on them must parse them and deal with null or malformed text itself.
     */
    private String coupon_discount_val;
    private String coupon_total_val;
    private String coupon_face_val;
    /**
     * Start and end of the validity window are plain strings; this class enforces no time format
     * and no order between the two.
     */
    private String coupon_validity_begin_time;
    private String coupon_validity_end_time;
    /**
     * Issuer name and issuer key are stored side by side, and nothing keeps them consistent with
     * each other.
     */
    private String coupon_issuer;
    private String coupon_issuer_guid;
    private String coupon_valid_store_guid;
    private String coupon_issue_amount;
    /**
     * Deletion marker held as text rather than a boolean, so testing it means comparing string
     * values.
     */
    private String coupon_delete_flag;
    private String coupon_create_time;
    private String platform_business_name;
    private String coupon_title;

    /**
     * Each accessor only reads or writes its field, with no validation or copying, and a setter
     * may store null.
     */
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

    public String getPlatform_business_name() {
        return platform_business_name;
    }

    public void setPlatform_business_name(String platform_business_name) {
        this.platform_business_name = platform_business_name;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }
}
