/*
 * Holds one page of records: the outer object carries a list of ListBean rows and a page number,
 * and each row is a flat set of fields with a getter and setter pair. No method computes or
 * validates anything, so every getter returns exactly what its setter stored. An object nobody has
 * filled returns null for list and for every string, and 0 for curr_page, id, countdown and
 * endTime. Counts, prices and times are strings, so any arithmetic or comparison on them needs
 * parsing by the caller.
 */
package com.zaltano.echeshi.group.model;

import java.util.List;

public class Group {

  /**
   * The list reference is stored and returned as given, not copied, so changes made to that list
   * after setList are visible through getList; it stays null until setList is called.
   */
  private List<ListBean> list;
  /**
   * Plain int page number, defaulting to 0 before setCurr_page is called, so an unset page cannot
   * be told apart from an explicit 0.
   */
  private int curr_page;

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
   * Static nested, so rows can be created without a Group instance; it is a separate type from the
   * ListBean classes in GroupLog, GroupMember and GroupRule despite the shared simple name, so
   * references outside this file must qualify it as Group.ListBean.
   */
  public static class ListBean {

    /**
     * The only int field in the row; it reads as 0 until set, unlike the string fields, which read
     * as null.
     */
    private int                      id;
    private String                   gb_name;
    private String                   gb_status;
    private String                   gb_begin_time;
    private String                   gb_end_time;
    private String                   gb_sucess_time;
    private String                   gb_create_time;
    private String                   gb_remark;
    /**
     * Both member counts are strings, so comparing already against total must parse both first: as
     * strings, "3" sorts after "10", while as numbers 3 is less than 10.
     */
    private String                   gb_person_already;
    private String                   gb_person_total;
    private String                   gb_head;
    private String                   gbr_person_cnt;
    private String                   gb_guid;
    private String                   gbr_guid;
    private String                   gbr_price;
    private String                   gbr_remark;
    private String cuser_mobile_number;
    private String                   cuser_personal_avatar;
    private String                   store_name;
    private String                   product_name;
    private String gbr_time_limit;
    /**
     * Unlike every other field here, countdown is public, so it can be read and written directly
     * as well as through getCountdown and setCountdown; both paths touch the same value.
     */
    public long countdown;
    /**
     * A long, unlike the string time fields above, so it needs no parsing but reads as 0 until
     * setEndTime is called.
     */
    private long                     endTime;

      public String getGbr_time_limit() {
          return gbr_time_limit;
      }

      public void setGbr_time_limit(String gbr_time_limit) {
          this.gbr_time_limit = gbr_time_limit;
      }

      public long getCountdown() {
          return countdown;
      }

      public void setCountdown(long countdown) {
          this.countdown = countdown;
      }



    public long getEndTime() {
      return endTime;

    }

    public void setEndTime(long endTime) {
      this.endTime = endTime;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public String getGb_guid() {
      return gb_guid;
    }

    public void setGb_guid(String gb_guid) {
      this.gb_guid = gb_guid;
    }

    public String getGbr_guid() {
      return gbr_guid;
    }

    public void setGbr_guid(String gbr_guid) {
      this.gbr_guid = gbr_guid;
    }

    public String getGb_name() {
      return gb_name;
    }

    public void setGb_name(String gb_name) {
      this.gb_name = gb_name;
    }

    public String getGb_head() {
      return gb_head;
    }

    public void setGb_head(String gb_head) {
      this.gb_head = gb_head;
    }

    public String getGb_person_total() {
      return gb_person_total;
    }

    public void setGb_person_total(String gb_person_total) {
      this.gb_person_total = gb_person_total;
    }

    public String getGb_person_already() {
      return gb_person_already;
    }

    public void setGb_person_already(String gb_person_already) {
      this.gb_person_already = gb_person_already;
    }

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

    public String getGb_create_time() {
      return gb_create_time;
    }

    public void setGb_create_time(String gb_create_time) {
      this.gb_create_time = gb_create_time;
    }

    public String getGb_remark() {
      return gb_remark;
    }

    public void setGb_remark(String gb_remark) {
      this.gb_remark = gb_remark;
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

    public String getGbr_remark() {
      return gbr_remark;
    }

    public void setGbr_remark(String gbr_remark) {
      this.gbr_remark = gbr_remark;
    }

    public String getCuser_personal_avatar() {
      return cuser_personal_avatar;
    }

    public void setCuser_personal_avatar(String cuser_personal_avatar) {
      this.cuser_personal_avatar = cuser_personal_avatar;
    }

    public String getCuser_mobile_number() {
      return cuser_mobile_number;
    }

    public void setCuser_mobile_number(String cuser_mobile_number) {
      this.cuser_mobile_number = cuser_mobile_number;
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
  }
}
