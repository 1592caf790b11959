/*
 * Holds one page of product comments as parsed from the comment-list response: the page number and
 * a list of comments, each of which may carry its own list of replies. CommentPresenterImpl fills
 * it through Gson with TypeToken<BaseModel<CommentList>> and passes the result to the view. No
 * field has a serialized-name annotation, so Gson matches fields to JSON keys by their exact
 * names, and renaming a field silently leaves that value unset. Every comment value is a String,
 * including star counts and times, so callers parse them themselves.
 */
package com.zaltano.echeshi.order.common.model;

import java.util.List;

public class CommentList {

    /**
     * Page index returned by the server; if the key is missing it stays at the int default of 0.
     */
    private int curr_page;

    /**
     * Comments on this page. This is null rather than empty when the key is absent from the
     * response, so check it before iterating.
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One top-level comment. Besides the comment text and rating, it carries the commenting user's
     * real name, mobile number and avatar, and its replies in replay.
     */
    public static class ListBean {
        private String evaluate_person;
        private String evaluate_content;
        /**
         * Rating kept as the raw string from the response; no numeric range is enforced here.
         */
        private String evaluate_star_quantum;
        private String evaluate_ext_info;
        private String evaluate_reply_guid;
        private String evaluate_create_time;
        private String cuser_mobile_number;
        private String cuser_real_name;
        private String cuser_personal_avatar;
        private String evaluate_guid;

        public String getEvaluate_guid() {
            return evaluate_guid;
        }

        public void setEvaluate_guid(String evaluate_guid) {
            this.evaluate_guid = evaluate_guid;
        }

        /**
         * Replies to this comment, read from the key replay. Nesting stops at one level, because
         * ReplayBean has no list of its own.
         */
        private List<ReplayBean> replay;

        public String getEvaluate_person() {
            return evaluate_person;
        }

        public void setEvaluate_person(String evaluate_person) {
            this.evaluate_person = evaluate_person;
        }

        public String getEvaluate_content() {
            return evaluate_content;
        }

        public void setEvaluate_content(String evaluate_content) {
            this.evaluate_content = evaluate_content;
        }

        public String getEvaluate_star_quantum() {
            return evaluate_star_quantum;
        }

        public void setEvaluate_star_quantum(String evaluate_star_quantum) {
            this.evaluate_star_quantum = evaluate_star_quantum;
        }

        public String getEvaluate_ext_info() {
            return evaluate_ext_info;
        }

        public void setEvaluate_ext_info(String evaluate_ext_info) {
            this.evaluate_ext_info = evaluate_ext_info;
        }

        public String getEvaluate_reply_guid() {
            return evaluate_reply_guid;
        }

        public void setEvaluate_reply_guid(String evaluate_reply_guid) {
            this.evaluate_reply_guid = evaluate_reply_guid;
        }

        public String getEvaluate_create_time() {
            return evaluate_create_time;
        }

        public void setEvaluate_create_time(String evaluate_create_time) {
            this.evaluate_create_time = evaluate_create_time;
        }

        public String getCuser_mobile_number() {
            return cuser_mobile_number;
        }

        public void setCuser_mobile_number(String cuser_mobile_number) {
            this.cuser_mobile_number = cuser_mobile_number;
        }

        public String getCuser_real_name() {
            return cuser_real_name;
        }

        public void setCuser_real_name(String cuser_real_name) {
            this.cuser_real_name = cuser_real_name;
        }

        public String getCuser_personal_avatar() {
            return cuser_personal_avatar;
        }

        public void setCuser_personal_avatar(String cuser_personal_avatar) {
            this.cuser_personal_avatar = cuser_personal_avatar;
        }

        public List<ReplayBean> getReplay() {
            return replay;
        }

        public void setReplay(List<ReplayBean> replay) {
            this.replay = replay;
        }

        /**
         * One reply. It repeats the comment's evaluate_* fields with the same names and String
         * types, but it has no cuser_* profile fields and no further replies.
         */
        public static class ReplayBean {
            private String evaluate_person;
            private String evaluate_content;
            private String evaluate_star_quantum;
            private String evaluate_ext_info;
            private String evaluate_reply_guid;
            private String evaluate_create_time;
            private String evaluate_guid;

            public String getEvaluate_guid() {

                return evaluate_guid;
            }

            public void setEvaluate_guid(String evaluate_guid) {
                this.evaluate_guid = evaluate_guid;
            }

            public String getEvaluate_person() {
                return evaluate_person;
            }

            public void setEvaluate_person(String evaluate_person) {
                this.evaluate_person = evaluate_person;
            }

            public String getEvaluate_content() {
                return evaluate_content;
            }

            public void setEvaluate_content(String evaluate_content) {
                this.evaluate_content = evaluate_content;
            }

            public String getEvaluate_star_quantum() {
                return evaluate_star_quantum;
            }

            public void setEvaluate_star_quantum(String evaluate_star_quantum) {
                this.evaluate_star_quantum = evaluate_star_quantum;
            }

            public String getEvaluate_ext_info() {
                return evaluate_ext_info;
            }

            public void setEvaluate_ext_info(String evaluate_ext_info) {
                this.evaluate_ext_info = evaluate_ext_info;
            }

            public String getEvaluate_reply_guid() {
                return evaluate_reply_guid;
            }

            public void setEvaluate_reply_guid(String evaluate_reply_guid) {
                this.evaluate_reply_guid = evaluate_reply_guid;
            }

            public String getEvaluate_create_time() {
                return evaluate_create_time;
            }

            public void setEvaluate_create_time(String evaluate_create_time) {
                this.evaluate_create_time = evaluate_create_time;
            }
        }
    }
}
