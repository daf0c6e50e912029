package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxGreetingVoiceMessageModel extends BaseResponseModel {
    private Dbean d;

    public Dbean getD() {
        return d;
    }

    public void setD(Dbean d) {
        this.d = d;
    }

    public static class Dbean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String say_hi_content;

            public String getSay_hi_content() {
                return say_hi_content;
            }

            public void setSay_hi_content(String say_hi_content) {
                this.say_hi_content = say_hi_content;
            }
        }
    }
}
