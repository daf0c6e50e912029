package com.seldarel.event;

import java.io.Serializable;

public class TxAccostAwardEvent {
    public static class DataBean implements Serializable {
        private String task_id;
        private String message;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
