/*
 * Holds one progress entry of an order: its own id, the id of the order it belongs to, a
 * description, a time, and any attached media entries. All values except the media list are
 * strings. Field names keep the snake-case JSON keys they map from, so renaming one breaks that
 * key's mapping.
 */
package com.zaltano.echeshi.order.goods.model;

import java.util.List;

public class GoodsProcess {

    /**
     * order_progress_guid :
     * order_guid :
     * order_progress_desc :
     * order_progress_time :
     * media : [MediaBean]
     */

    private String order_progress_guid;
    private String order_guid;
    private String order_progress_desc;
    private String order_progress_time;
    /**
     * Media attached to this step; null until set, since no default list is created.
     */
    private List<MediaBean> media;

    public String getOrder_progress_guid() {
        return order_progress_guid;
    }

    public void setOrder_progress_guid(String order_progress_guid) {
        this.order_progress_guid = order_progress_guid;
    }

    public String getOrder_guid() {
        return order_guid;
    }

    public void setOrder_guid(String order_guid) {
        this.order_guid = order_guid;
    }

    public String getOrder_progress_desc() {
        return order_progress_desc;
    }

    public void setOrder_progress_desc(String order_progress_desc) {
        this.order_progress_desc = order_progress_desc;
    }

    public String getOrder_progress_time() {
        return order_progress_time;
    }

    public void setOrder_progress_time(String order_progress_time) {
        this.order_progress_time = order_progress_time;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    /**
     * One attached media item: a file reference and its id, both plain strings with no checks on
     * set.
     */
    public static class MediaBean {
        /**
         * media_file :
         * media_guid :
         */

        private String media_file;
        private String media_guid;

        public String getMedia_file() {
            return media_file;
        }

        public void setMedia_file(String media_file) {
            this.media_file = media_file;
        }

        public String getMedia_guid() {
            return media_guid;
        }

        public void setMedia_guid(String media_guid) {
            this.media_guid = media_guid;
        }
    }
}
