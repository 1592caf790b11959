/*
 * Holds the result body of a URL-type push, filled from the payload JSON by Gson; the receiver
 * reads only url and information_title to open the web page.
 */
package com.zaltano.echeshi.push.model;

/**
 * 文章内容
 */

public class ArticleMessage {

    private String url;
    private String information_title;
    private String imformation_guid;

    public String getUrl() {
        return url;
    }

    public String getInformation_title() {
        return information_title;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImformation_guid() {
        return imformation_guid;
    }

    public void setImformation_guid(String imformation_guid) {
        this.imformation_guid = imformation_guid;
    }
}
