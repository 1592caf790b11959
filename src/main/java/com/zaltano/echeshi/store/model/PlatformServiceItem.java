/*
 * Holds one platform service entry as eight plain text values, each written by its setter and read
 * back unchanged by its getter, with no validation, conversion or defaults.
 * Store.StoreBusinessBean has the same eight fields, but the two classes share no supertype, so
 * moving data between them means copying each field. Unlike Store and its nested beans, this class
 * does not implement Serializable.
 */
package com.zaltano.echeshi.store.model;

public class PlatformServiceItem {

    /**
     * Every field starts as null and stays null until its setter runs, so callers must null-check
     * before using any value.
     */
    private String platform_business_guid;
    private String platform_business_type;
    private String platform_business_name;
    private String platform_business_icon;
    private String platform_business_desc;
    /**
     * The layout and sort indexes are strings, so sorting them as text puts "10" before "9"; parse
     * them to numbers before ordering entries.
     */
    private String platform_business_layout_index;
    private String platform_business_sort_index;
    /**
     * The creation time is kept as raw text, and nothing here enforces or checks its format.
     */
    private String platform_business_create_time;

    public String getPlatform_business_guid() {
        return platform_business_guid;
    }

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
