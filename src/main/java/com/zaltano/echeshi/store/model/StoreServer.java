/*
 * Holds one set of user-related strings as plain mutable fields: online status, nick name, guid,
 * mobile number, openid and device id. Each is read and written only through its own getter and
 * setter pair, with no checks.
 */
package com.zaltano.echeshi.store.model;

/**
 * Field names keep the snake_case keys shown in the sample, so a name-based JSON mapper can fill
 * them without annotations. online_status is a String even though the sample shows a number.
 */
public class StoreServer {
    /**
     * online_status : 1
     * nick_name : guest
     * cuser_weixin_openid : null
     * cuser_device_id : null
     */

    private String online_status;
    private String nick_name;
    /**
     * This field is not listed in the sample above, and like every field it stays null until its
     * setter runs.
     */
    private String cuser_guid;
    private String cuser_mobile_number;
    private String cuser_weixin_openid;
    private String cuser_device_id;

    public String getOnline_status() {
        return online_status;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCuser_guid() {
        return cuser_guid;
    }

    public void setCuser_guid(String cuser_guid) {
        this.cuser_guid = cuser_guid;
    }

    public String getCuser_mobile_number() {
        return cuser_mobile_number;
    }

    public void setCuser_mobile_number(String cuser_mobile_number) {
        this.cuser_mobile_number = cuser_mobile_number;
    }

    public String getCuser_weixin_openid() {
        return cuser_weixin_openid;
    }

    public void setCuser_weixin_openid(String cuser_weixin_openid) {
        this.cuser_weixin_openid = cuser_weixin_openid;
    }

    public String getCuser_device_id() {
        return cuser_device_id;
    }

    public void setCuser_device_id(String cuser_device_id) {
        this.cuser_device_id = cuser_device_id;
    }
}
