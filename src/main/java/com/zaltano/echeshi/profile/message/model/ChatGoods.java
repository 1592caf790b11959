/*
 * Holds one product record as plain string fields plus two nested lists, one of SpecificationsBean
 * entries and one of MediaBean entries, and lets the whole tree cross Android component boundaries
 * either as a Parcel or through Java serialization. Parceling runs top-down:
 * ChatGoods.writeToParcel writes its strings in a fixed order, then hands each list to
 * Parcel.writeList, which writes every element through that element's own writeToParcel. Reading
 * mirrors it: each CREATOR calls the protected Parcel constructor, which must consume values in
 * exactly the order they were written. No state is shared between instances; every field is a
 * private value set through its setter or restored from a parcel.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块： 消息 对象
 * 描述：单个产品
 * 类名：ChatGoods.java
 */
public class ChatGoods implements Serializable ,Parcelable {


    /**
     * Every getter and setter below passes values through unchanged, with no parsing or checks, so
     * prices, counts, flags and times stay text and any conversion falls to the caller; a field
     * that was never set stays null.
     */
    public String getProduct_buying_flag() {
        return product_buying_flag;
    }

    public void setProduct_buying_flag(String product_buying_flag) {
        this.product_buying_flag = product_buying_flag;
    }

    public String getIs_rush_buy() {
        return is_rush_buy;
    }

    public void setIs_rush_buy(String is_rush_buy) {
        this.is_rush_buy = is_rush_buy;
    }

    public String getProduct_priced_flag() {
        return product_priced_flag;
    }

    public void setProduct_priced_flag(String product_priced_flag) {
        this.product_priced_flag = product_priced_flag;
    }

    public String getStore_guid() {
        return store_guid;
    }

    public void setStore_guid(String store_guid) {
        this.store_guid = store_guid;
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

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_details() {
        return product_details;
    }

    public void setProduct_details(String product_details) {
        this.product_details = product_details;
    }

    public String getProduct_search_keys() {
        return product_search_keys;
    }

    public void setProduct_search_keys(String product_search_keys) {
        this.product_search_keys = product_search_keys;
    }

    public String getProduct_label() {
        return product_label;
    }

    public void setProduct_label(String product_label) {
        this.product_label = product_label;
    }

    public String getProduct_status() {
        return product_status;
    }

    public void setProduct_status(String product_status) {
        this.product_status = product_status;
    }

    public String getProduct_old_price() {
        return product_old_price;
    }

    public void setProduct_old_price(String product_old_price) {
        this.product_old_price = product_old_price;
    }

    public String getProduct_new_price() {
        return product_new_price;
    }

    public void setProduct_new_price(String product_new_price) {
        this.product_new_price = product_new_price;
    }

    public String getProduct_custom_benefit() {
        return product_custom_benefit;
    }

    public void setProduct_custom_benefit(String product_custom_benefit) {
        this.product_custom_benefit = product_custom_benefit;
    }

    public String getProduct_platform_business_guid() {
        return product_platform_business_guid;
    }

    public void setProduct_platform_business_guid(String product_platform_business_guid) {
        this.product_platform_business_guid = product_platform_business_guid;
    }

    public String getProduct_other_store_coupon_switche() {
        return product_other_store_coupon_switche;
    }

    public void setProduct_other_store_coupon_switche(String product_other_store_coupon_switche) {
        this.product_other_store_coupon_switche = product_other_store_coupon_switche;
    }

    public String getProduct_store_coupon_switche() {
        return product_store_coupon_switche;
    }

    public void setProduct_store_coupon_switche(String product_store_coupon_switche) {
        this.product_store_coupon_switche = product_store_coupon_switche;
    }

    public String getProduct_platform_coupon_switche() {
        return product_platform_coupon_switche;
    }

    public void setProduct_platform_coupon_switche(String product_platform_coupon_switche) {
        this.product_platform_coupon_switche = product_platform_coupon_switche;
    }

    public String getProduct_consume_deadline() {
        return product_consume_deadline;
    }

    public void setProduct_consume_deadline(String product_consume_deadline) {
        this.product_consume_deadline = product_consume_deadline;
    }

    public String getProduct_recommend_flag() {
        return product_recommend_flag;
    }

    public void setProduct_recommend_flag(String product_recommend_flag) {
        this.product_recommend_flag = product_recommend_flag;
    }

    public String getProduct_evaluate_high_cnt() {
        return product_evaluate_high_cnt;
    }

    public void setProduct_evaluate_high_cnt(String product_evaluate_high_cnt) {
        this.product_evaluate_high_cnt = product_evaluate_high_cnt;
    }

    public String getProduct_evaluate_middle_cnt() {
        return product_evaluate_middle_cnt;
    }

    public void setProduct_evaluate_middle_cnt(String product_evaluate_middle_cnt) {
        this.product_evaluate_middle_cnt = product_evaluate_middle_cnt;
    }

    public String getProduct_evaluate_low_cnt() {
        return product_evaluate_low_cnt;
    }

    public void setProduct_evaluate_low_cnt(String product_evaluate_low_cnt) {
        this.product_evaluate_low_cnt = product_evaluate_low_cnt;
    }

    public String getProduct_evaluate_cnt() {
        return product_evaluate_cnt;
    }

    public void setProduct_evaluate_cnt(String product_evaluate_cnt) {
        this.product_evaluate_cnt = product_evaluate_cnt;
    }

    public String getProduct_click_cnt() {
        return product_click_cnt;
    }

    public void setProduct_click_cnt(String product_click_cnt) {
        this.product_click_cnt = product_click_cnt;
    }

    public String getProduct_sales_cnt() {
        return product_sales_cnt;
    }

    public void setProduct_sales_cnt(String product_sales_cnt) {
        this.product_sales_cnt = product_sales_cnt;
    }

    public String getProduct_delete_flag() {
        return product_delete_flag;
    }

    public void setProduct_delete_flag(String product_delete_flag) {
        this.product_delete_flag = product_delete_flag;
    }

    public String getProduct_add_time() {
        return product_add_time;
    }

    public void setProduct_add_time(String product_add_time) {
        this.product_add_time = product_add_time;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object and anything later parceled or serialized from it.
     */
    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    /**
     * Keeps the caller's list reference as given; on the Serializable path the list and every
     * element in it must be serializable, or writing this object fails.
     */
    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    /**
     * Field order here matches the write and read order in writeToParcel and the Parcel
     * constructor, unlike the getter order above; a new field has to go into both methods at the
     * same position, or every value after it is read into the wrong field.
     */
    private String product_guid;
    private String product_name;
    private String product_desc;
    private String product_details;
    private String product_search_keys;
    private String product_label;
    private String product_status;
    private String product_old_price;
    private String product_new_price;
    private String product_custom_benefit;
    private String product_platform_business_guid;
    private String product_other_store_coupon_switche;
    private String product_store_coupon_switche;
    private String product_platform_coupon_switche;
    private String product_consume_deadline;
    private String product_recommend_flag;
    private String product_evaluate_high_cnt;
    private String product_evaluate_middle_cnt;
    private String product_evaluate_low_cnt;
    private String product_evaluate_cnt;
    private String product_click_cnt;
    private String product_sales_cnt;
    private String product_delete_flag;
    private String product_add_time;
    private String store_guid;
    private String product_priced_flag;
    private String product_buying_flag;
    private String is_rush_buy;
    /**
     * With no serialVersionUID declared, Java serialization derives one from the class's members,
     * so adding, removing or retyping fields here makes copies serialized before the change fail
     * to deserialize.
     */
    private List<SpecificationsBean> specifications;
    private List<MediaBean> media;


    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special handling
     * for one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted, so the same values are written whether the object
     * travels as a return value or as an argument.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset fields survive the
        // round trip as null rather than as empty text.
        dest.writeString(this.product_guid);
        dest.writeString(this.product_name);
        dest.writeString(this.product_desc);
        dest.writeString(this.product_details);
        dest.writeString(this.product_search_keys);
        dest.writeString(this.product_label);
        dest.writeString(this.product_status);
        dest.writeString(this.product_old_price);
        dest.writeString(this.product_new_price);
        dest.writeString(this.product_custom_benefit);
        dest.writeString(this.product_platform_business_guid);
        dest.writeString(this.product_other_store_coupon_switche);
        dest.writeString(this.product_store_coupon_switche);
        dest.writeString(this.product_platform_coupon_switche);
        dest.writeString(this.product_consume_deadline);
        dest.writeString(this.product_recommend_flag);
        dest.writeString(this.product_evaluate_high_cnt);
        dest.writeString(this.product_evaluate_middle_cnt);
        dest.writeString(this.product_evaluate_low_cnt);
        dest.writeString(this.product_evaluate_cnt);
        dest.writeString(this.product_click_cnt);
        dest.writeString(this.product_sales_cnt);
        dest.writeString(this.product_delete_flag);
        dest.writeString(this.product_add_time);
        dest.writeString(this.store_guid);
        dest.writeString(this.product_priced_flag);
        dest.writeString(this.product_buying_flag);
        dest.writeString(this.is_rush_buy);
        // writeList records the size, or -1 for a null list, then writes each element with
        // writeValue; since the beans implement Parcelable, writeValue takes the Parcelable branch
        // and stores the class name followed by the bean's own writeToParcel output.
        dest.writeList(this.specifications);
        dest.writeList(this.media);
    }

    /**
     * Leaves every field null, including both lists, so code that builds a ChatGoods by hand has
     * to call the setters before iterating specifications or media.
     */
    public ChatGoods() {
    }

    /**
     * Protected, so outside code goes through CREATOR.createFromParcel; it assumes the parcel
     * position sits at the start of data written by writeToParcel, and because the nested beans
     * share this parcel, a bean that reads too many or too few values shifts everything read after
     * it.
     */
    protected ChatGoods(Parcel in) {
        this.product_guid = in.readString();
        this.product_name = in.readString();
        this.product_desc = in.readString();
        this.product_details = in.readString();
        this.product_search_keys = in.readString();
        this.product_label = in.readString();
        this.product_status = in.readString();
        this.product_old_price = in.readString();
        this.product_new_price = in.readString();
        this.product_custom_benefit = in.readString();
        this.product_platform_business_guid = in.readString();
        this.product_other_store_coupon_switche = in.readString();
        this.product_store_coupon_switche = in.readString();
        this.product_platform_coupon_switche = in.readString();
        this.product_consume_deadline = in.readString();
        this.product_recommend_flag = in.readString();
        this.product_evaluate_high_cnt = in.readString();
        this.product_evaluate_middle_cnt = in.readString();
        this.product_evaluate_low_cnt = in.readString();
        this.product_evaluate_cnt = in.readString();
        this.product_click_cnt = in.readString();
        this.product_sales_cnt = in.readString();
        this.product_delete_flag = in.readString();
        this.product_add_time = in.readString();
        this.store_guid = in.readString();
        this.product_priced_flag = in.readString();
        this.product_buying_flag = in.readString();
        this.is_rush_buy = in.readString();
        // The list is allocated first because readList appends into an existing list rather than
        // creating one; for example, a sender with null specifications writes -1, readList adds
        // nothing, and the receiver gets an empty list, so after unparceling neither list is null.
        this.specifications = new ArrayList<SpecificationsBean>();
        // The class loader lets readValue resolve the stored class name of each element and find
        // its CREATOR; a loader that cannot see the nested class makes the read fail.
        in.readList(this.specifications, SpecificationsBean.class.getClassLoader());
        this.media = new ArrayList<MediaBean>();
        // Read after specifications to match the write order, since the media count only comes up
        // once every specification entry has been consumed.
        in.readList(this.media, MediaBean.class.getClassLoader());
    }

    /**
     * The framework looks this field up by the exact name CREATOR and needs it public and static;
     * renaming it or changing those modifiers makes unparceling fail at runtime.
     */
    public static final Parcelable.Creator<ChatGoods> CREATOR = new Parcelable.Creator<ChatGoods>() {
        @Override
        public ChatGoods createFromParcel(Parcel source) {
            return new ChatGoods(source);
        }

        // Used when a typed array of ChatGoods is read from a parcel; the slots start null and are
        // filled afterwards by createFromParcel.
        @Override
        public ChatGoods[] newArray(int size) {
            return new ChatGoods[size];
        }
    };

    /**
     * Static, so instances exist without an enclosing ChatGoods and its CREATOR can build them on
     * its own; each one carries an id, a name and two price strings.
     */
    public static class SpecificationsBean implements Serializable,Parcelable{

        public String getSpecifications_guid() {
            return specifications_guid;
        }

        public void setSpecifications_guid(String specifications_guid) {
            this.specifications_guid = specifications_guid;
        }

        public String getSpecifications_name() {
            return specifications_name;
        }

        public void setSpecifications_name(String specifications_name) {
            this.specifications_name = specifications_name;
        }

        public String getSpecifications_old_price() {
            return specifications_old_price;
        }

        public void setSpecifications_old_price(String specifications_old_price) {
            this.specifications_old_price = specifications_old_price;
        }

        public String getSpecifications_new_price() {
            return specifications_new_price;
        }

        public void setSpecifications_new_price(String specifications_new_price) {
            this.specifications_new_price = specifications_new_price;
        }

        /**
         * Declared in the same order that writeToParcel and the Parcel constructor use; the four
         * strings must stay in that order on both sides.
         */
        private String specifications_guid;
        private String specifications_name;
        private String specifications_old_price;
        private String specifications_new_price;


        /**
         * Returns 0 since only strings are written, never a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.specifications_guid);
            dest.writeString(this.specifications_name);
            dest.writeString(this.specifications_old_price);
            dest.writeString(this.specifications_new_price);
        }

        public SpecificationsBean() {
        }

        /**
         * Consumes exactly four strings; because this runs inside the enclosing ChatGoods parcel,
         * reading one more or one fewer would shift the next list element and everything ChatGoods
         * reads after the list.
         */
        protected SpecificationsBean(Parcel in) {
            this.specifications_guid = in.readString();
            this.specifications_name = in.readString();
            this.specifications_old_price = in.readString();
            this.specifications_new_price = in.readString();
        }

        /**
         * Found by readValue through the class loader passed in the ChatGoods Parcel constructor,
         * so it needs the same name and modifiers as the outer CREATOR.
         */
        public static final Parcelable.Creator<SpecificationsBean> CREATOR = new Parcelable.Creator<SpecificationsBean>() {
            @Override
            public SpecificationsBean createFromParcel(Parcel source) {
                return new SpecificationsBean(source);
            }

            @Override
            public SpecificationsBean[] newArray(int size) {
                return new SpecificationsBean[size];
            }
        };
    }

    /**
     * Describes one media entry of the product as three strings, a file, a type and an id; like
     * SpecificationsBean it is written and read inside the enclosing ChatGoods parcel.
     */
    public static class MediaBean implements Serializable ,Parcelable{

        public String getMedia_file() {
            return media_file;
        }

        public void setMedia_file(String media_file) {
            this.media_file = media_file;
        }

        public String getProduct_media_type() {
            return product_media_type;
        }

        public void setProduct_media_type(String product_media_type) {
            this.product_media_type = product_media_type;
        }

        public String getMedia_guid() {
            return media_guid;
        }

        public void setMedia_guid(String media_guid) {
            this.media_guid = media_guid;
        }

        /**
         * Parcel order is media_file, product_media_type, media_guid, the same as declared here.
         */
        private String media_file;
        private String product_media_type;
        private String media_guid;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings with no count of its own; the reader knows how many to take
         * only from its own code, so both methods must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.media_file);
            dest.writeString(this.product_media_type);
            dest.writeString(this.media_guid);
        }

        public MediaBean() {
        }

        /**
         * Consumes exactly three strings in write order; a surplus read would take values
         * belonging to the next element or to whatever follows the ChatGoods in the parcel.
         */
        protected MediaBean(Parcel in) {
            this.media_file = in.readString();
            this.product_media_type = in.readString();
            this.media_guid = in.readString();
        }

        /**
         * Used by readList when rebuilding ChatGoods.media, and by any code that unparcels a lone
         * MediaBean.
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
}
