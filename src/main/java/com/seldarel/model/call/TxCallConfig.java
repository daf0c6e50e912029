package com.seldarel.model.call;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxCallConfig extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private int call_frame_black_screen_warn_duration;
        private String open_call_male_frame_audit;
        private List<IntervalConfigBean> call_frame_interval_config_male;
        private List<IntervalConfigBean> call_frame_interval_config_female;

        public int getCall_frame_black_screen_warn_duration() {
            return call_frame_black_screen_warn_duration;
        }

        public void setCall_frame_black_screen_warn_duration(int call_frame_black_screen_warn_duration) {
            this.call_frame_black_screen_warn_duration = call_frame_black_screen_warn_duration;
        }

        public String getOpen_call_male_frame_audit() {
            return open_call_male_frame_audit;
        }

        public void setOpen_call_male_frame_audit(String open_call_male_frame_audit) {
            this.open_call_male_frame_audit = open_call_male_frame_audit;
        }

        public List<IntervalConfigBean> getCall_frame_interval_config_male() {
            return call_frame_interval_config_male;
        }

        public void setCall_frame_interval_config_male(List<IntervalConfigBean> call_frame_interval_config_male) {
            this.call_frame_interval_config_male = call_frame_interval_config_male;
        }

        public List<IntervalConfigBean> getCall_frame_interval_config_female() {
            return call_frame_interval_config_female;
        }

        public void setCall_frame_interval_config_female(List<IntervalConfigBean> call_frame_interval_config_female) {
            this.call_frame_interval_config_female = call_frame_interval_config_female;
        }
    }

    public static class IntervalConfigBean {
        private long start;
        private long end;
        private int interval;

        public IntervalConfigBean() {
        }

        public IntervalConfigBean(long start, long end, int interval) {
            this.start = start;
            this.end = end;
            this.interval = interval;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }
}
