/*
 * Groups eight separately filled sections into one object, each a static nested class with its own
 * int status, String msg and result payload. Five sections wrap their payload in a page object
 * holding curr_page and a list of entries; the advert, platform business and bid sections hold a
 * plain list of entries instead. Data flows only through getters and setters: nothing is computed,
 * checked or copied, and setters may be called in any order. Most entry values, including prices,
 * counts, times and indexes, are kept as String, so any arithmetic or ordering has to parse them
 * first.
 */
package com.zaltano.echeshi.main.model;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one that leaves all eight section
 * fields null. Nothing requires every section to be set, so code reading a section must check it
 * for null before reaching into its status or result. There are no equals or hashCode overrides
 * here or in any nested class, so two instances with the same content are still unequal.
 */
public class HomeResult {

    /**
     * Each section field holds a whole section with its own status and msg. One section's status
     * says nothing about another's, so check each section separately rather than once for the
     * whole object.
     */
    private BusinessActivityBean activity;
    private AdvertBean advert;
    private InformationBean information;
    /**
     * Field names keep their underscores, and the accessors copy them exactly, giving
     * getPlatform_business and setPlatform_business. Renaming a field without renaming its pair
     * breaks the matching getX/setX naming that the other seven sections follow.
     */
    private PlatformBusinessBean platform_business;
    private BuyingProductBean buying_product;
    private RecommendStoreBean recommend_store;
    private RecommendProductBean recommend_product;
    /**
     * The type is named BidNotify rather than ending in Bean, but it has the same msg, status and
     * list-valued result layout as the advert and platform business sections.
     */
    private BidNotify bid_notify;

    /**
     * Every getter in this file returns the stored reference itself. A caller that changes the
     * returned section, for example by calling setStatus on it, changes the content held by this
     * HomeResult too.
     */
    public BusinessActivityBean getActivity() {
        return activity;
    }

    /**
     * Every setter in this file stores its argument as given, null included, with no validation.
     * Passing null later makes the matching getter return null again, so a section can be cleared
     * this way.
     */
    public void setActivity(BusinessActivityBean activity) {
        this.activity = activity;
    }

    public AdvertBean getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertBean advert) {
        this.advert = advert;
    }

    public InformationBean getInformation() {
        return information;
    }

    public void setInformation(InformationBean information) {
        this.information = information;
    }

    /**
     * The accessor name is built from the field name with its underscore kept. Code that looks up
     * properties by getter name would see platform_business, not a camel-case form.
     */
    public PlatformBusinessBean getPlatform_business() {
        return platform_business;
    }

    public void setPlatform_business(PlatformBusinessBean platform_business) {
        this.platform_business = platform_business;
    }

    public BuyingProductBean getBuying_product() {
        return buying_product;
    }

    public void setBuying_product(BuyingProductBean buying_product) {
        this.buying_product = buying_product;
    }

    public RecommendStoreBean getRecommend_store() {
        return recommend_store;
    }

    public void setRecommend_store(RecommendStoreBean recommend_store) {
        this.recommend_store = recommend_store;
    }

    public RecommendProductBean getRecommend_product() {
        return recommend_product;
    }

    public void setRecommend_product(RecommendProductBean recommend_product) {
        this.recommend_product = recommend_product;
    }

    /**
     * Returns null until setBid_notify has been called with a value, because the field is never
     * given a default object.
     */
    public BidNotify getBid_notify() {
        return bid_notify;
    }

    public void setBid_notify(BidNotify bid_notify) {
        this.bid_notify = bid_notify;
    }

    /**
     * The activity section uses the paged layout: status and msg sit beside a single ResultBean,
     * and that ResultBean in turn holds curr_page and the list of entries. Reaching one entry
     * takes activity.getResult().getList().get(i), and each step can return null.
     */
    public static class BusinessActivityBean {

        private String msg;
        private ResultBean result;
        /**
         * Because status is a primitive int, an instance whose status was never set reads 0. That
         * is indistinguishable from an explicit 0, so code cannot tell "absent" from "zero"
         * through this field.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * msg is a String and starts null. Check it before calling methods on it, such as length()
         * or equals().
         */
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResultBean getResult() {
            return result;
        }

        /**
         * Replaces the whole page object. The previously held ResultBean and its list are not
         * merged with the new one, so entries from an earlier page are no longer reachable through
         * this section.
         */
        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * This ResultBean is a different class from the ResultBeans nested in the other sections,
         * even though they share a name. Outside this file it must be written as
         * HomeResult.BusinessActivityBean.ResultBean, and an instance of one cannot be passed
         * where another is expected.
         */
        public static class ResultBean {

            /**
             * curr_page is an int and so reads 0 until set. The class does nothing with it beyond
             * storing it; any paging arithmetic, such as asking for curr_page + 1, is left to the
             * caller.
             */
            private int curr_page;
            /**
             * The list is null until set, not empty. Iterating getList() directly with a for-each
             * loop throws NullPointerException when it was never filled, so test for null first.
             */
            private List<ListBean> list;

            public int getCurr_page() {
                return curr_page;
            }

            public void setCurr_page(int curr_page) {
                this.curr_page = curr_page;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Stores the caller's list object itself. Later adds or removes on that list through
             * the caller's reference also change what getList() returns, and the reverse holds as
             * well.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Every field of an activity entry is a String, including the ones named as times,
             * limits and rates. No field is converted or checked, so an entry may carry any text,
             * or null, in any of them.
             */
            public static class ListBean {

                /**
                 * The begin, create and end times are plain strings. String.compareTo orders them
                 * by characters, not by time. For example, "9:00".compareTo("10:00") is positive
                 * because '9' sorts after '1', although nine comes first. So string order only
                 * matches time order when both values use the same fixed-width layout.
                 */
                private String activity_begin_time;
                private String activity_create_time;
                private String activity_desc;
                /**
                 * The draw limit and draw rate are held as text. Using them as numbers needs
                 * Integer.parseInt or Double.parseDouble, which throw NumberFormatException on
                 * non-numeric text, so parsing has to handle that failure and null.
                 */
                private String activity_draw_limit;
                private String activity_draw_rate;
                private String activity_end_time;
                /**
                 * The guid is a String, so compare two guids with equals(), not ==. Two equal
                 * strings read from different entries are usually distinct objects.
                 */
                private String activity_guid;
                private String activity_initiator;
                private String activity_initiator_from;
                private String activity_logo;
                private String activity_name;
                private String activity_rule;
                /**
                 * This per-entry activity_status is a String and is separate from the int status
                 * of the enclosing section. Setting one never changes the other.
                 */
                private String activity_status;
                private String activity_type;
                /**
                 * The entry carries store_name directly, so the store's name can be read from the
                 * entry without looking up a separate store object.
                 */
                private String store_name;

                /**
                 * Accessors appear in a different order from the field declarations. Order has no
                 * effect in Java, so adding a field only needs its own getter and setter pair.
                 */
                public String getActivity_guid() {
                    return activity_guid;
                }

                public void setActivity_guid(String activity_guid) {
                    this.activity_guid = activity_guid;
                }

                public String getActivity_name() {
                    return activity_name;
                }

                public void setActivity_name(String activity_name) {
                    this.activity_name = activity_name;
                }

                public String getActivity_begin_time() {
                    return activity_begin_time;
                }

                public void setActivity_begin_time(String activity_begin_time) {
                    this.activity_begin_time = activity_begin_time;
                }

                public String getActivity_end_time() {
                    return activity_end_time;
                }

                public void setActivity_end_time(String activity_end_time) {
                    this.activity_end_time = activity_end_time;
                }

                public String getActivity_draw_rate() {
                    return activity_draw_rate;
                }

                public void setActivity_draw_rate(String activity_draw_rate) {
                    this.activity_draw_rate = activity_draw_rate;
                }

                public String getActivity_draw_limit() {
                    return activity_draw_limit;
                }

                public void setActivity_draw_limit(String activity_draw_limit) {
                    this.activity_draw_limit = activity_draw_limit;
                }

                public String getActivity_status() {
                    return activity_status;
                }

                public void setActivity_status(String activity_status) {
                    this.activity_status = activity_status;
                }

                public String getActivity_desc() {
                    return activity_desc;
                }

                public void setActivity_desc(String activity_desc) {
                    this.activity_desc = activity_desc;
                }

                public String getActivity_create_time() {
                    return activity_create_time;
                }

                public void setActivity_create_time(String activity_create_time) {
                    this.activity_create_time = activity_create_time;
                }

                public String getActivity_initiator_from() {
                    return activity_initiator_from;
                }

                public void setActivity_initiator_from(String activity_initiator_from) {
                    this.activity_initiator_from = activity_initiator_from;
                }

                public String getActivity_initiator() {
                    return activity_initiator;
                }

                public void setActivity_initiator(String activity_initiator) {
                    this.activity_initiator = activity_initiator;
                }

                public String getActivity_rule() {
                    return activity_rule;
                }

                public void setActivity_rule(String activity_rule) {
                    this.activity_rule = activity_rule;
                }

                public String getActivity_type() {
                    return activity_type;
                }

                public void setActivity_type(String activity_type) {
                    this.activity_type = activity_type;
                }

                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getActivity_logo() {
                    return activity_logo;
                }

                public void setActivity_logo(String activity_logo) {
                    this.activity_logo = activity_logo;
                }
            }
        }
    }

    /**
     * The advert section keeps its entries in a List directly as result, with no page object and
     * no curr_page. Code written for the paged sections cannot be reused here unchanged, because
     * getResult() returns a List instead of a ResultBean.
     */
    public static class AdvertBean {

        private String msg;
        private int status;
        /**
         * Starts null. An empty list and a never-set list are different states, so callers should
         * test for null before calling size() or iterating.
         */
        private List<ResultBean> result;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Each advert entry holds its media as a nested list, giving two list levels:
         * advert.getResult().get(i).getAdvert_media().get(j). Either list may be null or shorter
         * than the index, so guard both before indexing.
         */
        public static class ResultBean {

            private String advert_guid;
            private String advert_name;
            private String advert_type;
            /**
             * The media list belongs to this one advert entry. Replacing it with setAdvert_media
             * affects no other advert entry, because each ResultBean holds its own reference.
             */
            private List<AdvertMediaBean> advert_media;

            public String getAdvert_guid() {
                return advert_guid;
            }

            public void setAdvert_guid(String advert_guid) {
                this.advert_guid = advert_guid;
            }

            public String getAdvert_name() {
                return advert_name;
            }

            public void setAdvert_name(String advert_name) {
                this.advert_name = advert_name;
            }

            public String getAdvert_type() {
                return advert_type;
            }

            public void setAdvert_type(String advert_type) {
                this.advert_type = advert_type;
            }

            public List<AdvertMediaBean> getAdvert_media() {
                return advert_media;
            }

            public void setAdvert_media(List<AdvertMediaBean> advert_media) {
                this.advert_media = advert_media;
            }

            /**
             * A single media item inside an advert, holding a link, a title, a file reference and
             * a guid, all as Strings. It is a separate class from the MediaBean types nested under
             * the store and product sections.
             */
            public static class AdvertMediaBean {

                /**
                 * The link and the file reference are separate fields. One can be set while the
                 * other stays null, so read each one on its own.
                 */
                private String advert_media_link;
                private String advert_media_title;
                private String media_file;
                private String media_guid;

                public String getAdvert_media_title() {
                    return advert_media_title;
                }

                public void setAdvert_media_title(String advert_media_title) {
                    this.advert_media_title = advert_media_title;
                }

                /**
                 * Returns the media item's guid as stored. Match items on it with equals(), since
                 * list contains() and indexOf() compare objects by identity here, with no equals
                 * override.
                 */
                public String getMedia_guid() {
                    return media_guid;
                }

                public void setMedia_guid(String media_guid) {
                    this.media_guid = media_guid;
                }

                public String getAdvert_media_link() {
                    return advert_media_link;
                }

                public void setAdvert_media_link(String advert_media_link) {
                    this.advert_media_link = advert_media_link;
                }

                public String getMedia_file() {
                    return media_file;
                }

                public void setMedia_file(String media_file) {
                    this.media_file = media_file;
                }
            }
        }
    }

    /**
     * The information section uses the paged layout: a ResultBean holding curr_page and a list of
     * entries. The shape matches the activity section, but the classes are distinct and cannot be
     * mixed.
     */
    public static class InformationBean {

        private String msg;
        private ResultBean result;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * Page number stored as an int that starts at 0. It is independent of the list size:
             * setting one never changes the other.
             */
            private int curr_page;
            private List<ListBean> list;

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
             * One information entry with its title, main image, details, read counters, create
             * time and category guid, all kept as text.
             */
            public static class ListBean {

                /**
                 * The category guid is a plain String with no link to any category object in this
                 * file. Resolving it is up to the caller.
                 */
                private String category_guid;
                private String information_create_time;
                private String information_details;
                private String information_guid;
                private String information_main_image;
                /**
                 * The read count is text. To show it incremented, parse it, add one and store it
                 * back. For example, "41" goes through Integer.parseInt to 41, then becomes 42,
                 * and String.valueOf(42) is passed to setInformation_read_cnt. Non-numeric text
                 * makes parseInt throw.
                 */
                private String information_read_cnt;
                /**
                 * The read status is a String that is neither validated nor converted, so any
                 * comparison against expected values must use equals() and allow for null.
                 */
                private String information_read_status;
                private String information_title;

                public String getInformation_guid() {
                    return information_guid;
                }

                public void setInformation_guid(String information_guid) {
                    this.information_guid = information_guid;
                }

                public String getInformation_title() {
                    return information_title;
                }

                public void setInformation_title(String information_title) {
                    this.information_title = information_title;
                }

                public String getInformation_main_image() {
                    return information_main_image;
                }

                public void setInformation_main_image(String information_main_image) {
                    this.information_main_image = information_main_image;
                }

                /**
                 * Returns the details text exactly as stored. No trimming or length limit is
                 * applied here, so a long body is held whole.
                 */
                public String getInformation_details() {
                    return information_details;
                }

                public void setInformation_details(String information_details) {
                    this.information_details = information_details;
                }

                public String getInformation_read_status() {
                    return information_read_status;
                }

                public void setInformation_read_status(String information_read_status) {
                    this.information_read_status = information_read_status;
                }

                public String getInformation_read_cnt() {
                    return information_read_cnt;
                }

                public void setInformation_read_cnt(String information_read_cnt) {
                    this.information_read_cnt = information_read_cnt;
                }

                public String getInformation_create_time() {
                    return information_create_time;
                }

                public void setInformation_create_time(String information_create_time) {
                    this.information_create_time = information_create_time;
                }

                public String getCategory_guid() {
                    return category_guid;
                }

                public void setCategory_guid(String category_guid) {
                    this.category_guid = category_guid;
                }
            }
        }
    }

    /**
     * Platform business entries come as a direct List under result, with no page object, like the
     * advert section.
     */
    public static class PlatformBusinessBean {

        private String msg;
        private int status;
        private List<ResultBean> result;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String platform_business_create_time;
            private String platform_business_desc;
            private String platform_business_guid;
            /**
             * The home icon and the plain icon are two independent fields. Setting one leaves the
             * other as it was, possibly null.
             */
            private String platform_business_home_icon;
            private String platform_business_icon;
            /**
             * The layout and sort indexes are Strings, so sorting by them as text gives character
             * order. For example, "10" sorts before "9" because '1' < '9'. Parse them to int
             * before comparing when numeric order is meant.
             */
            private String platform_business_layout_index;
            private String platform_business_name;
            private String platform_business_sort_index;
            private String platform_business_type;

            public String getPlatform_business_guid() {
                return platform_business_guid;
            }

            /**
             * Stores the guid without checking for duplicates. Two entries in the result list can
             * carry the same guid.
             */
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

            public String getPlatform_business_home_icon() {
                return platform_business_home_icon;
            }

            public void setPlatform_business_home_icon(String platform_business_home_icon) {
                this.platform_business_home_icon = platform_business_home_icon;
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
    }

    /**
     * Buying products use the paged layout: a page object with curr_page and a list of product
     * entries.
     */
    public static class BuyingProductBean {

        private String msg;
        private ResultBean result;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * curr_page defaults to 0 like the other page objects, and this class never checks it
             * against the list contents.
             */
            private int curr_page;
            private List<ListBean> list;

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

            public static class ListBean {

                /**
                 * Besides full begin and end times, the entry has separate begin and end hms
                 * strings. Each is set independently, so nothing keeps a time and its hms
                 * counterpart consistent.
                 */
                private String buying_begin_hms;
                private String buying_begin_time;
                private String buying_end_hms;
                private String buying_end_time;
                private String buying_guid;
                private String buying_issue_store;
                private String buying_issue_time;
                private String buying_name;
                /**
                 * The buying, limit and total counts are all text. Comparing them, for example
                 * checking whether the buying count has reached the total, needs each parsed to a
                 * number first. String comparison gives the wrong answer for "9" against "10".
                 */
                private String buying_product_buying_cnt;
                private String buying_product_limit_cnt;
                /**
                 * Old and new prices are Strings. As text, "99.00".compareTo("159.00") is positive
                 * because '9' > '1', so a numeric comparison must go through new BigDecimal(text)
                 * or Double.parseDouble first.
                 */
                private String buying_product_new_price;
                private String buying_product_old_price;
                private String buying_product_recommend_flag;
                /**
                 * Unlike every other entry field, this one is typed Object, so it can hold any
                 * value type. A caller must check it with instanceof before casting, or a
                 * ClassCastException follows.
                 */
                private Object buying_product_specifications_guid;
                private String buying_product_total_cnt;
                /**
                 * The time type is stored as text and is not tied to the begin or end fields by
                 * anything in this class.
                 */
                private String buying_time_type;
                private String media_file;
                private String product_buying_flag;
                private String product_guid;
                private String product_name;
                private String store_guid;
                /**
                 * is_rush_buy and rush_time also appear on recommended product entries. Here they
                 * are separate copies, and changing one entry's value never affects the other
                 * section.
                 */
                private String is_rush_buy;
                private String rush_time;

                /**
                 * Returns the stored text unchanged. Testing it as a flag must be done with
                 * equals() against the expected value, allowing for null.
                 */
                public String getIs_rush_buy() {
                    return is_rush_buy;
                }

                public void setIs_rush_buy(String is_rush_buy) {
                    this.is_rush_buy = is_rush_buy;
                }

                public String getRush_time() {
                    return rush_time;
                }

                public void setRush_time(String rush_time) {
                    this.rush_time = rush_time;
                }


                public String getProduct_guid() {
                    return product_guid;
                }

                public void setProduct_guid(String product_guid) {
                    this.product_guid = product_guid;
                }

                public String getBuying_guid() {
                    return buying_guid;
                }

                public void setBuying_guid(String buying_guid) {
                    this.buying_guid = buying_guid;
                }

                public String getBuying_product_recommend_flag() {
                    return buying_product_recommend_flag;
                }

                public void setBuying_product_recommend_flag(String buying_product_recommend_flag) {
                    this.buying_product_recommend_flag = buying_product_recommend_flag;
                }

                public String getBuying_product_total_cnt() {
                    return buying_product_total_cnt;
                }

                public void setBuying_product_total_cnt(String buying_product_total_cnt) {
                    this.buying_product_total_cnt = buying_product_total_cnt;
                }

                public String getBuying_product_buying_cnt() {
                    return buying_product_buying_cnt;
                }

                public void setBuying_product_buying_cnt(String buying_product_buying_cnt) {
                    this.buying_product_buying_cnt = buying_product_buying_cnt;
                }

                public String getBuying_product_limit_cnt() {
                    return buying_product_limit_cnt;
                }

                public void setBuying_product_limit_cnt(String buying_product_limit_cnt) {
                    this.buying_product_limit_cnt = buying_product_limit_cnt;
                }

                /**
                 * The getter's return type is Object, matching the field, so callers receive
                 * whatever value was set and have to cast it themselves.
                 */
                public Object getBuying_product_specifications_guid() {
                    return buying_product_specifications_guid;
                }

                public void setBuying_product_specifications_guid(Object buying_product_specifications_guid) {
                    this.buying_product_specifications_guid = buying_product_specifications_guid;
                }

                public String getBuying_product_old_price() {
                    return buying_product_old_price;
                }

                public void setBuying_product_old_price(String buying_product_old_price) {
                    this.buying_product_old_price = buying_product_old_price;
                }

                public String getBuying_product_new_price() {
                    return buying_product_new_price;
                }

                public void setBuying_product_new_price(String buying_product_new_price) {
                    this.buying_product_new_price = buying_product_new_price;
                }


                /**
                 * The buying name belongs to the buying entry and is separate from product_name.
                 * The two fields can differ and are set on their own.
                 */
                public String getBuying_name() {
                    return buying_name;
                }

                public void setBuying_name(String buying_name) {
                    this.buying_name = buying_name;
                }

                public String getBuying_begin_time() {
                    return buying_begin_time;
                }

                public void setBuying_begin_time(String buying_begin_time) {
                    this.buying_begin_time = buying_begin_time;
                }

                public String getBuying_end_time() {
                    return buying_end_time;
                }

                public void setBuying_end_time(String buying_end_time) {
                    this.buying_end_time = buying_end_time;
                }

                public String getBuying_begin_hms() {
                    return buying_begin_hms;
                }

                public void setBuying_begin_hms(String buying_begin_hms) {
                    this.buying_begin_hms = buying_begin_hms;
                }

                public String getBuying_end_hms() {
                    return buying_end_hms;
                }

                public void setBuying_end_hms(String buying_end_hms) {
                    this.buying_end_hms = buying_end_hms;
                }

                public String getBuying_time_type() {
                    return buying_time_type;
                }

                public void setBuying_time_type(String buying_time_type) {
                    this.buying_time_type = buying_time_type;
                }

                public String getBuying_issue_store() {
                    return buying_issue_store;
                }

                public void setBuying_issue_store(String buying_issue_store) {
                    this.buying_issue_store = buying_issue_store;
                }

                public String getBuying_issue_time() {
                    return buying_issue_time;
                }

                public void setBuying_issue_time(String buying_issue_time) {
                    this.buying_issue_time = buying_issue_time;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getProduct_buying_flag() {
                    return product_buying_flag;
                }

                public void setProduct_buying_flag(String product_buying_flag) {
                    this.product_buying_flag = product_buying_flag;
                }

                public String getMedia_file() {
                    return media_file;
                }

                public void setMedia_file(String media_file) {
                    this.media_file = media_file;
                }

                /**
                 * The store guid is held as text only, and no store object is attached to a buying
                 * entry.
                 */
                public String getStore_guid() {
                    return store_guid;
                }

                public void setStore_guid(String store_guid) {
                    this.store_guid = store_guid;
                }
            }
        }
    }

    /**
     * Recommended stores use the paged layout: a page object holding curr_page and a list of store
     * entries, each of which carries its own media list.
     */
    public static class RecommendStoreBean {

        private String msg;
        private ResultBean result;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            private int curr_page;
            private List<ListBean> list;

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
             * One store entry. Every field except media is a String, including distance, counts,
             * point, star quantity and sort index. So numeric use, ordering or totals all need
             * explicit parsing.
             */
            public static class ListBean {

                /**
                 * Distance is text. Ordering stores by it needs Double.parseDouble on each value.
                 * As strings, "12.5" sorts before "3.0" because '1' < '3'.
                 */
                private String distance;
                private String store_bank;
                private String store_bank_account;
                private String store_bank_linkman;
                private String store_brand;
                /**
                 * The click, success order and success product counts are separate strings with no
                 * relation enforced between them.
                 */
                private String store_click_cnt;
                private String store_create_time;
                private String store_credit_level;
                private String store_custom_benefit;
                private String store_desc;
                private String store_details;
                private String store_existing_mode;
                private String store_guid;
                private String store_invoice_support;
                private String store_label;
                private String store_name;
                private String store_open_time;
                private String store_physical_addr;
                private String store_physical_area;
                /**
                 * The coordinate is a single String, as named. The type does not fix its layout,
                 * so any splitting into parts is done by the caller.
                 */
                private String store_physical_baidu_coordinate;
                private String store_physical_city;
                private String store_physical_linkman;
                private String store_physical_linktel;
                private String store_physical_province;
                private String store_physical_shop_hours;
                private String store_physical_shop_selling_area;
                private String store_point;
                private String store_recommend_flag;
                private String store_search_keys;
                /**
                 * The sort index is a String, so the "10" before "9" problem applies when sorting
                 * entries by it without parsing.
                 */
                private String store_sort_index;
                private String store_star_quantum;
                private String store_status;
                private String store_success_order_cnt;
                private String store_success_product_cnt;
                /**
                 * The store's media list starts null, and its items are the store-specific
                 * MediaBean declared inside this entry class, not the advert or product media
                 * types.
                 */
                private List<MediaBean> media;

                public String getDistance() {
                    return distance;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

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

                public String getStore_desc() {
                    return store_desc;
                }

                public void setStore_desc(String store_desc) {
                    this.store_desc = store_desc;
                }

                public String getStore_details() {
                    return store_details;
                }

                public void setStore_details(String store_details) {
                    this.store_details = store_details;
                }

                public String getStore_status() {
                    return store_status;
                }

                public void setStore_status(String store_status) {
                    this.store_status = store_status;
                }

                public String getStore_brand() {
                    return store_brand;
                }

                public void setStore_brand(String store_brand) {
                    this.store_brand = store_brand;
                }

                public String getStore_point() {
                    return store_point;
                }

                public void setStore_point(String store_point) {
                    this.store_point = store_point;
                }

                public String getStore_label() {
                    return store_label;
                }

                public void setStore_label(String store_label) {
                    this.store_label = store_label;
                }

                public String getStore_invoice_support() {
                    return store_invoice_support;
                }

                public void setStore_invoice_support(String store_invoice_support) {
                    this.store_invoice_support = store_invoice_support;
                }

                public String getStore_existing_mode() {
                    return store_existing_mode;
                }

                public void setStore_existing_mode(String store_existing_mode) {
                    this.store_existing_mode = store_existing_mode;
                }

                public String getStore_search_keys() {
                    return store_search_keys;
                }

                public void setStore_search_keys(String store_search_keys) {
                    this.store_search_keys = store_search_keys;
                }

                public String getStore_custom_benefit() {
                    return store_custom_benefit;
                }

                public void setStore_custom_benefit(String store_custom_benefit) {
                    this.store_custom_benefit = store_custom_benefit;
                }

                public String getStore_physical_shop_selling_area() {
                    return store_physical_shop_selling_area;
                }

                public void setStore_physical_shop_selling_area(String store_physical_shop_selling_area) {
                    this.store_physical_shop_selling_area = store_physical_shop_selling_area;
                }

                public String getStore_physical_shop_hours() {
                    return store_physical_shop_hours;
                }

                public void setStore_physical_shop_hours(String store_physical_shop_hours) {
                    this.store_physical_shop_hours = store_physical_shop_hours;
                }

                /**
                 * Returns the coordinate text unchanged. No parsing or range check happens here.
                 */
                public String getStore_physical_baidu_coordinate() {
                    return store_physical_baidu_coordinate;
                }

                public void setStore_physical_baidu_coordinate(String store_physical_baidu_coordinate) {
                    this.store_physical_baidu_coordinate = store_physical_baidu_coordinate;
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

                public String getStore_bank() {
                    return store_bank;
                }

                public void setStore_bank(String store_bank) {
                    this.store_bank = store_bank;
                }

                public String getStore_bank_linkman() {
                    return store_bank_linkman;
                }

                public void setStore_bank_linkman(String store_bank_linkman) {
                    this.store_bank_linkman = store_bank_linkman;
                }

                public String getStore_bank_account() {
                    return store_bank_account;
                }

                public void setStore_bank_account(String store_bank_account) {
                    this.store_bank_account = store_bank_account;
                }

                public String getStore_recommend_flag() {
                    return store_recommend_flag;
                }

                public void setStore_recommend_flag(String store_recommend_flag) {
                    this.store_recommend_flag = store_recommend_flag;
                }

                public String getStore_credit_level() {
                    return store_credit_level;
                }

                public void setStore_credit_level(String store_credit_level) {
                    this.store_credit_level = store_credit_level;
                }

                public String getStore_star_quantum() {
                    return store_star_quantum;
                }

                public void setStore_star_quantum(String store_star_quantum) {
                    this.store_star_quantum = store_star_quantum;
                }

                public String getStore_success_order_cnt() {
                    return store_success_order_cnt;
                }

                public void setStore_success_order_cnt(String store_success_order_cnt) {
                    this.store_success_order_cnt = store_success_order_cnt;
                }

                public String getStore_success_product_cnt() {
                    return store_success_product_cnt;
                }

                public void setStore_success_product_cnt(String store_success_product_cnt) {
                    this.store_success_product_cnt = store_success_product_cnt;
                }

                public String getStore_click_cnt() {
                    return store_click_cnt;
                }

                public void setStore_click_cnt(String store_click_cnt) {
                    this.store_click_cnt = store_click_cnt;
                }

                public String getStore_open_time() {
                    return store_open_time;
                }

                public void setStore_open_time(String store_open_time) {
                    this.store_open_time = store_open_time;
                }

                public String getStore_create_time() {
                    return store_create_time;
                }

                public void setStore_create_time(String store_create_time) {
                    this.store_create_time = store_create_time;
                }

                public String getStore_sort_index() {
                    return store_sort_index;
                }

                public void setStore_sort_index(String store_sort_index) {
                    this.store_sort_index = store_sort_index;
                }

                /**
                 * Returns the same list object held by the entry. Changes to it are seen by every
                 * holder of this entry.
                 */
                public List<MediaBean> getMedia() {
                    return media;
                }

                public void setMedia(List<MediaBean> media) {
                    this.media = media;
                }

                /**
                 * A store media item holding a file reference, a guid and a store_media_type. Its
                 * type field differs in name from product_media_type in the product MediaBean, so
                 * code cannot treat the two classes alike.
                 */
                public static class MediaBean {

                    private String media_file;
                    private String media_guid;
                    /**
                     * The media type is text and is not checked, so selecting items of one type
                     * means comparing with equals() and allowing for null.
                     */
                    private String store_media_type;

                    public String getMedia_file() {
                        return media_file;
                    }

                    public void setMedia_file(String media_file) {
                        this.media_file = media_file;
                    }

                    public String getStore_media_type() {
                        return store_media_type;
                    }

                    public void setStore_media_type(String store_media_type) {
                        this.store_media_type = store_media_type;
                    }

                    public String getMedia_guid() {
                        return media_guid;
                    }

                    public void setMedia_guid(String media_guid) {
                        this.media_guid = media_guid;
                    }
                }
            }
        }
    }

    /**
     * Recommended products use the paged layout: a page object with curr_page and a list of
     * product entries, each with a media list and a copy of several store fields.
     */
    public static class RecommendProductBean {

        private String msg;
        private ResultBean result;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * The page number is an int defaulting to 0, kept only for the caller's use.
             */
            private int curr_page;
            private List<ListBean> list;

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
             * One product entry combining product fields, evaluation counters, coupon switches and
             * store details in one flat object, all as Strings except the media list.
             */
            public static class ListBean {

                /**
                 * Rush-buy fields sit alongside the product fields. They are set independently of
                 * product_buying_flag, so the entry can hold any mix of the two.
                 */
                private String is_rush_buy;
                private String product_add_time;
                private String product_buying_flag;
                private String product_click_cnt;
                private String product_consume_deadline;
                private String product_custom_benefit;
                private String product_delete_flag;
                private String product_desc;
                private String product_details;
                private String product_evaluate_cnt;
                private String product_evaluate_high_cnt;
                /**
                 * The high-rate value is stored, not computed from the high, middle, low or total
                 * counts. Nothing here recalculates it, so the stored rate and the counts can
                 * disagree if set separately.
                 */
                private String product_evaluate_high_rate;
                private String product_evaluate_low_cnt;
                private String product_evaluate_middle_cnt;
                private String product_guid;
                private String product_label;
                private String product_name;
                /**
                 * New and old prices are text. Computing a difference needs both parsed; for
                 * example, "80.00" and "100.00" parsed with BigDecimal give 20.00. Comparing the
                 * raw strings would rank "80.00" above "100.00".
                 */
                private String product_new_price;
                private String product_old_price;
                /**
                 * The three coupon switch fields are independent strings. Setting one changes
                 * neither of the other two.
                 */
                private String product_other_store_coupon_switche;
                private String product_platform_business_guid;
                private String product_platform_coupon_switche;
                private String product_priced_flag;
                private String product_recommend_flag;
                private String product_sales_cnt;
                private String product_search_keys;
                private String product_sort_index;
                private String product_status;
                private String product_store_coupon_switche;
                private String rush_time;
                /**
                 * The entry keeps its own copies of store guid, name, label, address parts,
                 * contact fields and invoice support, so store details can be read from the
                 * product without a separate store lookup. These copies are not linked to any
                 * RecommendStoreBean entry.
                 */
                private String store_guid;
                private String store_invoice_support;
                private String store_label;
                private String store_name;
                private String store_physical_addr;
                private String store_physical_area;
                private String store_physical_baidu_coordinate;
                private String store_physical_city;
                private String store_physical_linkman;
                private String store_physical_linktel;
                private String store_physical_province;
                /**
                 * Starts null. Items are the product MediaBean nested below, and showing an image
                 * means guarding against both a null list and an empty one.
                 */
                private List<MediaBean> media;

                public String getIs_rush_buy() {
                    return is_rush_buy;
                }

                public void setIs_rush_buy(String is_rush_buy) {
                    this.is_rush_buy = is_rush_buy;
                }

                public String getRush_time() {
                    return rush_time;
                }

                public void setRush_time(String rush_time) {
                    this.rush_time = rush_time;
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

                public String getProduct_priced_flag() {
                    return product_priced_flag;
                }

                public void setProduct_priced_flag(String product_priced_flag) {
                    this.product_priced_flag = product_priced_flag;
                }

                public String getProduct_buying_flag() {
                    return product_buying_flag;
                }

                public void setProduct_buying_flag(String product_buying_flag) {
                    this.product_buying_flag = product_buying_flag;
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

                public String getProduct_evaluate_high_rate() {
                    return product_evaluate_high_rate;
                }

                public void setProduct_evaluate_high_rate(String product_evaluate_high_rate) {
                    this.product_evaluate_high_rate = product_evaluate_high_rate;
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

                /**
                 * The sales count is text. Summing sales across entries means parsing each value;
                 * summing the raw strings with + would join them, so "3" + "4" gives "34".
                 */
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

                public String getProduct_sort_index() {
                    return product_sort_index;
                }

                public void setProduct_sort_index(String product_sort_index) {
                    this.product_sort_index = product_sort_index;
                }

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

                public String getStore_label() {
                    return store_label;
                }

                public void setStore_label(String store_label) {
                    this.store_label = store_label;
                }

                public String getStore_physical_baidu_coordinate() {
                    return store_physical_baidu_coordinate;
                }

                public void setStore_physical_baidu_coordinate(String store_physical_baidu_coordinate) {
                    this.store_physical_baidu_coordinate = store_physical_baidu_coordinate;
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

                public String getStore_invoice_support() {
                    return store_invoice_support;
                }

                public void setStore_invoice_support(String store_invoice_support) {
                    this.store_invoice_support = store_invoice_support;
                }

                public List<MediaBean> getMedia() {
                    return media;
                }

                public void setMedia(List<MediaBean> media) {
                    this.media = media;
                }

                /**
                 * A product media item with a file reference, a guid and a product_media_type. It
                 * is a separate class from the store MediaBean above, even though both have
                 * media_file and media_guid.
                 */
                public static class MediaBean {

                    private String media_file;
                    /**
                     * The type is held as text and never validated here, so filtering by it uses
                     * equals() with a null guard.
                     */
                    private String product_media_type;
                    private String media_guid;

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
                }
            }
        }
    }

    /**
     * The bid section holds its entries as a direct List under result, with no page object, and
     * each entry holds only a guid and a title.
     */
    public static class BidNotify {

        private String msg;
        /**
         * An unset status reads 0, as in every other section, because the field is a primitive
         * int.
         */
        private int status;
        /**
         * Starts null. An empty list and a missing one are different, so check for null before
         * iterating.
         */
        private List<ResultBean> result;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One bid entry with two Strings. It has no equals override, so two entries with the same
         * guid are still different to list contains() or indexOf().
         */
        public static class ResultBean {

            /**
             * The bid guid is the only identifier on the entry. Matching bids from different
             * responses means comparing this field with equals().
             */
            private String bid_guid;
            private String bid_title;

            public String getBid_guid() {
                return bid_guid;
            }

            public void setBid_guid(String bid_guid) {
                this.bid_guid = bid_guid;
            }

            public String getBid_title() {
                return bid_title;
            }

            /**
             * Stores the title as given, with no trimming or length check, so exactly what is set
             * comes back from getBid_title.
             */
            public void setBid_title(String bid_title) {
                this.bid_title = bid_title;
            }
        }
    }
}
