package com.seldarel.model.sign;

import com.seldarel.model.BaseResponseModel;
import java.io.Serializable;

public class TxSignAddModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private String special_goods_category;
        private String special_goods_score;
        private String special_goods_img;
        private String special_goods_flg;

        public String getSpecial_goods_category() {
            return special_goods_category;
        }

        public void setSpecial_goods_category(String special_goods_category) {
            this.special_goods_category = special_goods_category;
        }

        public String getSpecial_goods_score() {
            return special_goods_score;
        }

        public void setSpecial_goods_score(String special_goods_score) {
            this.special_goods_score = special_goods_score;
        }

        public String getSpecial_goods_img() {
            return special_goods_img;
        }

        public void setSpecial_goods_img(String special_goods_img) {
            this.special_goods_img = special_goods_img;
        }

        public String getSpecial_goods_flg() {
            return special_goods_flg;
        }

        public void setSpecial_goods_flg(String special_goods_flg) {
            this.special_goods_flg = special_goods_flg;
        }
    }
}
