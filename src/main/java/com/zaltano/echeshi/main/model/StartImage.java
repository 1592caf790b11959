/*
 * Plain data holder with two string properties, each read and written through a getter and setter
 * pair; the home presenter passes the picture_nmae value straight to an image download as its URL.
 */
package com.zaltano.echeshi.main.model;

public class StartImage {

    private String picture_nmae;
    private String picture_version;
    public String getPicture_nmae() {
        return picture_nmae;
    }

    public void setPicture_nmae(String picture_nmae) {
        this.picture_nmae = picture_nmae;
    }

    public String getPicture_version() {
        return picture_version;
    }

    public void setPicture_version(String picture_version) {
        this.picture_version = picture_version;
    }

}
