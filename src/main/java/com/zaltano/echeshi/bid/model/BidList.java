/*
 * Holds one page of bids: a page number plus a list of entries, each carrying the bid's own fields
 * (owner, car type, plate, frame number, begin, end and issue times, chosen store and time, price,
 * status, remaining time, appointment order) alongside the fields of one store's offer on it
 * (offer id, store, price, status, description, time, store name). Fields and accessors are
 * interleaved, but every field is private and has one getter and one setter that store and return
 * the value unchanged. Unset fields stay null, so an entry may carry only bid data, only offer
 * data, or both.
 */
package com.zaltano.echeshi.bid.model;

import java.util.List;

public class BidList {

    /**
     * Page number; 0 when never set.
     */
    private int curr_page;
    /**
     * Entries of this page; null until set rather than empty.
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
     * An entry mixes bid-level and offer-level fields, so fields with similar names, such as the
     * two prices and two statuses, hold separate values and are never synced here.
     */
    public static class ListBean {
        /**
         * 竞标id
         */
        private String bid_guid;
        /**
         * Id of one offer on the bid, distinct from bid_guid above and from store_guid below.
         */
        private String bid_striving_guid;

        public String getBid_striving_store() {
            return bid_striving_store;
        }

        public void setBid_striving_store(String bid_striving_store) {
            this.bid_striving_store = bid_striving_store;
        }

        /**
         * Offer price, separate from bid_price; both are strings, so comparing them requires
         * parsing first.
         */
        public String getBid_striving_price() {
            return bid_striving_price;
        }

        public void setBid_striving_price(String bid_striving_price) {
            this.bid_striving_price = bid_striving_price;
        }

        /**
         * Offer status, independent of bid_status; setting one leaves the other unchanged.
         */
        public String getBid_striving_status() {
            return bid_striving_status;
        }

        public void setBid_striving_status(String bid_striving_status) {
            this.bid_striving_status = bid_striving_status;
        }

        public String getBid_striving_desc() {
            return bid_striving_desc;
        }

        public void setBid_striving_desc(String bid_striving_desc) {
            this.bid_striving_desc = bid_striving_desc;
        }

        public String getBid_striving_time() {
            return bid_striving_time;
        }

        public void setBid_striving_time(String bid_striving_time) {
            this.bid_striving_time = bid_striving_time;
        }

        /**
         * Backing fields for the offer accessors above; declaration order has no effect on
         * behavior.
         */
        private String bid_striving_store;
        private String bid_striving_price;
        private String bid_striving_status;
        private String bid_striving_desc;
        private String bid_striving_time;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        private String store_name;

        public String getBid_striving_guid() {
            return bid_striving_guid;
        }

        public void setBid_striving_guid(String bid_striving_guid) {
            this.bid_striving_guid = bid_striving_guid;
        }


        /**
         * 维修店id
         */
        private String store_guid;
        /**
         * 绑定维修店
         */
        private String bid_bind_store;
        /**
         * 绑定车主
         */
        private String bid_bind_user;
        /**
         * 车主名
         */
        private String bid_car_owner;
        /**
         * 车型
         */
        private String bid_car_type;
        /**
         * 车牌
         */

        private String bid_car_number;
        /**
         * 车架
         */
        private String bid_car_vin_no;
        /**
         * 竞标开始时间
         */
        private String bid_begin_time;
        /**
         *  竞标结束时间
         */
        private String bid_end_time;
        /**
         * 选中的维修店
         */
        private String bid_select_store;
        /**
         *  选中维修店的时间
         */
        private String bid_select_time;
        /**
         * 竞价
         */
        private String bid_price;
        /**
         * 竞标状态
         */
        private String bid_status;

        // 预约单号
        private String bid_order;

        public String getBid_order() {
            return bid_order;
        }

        public void setBid_order(String bid_order) {
            this.bid_order = bid_order;
        }

        /**
         * Remaining time is stored as given; nothing here derives it from bid_end_time, so it
         * keeps whatever value was last set.
         */
        public String getSurplus_time() {
            return surplus_time;
        }

        public void setSurplus_time(String surplus_time) {
            this.surplus_time = surplus_time;
        }
        // 剩余时间
        private String surplus_time;
        /**
         * 竞标发起时间
         */
        private String bid_issue_time;

        public String getBid_guid() {
            return bid_guid;
        }

        public void setBid_guid(String bid_guid) {
            this.bid_guid = bid_guid;
        }

        public String getStore_guid() {
            return store_guid;
        }

        public void setStore_guid(String store_guid) {
            this.store_guid = store_guid;
        }

        public String getBid_bind_store() {
            return bid_bind_store;
        }

        public void setBid_bind_store(String bid_bind_store) {
            this.bid_bind_store = bid_bind_store;
        }

        public String getBid_bind_user() {
            return bid_bind_user;
        }

        public void setBid_bind_user(String bid_bind_user) {
            this.bid_bind_user = bid_bind_user;
        }

        public String getBid_car_owner() {
            return bid_car_owner;
        }

        public void setBid_car_owner(String bid_car_owner) {
            this.bid_car_owner = bid_car_owner;
        }

        public String getBid_car_type() {
            return bid_car_type;
        }

        public void setBid_car_type(String bid_car_type) {
            this.bid_car_type = bid_car_type;
        }

        public String getBid_car_number() {
            return bid_car_number;
        }

        public void setBid_car_number(String bid_car_number) {
            this.bid_car_number = bid_car_number;
        }

        public String getBid_car_vin_no() {
            return bid_car_vin_no;
        }

        public void setBid_car_vin_no(String bid_car_vin_no) {
            this.bid_car_vin_no = bid_car_vin_no;
        }

        public String getBid_begin_time() {
            return bid_begin_time;
        }

        public void setBid_begin_time(String bid_begin_time) {
            this.bid_begin_time = bid_begin_time;
        }

        public String getBid_end_time() {
            return bid_end_time;
        }

        public void setBid_end_time(String bid_end_time) {
            this.bid_end_time = bid_end_time;
        }

        public String getBid_select_store() {
            return bid_select_store;
        }

        public void setBid_select_store(String bid_select_store) {
            this.bid_select_store = bid_select_store;
        }

        public String getBid_select_time() {
            return bid_select_time;
        }

        public void setBid_select_time(String bid_select_time) {
            this.bid_select_time = bid_select_time;
        }

        /**
         * Bid-level price, not the store's offer in bid_striving_price.
         */
        public String getBid_price() {
            return bid_price;
        }

        public void setBid_price(String bid_price) {
            this.bid_price = bid_price;
        }

        public String getBid_status() {
            return bid_status;
        }

        public void setBid_status(String bid_status) {
            this.bid_status = bid_status;
        }

        public String getBid_issue_time() {
            return bid_issue_time;
        }

        public void setBid_issue_time(String bid_issue_time) {
            this.bid_issue_time = bid_issue_time;
        }
    }
}
