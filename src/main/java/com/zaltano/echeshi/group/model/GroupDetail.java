/*
 * Carries the fields of one record rather than a page: there is no list or curr_page, just one
 * flat set of private fields, each with a getter and setter that only store and return it. Many
 * names match Group.ListBean, such as gb_guid, gbr_guid, gb_name, gbr_price and gbr_person_cnt.
 * However, gb_end_time and gb_sucess_time are int here while Group.ListBean holds them as String.
 * Code moving values between the two types therefore has to convert those two fields in each
 * direction.
 */
package com.zaltano.echeshi.group.model;

public class GroupDetail {

  private String gbr_guid;

  private String gb_guid;

  private String gb_name;

  private String gb_status;

  /**
   * gb_begin_time and gb_create_time stay strings, so the four time fields in this class come in
   * two types and cannot be compared directly without conversion.
   */
  private String gb_begin_time;

  /**
   * An int, so an unset value reads as 0 rather than null, and callers cannot distinguish unset
   * from an actual 0.
   */
  private int gb_end_time;

  /**
   * Same int handling as gb_end_time: it reads as 0 until setGb_sucess_time is called.
   */
  private int gb_sucess_time;

  private String gb_create_time;

  private String gb_person_already;

  /**
   * Together with gb_person_already this gives progress as two strings; for "2" already and "5"
   * required, both must be parsed before subtracting to get the 3 still missing.
   */
  private String gbr_person_cnt;

  private String gbr_price;

  /**
   * Kept as a string, like gbr_price, so any numeric use of the discount needs parsing first.
   */
  private String gbr_head_discount;

  /**
   * A string here and in Group.ListBean, so values copy between the two types without conversion,
   * unlike gb_end_time.
   */
  private String gbr_time_limit;

  private String gbr_remark;

  private String product_name;


  private String product_guid;

  private String store_name;

  private String store_guid;

  private String product_logo;

  public String getGbr_guid() {
    return gbr_guid;
  }

  public void setGbr_guid(String gbr_guid) {
    this.gbr_guid = gbr_guid;
  }

  //    团购guid
  public String getGb_guid() {
    return gb_guid;
  }

  public void setGb_guid(String gb_guid) {
    this.gb_guid = gb_guid;
  }

  public String getGb_name() {
    return gb_name;
  }

  public void setGb_name(String gb_name) {
    this.gb_name = gb_name;
  }

  //团状态
  public String getGb_status() {
    return gb_status;
  }

  public void setGb_status(String gb_status) {
    this.gb_status = gb_status;
  }

  public String getGb_begin_time() {
    return gb_begin_time;
  }

  public void setGb_begin_time(String gb_begin_time) {
    this.gb_begin_time = gb_begin_time;
  }

  public int getGb_end_time() {
    return gb_end_time;
  }

  public void setGb_end_time(int gb_end_time) {
    this.gb_end_time = gb_end_time;
  }

  public int getGb_sucess_time() {
    return gb_sucess_time;
  }

  public void setGb_sucess_time(int gb_sucess_time) {
    this.gb_sucess_time = gb_sucess_time;
  }

  public String getGb_create_time() {
    return gb_create_time;
  }

  public void setGb_create_time(String gb_create_time) {
    this.gb_create_time = gb_create_time;
  }

  //已加入人数
  public String getGb_person_already() {
    return gb_person_already;
  }

  public void setGb_person_already(String gb_person_already) {
    this.gb_person_already = gb_person_already;
  }

  //成团所需人数
  public String getGbr_person_cnt() {
    return gbr_person_cnt;
  }

  public void setGbr_person_cnt(String gbr_person_cnt) {
    this.gbr_person_cnt = gbr_person_cnt;
  }

  public String getGbr_price() {
    return gbr_price;
  }

  public void setGbr_price(String gbr_price) {
    this.gbr_price = gbr_price;
  }

  //团长折扣
  public String getGbr_head_discount() {
    return gbr_head_discount;
  }

  public void setGbr_head_discount(String gbr_head_discount) {
    this.gbr_head_discount = gbr_head_discount;
  }

  public String getGbr_time_limit() {
    return gbr_time_limit;
  }

  public void setGbr_time_limit(String gbr_time_limit) {
    this.gbr_time_limit = gbr_time_limit;
  }

  public String getGbr_remark() {
      return gbr_remark;
  }

  public void setGbr_remark(String gbr_remark) {
      this.gbr_remark = gbr_remark;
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

  public String getProduct_logo() {
    return product_logo;
  }

  public void setProduct_logo(String product_logo) {
    this.product_logo = product_logo;
  }
}
