/*
 * Holds a page of member rows, a list of ListBean plus curr_page, where each row is five strings
 * with plain accessors. As in the sibling paged models, list is stored by reference and starts as
 * null, and curr_page starts at 0.
 */
package com.zaltano.echeshi.group.model;

import java.util.List;

public class GroupMember {

  /**
   * The list passed to setList is kept as is, not copied, so later edits to that list show through
   * getList.
   */
  private List<ListBean> list;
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
   * Separate from the other ListBean types in this package; qualify it as GroupMember.ListBean
   * outside this file.
   */
  public static class ListBean {

    private String cuser_guid;
    private String cuser_personal_avatar;
    private String cuser_mobile_number;
    private String gbj_time;
    /**
     * A string, so checks against a particular type value must use equals rather than ==, and must
     * handle null when the field was never set.
     */
    private String gbj_cuser_type;

    public String getGbj_cuser_type() {
      return gbj_cuser_type;
    }

    public void setGbj_cuser_type(String gbj_cuser_type) {
      this.gbj_cuser_type = gbj_cuser_type;
    }

    public String getGbj_time() {
      return gbj_time;
    }

    public void setGbj_time(String gbj_time) {
      this.gbj_time = gbj_time;
    }

    public String getCuser_guid() {
      return cuser_guid;
    }

    public void setCuser_guid(String cuser_guid) {
      this.cuser_guid = cuser_guid;
    }

    public String getCuser_mobile_number() {
      return cuser_mobile_number;
    }

    public void setCuser_mobile_number(String cuser_mobile_number) {
      this.cuser_mobile_number = cuser_mobile_number;
    }

    public String getCuser_personal_avatar() {
      return cuser_personal_avatar;
    }

    public void setCuser_personal_avatar(String cuser_personal_avatar) {
      this.cuser_personal_avatar = cuser_personal_avatar;
    }
  }
}
