/*
 * Holds one delivery address as a plain bean of String fields with matching getters and setters.
 * The field names are kept exactly as they are, so a JSON reply whose keys share those names can
 * fill them. It is Serializable, so a whole Address can be put into a Bundle and passed between
 * screens. Every value, including the creation time and the default flag, is kept as a String, not
 * parsed into a date or boolean. There is no equals or hashCode, so two instances count as equal
 * only when they are the same object, and list lookups depend on that.
 */
package com.zaltano.echeshi.profile.address.model;

import java.io.Serializable;

public class Address implements Serializable {
    /**
     * 地址GUID
     */
    private String address_guid;
    /**
     * 所在国家
     */
    private String address_national;
    /**
     * 所在省份
     */
    private String address_province;
    /**
     * 所在市
     */
    private String address_city;
    /**
     * 所在区
     */
    private String address_area;
    /**
     * 地址描述
     */
    private String address_desc;
    /**
     * 联系人
     */
    private String address_link_man;
    /**
     * 联系电话
     */
    private String address_link_tel;
    /**
     * 联系手机
     */
    private String address_link_mobile;
    /**
     * Fax number, kept as a String like the other contact fields.
     */
    private String address_link_fax;
    /**
     * 地址创建时间
     */
    private String address_create_time;
    /**
     * 是否是默认地址
     */
    private String default_address_flag;

    public String getDefault_address_flag() {
        return default_address_flag;
    }

    public void setDefault_address_flag(String default_address_flag) {
        this.default_address_flag = default_address_flag;
    }

    public String getAddress_guid() {
        return address_guid;
    }

    public void setAddress_guid(String address_guid) {
        this.address_guid = address_guid;
    }

    public String getAddress_national() {
        return address_national;
    }

    public void setAddress_national(String address_national) {
        this.address_national = address_national;
    }

    public String getAddress_province() {
        return address_province;
    }

    public void setAddress_province(String address_province) {
        this.address_province = address_province;
    }

    public String getAddress_city() {
        return address_city;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public String getAddress_area() {
        return address_area;
    }

    public void setAddress_area(String address_area) {
        this.address_area = address_area;
    }

    public String getAddress_desc() {
        return address_desc;
    }

    public void setAddress_desc(String address_desc) {
        this.address_desc = address_desc;
    }

    public String getAddress_link_man() {
        return address_link_man;
    }

    public void setAddress_link_man(String address_link_man) {
        this.address_link_man = address_link_man;
    }

    public String getAddress_link_tel() {
        return address_link_tel;
    }

    public void setAddress_link_tel(String address_link_tel) {
        this.address_link_tel = address_link_tel;
    }

    public String getAddress_link_mobile() {
        return address_link_mobile;
    }

    public void setAddress_link_mobile(String address_link_mobile) {
        this.address_link_mobile = address_link_mobile;
    }

    public String getAddress_link_fax() {
        return address_link_fax;
    }

    public void setAddress_link_fax(String address_link_fax) {
        this.address_link_fax = address_link_fax;
    }

    public String getAddress_create_time() {
        return address_create_time;
    }

    public void setAddress_create_time(String address_create_time) {
        this.address_create_time = address_create_time;
    }
}
