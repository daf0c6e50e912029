package cn.nortetia.main.event;

import java.io.Serializable;

public class TxTaskRewardEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String category;
        private String accost_card;
        private String score;
        private String chat_card;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getAccost_card() {
            return accost_card;
        }

        public void setAccost_card(String accost_card) {
            this.accost_card = accost_card;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getChat_card() {
            return chat_card;
        }

        public void setChat_card(String chat_card) {
            this.chat_card = chat_card;
        }
    }
}
