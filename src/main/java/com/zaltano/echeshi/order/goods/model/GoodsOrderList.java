/*
 * Holds one page of the order-list reply: the page number and its rows, each row a flat set of
 * order fields plus its products. ProfileOrderListFragment reads it from the result of a
 * BaseModel<GoodsOrderList> and passes getList() to showSuccessView. Field names keep the
 * snake-case keys of the JSON they are mapped from, so renaming a field breaks the mapping for
 * that key. Apart from curr_page, the extend info and the lists, every value is kept as a String,
 * including amounts, counts, flags and times.
 */
package com.zaltano.echeshi.order.goods.model;

import java.util.List;

public class GoodsOrderList {


    /**
     * curr_page :
     * list : [ListBean]
     */

    private int curr_page;
    /**
     * Rows of this page; the fragment treats an empty list as the end of paging, or as no orders
     * at all when the page is 1.
     */
    private List<ListBean> list;

    /**
     * Page number as an int, unlike the row fields, which are all text.
     */
    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order as shown in the list. The fragment uses order_guid as the id for detail screens
     * and actions, order_code and order_amount for payment, and order_platform_business_guid to
     * pick the detail screen. It reads order_status and order_extend_info for accident orders, and
     * it re-serializes the whole row into a GoodsOrder for comments.
     */
    public static class ListBean {
        /**
         * order_guid :
         * order_code :
         * order_store_guid :
         * order_platform_business_guid :
         * order_business_type :
         * order_create_person :
         * order_amount :
         * order_coupon_val :
         * order_status :
         * order_settle_status :
         * order_pay_style :
         * order_pay_serial_number :
         * order_pay_time :
         * order_extend_info : JSON object
         * order_need_invoice :
         * order_consume_qrcode_file :
         * order_product_cnt :
         * order_delivery_address :
         * order_express_company :
         * order_tracking_number :
         * order_delete_flag :
         * order_remark :
         * order_create_time :
         * gb_status :
         * cuser_mobile_number :
         * store_name :
         * order_priced_flag :
         * product : [ProductBean]
         */

        private String order_guid;
        /**
         * Passed with order_amount to the pay action; both are strings, so any arithmetic on them
         * needs a parse first.
         */
        private String order_code;
        private String order_store_guid;
        /**
         * Compared by equals against fixed ids in handleService, so a null value here throws
         * there.
         */
        private String order_platform_business_guid;
        private String order_business_type;
        private String order_create_person;
        /**
         * Kept as text, so the payment action receives it exactly as the parsed reply held it.
         */
        private String order_amount;
        private String order_coupon_val;
        /**
         * handleAccident compares this with "1" to decide whether to offer choosing a service.
         */
        private String order_status;
        private String order_settle_status;
        private String order_pay_style;
        private String order_pay_serial_number;
        private String order_pay_time;
        /**
         * Held as Object so that any JSON object fits; when present, handleAccident casts it to
         * Gson's LinkedTreeMap, checks its key count, and re-serializes it to look up
         * accident_type.
         */
        private Object order_extend_info;
        /**
         * Flags such as this are strings, so they are tested by string comparison, as the fragment
         * does with order_status.
         */
        private String order_need_invoice;
        private String order_consume_qrcode_file;
        /**
         * Product count as text, separate from the product list; this class does not keep the two
         * in step.
         */
        private String order_product_cnt;
        private String order_delivery_address;
        private String order_express_company;
        private String order_tracking_number;
        private String order_delete_flag;
        private String order_remark;
        private String order_create_time;
        private String gb_status;
        private String cuser_mobile_number;
        private String store_name;
        private String order_priced_flag;
        /**
         * Products of this order as nested ProductBean entries; null until set, since no default
         * list is created.
         */
        private List<ProductBean> product;

        public String getGb_status() {
            return gb_status;
        }

        /**
         * Setters here only store the value; nothing is checked or normalised.
         */
        public void setGb_status(String gb_status) {
            this.gb_status = gb_status;
        }

        public String getCuser_mobile_number() {
            return cuser_mobile_number;
        }

        public void setCuser_mobile_number(String cuser_mobile_number) {
            this.cuser_mobile_number = cuser_mobile_number;
        }

        public String getOrder_priced_flag() {
            return order_priced_flag;
        }

        public void setOrder_priced_flag(String order_priced_flag) {
            this.order_priced_flag = order_priced_flag;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * Order id used for every detail screen, for chooseStore and as orderId for the button
         * actions.
         */
        public String getOrder_guid() {
            return order_guid;
        }

        public void setOrder_guid(String order_guid) {
            this.order_guid = order_guid;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getOrder_store_guid() {
            return order_store_guid;
        }

        public void setOrder_store_guid(String order_store_guid) {
            this.order_store_guid = order_store_guid;
        }

        public String getOrder_platform_business_guid() {
            return order_platform_business_guid;
        }

        public void setOrder_platform_business_guid(String order_platform_business_guid) {
            this.order_platform_business_guid = order_platform_business_guid;
        }

        public String getOrder_business_type() {
            return order_business_type;
        }

        public void setOrder_business_type(String order_business_type) {
            this.order_business_type = order_business_type;
        }

        public String getOrder_create_person() {
            return order_create_person;
        }

        public void setOrder_create_person(String order_create_person) {
            this.order_create_person = order_create_person;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_coupon_val() {
            return order_coupon_val;
        }

        public void setOrder_coupon_val(String order_coupon_val) {
            this.order_coupon_val = order_coupon_val;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_settle_status() {
            return order_settle_status;
        }

        public void setOrder_settle_status(String order_settle_status) {
            this.order_settle_status = order_settle_status;
        }

        public String getOrder_pay_style() {
            return order_pay_style;
        }

        public void setOrder_pay_style(String order_pay_style) {
            this.order_pay_style = order_pay_style;
        }

        public String getOrder_pay_serial_number() {
            return order_pay_serial_number;
        }

        public void setOrder_pay_serial_number(String order_pay_serial_number) {
            this.order_pay_serial_number = order_pay_serial_number;
        }

        public String getOrder_pay_time() {
            return order_pay_time;
        }

        public void setOrder_pay_time(String order_pay_time) {
            this.order_pay_time = order_pay_time;
        }

        /**
         * Returns the raw extend info object; callers decide its concrete type, and handleAccident
         * assumes a LinkedTreeMap.
         */
        public Object getOrder_extend_info() {
            return order_extend_info;
        }

        public void setOrder_extend_info(Object order_extend_info) {
            this.order_extend_info = order_extend_info;
        }

        public String getOrder_need_invoice() {
            return order_need_invoice;
        }

        public void setOrder_need_invoice(String order_need_invoice) {
            this.order_need_invoice = order_need_invoice;
        }

        public String getOrder_consume_qrcode_file() {
            return order_consume_qrcode_file;
        }

        public void setOrder_consume_qrcode_file(String order_consume_qrcode_file) {
            this.order_consume_qrcode_file = order_consume_qrcode_file;
        }

        public String getOrder_product_cnt() {
            return order_product_cnt;
        }

        public void setOrder_product_cnt(String order_product_cnt) {
            this.order_product_cnt = order_product_cnt;
        }

        public String getOrder_delivery_address() {
            return order_delivery_address;
        }

        public void setOrder_delivery_address(String order_delivery_address) {
            this.order_delivery_address = order_delivery_address;
        }

        public String getOrder_express_company() {
            return order_express_company;
        }

        public void setOrder_express_company(String order_express_company) {
            this.order_express_company = order_express_company;
        }

        public String getOrder_tracking_number() {
            return order_tracking_number;
        }

        public void setOrder_tracking_number(String order_tracking_number) {
            this.order_tracking_number = order_tracking_number;
        }

        public String getOrder_delete_flag() {
            return order_delete_flag;
        }

        public void setOrder_delete_flag(String order_delete_flag) {
            this.order_delete_flag = order_delete_flag;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * One product line of an order: id, name, amount and unit price, all as strings, so no
         * total is computed here.
         */
        public static class ProductBean {
            /**
             * product_guid :
             * product_name :
             * order_product_amount :
             * order_product_unit_price :
             */

            private String product_guid;
            private String product_name;
            private String order_product_amount;
            private String order_product_unit_price;

            public String getProduct_guid() {
                return product_guid;
            }

            public void setProduct_guid(String product_guid) {
                this.product_guid = product_guid;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getOrder_product_amount() {
                return order_product_amount;
            }

            public void setOrder_product_amount(String order_product_amount) {
                this.order_product_amount = order_product_amount;
            }

            /**
             * Unit price text as received; this class derives nothing from it.
             */
            public String getOrder_product_unit_price() {
                return order_product_unit_price;
            }

            public void setOrder_product_unit_price(String order_product_unit_price) {
                this.order_product_unit_price = order_product_unit_price;
            }
        }
    }
}
