/*
 * Plain data holder for one page of log entries: a page number plus a list of ListBean rows, each
 * made of eight string fields reached through matching getters and setters. Nothing here checks or
 * converts values, so every field starts as 0 or null until a setter or other code fills it.
 */
package com.zaltano.echeshi.profile.integral.model;

import java.util.List;

public class IntegralLog {
    private int curr_page;
    /**
     * Stays null until setList is called, and getList hands back this same list object, so changes
     * made through the returned list show up here.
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
     * One row of the list; every field, cpl_val and cpl_time included, is a String, so any numeric
     * or time handling is up to the caller.
     */
    public static class ListBean {
        private String cpl_guid;
        private String cuser_guid;
        private String cpl_type;
        private String cpl_get_style;
        private String cpl_use_style;
        private String cpl_val;
        private String cpl_remark;
        private String cpl_time;

        public String getCpl_guid() {
            return cpl_guid;
        }

        public void setCpl_guid(String cpl_guid) {
            this.cpl_guid = cpl_guid;
        }

        public String getCuser_guid() {
            return cuser_guid;
        }

        public void setCuser_guid(String cuser_guid) {
            this.cuser_guid = cuser_guid;
        }

        public String getCpl_type() {
            return cpl_type;
        }

        public void setCpl_type(String cpl_type) {
            this.cpl_type = cpl_type;
        }

        public String getCpl_get_style() {
            return cpl_get_style;
        }

        public void setCpl_get_style(String cpl_get_style) {
            this.cpl_get_style = cpl_get_style;
        }

        public String getCpl_use_style() {
            return cpl_use_style;
        }

        public void setCpl_use_style(String cpl_use_style) {
            this.cpl_use_style = cpl_use_style;
        }

        public String getCpl_val() {
            return cpl_val;
        }

        public void setCpl_val(String cpl_val) {
            this.cpl_val = cpl_val;
        }

        public String getCpl_remark() {
            return cpl_remark;
        }

        public void setCpl_remark(String cpl_remark) {
            this.cpl_remark = cpl_remark;
        }

        public String getCpl_time() {
            return cpl_time;
        }

        public void setCpl_time(String cpl_time) {
            this.cpl_time = cpl_time;
        }
    }
}
