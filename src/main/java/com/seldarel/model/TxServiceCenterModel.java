package com.seldarel.model;

import java.util.List;

public class TxServiceCenterModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private List<SelfServiceBean> self_service;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<SelfServiceBean> getSelf_service() {
            return self_service;
        }

        public void setSelf_service(List<SelfServiceBean> self_service) {
            this.self_service = self_service;
        }

        public static class ListBean {
            private String auto_question_title;
            private String auto_question_id;

            public String getAuto_question_title() {
                return auto_question_title;
            }

            public void setAuto_question_title(String auto_question_title) {
                this.auto_question_title = auto_question_title;
            }

            public String getAuto_question_id() {
                return auto_question_id;
            }

            public void setAuto_question_id(String auto_question_id) {
                this.auto_question_id = auto_question_id;
            }

            public static class AutoQuestionLowerLevelBean {
                private String auto_question_title;
                private String auto_question_result;

                public String getAuto_question_title() {
                    return auto_question_title;
                }

                public void setAuto_question_title(String auto_question_title) {
                    this.auto_question_title = auto_question_title;
                }

                public String getAuto_question_result() {
                    return auto_question_result;
                }

                public void setAuto_question_result(String auto_question_result) {
                    this.auto_question_result = auto_question_result;
                }
            }
        }

        public static class SelfServiceBean {
            private String category;
            private String url;
            private String name;
            private String icon;

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
