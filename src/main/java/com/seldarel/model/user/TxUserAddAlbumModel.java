package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxUserAddAlbumModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String img;
            private String id;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class SortBean {
            private int sort;
            private String photo_wall_id;

            public SortBean(int sort, String photo_wall_id) {
                this.sort = sort;
                this.photo_wall_id = photo_wall_id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getPhoto_wall_id() {
                return photo_wall_id;
            }

            public void setPhoto_wall_id(String photo_wall_id) {
                this.photo_wall_id = photo_wall_id;
            }
        }
    }
}
