/*
 * Holds the result of a registration. RegPresenterImpl parses the register response into a
 * BaseModel wrapping this class and passes it to RegView.regSuccess. Each value is a plain String
 * behind a getter and setter.
 */
package com.zaltano.echeshi.profile.auth.model;

public class RegisterResult {
    private String cuser_rongcloud_token;
    private String mobile;
    private String cuser_guid;

    public String getCuser_rongcloud_token() {
        return cuser_rongcloud_token;
    }

    public void setCuser_rongcloud_token(String cuser_rongcloud_token) {
        this.cuser_rongcloud_token = cuser_rongcloud_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCuser_guid() {
        return cuser_guid;
    }

    public void setCuser_guid(String cuser_guid) {
        this.cuser_guid = cuser_guid;
    }
}
