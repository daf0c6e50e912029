package com.seldarel.model.call;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxMatchRabWaitModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String coin;
        private List<CarouselBean> carousel;
        private String user_count;
        private String user_free_speed_call_number;
        private long matching_waiting_time;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public String getUser_free_speed_call_number() {
            return user_free_speed_call_number;
        }

        public void setUser_free_speed_call_number(String user_free_speed_call_number) {
            this.user_free_speed_call_number = user_free_speed_call_number;
        }

        public long getMatching_waiting_time() {
            return matching_waiting_time;
        }

        public void setMatching_waiting_time(long matching_waiting_time) {
            this.matching_waiting_time = matching_waiting_time;
        }

        public static class CarouselBean {
            private String carousel_url;

            public CarouselBean() {
            }

            public CarouselBean(String carousel_url) {
                this.carousel_url = carousel_url;
            }

            public String getCarousel_url() {
                return carousel_url;
            }

            public void setCarousel_url(String carousel_url) {
                this.carousel_url = carousel_url;
            }
        }
    }
}
