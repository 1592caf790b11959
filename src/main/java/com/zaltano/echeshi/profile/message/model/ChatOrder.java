/*
 * Holds one order as text fields plus product, consume and media lists, and can travel either by
 * Java serialization or by Android parceling. Parceling runs through writeToParcel, which writes
 * every field in declaration order with the scalars first and the three lists last. The Parcel
 * constructor reads them back in exactly that order, and CREATOR is the hook Android calls to run
 * it. ProductBean and MediaBean parcel themselves the same way inside the lists, while ConsumeBean
 * has only Serializable, so its entries ride inside the parcel as serialized objects. The getters
 * and setters hand the stored references in and out without conversion or checks.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The two interfaces work independently of each other. A field added to the class is picked up by
 * Java serialization on its own, as used when EcsCancelMessage parcels an order with
 * writeSerializable. To survive parceling, the same field must also be added to writeToParcel and
 * to the Parcel constructor at the same position in both.
 */
public class ChatOrder implements Serializable,Parcelable{
    /**
     * Apart from the two Object fields, every scalar field is a String, including amounts, counts,
     * times and flags. For example, an order_amount of "12.50" is kept as that text, so any
     * arithmetic or comparison needs parsing by the caller.
     */
    private String order_guid;
    private String order_code;
    private String order_store_guid;
    private String order_platform_business_guid;
    private String order_business_type;
    private String order_create_person;
    private String order_amount;
    private String order_coupon_val;
    private String order_status;
    private String order_settle_status;

    private String order_pay_style;
    private String order_pay_serial_number;
    private String order_pay_time;
    /**
     * Typed as Object, so a setter can store any value. writeToParcel, however, casts it to
     * Parcelable, so when an order is parceled this must be null or a Parcelable instance.
     */
    private Object order_extend_info;
    private String order_need_invoice;

    private String order_consume_qrcode_file;
    private String order_product_cnt;
    private String order_delivery_address;
    private String order_express_company;
    private String order_tracking_number;
    private String order_delete_flag;

    private String order_remark;
    private String order_create_time;
    private String store_name;
    private String store_guid;
    private String store_brand;
    private String store_physical_linkman;
    private String store_physical_linktel;
    private String store_physical_province;
    private String store_physical_city;
    private String store_physical_area;
    private String store_physical_addr;
    private String order_consume_code;
    private String order_consume_cnt;
    private String order_invalid_time;
    private String cuser_mobile_number;
    private String cuser_weixin_openid;
    private String cuser_personal_avatar;
    private String order_is_invalid;
    private String order_priced_flag;
    private String order_pay_status;
    /**
     * Same rule as order_extend_info: the value must be null or Parcelable by the time
     * writeToParcel runs, because it is cast and written with writeParcelable.
     */
    private Object order_other_info;
    private String order_operative_type;

    public String getOrder_operative_type() {
        return order_operative_type;
    }

    public void setOrder_operative_type(String order_operative_type) {
        this.order_operative_type = order_operative_type;
    }

    public Object getOrder_other_info() {
        return order_other_info;
    }

    public void setOrder_other_info(Object order_other_info) {
        this.order_other_info = order_other_info;
    }

    public String getOrder_pay_status() {
        return order_pay_status;
    }

    public void setOrder_pay_status(String order_pay_status) {
        this.order_pay_status = order_pay_status;
    }

    public String getOrder_priced_flag() {
        return order_priced_flag;
    }

    public void setOrder_priced_flag(String order_priced_flag) {
        this.order_priced_flag = order_priced_flag;
    }

    public String getOrder_is_invalid() {
        return order_is_invalid;
    }

    public void setOrder_is_invalid(String order_is_invalid) {
        this.order_is_invalid = order_is_invalid;
    }

    /**
     * The three lists are parceled after all scalar fields. After a trip through the Parcel
     * constructor, each one is a fresh ArrayList, and a list that was null when written comes back
     * empty rather than null.
     */
    private List<ProductBean> product;
    /**
     * ConsumeBean is not Parcelable, so when this list is written with writeList, each entry is
     * stored using Java serialization inside the parcel.
     */
    private List<ConsumeBean> consume;
    private List<MediaBean> order_media;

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

    public String getCuser_personal_avatar() {
        return cuser_personal_avatar;
    }

    public void setCuser_personal_avatar(String cuser_personal_avatar) {
        this.cuser_personal_avatar = cuser_personal_avatar;
    }

    public String getOrder_invalid_time() {
        return order_invalid_time;
    }

    public void setOrder_invalid_time(String order_invalid_time) {
        this.order_invalid_time = order_invalid_time;
    }

    public String getOrder_consume_code() {
        return order_consume_code;
    }

    public void setOrder_consume_code(String order_consume_code) {
        this.order_consume_code = order_consume_code;
    }

    public String getOrder_consume_cnt() {
        return order_consume_cnt;
    }

    public void setOrder_consume_cnt(String order_consume_cnt) {
        this.order_consume_cnt = order_consume_cnt;
    }

    public List<ConsumeBean> getConsume() {
        return consume;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * this order; setProduct and setOrder_media behave the same way.
     */
    public void setConsume(List<ConsumeBean> consume) {
        this.consume = consume;
    }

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

    public String getStore_physical_linkman() {
        return store_physical_linkman;
    }

    public void setStore_physical_linkman(String store_physical_linkman) {
        this.store_physical_linkman = store_physical_linkman;
    }

    public String getStore_physical_linktel() {
        return store_physical_linktel;
    }

    public void setStore_physical_linktel(String store_physical_linktel) {
        this.store_physical_linktel = store_physical_linktel;
    }

    public String getStore_physical_province() {
        return store_physical_province;
    }

    public void setStore_physical_province(String store_physical_province) {
        this.store_physical_province = store_physical_province;
    }

    public String getStore_physical_city() {
        return store_physical_city;
    }

    public void setStore_physical_city(String store_physical_city) {
        this.store_physical_city = store_physical_city;
    }

    public String getStore_physical_area() {
        return store_physical_area;
    }

    public void setStore_physical_area(String store_physical_area) {
        this.store_physical_area = store_physical_area;
    }

    public String getStore_physical_addr() {
        return store_physical_addr;
    }

    public void setStore_physical_addr(String store_physical_addr) {
        this.store_physical_addr = store_physical_addr;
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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_guid() {
        return store_guid;
    }

    public void setStore_guid(String store_guid) {
        this.store_guid = store_guid;
    }

    public String getStore_brand() {
        return store_brand;
    }

    public void setStore_brand(String store_brand) {
        this.store_brand = store_brand;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * order's product list directly.
     */
    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<MediaBean> getOrder_media() {
        return order_media;
    }

    public void setOrder_media(List<MediaBean> order_media) {
        this.order_media = order_media;
    }

    /**
     * One product line of the order. Its parcel layout is the eleven strings written in
     * writeToParcel, read back in the same order by the Parcel constructor. Because it is
     * Parcelable as well as Serializable, writeList in ChatOrder parcels it through this layout
     * and CREATOR, not through Java serialization.
     */
    public static  class ProductBean implements Serializable,Parcelable {
        private String product_guid;
        private String product_name;
        /**
         * Amount and unit price are kept as text, like the order-level values, so a line total
         * needs both strings parsed first.
         */
        private String order_product_amount;
        private String order_product_unit_price;
        private String product_image;
        private String evaluate_content;
        private String evaluate_star;
        private String score_level_star;
        private String score_environment_star;
        private String store_attitude_star;
        private String specifications_name;

        public String getSpecifications_name() {
            return specifications_name;
        }

        public void setSpecifications_name(String specifications_name) {
            this.specifications_name = specifications_name;
        }

        public String getProduct_image() {
            return product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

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

        public String getOrder_product_unit_price() {
            return order_product_unit_price;
        }

        public void setOrder_product_unit_price(String order_product_unit_price) {
            this.order_product_unit_price = order_product_unit_price;
        }

        public String getEvaluate_content() {
            return evaluate_content;
        }

        public void setEvaluate_content(String evaluate_content) {
            this.evaluate_content = evaluate_content;
        }

        public String getEvaluate_star() {
            return evaluate_star;
        }

        public void setEvaluate_star(String evaluate_star) {
            this.evaluate_star = evaluate_star;
        }

        public String getScore_level_star() {
            return score_level_star;
        }

        public void setScore_level_star(String score_level_star) {
            this.score_level_star = score_level_star;
        }

        public String getScore_environment_star() {
            return score_environment_star;
        }

        public void setScore_environment_star(String score_environment_star) {
            this.score_environment_star = score_environment_star;
        }

        public String getStore_attitude_star() {
            return store_attitude_star;
        }

        public void setStore_attitude_star(String store_attitude_star) {
            this.store_attitude_star = store_attitude_star;
        }

        /**
         * Zero means the parceled contents include no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order defines the layout. The Parcel constructor must read the same eleven
            // strings in this exact order, or values shift into the wrong fields; for example,
            // swapping the first two reads would put product_name into product_guid.
            dest.writeString(this.product_guid);
            dest.writeString(this.product_name);
            dest.writeString(this.order_product_amount);
            dest.writeString(this.order_product_unit_price);
            dest.writeString(this.product_image);
            dest.writeString(this.evaluate_content);
            dest.writeString(this.evaluate_star);
            dest.writeString(this.score_level_star);
            dest.writeString(this.score_environment_star);
            dest.writeString(this.store_attitude_star);
            // specifications_name is written last and read last, so a new field appended at the
            // end of both methods keeps the two aligned.
            dest.writeString(this.specifications_name);
        }

        /**
         * A no-argument constructor for code that fills the fields through setters;
         * reflection-based JSON mappers such as Gson also use it when it is present.
         */
        public ProductBean() {
        }

        /**
         * Called by CREATOR, and reads the strings in writeToParcel's order. A string written as
         * null comes back as null, so no field gains a default here.
         */
        protected ProductBean(Parcel in) {
            this.product_guid = in.readString();
            this.product_name = in.readString();
            this.order_product_amount = in.readString();
            this.order_product_unit_price = in.readString();
            this.product_image = in.readString();
            this.evaluate_content = in.readString();
            this.evaluate_star = in.readString();
            this.score_level_star = in.readString();
            this.score_environment_star = in.readString();
            this.store_attitude_star = in.readString();
            this.specifications_name = in.readString();
        }

        /**
         * Android looks up this public static field by name to rebuild instances, and this is how
         * readList in the ChatOrder Parcel constructor recreates product entries.
         */
        public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {
            @Override
            public ProductBean createFromParcel(Parcel source) {
                return new ProductBean(source);
            }

            @Override
            public ProductBean[] newArray(int size) {
                // Supplies a typed array when a parcel holds an array of ProductBean; size is the
                // element count and every slot starts as null.
                return new ProductBean[size];
            }
        };
    }

    /**
     * One media entry of the order, parceled as the six strings in writeToParcel. It follows the
     * same rule as ProductBean: the constructor must read them in the same order in which they are
     * written.
     */
    public static class MediaBean implements Serializable,Parcelable {
        private String media_guid;
        private String media_file;
        private String order_media_type;
        private String order_media_classify;
        private String order_media_car_index;
        private String order_media_car_part_index;

        public String getMedia_guid() {
            return media_guid;
        }

        public void setMedia_guid(String media_guid) {
            this.media_guid = media_guid;
        }

        public String getMedia_file() {
            return media_file;
        }

        public void setMedia_file(String media_file) {
            this.media_file = media_file;
        }

        public String getOrder_media_type() {
            return order_media_type;
        }

        public void setOrder_media_type(String order_media_type) {
            this.order_media_type = order_media_type;
        }

        public String getOrder_media_classify() {
            return order_media_classify;
        }

        public void setOrder_media_classify(String order_media_classify) {
            this.order_media_classify = order_media_classify;
        }

        public String getOrder_media_car_index() {
            return order_media_car_index;
        }

        public void setOrder_media_car_index(String order_media_car_index) {
            this.order_media_car_index = order_media_car_index;
        }

        public String getOrder_media_car_part_index() {
            return order_media_car_part_index;
        }

        public void setOrder_media_car_part_index(String order_media_car_part_index) {
            this.order_media_car_part_index = order_media_car_part_index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must match the reads in the Parcel constructor, from media_guid through
            // order_media_car_part_index.
            dest.writeString(this.media_guid);
            dest.writeString(this.media_file);
            dest.writeString(this.order_media_type);
            dest.writeString(this.order_media_classify);
            dest.writeString(this.order_media_car_index);
            dest.writeString(this.order_media_car_part_index);
        }

        public MediaBean() {
        }

        /**
         * Reads the six strings back in writeToParcel's order; null strings stay null.
         */
        protected MediaBean(Parcel in) {
            this.media_guid = in.readString();
            this.media_file = in.readString();
            this.order_media_type = in.readString();
            this.order_media_classify = in.readString();
            this.order_media_car_index = in.readString();
            this.order_media_car_part_index = in.readString();
        }

        /**
         * Lets readList in the ChatOrder Parcel constructor rebuild order_media entries from the
         * parcel.
         */
        public static final Parcelable.Creator<MediaBean> CREATOR = new Parcelable.Creator<MediaBean>() {
            @Override
            public MediaBean createFromParcel(Parcel source) {
                return new MediaBean(source);
            }

            @Override
            public MediaBean[] newArray(int size) {
                return new MediaBean[size];
            }
        };
    }

    /**
     * One consume record of the order. Unlike the other nested classes, it implements only
     * Serializable, so it has no parcel layout of its own. Any field added here travels through
     * both ChatOrder paths without further changes, because writeList stores each entry by Java
     * serialization.
     */
    public static class ConsumeBean implements Serializable {
        private String finance_create_time;

        public String getStore_guid() {
            return store_guid;
        }

        public void setStore_guid(String store_guid) {
            this.store_guid = store_guid;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * These are the record's own store fields, separate from ChatOrder's store_guid and
         * store_name; nothing here keeps the two in step.
         */
        private String store_guid;
        private String store_name;
        private String finance_quantity;

        public String getFinance_quantity() {
            return finance_quantity;
        }

        public void setFinance_quantity(String finance_quantity) {
            this.finance_quantity = finance_quantity;
        }

        public String getFinance_create_time() {
            return finance_create_time;
        }

        public void setFinance_create_time(String finance_create_time) {
            this.finance_create_time = finance_create_time;
        }
    }

    /**
     * Zero means no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all scalar fields in declaration order, then the product, consume and media lists.
     * The Parcel constructor mirrors this read for read, so any change to the order or count here
     * must be made there as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_guid);
        dest.writeString(this.order_code);
        dest.writeString(this.order_store_guid);
        dest.writeString(this.order_platform_business_guid);
        dest.writeString(this.order_business_type);
        dest.writeString(this.order_create_person);
        dest.writeString(this.order_amount);
        dest.writeString(this.order_coupon_val);
        dest.writeString(this.order_status);
        dest.writeString(this.order_settle_status);
        dest.writeString(this.order_pay_style);
        dest.writeString(this.order_pay_serial_number);
        dest.writeString(this.order_pay_time);
        // writeParcelable records the object's class name followed by its own contents, or a null
        // marker if the field is null. A non-null value that is not Parcelable fails the cast with
        // ClassCastException, and parceling stops at this point.
        dest.writeParcelable((Parcelable) this.order_extend_info, flags);
        dest.writeString(this.order_need_invoice);
        dest.writeString(this.order_consume_qrcode_file);
        dest.writeString(this.order_product_cnt);
        dest.writeString(this.order_delivery_address);
        dest.writeString(this.order_express_company);
        dest.writeString(this.order_tracking_number);
        dest.writeString(this.order_delete_flag);
        dest.writeString(this.order_remark);
        dest.writeString(this.order_create_time);
        dest.writeString(this.store_name);
        dest.writeString(this.store_guid);
        dest.writeString(this.store_brand);
        dest.writeString(this.store_physical_linkman);
        dest.writeString(this.store_physical_linktel);
        dest.writeString(this.store_physical_province);
        dest.writeString(this.store_physical_city);
        dest.writeString(this.store_physical_area);
        dest.writeString(this.store_physical_addr);
        dest.writeString(this.order_consume_code);
        dest.writeString(this.order_consume_cnt);
        dest.writeString(this.order_invalid_time);
        dest.writeString(this.cuser_mobile_number);
        dest.writeString(this.cuser_weixin_openid);
        dest.writeString(this.cuser_personal_avatar);
        dest.writeString(this.order_is_invalid);
        dest.writeString(this.order_priced_flag);
        dest.writeString(this.order_pay_status);
        dest.writeParcelable((Parcelable) this.order_other_info, flags);
        dest.writeString(this.order_operative_type);
        // writeList writes the element count, then each element tagged by kind. ProductBean and
        // MediaBean entries go through their own writeToParcel, and ConsumeBean entries go through
        // Java serialization. A null list is written with a count of -1.
        dest.writeList(this.product);
        dest.writeList(this.consume);
        dest.writeList(this.order_media);
    }

    /**
     * Used by code that builds an order through setters and by mappers that need a no-argument
     * constructor; every field starts as null.
     */
    public ChatOrder() {
    }

    /**
     * Rebuilds an order from a parcel made by writeToParcel, reading in exactly the same order. A
     * mismatch, such as a field added to only one of the two methods, shifts every later value and
     * can make the list reads at the end fail.
     */
    protected ChatOrder(Parcel in) {
        this.order_guid = in.readString();
        this.order_code = in.readString();
        this.order_store_guid = in.readString();
        this.order_platform_business_guid = in.readString();
        this.order_business_type = in.readString();
        this.order_create_person = in.readString();
        this.order_amount = in.readString();
        this.order_coupon_val = in.readString();
        this.order_status = in.readString();
        this.order_settle_status = in.readString();
        this.order_pay_style = in.readString();
        this.order_pay_serial_number = in.readString();
        this.order_pay_time = in.readString();
        // The class loader resolves the class name stored by writeParcelable; a null marker reads
        // back as null.
        this.order_extend_info = in.readParcelable(ChatOrder.class.getClassLoader());
        this.order_need_invoice = in.readString();
        this.order_consume_qrcode_file = in.readString();
        this.order_product_cnt = in.readString();
        this.order_delivery_address = in.readString();
        this.order_express_company = in.readString();
        this.order_tracking_number = in.readString();
        this.order_delete_flag = in.readString();
        this.order_remark = in.readString();
        this.order_create_time = in.readString();
        this.store_name = in.readString();
        this.store_guid = in.readString();
        this.store_brand = in.readString();
        this.store_physical_linkman = in.readString();
        this.store_physical_linktel = in.readString();
        this.store_physical_province = in.readString();
        this.store_physical_city = in.readString();
        this.store_physical_area = in.readString();
        this.store_physical_addr = in.readString();
        this.order_consume_code = in.readString();
        this.order_consume_cnt = in.readString();
        this.order_invalid_time = in.readString();
        this.cuser_mobile_number = in.readString();
        this.cuser_weixin_openid = in.readString();
        this.cuser_personal_avatar = in.readString();
        this.order_is_invalid = in.readString();
        this.order_priced_flag = in.readString();
        this.order_pay_status = in.readString();
        // Must sit between order_pay_status and order_operative_type, matching its place in
        // writeToParcel.
        this.order_other_info = in.readParcelable(ChatOrder.class.getClassLoader());
        this.order_operative_type = in.readString();
        // readList fills an existing list rather than returning one, so each list is created
        // first, and its class loader lets the stored entries be resolved. For example, two
        // products written give a list of size 2, while a null product list gives an empty list.
        this.product = new ArrayList<ProductBean>();
        in.readList(this.product, ProductBean.class.getClassLoader());
        this.consume = new ArrayList<ConsumeBean>();
        in.readList(this.consume, ConsumeBean.class.getClassLoader());
        this.order_media = new ArrayList<MediaBean>();
        in.readList(this.order_media, MediaBean.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparceling a ChatOrder, and it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ChatOrder> CREATOR = new Parcelable.Creator<ChatOrder>() {
        @Override
        public ChatOrder createFromParcel(Parcel source) {
            return new ChatOrder(source);
        }

        @Override
        public ChatOrder[] newArray(int size) {
            // Returns an array of the requested size, with each slot null.
            return new ChatOrder[size];
        }
    };

}
