/*
 * Plain data holder whose field names match the keys that InsurancePresenterImpl writes into the
 * insurance part of the order request: car number, city, transfer flags, an address object, a
 * photo list and a list of insurance type entries. Each field has only a getter and a setter with
 * no checks, so any value, including null, is kept as given. Nested static beans model the
 * address, each photo and each insurance type entry.
 */
package com.zaltano.echeshi.insurance.model;

import java.io.Serializable;
import java.util.List;

public class InsuranceExtra {

    /**
     * Stored as a string; the presenter puts its isPersonal argument under the matching JSON key,
     * and the value "1" there selects ID card photos instead of a business licence photo.
     */
    private String is_company;
    /**
     * Both fee fields are strings, and no conversion or arithmetic is done on them here.
     */
    private String privilege_fee;
    private String original_fee;
    private String insurance_name;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;


    public String getTransfer_time() {
        return transfer_time;
    }

    public void setTransfer_time(String transfer_time) {
        this.transfer_time = transfer_time;
    }

    public String getIs_transfer() {
        return is_transfer;
    }

    public void setIs_transfer(String is_transfer) {
        this.is_transfer = is_transfer;
    }

    /**
     * The presenter fills the matching JSON key from its registerTime argument.
     */
    private String is_transfer;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }



    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<InsuranceTypeBean> getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(List<InsuranceTypeBean> insurance_type) {
        this.insurance_type = insurance_type;
    }

    private AddressBean address;

    /**
     * The presenter writes the matching key only when its transferTime string contains the
     * character 年, so this value can be absent from a request.
     */
    private String transfer_time;

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    /**
     * Each entry pairs a media guid with a classify code; the presenter sends codes 21 and 22 for
     * the first two images, then either 24 and 23 or 25.
     */
    private List<PhotoBean> photo;
    private String car_number;//车牌号
    private String city;//投保城市
    private List<InsuranceTypeBean> insurance_type;

    public String getIs_company() {
        return is_company;
    }

    public void setIs_company(String is_company) {
        this.is_company = is_company;
    }

    public String getPrivilege_fee() {
        return privilege_fee;
    }

    public void setPrivilege_fee(String privilege_fee) {
        this.privilege_fee = privilege_fee;
    }

    public String getOriginal_fee() {
        return original_fee;
    }

    public void setOriginal_fee(String original_fee) {
        this.original_fee = original_fee;
    }

    public String getInsurance_name() {
        return insurance_name;
    }

    public void setInsurance_name(String insurance_name) {
        this.insurance_name = insurance_name;
    }

    /**
     * Mirrors the address object: a contact person, a phone and one detail string that the
     * presenter builds by joining city, area and description with no separator.
     */
    public static class AddressBean {
        private String contact;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress_detial() {
            return address_detial;
        }

        public void setAddress_detial(String address_detial) {
            this.address_detial = address_detial;
        }

        private String phone;
        private String address_detial;
    }

    public static class PhotoBean {
        private String media_guid;

        public String getOrder_media_classify() {
            return order_media_classify;
        }

        public void setOrder_media_classify(String order_media_classify) {
            this.order_media_classify = order_media_classify;
        }

        public String getMedia_guid() {
            return media_guid;
        }

        public void setMedia_guid(String media_guid) {
            this.media_guid = media_guid;
        }

        private String order_media_classify;

    }

    /**
     * Only this nested bean implements Serializable; the outer class and the other two beans do
     * not.
     */
    public static class InsuranceTypeBean implements Serializable {
        private String insurance_fee;

        public String getInsurance_original_fee() {
            return insurance_original_fee;
        }

        public void setInsurance_original_fee(String insurance_original_fee) {
            this.insurance_original_fee = insurance_original_fee;
        }

        private String insurance_original_fee;
        public String getInsurance_fee() {
            return insurance_fee;
        }

        public void setInsurance_fee(String insurance_fee) {
            this.insurance_fee = insurance_fee;
        }

        public int getInsurance_guid() {
            return insurance_guid;
        }

        public void setInsurance_guid(int insurance_guid) {
            this.insurance_guid = insurance_guid;
        }

        public String getIs_excess() {
            return is_excess;
        }

        public void setIs_excess(String is_excess) {
            this.is_excess = is_excess;
        }

        /**
         * The guid is an int while every other field in this bean is a String, matching the
         * integer the presenter sends for insurance_guid.
         */
        private int insurance_guid;

        public String getInsurance_option() {
            return insurance_option;
        }

        public void setInsurance_option(String insurance_option) {
            this.insurance_option = insurance_option;
        }

        /**
         * is_excess holds "0" for a main entry and "1" for the extra excess entry the presenter
         * adds beside it; insurance_option is one chosen option string, unlike the option list in
         * InsuranceType.
         */
        private String is_excess;
        private String insurance_option;

        public String getInsurance_name() {
            return insurance_name;
        }

        public void setInsurance_name(String insurance_name) {
            this.insurance_name = insurance_name;
        }

        private String insurance_name;
    }
}
