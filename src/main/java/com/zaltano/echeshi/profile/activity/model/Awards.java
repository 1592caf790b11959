/*
 * Holds one page of prize-draw records in the same shape as Activity: curr_page for the page and
 * list for that page's ListBean entries. Each entry keeps ten String fields describing a draw, its
 * prize and its cash-out state, all stored as given with no parsing or checks. Getters return
 * exactly what the matching setters stored, so unset values stay null and curr_page stays 0.
 */
package com.zaltano.echeshi.profile.activity.model;

import java.util.List;

public class Awards {

    private int curr_page;
    /**
     * Null until setList runs. The same list object that was passed in is returned by getList.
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
     * One draw record. draw_activity and draw_activity_prize are plain strings, so any link to an
     * activity or prize is made by the code that compares them, not here.
     */
    public static class ListBean {
        private String activity_prize_type;
        private String activity_prize_name;
        private String activity_prize_target_guid;
        private String cuser_guid;
        private String draw_activity;
        private String draw_activity_prize;
        /**
         * Cash status and cash time are kept as strings, and a status value is not checked against
         * any set of allowed values.
         */
        private String draw_cash_status;
        private String draw_cash_time;
        private String draw_guid;
        private String draw_time;

        public String getActivity_prize_type() {
            return activity_prize_type;
        }

        public void setActivity_prize_type(String activity_prize_type) {
            this.activity_prize_type = activity_prize_type;
        }

        public String getActivity_prize_name() {
            return activity_prize_name;
        }

        public void setActivity_prize_name(String activity_prize_name) {
            this.activity_prize_name = activity_prize_name;
        }

        public String getDraw_guid() {
            return draw_guid;
        }

        public void setDraw_guid(String draw_guid) {
            this.draw_guid = draw_guid;
        }

        public String getCuser_guid() {
            return cuser_guid;
        }

        public void setCuser_guid(String cuser_guid) {
            this.cuser_guid = cuser_guid;
        }

        public String getDraw_activity() {
            return draw_activity;
        }

        public void setDraw_activity(String draw_activity) {
            this.draw_activity = draw_activity;
        }

        public String getDraw_activity_prize() {
            return draw_activity_prize;
        }

        public void setDraw_activity_prize(String draw_activity_prize) {
            this.draw_activity_prize = draw_activity_prize;
        }

        public String getDraw_cash_status() {
            return draw_cash_status;
        }

        public void setDraw_cash_status(String draw_cash_status) {
            this.draw_cash_status = draw_cash_status;
        }

        public String getDraw_cash_time() {
            return draw_cash_time;
        }

        public void setDraw_cash_time(String draw_cash_time) {
            this.draw_cash_time = draw_cash_time;
        }

        public String getDraw_time() {
            return draw_time;
        }

        public void setDraw_time(String draw_time) {
            this.draw_time = draw_time;
        }

        public String getActivity_prize_target_guid() {
            return activity_prize_target_guid;
        }

        public void setActivity_prize_target_guid(String activity_prize_target_guid) {
            this.activity_prize_target_guid = activity_prize_target_guid;
        }
    }
}
