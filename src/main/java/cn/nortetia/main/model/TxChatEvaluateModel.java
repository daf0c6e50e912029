/*
 * Holds the server response for call evaluation: the inherited base response fields plus d. d
 * carries two lists of score labels, high_score and low_score, and the string
 * open_call_score_free_coin. Both lists use the ScoreBean type, whose label fields are all Strings
 * and whose extra isCheck flag can be set through its constructor or through setCheck.
 */
package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxChatEvaluateModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Each list stays null unless something assigns it, so check for null before iterating.
     */
    public static class DBean {
        private List<ScoreBean> high_score;
        private List<ScoreBean> low_score;
        /**
         * Stored as a String, so any numeric use requires parsing it first.
         */
        private String open_call_score_free_coin;

        public String getOpen_call_score_free_coin() {
            return open_call_score_free_coin;
        }

        public void setOpen_call_score_free_coin(String open_call_score_free_coin) {
            this.open_call_score_free_coin = open_call_score_free_coin;
        }

        public List<ScoreBean> getHigh_score() {
            return high_score;
        }

        public void setHigh_score(List<ScoreBean> high_score) {
            this.high_score = high_score;
        }

        public List<ScoreBean> getLow_score() {
            return low_score;
        }

        public void setLow_score(List<ScoreBean> low_score) {
            this.low_score = low_score;
        }

        /**
         * One label entry. The only constructor takes the initial isCheck value, so building one
         * in code means choosing that state up front.
         */
        public static class ScoreBean {
            private String user_call_score_label_category;
            private String user_call_score_label_create_time;
            /**
             * The id and the other label fields are Strings, so compare ids with equals, not ==.
             */
            private String user_call_score_label_id;
            private String user_call_score_label_name;
            private String user_call_score_label_status;
            /**
             * The false initializer is overwritten by the constructor argument whenever the
             * constructor runs.
             */
            private boolean isCheck = false;

            public ScoreBean(boolean isCheck) {
                this.isCheck = isCheck;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Mutates in place, so toggling a ScoreBean held in one of the lists changes that
             * list's element directly.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getUser_call_score_label_id() {
                return user_call_score_label_id;
            }

            public void setUser_call_score_label_id(String user_call_score_label_id) {
                this.user_call_score_label_id = user_call_score_label_id;
            }

            public String getUser_call_score_label_name() {
                return user_call_score_label_name;
            }

            public void setUser_call_score_label_name(String user_call_score_label_name) {
                this.user_call_score_label_name = user_call_score_label_name;
            }

            public String getUser_call_score_label_category() {
                return user_call_score_label_category;
            }

            public void setUser_call_score_label_category(String user_call_score_label_category) {
                this.user_call_score_label_category = user_call_score_label_category;
            }

            public String getUser_call_score_label_status() {
                return user_call_score_label_status;
            }

            public void setUser_call_score_label_status(String user_call_score_label_status) {
                this.user_call_score_label_status = user_call_score_label_status;
            }

            public String getUser_call_score_label_create_time() {
                return user_call_score_label_create_time;
            }

            public void setUser_call_score_label_create_time(String user_call_score_label_create_time) {
                this.user_call_score_label_create_time = user_call_score_label_create_time;
            }
        }
    }
}
