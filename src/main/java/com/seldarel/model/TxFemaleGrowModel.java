package com.seldarel.model;

import java.util.List;

public class TxFemaleGrowModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<LevelConfigBean> level_config;
        private List<ConditionConfigBean> condition_config;
        private String last_score;
        private String score;
        private String last_level;

        public List<LevelConfigBean> getLevel_config() {
            return level_config;
        }

        public void setLevel_config(List<LevelConfigBean> level_config) {
            this.level_config = level_config;
        }

        public List<ConditionConfigBean> getCondition_config() {
            return condition_config;
        }

        public void setCondition_config(List<ConditionConfigBean> condition_config) {
            this.condition_config = condition_config;
        }

        public String getLast_score() {
            return last_score;
        }

        public void setLast_score(String last_score) {
            this.last_score = last_score;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getLast_level() {
            return last_level;
        }

        public void setLast_level(String last_level) {
            this.last_level = last_level;
        }

        public static class ConditionConfigBean {
            private String title;
            private String text;

            public ConditionConfigBean() {
            }

            public ConditionConfigBean(String title, String text) {
                this.title = title;
                this.text = text;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public static class LevelConfigBean {
            private String score;
            private String level;
            private String power;

            public LevelConfigBean() {
            }

            public LevelConfigBean(String score, String level, String power) {
                this.score = score;
                this.level = level;
                this.power = power;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }
        }
    }
}
