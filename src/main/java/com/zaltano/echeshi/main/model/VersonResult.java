/*
 * Holds the update config's version and update URL. It has no setters, so only deserialization
 * fills it.
 */
package com.zaltano.echeshi.main.model;

//更新配置 config.json
public class VersonResult {

    private String version;
    private String update_url;

    public String getVersion() {
        return version;
    }

    public String getUpdate_url() {
        return update_url;
    }
}
