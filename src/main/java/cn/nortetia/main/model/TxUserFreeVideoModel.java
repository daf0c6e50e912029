/*
 * Describes a free-video response: BaseResponseModel plus a d payload holding a
 * select_library_user id and avatar and a list of further users, each with an id and an avatar.
 * The nested DBean and ListBean implement Parcelable, but the outer response does not. Each bean
 * writes its fields to a Parcel and reads them back in the same order through a protected Parcel
 * constructor, which is reached through its static CREATOR.
 */
package cn.nortetia.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxUserFreeVideoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Parcelable {

        private String select_library_user_id;
        private String select_library_user_avatar;
        private List<ListBean> list;

        /**
         * The getters list the avatar first, but the parcel order follows writeToParcel: id, then
         * avatar, then list.
         */
        public String getSelect_library_user_avatar() {
            return select_library_user_avatar;
        }

        public void setSelect_library_user_avatar(String select_library_user_avatar) {
            this.select_library_user_avatar = select_library_user_avatar;
        }

        public String getSelect_library_user_id() {
            return select_library_user_id;
        }

        public void setSelect_library_user_id(String select_library_user_id) {
            this.select_library_user_id = select_library_user_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }



        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are written into the parcel.
            return 0;
        }

        public static class ListBean implements Parcelable {

            private String user_id;
            private String user_avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }



            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // user_id goes before user_avatar, and the Parcel constructor must read them in
                // the same order or the two strings swap on restore.
                dest.writeString(this.user_id);
                dest.writeString(this.user_avatar);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.user_id = in.readString();
                this.user_avatar = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, avatar, list must match the Parcel constructor exactly, or string data
            // would be read as the list count.
            dest.writeString(this.select_library_user_id);
            dest.writeString(this.select_library_user_avatar);
            // A null list is written as a -1 count and comes back as null from
            // createTypedArrayList.
            dest.writeTypedList(this.list);
        }

        public DBean() {
        }

        protected DBean(Parcel in) {
            this.select_library_user_id = in.readString();
            this.select_library_user_avatar = in.readString();
            // Rebuilds each entry through ListBean.CREATOR, which gives a new ArrayList of fresh
            // ListBean objects rather than the instances that were written.
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };
    }
}
