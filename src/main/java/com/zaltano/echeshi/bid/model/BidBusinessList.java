/*
 * Holds one page of store offers on bids: a page number plus a list of entries, each joining one
 * store's offer (price, status, description, offer and selection times) with that store's name,
 * contact, address parts, a media file reference, a coordinate string, a distance and an
 * appointment order number. Every value sits in a private field behind a getter and setter that
 * store and return it unchanged, with no checks or conversion. A field never set stays null, or 0
 * for the two int fields, so readers must handle missing data themselves.
 */
package com.zaltano.echeshi.bid.model;

import java.util.List;

public class BidBusinessList {

    /**
     * Page number this list belongs to; as an int it reads 0 when the source never set it, which
     * cannot be told apart from an explicit page 0.
     */
    private int curr_page;
    /**
     * Entries of this page; null until setList is called, not an empty list, so callers should
     * check before iterating.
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
     * One store's offer on a bid, carrying the store details needed to show that offer without a
     * second lookup.
     */
    public static class ListBean {

        /**
         * Id of this offer itself, kept separate from bid_guid, which names the bid the offer
         * answers, and from bid_striving_store.
         */
        private String bid_striving_guid;
        private String bid_guid;
        private String bid_striving_store;
        /**
         * Price is kept as text, so any arithmetic or sorting needs parsing and must cope with a
         * blank or malformed value.
         */
        private String bid_striving_price;
        private String bid_striving_status;
        private String bid_striving_desc;
        /**
         * Both times are plain strings; their format comes from the data source and nothing here
         * parses or checks it.
         */
        private String bid_striving_time;
        private String bid_striving_select_time;
        private String store_name;
        private String store_physical_linkman;
        private String store_physical_linktel;
        private String store_physical_province;
        private String store_physical_city;
        private String store_physical_area;
        private String store_physical_addr;
        private String media_file;
        /**
         * The coordinate is one string; splitting it into its parts is left to whoever reads it.
         */
        private String store_physical_baidu_coordinate;
        // 距离
        private int distance;
        // 预约单号
        private String bid_order;
        public String getBid_order() {
            return bid_order;
        }

        public void setBid_order(String bid_order) {
            this.bid_order = bid_order;
        }
        public String getBid_striving_guid() {
            return bid_striving_guid;
        }

        public void setBid_striving_guid(String bid_striving_guid) {
            this.bid_striving_guid = bid_striving_guid;
        }

        public String getBid_guid() {
            return bid_guid;
        }

        public void setBid_guid(String bid_guid) {
            this.bid_guid = bid_guid;
        }

        public String getBid_striving_store() {
            return bid_striving_store;
        }

        public void setBid_striving_store(String bid_striving_store) {
            this.bid_striving_store = bid_striving_store;
        }

        public String getBid_striving_price() {
            return bid_striving_price;
        }

        public void setBid_striving_price(String bid_striving_price) {
            this.bid_striving_price = bid_striving_price;
        }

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

        public String getBid_striving_select_time() {
            return bid_striving_select_time;
        }

        public void setBid_striving_select_time(String bid_striving_select_time) {
            this.bid_striving_select_time = bid_striving_select_time;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_physical_linkman() {
            return store_physical_linkman;
        }

        public void setStore_physical_linkman(String store_physical_linkman) {
            this.store_physical_linkman = store_physical_linkman;
        }

        public String getStore_physical_linktel() {
            return store_physical_linktel;
        }

        public void setStore_physical_linktel(String store_physical_linktel) {
            this.store_physical_linktel = store_physical_linktel;
        }

        public String getStore_physical_province() {
            return store_physical_province;
        }

        public void setStore_physical_province(String store_physical_province) {
            this.store_physical_province = store_physical_province;
        }

        public String getStore_physical_city() {
            return store_physical_city;
        }

        public void setStore_physical_city(String store_physical_city) {
            this.store_physical_city = store_physical_city;
        }

        public String getStore_physical_area() {
            return store_physical_area;
        }

        public void setStore_physical_area(String store_physical_area) {
            this.store_physical_area = store_physical_area;
        }

        public String getStore_physical_addr() {
            return store_physical_addr;
        }

        public void setStore_physical_addr(String store_physical_addr) {
            this.store_physical_addr = store_physical_addr;
        }

        public String getMedia_file() {
            return media_file;
        }

        public void setMedia_file(String media_file) {
            this.media_file = media_file;
        }

        public String getStore_physical_baidu_coordinate() {
            return store_physical_baidu_coordinate;
        }

        public void setStore_physical_baidu_coordinate(String store_physical_baidu_coordinate) {
            this.store_physical_baidu_coordinate = store_physical_baidu_coordinate;
        }

        /**
         * Distance is an int, so a fractional value must be rounded before being set; 0 means
         * either unset or a real zero.
         */
        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
