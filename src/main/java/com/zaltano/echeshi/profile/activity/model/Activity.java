/*
 * Holds one page of activity records as a plain data object: curr_page carries the page number and
 * list carries that page's records, each a ListBean of text fields. Every value, including times,
 * rates and limits, is kept as a String exactly as set, with no parsing or checking, so callers
 * must convert and validate it themselves. Getters return what the setters stored, and the list
 * given to setList is the same object getList returns, so changes to it are seen by every holder
 * of this Activity. No call order is required.
 */
package com.zaltano.echeshi.profile.activity.model;

import java.util.List;

public class Activity {

    /**
     * Holds whatever the caller set. It stays 0 until setCurr_page runs, so a page of 0 cannot be
     * told apart from an unset page.
     */
    private int curr_page;
    /**
     * Null until setList is called, so readers must handle null as well as an empty list.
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
     * One activity record. Every field starts null, and no check relates the fields to each other.
     */
    public static class ListBean {

        /**
         * Begin, create and end times are stored as strings, so any format or ordering rule must
         * be applied by the code that reads them.
         */
        private String activity_begin_time;
        private String activity_create_time;
        private String activity_desc;
        /**
         * Draw limit and draw rate are strings too. Using them as numbers needs a parse, which can
         * fail on empty or non-numeric text.
         */
        private String activity_draw_limit;
        private String activity_draw_rate;
        private String activity_end_time;
        private String activity_guid;
        private String activity_name;
        private String activity_status;
        private String activity_type;
        private String store_name;
        private String activity_logo;
        private String activity_initiator_from;
        private String activity_initiator;
        private String activity_rule;

        /**
         * Getters return fields unchanged, so an unset field comes back as null, not as an empty
         * string.
         */
        public String getActivity_guid() {
            return activity_guid;
        }

        public void setActivity_guid(String activity_guid) {
            this.activity_guid = activity_guid;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_begin_time() {
            return activity_begin_time;
        }

        public void setActivity_begin_time(String activity_begin_time) {
            this.activity_begin_time = activity_begin_time;
        }

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public String getActivity_draw_rate() {
            return activity_draw_rate;
        }

        public void setActivity_draw_rate(String activity_draw_rate) {
            this.activity_draw_rate = activity_draw_rate;
        }

        public String getActivity_draw_limit() {
            return activity_draw_limit;
        }

        public void setActivity_draw_limit(String activity_draw_limit) {
            this.activity_draw_limit = activity_draw_limit;
        }

        public String getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(String activity_status) {
            this.activity_status = activity_status;
        }

        public String getActivity_desc() {
            return activity_desc;
        }

        public void setActivity_desc(String activity_desc) {
            this.activity_desc = activity_desc;
        }

        public String getActivity_create_time() {
            return activity_create_time;
        }

        public void setActivity_create_time(String activity_create_time) {
            this.activity_create_time = activity_create_time;
        }

        public String getActivity_initiator_from() {
            return activity_initiator_from;
        }

        public void setActivity_initiator_from(String activity_initiator_from) {
            this.activity_initiator_from = activity_initiator_from;
        }

        public String getActivity_initiator() {
            return activity_initiator;
        }

        public void setActivity_initiator(String activity_initiator) {
            this.activity_initiator = activity_initiator;
        }

        public String getActivity_rule() {
            return activity_rule;
        }

        public void setActivity_rule(String activity_rule) {
            this.activity_rule = activity_rule;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }
    }
}
