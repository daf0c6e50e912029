/*
 * Describes the registration gift response: BaseResponseModel plus a d payload of five string
 * fields about a member gift bag, the account creation time, the free membership duration and two
 * countdowns. getResidueTime turns residue_time into a number with a fixed fallback, and toString
 * prints all five raw strings.
 */
package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;

public class TxRegisterGiftModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String open_member_gift_bag;
        private String user_create_time;
        private String free_member_duration;
        private String countdown_receive_time;
        private String residue_time;

        public String getOpen_member_gift_bag() {
            return open_member_gift_bag;
        }

        public void setOpen_member_gift_bag(String open_member_gift_bag) {
            this.open_member_gift_bag = open_member_gift_bag;
        }

        public String getUser_create_time() {
            return user_create_time;
        }

        public void setUser_create_time(String user_create_time) {
            this.user_create_time = user_create_time;
        }

        public String getFree_member_duration() {
            return free_member_duration;
        }

        public void setFree_member_duration(String free_member_duration) {
            this.free_member_duration = free_member_duration;
        }

        public String getCountdown_receive_time() {
            return countdown_receive_time;
        }

        public void setCountdown_receive_time(String countdown_receive_time) {
            this.countdown_receive_time = countdown_receive_time;
        }

        /**
         * Parses residue_time on each call, so "3600" gives 3600. Null, empty, non-numeric or
         * out-of-range text makes parseLong throw, and the code then falls through to 14400, which
         * at 3600 seconds an hour is the four hours named in the comment. Negative text such as
         * "-5" parses and comes back unchanged.
         */
        public long getResidueTime() {
            try{
                return Long.parseLong(residue_time);
            }catch (Exception e){
               //默认4个小时
            }
            return 14400L;
        }

        public String getResidue_time() {
            return residue_time;
        }

        public void setResidue_time(String residue_time) {
            this.residue_time = residue_time;
        }

        @Override
        public String toString() {
            return "DBean{" +
                    "open_member_gift_bag='" + open_member_gift_bag + '\'' +
                    ", user_create_time='" + user_create_time + '\'' +
                    ", free_member_duration='" + free_member_duration + '\'' +
                    ", countdown_receive_time='" + countdown_receive_time + '\'' +
                    ", residue_time='" + residue_time + '\'' +
                    '}';
        }
    }
}
