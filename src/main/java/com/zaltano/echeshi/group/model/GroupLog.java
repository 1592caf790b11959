/*
 * Holds a page of log rows: a list of ListBean entries plus curr_page, with the same defaults as
 * the other paged models here (null list, 0 page). Each row pairs a from side and a to side, each
 * with its own gb_name, mobile and person_already field, next to gba_ fields describing the entry
 * itself. All fields are strings, and every accessor only stores and returns its value.
 */
package com.zaltano.echeshi.group.model;

import java.util.List;

public class GroupLog {

  /**
   * Stored by reference without copying, and null until setList is called.
   */
  private List<ListBean> list;
  /**
   * Reads as 0 before setCurr_page is called.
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
   * A distinct type from the other ListBean classes in this package, so code elsewhere must refer
   * to it as GroupLog.ListBean.
   */
  public static class ListBean {

    private String gba_guid;
    private String gba_from;
    private String gba_to;
    private String gba_type;
    private String gba_status;
    private String gba_remark;
    private String gba_time;
    /**
     * The from_ and to_ fields mirror each other three for three (gb_name, mobile,
     * person_already), so code showing both sides reads matching getters on each.
     */
    private String from_gb_name;
    private String from_mobile;
    /**
     * Like to_person_already, this count is a string, so comparing the two sides numerically needs
     * parsing; compared as strings, "9" would rank above "12".
     */
    private String from_person_already;
    private String to_gb_name;
    private String to_mobile;
    private String to_person_already;

    public String getFrom_person_already() {
      return from_person_already;
    }

    public void setFrom_person_already(String from_person_already) {
      this.from_person_already = from_person_already;
    }

    public String getTo_person_already() {
      return to_person_already;
    }

    public void setTo_person_already(String to_person_already) {
      this.to_person_already = to_person_already;
    }

    public String getGba_guid() {
      return gba_guid;
    }

    public void setGba_guid(String gba_guid) {
      this.gba_guid = gba_guid;
    }

    public String getGba_from() {
      return gba_from;
    }

    public void setGba_from(String gba_from) {
      this.gba_from = gba_from;
    }

    public String getGba_to() {
      return gba_to;
    }

    public void setGba_to(String gba_to) {
      this.gba_to = gba_to;
    }

    public String getGba_type() {
      return gba_type;
    }

    public void setGba_type(String gba_type) {
      this.gba_type = gba_type;
    }

    public String getGba_status() {
      return gba_status;
    }

    public void setGba_status(String gba_status) {
      this.gba_status = gba_status;
    }

    public String getGba_remark() {
      return gba_remark;
    }

    public void setGba_remark(String gba_remark) {
      this.gba_remark = gba_remark;
    }

    public String getGba_time() {
      return gba_time;
    }

    public void setGba_time(String gba_time) {
      this.gba_time = gba_time;
    }

    public String getFrom_gb_name() {
      return from_gb_name;
    }

    public void setFrom_gb_name(String from_gb_name) {
      this.from_gb_name = from_gb_name;
    }

    public String getFrom_mobile() {
      return from_mobile;
    }

    public void setFrom_mobile(String from_mobile) {
      this.from_mobile = from_mobile;
    }

    public String getTo_gb_name() {
      return to_gb_name;
    }

    public void setTo_gb_name(String to_gb_name) {
      this.to_gb_name = to_gb_name;
    }

    public String getTo_mobile() {
      return to_mobile;
    }

    public void setTo_mobile(String to_mobile) {
      this.to_mobile = to_mobile;
    }
  }
}
