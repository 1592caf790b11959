/*
 * Describes one progress record of a bid: a type, a description, a time, the bid id and a list of
 * attached media, each media entry holding a file reference and its own id. Setters store values
 * as given, so the media list is null rather than empty when absent and callers iterating it must
 * check first.
 */
package com.zaltano.echeshi.bid.model;

import java.util.List;

public class DismantlingProcess {

    private String progress_guid;
    /**
     * Type is a string, so matching record kinds means comparing strings exactly, including case.
     */
    private String progress_type;
    private String progress_desc;
    private String progress_time;
    private String bid_guid;
    /**
     * The getter returns the same list instance the setter stored, so changes made through either
     * reference are shared.
     */
    private List<MediaBean> media;

    public String getProgress_guid() {
        return progress_guid;
    }

    public void setProgress_guid(String progress_guid) {
        this.progress_guid = progress_guid;
    }

    public String getProgress_type() {
        return progress_type;
    }

    public void setProgress_type(String progress_type) {
        this.progress_type = progress_type;
    }

    public String getProgress_desc() {
        return progress_desc;
    }

    public void setProgress_desc(String progress_desc) {
        this.progress_desc = progress_desc;
    }

    public String getProgress_time() {
        return progress_time;
    }

    public void setProgress_time(String progress_time) {
        this.progress_time = progress_time;
    }

    public String getBid_guid() {
        return bid_guid;
    }

    public void setBid_guid(String bid_guid) {
        this.bid_guid = bid_guid;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    /**
     * One attached file; entries live only inside the enclosing media list.
     */
    public static class MediaBean {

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
