/*
 * Shared base for chat-row view holders: subclasses inflate a layout, register this holder as the
 * click listener on chosen child views, and fill those views in a setData override. onClick routes
 * each tap by the clicked view's id to one of four optional callbacks given at construction,
 * passing the holder's current adapter position, while onLongClick sends every long press to the
 * long-click callback. The protected set* helpers format shared row parts such as timestamps, role
 * badges, honor images and coin amounts, and several of them hide their view when the input gives
 * nothing to show.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

import java.util.List;

public abstract class ChatLogBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Any of the four listeners may be null; each dispatch below checks for null before calling,
     * so a missing listener simply drops that kind of tap.
     */
    protected OnAvatarClickListener mOnAvatarClickListener;

    protected OnMsgClickListener mOnMsgClickListener;

    protected OnMsgLongClickListener mOnMsgLongClickListener;

    protected OnMsgFailedClickListener mOnMsgFailedClickListener;

    /**
     * Convenience constructor for rows without a failed-send callback; it leaves the failed-click
     * listener null, so taps on iv_failed do nothing.
     */
    public ChatLogBaseHolder(View rootView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        this(rootView, avatarClickListener, msgClickListener, msgLongClickListener, null);
    }

    public ChatLogBaseHolder(View rootView, OnAvatarClickListener avatarClickListener,
                             OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener,
                             OnMsgFailedClickListener msgFailedClickListener) {
        super(rootView);
        this.mOnAvatarClickListener = avatarClickListener;
        this.mOnMsgClickListener = msgClickListener;
        this.mOnMsgLongClickListener = msgLongClickListener;
        this.mOnMsgFailedClickListener = msgFailedClickListener;
    }

    /**
     * Both setData overloads are empty here, so subclasses that call super.setData get no side
     * effect; the second overload also passes the whole message list and this row's index to
     * subclasses that need them.
     */
    public void setData(IMessage displayMessage, boolean isGroup) {
    }

    public void setData(IMessage displayMessage, boolean isGroup, List<IMessage> data, int position) {

    }

    @Override
    public void onClick(View v) {
        // The avatar branch covers both iv_avatar and mLlContent; if no avatar listener is set,
        // these ids match none of the later branches, so the tap is ignored.
        if (mOnAvatarClickListener != null && (v.getId() ==
                R.id.iv_avatar  || v.getId() ==
                R.id.mLlContent )) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter has
            // pending changes, so receivers that index their list with it need to handle that
            // value.
            mOnAvatarClickListener.onAvatarClickListener(getAdapterPosition());
        } else if (v.getId() == R.id.iv_failed) {
            if (null != mOnMsgFailedClickListener) {
                mOnMsgFailedClickListener.onMsgFailedClick(getAdapterPosition());
            }
        } else if (v.getId() == R.id.tv_msg_content
                || v.getId() == R.id.tv_msg_content
                || v.getId() == R.id.rl_msg_content
                || v.getId() == R.id.mTvAirDropStatus
                || v.getId() == R.id.iv_msg_content
                || v.getId() == R.id.iv_msg_content
                || v.getId() == R.id.mIvImage
                || v.getId() == R.id.mIvImage
                || v.getId() == R.id.mTvGiftSend
                || v.getId() == R.id.mTvGiftSend
                || v.getId() == R.id.llNoticeCard) {
            // All message-content ids share this callback; the view id is passed along so the
            // receiver can tell which part of the row was tapped.
            if (null != mOnMsgClickListener) {
                mOnMsgClickListener.onMsgClickListener(this, getAdapterPosition(), v.getId());
            }
        } else if (v.getId() == R.id.mTvContent) {
            if (null != mOnMsgClickListener) {
                mOnMsgClickListener.onMsgClickListener(this, getAdapterPosition(), v.getId());
            }
        } else if (v.getId() == R.id.mTvReward || v.getId() == R.id.mTvWelcomeBtn
                || v.getId() == R.id.mTvTop || v.getId() == R.id.mRlCommunityPrivate ||
                v.getId() == R.id.mTvEditWx) {
            // Action ids that subclasses register, such as mTvTop and mRlCommunityPrivate, arrive
            // here together with their view id.
            if (null != mOnMsgClickListener) {
                mOnMsgClickListener.onMsgClickListener(this, getAdapterPosition(), v.getId());
            }
        } else if (v.getId() == R.id.mTvAnswerOne || v.getId() == R.id.mTvAnswerTwo || v.getId()
                == R.id.mTvAnswerThree || v.getId() == R.id.mTvAnswerFour) {
            // The four answer ids reach the same message callback; the receiver tells the chosen
            // answer apart by viewId.
            if (null != mOnMsgClickListener) {
                mOnMsgClickListener.onMsgClickListener(this, getAdapterPosition(), v.getId());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != mOnMsgLongClickListener) {
            mOnMsgLongClickListener.onMsgLongClickListener(this, getAdapterPosition());
        }
        // Returning true consumes the long press, so Android does not also fire a click on the
        // same view, even when no long-click listener is set.
        return true;
    }


    /**
     * 设置时间
     */
    protected void setTime(TextView view, long time) {
        if (null == view)
            return;
        // time is in seconds, matching the fallback that divides the millisecond clock by 1000;
        // zero or negative values show the current second instead, e.g. time 0 formats
        // System.currentTimeMillis()/1000.
        if (time > 0) {
            view.setText(DataTimeUtils.getTimestampString(time));
        } else {
            view.setText(DataTimeUtils.getTimestampString(System.currentTimeMillis() / 1000));
        }
    }

    //身份标识
    protected void setUserRole(ImageView view, String role) {
        if (null == view)
            return;
        // Only these three role strings get a badge; any other value, including null, hides the
        // view, which also clears a badge left over from a recycled row.
        if ("patriarch".equals(role)) {
            view.setImageResource(R.drawable.tx_icon_family_shaikh);
            view.setVisibility(View.VISIBLE);
        } else if ("deputy".equals(role)) {
            //副族长
            view.setImageResource(R.drawable.tx_icon_family_leader);
            view.setVisibility(View.VISIBLE);
        } else if ("elder".equals(role)) {
            //长老
            view.setImageResource(R.drawable.tx_icon_family_elder);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void setUserHonor(FrescoImageView view, String honorUrl) {
        // A null or empty URL hides the image; otherwise the view is shown and the URL is handed
        // to FrescoConfig for loading.
        if (TextUtils.isEmpty(honorUrl)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlaceBig(view, honorUrl);
        }
    }

    protected void setGetDotNum(String dotNum, String type, TextView view) {
        if (null == view)
            return;
        try {
            // Three zero checks run in order: empty string, the literal "0", then a numeric parse,
            // so "0.00" also hides the view; a non-numeric value like "abc" throws
            // NumberFormatException, which the catch below turns into a hidden view.
            if (TextUtils.isEmpty(dotNum) || "0".equals(dotNum) || 0 == Double.parseDouble(dotNum)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                // With no type the text keeps whatever color the view already had; typed amounts
                // first switch to msg_get_coin_color.
                if (TextUtils.isEmpty(type)) {
                    view.setText("+" + dotNum + TxAppConfigUtil.getInstance().getDotName());
                } else {
                    view.setTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.msg_get_coin_color));
                    // Type "Y" appends on_account, "R" appends returned and overrides the color to
                    // white, and any other value shows just the amount and dot name; e.g. dotNum
                    // "12" with type "Y" gives "+12", the dot name, then the on_account string.
                    switch (type) {
                        case "Y":

                            view.setText("+" + dotNum + TxAppConfigUtil.getInstance().getDotName() + TxUiUtils.getString(R.string.on_account));
                            break;
                        case "R":

                            view.setText("+" + dotNum + TxAppConfigUtil.getInstance().getDotName() + TxUiUtils.getString(R.string.returned));
                            view.setTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_white));
                            break;
                        default:

                            view.setText("+" + dotNum + TxAppConfigUtil.getInstance().getDotName());
                            break;
                    }
                }

            }
        } catch (Exception e) {
            view.setVisibility(View.GONE);
        }
    }

    protected void setGetMoreDotNum(double dotNum, TextView view) {
        if (null == view)
            return;
        try {
            // Only an exact zero hides the view; 0.0 and -0.0 both compare equal to 0 here.
            if (0 == dotNum) {
                view.setVisibility(View.GONE);
            } else {
                // The bonus resource is used as a format string that receives the amount as a
                // double and then the dot name; if its specifiers don't fit these arguments,
                // format throws and the catch hides the view.
                view.setText(String.format(TxUiUtils.getString(R.string.bonus), dotNum, TxAppConfigUtil.getInstance().getDotName()));
                view.setVisibility(View.VISIBLE);
                view.setTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.msg_get_coin_color));
            }
        } catch (Exception e) {
            view.setVisibility(View.GONE);
        }
    }

    protected void setHaveReadStatus(boolean sendSuccess, TextView view) {
        if (null == view)
            return;
        // sendSuccess only selects between have_read and not_read, each with its own color; this
        // helper never hides the view.
        if (sendSuccess) {
            view.setText(R.string.have_read);
            view.setTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_white_t50));
        } else {
            view.setText(R.string.not_read);
            view.setTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.msg_un_read));
        }
    }

    protected void setChatCardFlag(boolean isChatCard, TextView view) {
        if (null == view)
            return;
        if (isChatCard) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


}
