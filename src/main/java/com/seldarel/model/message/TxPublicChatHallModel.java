package com.seldarel.model.message;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxPublicChatHallModel extends BaseResponseModel {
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
            private String public_room_group;
            private String public_room_id;

            public String getPublic_room_group() {
                return public_room_group;
            }

            public void setPublic_room_group(String public_room_group) {
                this.public_room_group = public_room_group;
            }

            public String getPublic_room_id() {
                return public_room_id;
            }

            public void setPublic_room_id(String public_room_id) {
                this.public_room_id = public_room_id;
            }
        }
    }
}
