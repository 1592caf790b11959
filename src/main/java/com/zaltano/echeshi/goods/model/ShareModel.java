/*
 * Share payload: title, description, image bytes and target URL as public fields.
 */
package com.zaltano.echeshi.goods.model;

public class ShareModel {
    public String title;

    public String desc;

    public byte[] image;

    public String url;
}
