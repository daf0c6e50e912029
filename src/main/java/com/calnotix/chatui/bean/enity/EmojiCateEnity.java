/*
 * Holds a response that carries emoji data: the inherited base response fields plus d, whose list
 * holds one ListBean per expression. Each ListBean is a flat set of string fields describing one
 * expression and the category it belongs to. All of it is read and written only through plain
 * getters and setters, so nothing is computed or checked here.
 */
package com.calnotix.chatui.bean.enity;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class EmojiCateEnity extends BaseResponseModel {

    /**
     * Stays null until setD is called, so callers reading getD().getList() must handle a missing
     * payload.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * May be null or empty when no expressions were set; entries keep whatever order they were
         * set in.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Category id, name and image sit on every entry rather than in a separate category list.
         * Entries from one category therefore repeat those three values, and grouping has to
         * compare expression_category_id.
         */
        public static class ListBean {

            private String expression_id;
            private String expression_name;
            /**
             * A still image and a gif image are kept for each expression, and either may be null
             * on its own.
             */
            private String expression_image;
            private String expression_gif_image;
            private String expression_category_id;
            private String expression_category_name;
            private String expression_category_image;

            public String getExpression_id() {
                return expression_id;
            }

            public void setExpression_id(String expression_id) {
                this.expression_id = expression_id;
            }

            public String getExpression_name() {
                return expression_name;
            }

            public void setExpression_name(String expression_name) {
                this.expression_name = expression_name;
            }

            public String getExpression_image() {
                return expression_image;
            }

            public void setExpression_image(String expression_image) {
                this.expression_image = expression_image;
            }

            public String getExpression_gif_image() {
                return expression_gif_image;
            }

            public void setExpression_gif_image(String expression_gif_image) {
                this.expression_gif_image = expression_gif_image;
            }

            public String getExpression_category_id() {
                return expression_category_id;
            }

            public void setExpression_category_id(String expression_category_id) {
                this.expression_category_id = expression_category_id;
            }

            public String getExpression_category_name() {
                return expression_category_name;
            }

            public void setExpression_category_name(String expression_category_name) {
                this.expression_category_name = expression_category_name;
            }

            public String getExpression_category_image() {
                return expression_category_image;
            }

            public void setExpression_category_image(String expression_category_image) {
                this.expression_category_image = expression_category_image;
            }
        }
    }
}
