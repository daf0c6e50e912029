package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxAllPeopleTaskModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String task_name;
            private String task_flg;

            public String getTask_name() {
                return task_name;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }

            public String getTask_flg() {
                return task_flg;
            }

            public void setTask_flg(String task_flg) {
                this.task_flg = task_flg;
            }
        }
    }
}
