/*
 * Holds a banner record made of a version string and a list of image entries, each with an integer
 * id, a name, a title and a skip_url string; every member is a plain getter or setter with no
 * checks.
 */
package com.zaltano.echeshi.main.model;

import java.util.List;

public class BannerImage {

    private String ad_version;

    /**
     * Null until set; getAd_image hands back this same list object, so a caller that modifies it
     * changes this record.
     */
    private List<AdImageBean> ad_image;

    public String getAd_version() {
        return ad_version;
    }

    public void setAd_version(String ad_version) {
        this.ad_version = ad_version;
    }

    public List<AdImageBean> getAd_image() {
        return ad_image;
    }

    /**
     * Stores the given list itself, not a copy, and accepts null.
     */
    public void setAd_image(List<AdImageBean> ad_image) {
        this.ad_image = ad_image;
    }

    public static class AdImageBean {
        /**
         * Defaults to 0 if never set, while the String fields default to null.
         */
        private int image_guid;
        private String image_name;
        private String image_title;
        private String skip_url;

        public int getImage_guid() {
            return image_guid;
        }

        public void setImage_guid(int image_guid) {
            this.image_guid = image_guid;
        }

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public String getImage_title() {
            return image_title;
        }

        public void setImage_title(String image_title) {
            this.image_title = image_title;
        }

        public String getSkip_url() {
            return skip_url;
        }

        public void setSkip_url(String skip_url) {
            this.skip_url = skip_url;
        }
    }
}
