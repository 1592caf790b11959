/*
 * Models the user record returned by the login call. LoginPresenterImpl parses the response into a
 * BaseModel wrapping User and hands it to LoginView.loginSuccess. User only wraps one InfoBean,
 * which carries every profile value as a String with a plain getter and setter and no checks or
 * conversions. Field names keep the snake_case form of the keys this app sends to the server, such
 * as cuser_mobile_number and cuser_login_password.
 */
package com.zaltano.echeshi.profile.auth.model;

/**
 * Outer holder whose only state is the info object, so every profile value is reached through
 * getInfo().
 */
public class User {
    /**
     * Stays null until it is set or filled by parsing, so callers of getInfo should check it
     * before use.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Declared static, so it can be constructed on its own without an enclosing User instance.
     */
    public static class InfoBean {
        /**
         * Has the same name as the token field in RegisterResult, so login and registration
         * results expose the token under one key.
         */
        private String cuser_rongcloud_token;
        private String cuser_guid;
        private String cuser_real_name;
        /**
         * Point, level and balance are held as Strings. Any arithmetic or comparison needs the
         * caller to parse them first, and nothing here guards against null or non-numeric text.
         */
        private String cuser_point;
        private String cuser_level;
        private String cuser_balance;
        private String cuser_weixin_avatar;
        private String cuser_personal_avatar;
        private String cuser_type;
        /**
         * Kept as the raw String from the response; this class does no date parsing or format
         * check.
         */
        private String cuser_register_time;
        private String cuser_mobile_number;
        /**
         * Shares its key with the password value that password login and registration put in their
         * request bodies.
         */
        private String cuser_login_password;

        private String cuser_weixin_openid;
        /**
         * Registration sends this key as the number 2, while this model holds it as a String.
         */
        private String cuser_from;
        private String cuser_id_no;
        private String cuser_national;
        private String cuser_area;
        private String cuser_company;
        /**
         * The three numbered company fields are kept separately rather than as a list, so a fourth
         * would need a new field and its own getter and setter.
         */
        private String cuser_company_belong_1;
        private String cuser_company_belong_2;
        private String cuser_company_belong_3;
        private String cuser_province;
        private String cuser_city;
        private String cuser_police_openid;

        /**
         * The getters and setters below come in a different order from the fields, but each of the
         * 24 fields has exactly one matching pair.
         */
        public String getCuser_rongcloud_token() {
            return cuser_rongcloud_token;
        }

        public void setCuser_rongcloud_token(String cuser_rongcloud_token) {
            this.cuser_rongcloud_token = cuser_rongcloud_token;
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

        public String getCuser_login_password() {
            return cuser_login_password;
        }

        public void setCuser_login_password(String cuser_login_password) {
            this.cuser_login_password = cuser_login_password;
        }

        public String getCuser_weixin_openid() {
            return cuser_weixin_openid;
        }

        public void setCuser_weixin_openid(String cuser_weixin_openid) {
            this.cuser_weixin_openid = cuser_weixin_openid;
        }

        public String getCuser_real_name() {
            return cuser_real_name;
        }

        public void setCuser_real_name(String cuser_real_name) {
            this.cuser_real_name = cuser_real_name;
        }

        public String getCuser_from() {
            return cuser_from;
        }

        public void setCuser_from(String cuser_from) {
            this.cuser_from = cuser_from;
        }

        public String getCuser_level() {
            return cuser_level;
        }

        public void setCuser_level(String cuser_level) {
            this.cuser_level = cuser_level;
        }

        public String getCuser_point() {
            return cuser_point;
        }

        public void setCuser_point(String cuser_point) {
            this.cuser_point = cuser_point;
        }

        public String getCuser_id_no() {
            return cuser_id_no;
        }

        public void setCuser_id_no(String cuser_id_no) {
            this.cuser_id_no = cuser_id_no;
        }

        public String getCuser_balance() {
            return cuser_balance;
        }

        public void setCuser_balance(String cuser_balance) {
            this.cuser_balance = cuser_balance;
        }

        public String getCuser_weixin_avatar() {
            return cuser_weixin_avatar;
        }

        public void setCuser_weixin_avatar(String cuser_weixin_avatar) {
            this.cuser_weixin_avatar = cuser_weixin_avatar;
        }

        public String getCuser_personal_avatar() {
            return cuser_personal_avatar;
        }

        public void setCuser_personal_avatar(String cuser_personal_avatar) {
            this.cuser_personal_avatar = cuser_personal_avatar;
        }

        public String getCuser_type() {
            return cuser_type;
        }

        public void setCuser_type(String cuser_type) {
            this.cuser_type = cuser_type;
        }

        public String getCuser_national() {
            return cuser_national;
        }

        public void setCuser_national(String cuser_national) {
            this.cuser_national = cuser_national;
        }

        public String getCuser_province() {
            return cuser_province;
        }

        public void setCuser_province(String cuser_province) {
            this.cuser_province = cuser_province;
        }

        public String getCuser_city() {
            return cuser_city;
        }

        public void setCuser_city(String cuser_city) {
            this.cuser_city = cuser_city;
        }

        public String getCuser_area() {
            return cuser_area;
        }

        public void setCuser_area(String cuser_area) {
            this.cuser_area = cuser_area;
        }

        public String getCuser_company() {
            return cuser_company;
        }

        public void setCuser_company(String cuser_company) {
            this.cuser_company = cuser_company;
        }

        public String getCuser_company_belong_1() {
            return cuser_company_belong_1;
        }

        public void setCuser_company_belong_1(String cuser_company_belong_1) {
            this.cuser_company_belong_1 = cuser_company_belong_1;
        }

        public String getCuser_company_belong_2() {
            return cuser_company_belong_2;
        }

        public void setCuser_company_belong_2(String cuser_company_belong_2) {
            this.cuser_company_belong_2 = cuser_company_belong_2;
        }

        public String getCuser_company_belong_3() {
            return cuser_company_belong_3;
        }

        public void setCuser_company_belong_3(String cuser_company_belong_3) {
            this.cuser_company_belong_3 = cuser_company_belong_3;
        }

        public String getCuser_police_openid() {
            return cuser_police_openid;
        }

        public void setCuser_police_openid(String cuser_police_openid) {
            this.cuser_police_openid = cuser_police_openid;
        }

        public String getCuser_register_time() {
            return cuser_register_time;
        }

        public void setCuser_register_time(String cuser_register_time) {
            this.cuser_register_time = cuser_register_time;
        }

    }
}
