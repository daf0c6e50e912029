/*
 * Holds a message of type, msg and a payload describing one user's profile, price and cover video.
 * Only the payload, and the cover inside it, implement Parcelable, so those two can travel in
 * Intents or Bundles while the outer wrapper cannot. The payload writes its fields in a fixed
 * order, and its Parcel constructor reads them back in that same order. The cover is nested inside
 * that stream through writeParcelable and readParcelable.
 */
package cn.nortetia.main.event;

import android.os.Parcel;
import android.os.Parcelable;

public class TxVideoOnDemandEvent {

    private String type;
    private String msg;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Creator below resolves without a Parcelable. prefix because DataBean implements Parcelable
     * and so inherits the nested type.
     */
    public static class DataBean implements Parcelable {

        private String user_avatar;
        private String user_appointment_price;
        private String user_nickname;
        private String user_birth;
        private String user_id;
        private String user_video_select_library;
        private CoverBean user_cover;
        /**
         * A primitive int, so an unset value is 0, and it is marshalled with writeInt rather than
         * as a string.
         */
        private int free;

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_appointment_price() {
            return user_appointment_price;
        }

        public void setUser_appointment_price(String user_appointment_price) {
            this.user_appointment_price = user_appointment_price;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_video_select_library() {
            return user_video_select_library;
        }

        public void setUser_video_select_library(String user_video_select_library) {
            this.user_video_select_library = user_video_select_library;
        }

        public CoverBean getUser_cover() {
            return user_cover;
        }

        public void setUser_cover(CoverBean user_cover) {
            this.user_cover = user_cover;
        }


        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the read order of DataBean(Parcel): six strings, then free, then
         * the cover. Reordering or adding a field on one side only shifts every later read and
         * corrupts the object.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_avatar);
            dest.writeString(this.user_appointment_price);
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_birth);
            dest.writeString(this.user_id);
            dest.writeString(this.user_video_select_library);
            dest.writeInt(this.free);
            // writeParcelable records the cover's class name before its fields, and a null cover
            // is written as a null marker, so a missing cover reads back as null.
            dest.writeParcelable(this.user_cover, flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.user_avatar = in.readString();
            this.user_appointment_price = in.readString();
            this.user_nickname = in.readString();
            this.user_birth = in.readString();
            this.user_id = in.readString();
            this.user_video_select_library = in.readString();
            this.free = in.readInt();
            // CoverBean's class loader is passed so that the class name stored by writeParcelable
            // can be resolved to CoverBean when unmarshalling.
            this.user_cover = in.readParcelable(CoverBean.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild DataBean objects and
         * arrays from a Parcel. Without it, reading a DataBean from a Parcel fails at runtime.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class CoverBean implements Parcelable {

            private String cover_video_picture_url;
            private String  cover_video_content;

            public String getCover_video_picture_url() {
                return cover_video_picture_url;
            }

            public void setCover_video_picture_url(String cover_video_picture_url) {
                this.cover_video_picture_url = cover_video_picture_url;
            }

            public String getCover_video_content() {
                return cover_video_content;
            }

            public void setCover_video_content(String cover_video_content) {
                this.cover_video_content = cover_video_content;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the picture URL first and the content second, the exact order
             * CoverBean(Parcel) reads them back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cover_video_picture_url);
                dest.writeString(this.cover_video_content);
            }

            public CoverBean() {
            }

            protected CoverBean(Parcel in) {
                this.cover_video_picture_url = in.readString();
                this.cover_video_content = in.readString();

            }

            /**
             * CREATOR is needed for the readParcelable call in DataBean to rebuild a CoverBean.
             */
            public static final Creator<CoverBean> CREATOR = new Creator<CoverBean>() {
                @Override
                public CoverBean createFromParcel(Parcel source) {
                    return new CoverBean(source);
                }

                @Override
                public CoverBean[] newArray(int size) {
                    return new CoverBean[size];
                }
            };
        }
    }
}
