/*
 * Holds a page of rows, a list of ListBean plus curr_page, where each row is a flat set of
 * fourteen strings whose accessor pairs only store and return. The names gbr_guid, gbr_person_cnt,
 * gbr_price, gbr_head_discount, gbr_time_limit, store_guid, store_name and product_name also
 * appear in GroupDetail. They are strings in both classes, so values copy across without
 * conversion.
 */
package com.zaltano.echeshi.group.model;

import java.util.List;

public class GroupRule {

  /**
   * Stored by reference as given and null until setList is called.
   */
  private List<ListBean> list;
  /**
   * Defaults to 0, which cannot be told apart from a page explicitly set to 0.
   */
  private int            curr_page;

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
   * Its own type, unrelated to the ListBean classes in the other files despite the name, so it is
   * referenced as GroupRule.ListBean.
   */
  public static class ListBean {

    private String gbr_guid;
    private String gbr_name;
    private String store_guid;
    private String store_name;
    private String product_name;
    private String gbr_product;
    private String media_file;
    /**
     * Count, price and discount below are all strings, so, for example, a price of "19.90" must be
     * parsed before any arithmetic, and a null from an unset field must be handled first.
     */
    private String gbr_person_cnt;
    private String gbr_price;
    private String gbr_head_discount;
    private String gbr_time_limit;
    private String gbr_status;
    private String gbr_remark;
    /**
     * A string, like the other time fields in this row, so ordering rows by creation time needs
     * parsing rather than string comparison unless every value shares one fixed format.
     */
    private String gbr_create_time;

    public String getGbr_guid() {
      return gbr_guid;
    }

    public void setGbr_guid(String gbr_guid) {
      this.gbr_guid = gbr_guid;
    }

    public String getStore_guid() {
      return store_guid;
    }

    public void setStore_guid(String store_guid) {
      this.store_guid = store_guid;
    }

    public String getGbr_name() {
      return gbr_name;
    }

    public void setGbr_name(String gbr_name) {
      this.gbr_name = gbr_name;
    }

    public String getGbr_product() {
      return gbr_product;
    }

    public void setGbr_product(String gbr_product) {
      this.gbr_product = gbr_product;
    }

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

    public String getGbr_status() {
      return gbr_status;
    }

    public void setGbr_status(String gbr_status) {
      this.gbr_status = gbr_status;
    }

    public String getGbr_remark() {
      return gbr_remark;
    }

    public void setGbr_remark(String gbr_remark) {
      this.gbr_remark = gbr_remark;
    }

    public String getGbr_create_time() {
      return gbr_create_time;
    }

    public void setGbr_create_time(String gbr_create_time) {
      this.gbr_create_time = gbr_create_time;
    }

    public String getStore_name() {
      return store_name;
    }

    public void setStore_name(String store_name) {
      this.store_name = store_name;
    }

    public String getProduct_name() {
      return product_name;
    }

    public void setProduct_name(String product_name) {
      this.product_name = product_name;
    }

    public String getMedia_file() {
      return media_file;
    }

    public void setMedia_file(String media_file) {
      this.media_file = media_file;
    }
  }
}
