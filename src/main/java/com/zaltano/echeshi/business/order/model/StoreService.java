/*
 * Plain data holder for a store and the platform businesses linked to it, with one getter and one
 * setter per field. The nested PlatformBusinessBean holds one business's details, every one of
 * them as a String. Nothing here validates, converts or copies values: setters store what they get
 * and getters return the same references. store_guid has the same name as the key
 * OrderBusinessListFragment sends for its store filter.
 */
package com.zaltano.echeshi.business.order.model;

import java.util.List;

public class StoreService {


    private String store_guid;
    private String store_name;

    /**
     * Null until set; the getter returns this same list, not a copy, so a caller that changes it
     * also changes this object's contents.
     */
    private List<PlatformBusinessBean> platform_business;

    public String getStore_guid() {
        return store_guid;
    }

    public void setStore_guid(String store_guid) {
        this.store_guid = store_guid;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<PlatformBusinessBean> getPlatform_business() {
        return platform_business;
    }

    public void setPlatform_business(List<PlatformBusinessBean> platform_business) {
        this.platform_business = platform_business;
    }

    /**
     * Static, so instances can be created without an enclosing StoreService.
     */
    public static class PlatformBusinessBean {
        private String platform_business_guid;
        private String platform_business_type;
        private String platform_business_name;
        private String platform_business_icon;
        private String platform_business_desc;
        /**
         * Both index fields are strings, so ordering by them needs a numeric parse first: compared
         * as strings, "10" comes before "9".
         */
        private String platform_business_layout_index;
        private String platform_business_sort_index;
        /**
         * Held as the raw string given to the setter, with no parsing or format check.
         */
        private String platform_business_create_time;

        public String getPlatform_business_guid() {
            return platform_business_guid;
        }

        /**
         * Setters accept null and any text unchanged; callers must check values before using them
         * as keys or in comparisons.
         */
        public void setPlatform_business_guid(String platform_business_guid) {
            this.platform_business_guid = platform_business_guid;
        }

        public String getPlatform_business_type() {
            return platform_business_type;
        }

        public void setPlatform_business_type(String platform_business_type) {
            this.platform_business_type = platform_business_type;
        }

        public String getPlatform_business_name() {
            return platform_business_name;
        }

        public void setPlatform_business_name(String platform_business_name) {
            this.platform_business_name = platform_business_name;
        }

        public String getPlatform_business_icon() {
            return platform_business_icon;
        }

        public void setPlatform_business_icon(String platform_business_icon) {
            this.platform_business_icon = platform_business_icon;
        }

        public String getPlatform_business_desc() {
            return platform_business_desc;
        }

        public void setPlatform_business_desc(String platform_business_desc) {
            this.platform_business_desc = platform_business_desc;
        }

        public String getPlatform_business_layout_index() {
            return platform_business_layout_index;
        }

        public void setPlatform_business_layout_index(String platform_business_layout_index) {
            this.platform_business_layout_index = platform_business_layout_index;
        }

        public String getPlatform_business_sort_index() {
            return platform_business_sort_index;
        }

        public void setPlatform_business_sort_index(String platform_business_sort_index) {
            this.platform_business_sort_index = platform_business_sort_index;
        }

        public String getPlatform_business_create_time() {
            return platform_business_create_time;
        }

        public void setPlatform_business_create_time(String platform_business_create_time) {
            this.platform_business_create_time = platform_business_create_time;
        }
    }
}
