/*
 * Binds a chat-log row that shows a user's profile card taken from the official_means bean of an
 * IMessage: age, star sign, one extra attribute, an optional horizontal photo album, an intro line
 * and a location line. createHolder inflates the layout and calls the private constructor, which
 * looks up the views once in initView; setData then runs on each bind. setData lets the base
 * holder handle its shared parts first, then picks the text for each line through fixed fallback
 * chains. It records on the bean which fallback filled the intro line, and the location line uses
 * that record so it does not repeat the same text. When the album, intro and location are all
 * hidden, the content block is collapsed to zero height.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.bean.enity.MessageUserBean;

/**
 * 用户端历史搭讪UI
 */

public class UserMessageMsgHolder extends ChatLogBaseHolder {
    private TextView mTvAge;
    private TextView mTvStart;// 星座
    private TextView mTvOther;// 其他
    private TextView mTvMsg;// 签名
    private TextView mTvLoc;// 归属地

    private RecyclerView mRecyclerAlbum;// 相册
    private RelativeLayout mLlContent;// 整体
    private LinearLayout mLlAlbum;// 相册
    /**
     * Kept from createHolder so that setData can build the album's layout manager.
     */
    private Context mContext;

    // 创建一个新的holder 返回holder实例，在每个子类中实现
    public static ChatLogBaseHolder createHolder(ViewGroup parent,
                                                 OnAvatarClickListener onAvatarClickListener,
                                                 OnMsgClickListener onMsgClickListener,
                                                 OnMsgLongClickListener onMsgLongClickListener) {
        // Inflated with attachToRoot false because the RecyclerView adds the item view itself; the
        // parent is passed only so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_message_msg, parent, false);
        return new UserMessageMsgHolder(parent.getContext(), view,
                onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
    }

    // 私有构造方法
    private UserMessageMsgHolder(Context mContext, View view, OnAvatarClickListener onAvatarClickListener,
                                 OnMsgClickListener onMsgClickListener, OnMsgLongClickListener onMsgLongClickListener) {
        super(view, onAvatarClickListener, onMsgClickListener, onMsgLongClickListener);
        this.mContext = mContext;
        initView(view);
    }

    private void initView(View view) {
        mTvAge = (TextView) view.findViewById(R.id.mTvAge);
        mTvStart = (TextView) view.findViewById(R.id.mTvStart);
        mTvOther = (TextView) view.findViewById(R.id.mTvOther);
        mTvMsg = (TextView) view.findViewById(R.id.mTvMsg);
        mTvLoc = (TextView) view.findViewById(R.id.mTvLoc);

        mRecyclerAlbum = (RecyclerView) view.findViewById(R.id.mRecyclerAlbum);
        mLlContent = (RelativeLayout) view.findViewById(R.id.mLlContent);
        mLlAlbum = (LinearLayout) view.findViewById(R.id.mLlAlbum);
        // Only the content block registers the holder as its click listener; the album images get
        // their own listeners in setData.
        mLlContent.setOnClickListener(this);
    }

    // 绑定数据
    @Override
    public void setData(final IMessage message, boolean showDate) {
        // The base class runs first for the shared row parts; everything after this dereferences
        // getOfficial_means() without a null check, so a null bean throws.
        super.setData(message, showDate);
        final MessageUserBean userBean = message.getImMessage().getOfficial_means();
        // 年龄
        mTvAge.setText(String.format(TxUiUtils.getString(R.string.How_old_are_you), DateUtils.getAge(userBean.getUser_birth())));
        // Age and star sign both come from user_birth; for the star sign, TxDateUtils first
        // reformats it to yyyy-MM-dd before DateUtils maps it.
        mTvStart.setText(String.format(TxUiUtils.getString(R.string.what_zodiac_sign), DateUtils.getUserStar(TxDateUtils.dateFormat(userBean.getUser_birth(), "yyyy-MM-dd"))));// 星座
        // Reset to visible on every bind because holders are recycled and an earlier bind may have
        // hidden it; the final else branches hide it again when no field is filled.
        mTvOther.setVisibility(View.VISIBLE);
        // Male users try income first, then city, profession and height; everyone else skips
        // income. For example, a male with an empty income and a city set shows the city line, and
        // a female with only a height shows the height line.
        if ("male".equals(userBean.getUser_gender())) {
            // 收入
            if (!TextUtils.isEmpty(userBean.getUser_income())) {
                mTvOther.setText(String.format(TxUiUtils.getString(R.string.income), userBean.getUser_income()));
            } else if (!TextUtils.isEmpty(userBean.getUser_city())) {
                // 城市
                mTvOther.setText(String.format(TxUiUtils.getString(R.string.city), userBean.getUser_city()));
            } else if (!TextUtils.isEmpty(userBean.getUser_profession())) {
                // 职业
                mTvOther.setText(String.format(TxUiUtils.getString(R.string.occupation), userBean.getUser_profession()));
            } else if (!TextUtils.isEmpty(userBean.getUser_height())) {
                // 身高
                mTvOther.setText(String.format(TxUiUtils.getString(R.string.height), userBean.getUser_height()));
            } else {
                mTvOther.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(userBean.getUser_city())) {
                // 城市
                mTvOther.setText(String.format(TxUiUtils.getString(R.string.city), userBean.getUser_city()));
            } else if (!TextUtils.isEmpty(userBean.getUser_profession())) {
                // 职业
                mTvOther.setText(String.format(TxUiUtils.getString(R.string.occupation), userBean.getUser_profession()));
            } else if (!TextUtils.isEmpty(userBean.getUser_height())) {
                // 身高
                mTvOther.setText(String.format(TxUiUtils.getString(R.string.height), userBean.getUser_height()));
            } else {
                mTvOther.setVisibility(View.GONE);
            }
        }

        // The album is shown only for a non-null, non-empty image list; a new adapter is built on
        // each bind, so the anonymous class captures this bind's userBean.
        if (userBean.getImagesData() != null && userBean.getImagesData().size() > 0) {
            mLlAlbum.setVisibility(View.VISIBLE);
            // Tells the RecyclerView that its size does not depend on the adapter contents, so it
            // can skip re-measuring when items change.
            mRecyclerAlbum.setHasFixedSize(true);
            mRecyclerAlbum.setLayoutManager(new TxWrapLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mRecyclerAlbum.setAdapter(new CommRecyclerAdapter() {
                @Override
                protected void onBindView(BaseViewHolder holder, int position) {
                    // Casts each list element to MessageUserBean.ImagesBean and loads its images
                    // value into the mIvImg view through Fresco.
                    FrescoConfig.getController((FrescoImageView) holder.getView(R.id.mIvImg), ((MessageUserBean.ImagesBean) userBean.getImagesData().get(position)).getImages());
                    holder.getView(R.id.mIvImg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click on any album image goes through the row's avatar listener,
                            // only when one is set, with the value returned by
                            // getAdapterPosition().
                            if (mOnAvatarClickListener != null) {
                                mOnAvatarClickListener.onAvatarClickListener(getAdapterPosition());
                            }
                        }
                    });
                }

                @Override
                protected int getLayoutID(int position) {
                    return R.layout.tx_adapter_chat_message_album;
                }

                @Override
                public int getItemCount() {
                    // Read on each call, so the count follows the bean's current list.
                    return userBean.getImagesData().size();
                }
            });
        } else {
            mLlAlbum.setVisibility(View.GONE);
        }

        // The intro line falls back in this order: user_intro, same_month, real-person flag "Y",
        // real-name flag "Y"; the number stored through setThreeShowType (1 to 4) records which
        // source won.
        mTvMsg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(userBean.getUser_intro())) {
            mTvMsg.setText(userBean.getUser_intro());
            userBean.setThreeShowType(1);
        } else if (!TextUtils.isEmpty(userBean.getSame_month())) {
            mTvMsg.setText(userBean.getSame_month());
            userBean.setThreeShowType(2);
        } else if ("Y".equals(userBean.getUser_real_certification_flg())) {
            mTvMsg.setText(TxUiUtils.getString(R.string.the_user_is_authenticated_by_a_real_person));
            userBean.setThreeShowType(3);
        } else if ("Y".equals(userBean.getUser_realname_certification_flg())) {
            mTvMsg.setText(TxUiUtils.getString(R.string.real_name_authentication));
            userBean.setThreeShowType(4);
        } else {
            mTvMsg.setVisibility(View.GONE);
        }

        // Runs the same chain and also stores 0 when nothing matches, so the location check below
        // sees 0 rather than an earlier value when no source fills the intro.
        mTvMsg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(userBean.getUser_intro())) {
            mTvMsg.setText(userBean.getUser_intro());
            userBean.setThreeShowType(1);
        } else if (!TextUtils.isEmpty(userBean.getSame_month())) {
            mTvMsg.setText(userBean.getSame_month());
            userBean.setThreeShowType(2);
        } else if ("Y".equals(userBean.getUser_real_certification_flg())) {
            mTvMsg.setText(TxUiUtils.getString(R.string.the_user_is_authenticated_by_a_real_person));
            userBean.setThreeShowType(3);
        } else if ("Y".equals(userBean.getUser_realname_certification_flg())) {
            mTvMsg.setText(TxUiUtils.getString(R.string.real_name_authentication));
            userBean.setThreeShowType(4);
        } else {
            mTvMsg.setVisibility(View.GONE);
            userBean.setThreeShowType(0);
        }
        // The location line prefers same_city, then the intro sources, skipping whichever one the
        // intro shows. Example: with intro and same_city empty, same_month set and the real-person
        // flag "Y", the intro shows same_month (type 2), so the location skips same_month and
        // shows the real-person text.
        mTvLoc.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(userBean.getSame_city())) {
            mTvLoc.setText(userBean.getSame_city());
        } else if (!TextUtils.isEmpty(userBean.getSame_month()) && 2 != userBean.getThreeShowType()) {
            mTvLoc.setText(userBean.getSame_month());
        } else if ("Y".equals(userBean.getUser_real_certification_flg()) && 3 != userBean.getThreeShowType()) {
            mTvLoc.setText(TxUiUtils.getString(R.string.the_user_is_authenticated_by_a_real_person));
        } else if ("Y".equals(userBean.getUser_realname_certification_flg()) && 4 != userBean.getThreeShowType()) {
            mTvLoc.setText(TxUiUtils.getString(R.string.real_name_authentication));
        } else {
            mTvLoc.setVisibility(View.GONE);
        }

        // Only the location, intro and album visibility decide the collapse; the age, star sign
        // and extra attribute lines are not checked.
        if (mTvLoc.getVisibility() == View.GONE && mTvMsg.getVisibility() == View.GONE
                && mLlAlbum.getVisibility() == View.GONE) {
            mLlContent.setVisibility(View.GONE);
            // Hiding is paired with a height of 0 in new RecyclerView.LayoutParams. The else
            // branch restores MATCH_PARENT width and WRAP_CONTENT height, because a recycled
            // holder may have been collapsed before.
            mLlContent.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mLlContent.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
