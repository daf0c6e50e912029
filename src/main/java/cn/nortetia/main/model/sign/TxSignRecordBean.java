package cn.nortetia.main.model.sign;

public class TxSignRecordBean {
    private String date;
    private String reward;
    private String status;

    public TxSignRecordBean(String date, String reward, String status) {
        this.date = date;
        this.reward = reward;
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
