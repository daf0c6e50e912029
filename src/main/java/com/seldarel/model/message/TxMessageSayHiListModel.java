package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxMessageSayHiListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<SayHiBean> user_say_hi;
        private List<SayHiBean> system_say_hi;

        public List<SayHiBean> getUser_say_hi() {
            return user_say_hi;
        }

        public void setUser_say_hi(List<SayHiBean> user_say_hi) {
            this.user_say_hi = user_say_hi;
        }

        public List<SayHiBean> getSystem_say_hi() {
            return system_say_hi;
        }

        public void setSystem_say_hi(List<SayHiBean> system_say_hi) {
            this.system_say_hi = system_say_hi;
        }

        public static class SayHiBean {
            private String say_hi_content;
            private boolean sys;

            public SayHiBean() {
            }

            public SayHiBean(String say_hi_content, boolean sys) {
                this.say_hi_content = say_hi_content;
                this.sys = sys;
            }

            public String getSay_hi_content() {
                return say_hi_content;
            }

            public void setSay_hi_content(String say_hi_content) {
                this.say_hi_content = say_hi_content;
            }

            public boolean isSys() {
                return sys;
            }

            public void setSys(boolean sys) {
                this.sys = sys;
            }
        }
    }
}
