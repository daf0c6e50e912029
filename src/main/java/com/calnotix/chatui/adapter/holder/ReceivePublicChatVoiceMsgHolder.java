/*
 * Binds a received voice message in the public chat list onto one inflated row: the optional date
 * header, avatar and avatar frame, sender badges, the age and gender tag, the formatted duration
 * and the chat bubble background. createHolder inflates the layout, and the constructor looks up
 * every view through initView before setData can be called. For a custom bubble, setData starts an
 * asynchronous Glide load and records the requested URL in mBubbleUrl, so a result that arrives
 * after the holder is rebound to another message is dropped. Bubble corner ornaments are parsed
 * once from JSON and cached on the sender object, then handed to ChatUiUtils.setBubbleGif.
 */
package com.calnotix.chatui.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideNinePatchUtil;
import com.hn.library.utils.time.DateUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.bean.TxMallBubbleGifBean;

/**
 * 接收语音消息
 */
public class ReceivePublicChatVoiceMsgHolder extends ChatLogBaseHolder {
    private ImageView mIvTourist;
    private FrescoImageView mIvAvatar;
    private ImageView mIvUserType;
    private FrescoImageView mIvFrame;
    private TextView mTvIntegral;
    private TextView mTvNick;
    private RelativeLayout mRlMsgContent;
    private ImageView mIvVoiceTint;
    private TextView mTvVoiceDuration;
    private TextView mTvSex;
    private ImageView mTvCertify;
    private ImageView mIvUserLevel;
    private FrescoImageView mIvHonor;
    private ImageView mIvVip;
    private TextView mTvDate;

    private FrescoImageView mIvLeftTop;
    private FrescoImageView mIvRightTop;
    private FrescoImageView mIvLeftBottom;
    private FrescoImageView mIvBigLeftBottom;
    private FrescoImageView mIvRightBottom;
    private FrescoImageView mIvBigRightBottom;
    /**
     * Created lazily on the first ornament parse and reused for every later bind of this holder.
     */
    private Gson mGson;
    /**
     * Bubble URL requested by the most recent setData call; the Glide callback compares its own
     * captured URL against this to tell whether it still belongs to the bound message.
     */
    private String mBubbleUrl;

    /**
     * Private so rows are only built through createHolder; initView must run here because setData
     * assumes every view field is already set.
     */
    private ReceivePublicChatVoiceMsgHolder(View view, OnAvatarClickListener listener, OnMsgClickListener msgListener, OnMsgLongClickListener longClickListener) {
        super(view, listener, msgListener, longClickListener);
        initView(view);
    }

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener msgListener, OnMsgLongClickListener longClickListener) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's root params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_public_chat_voice_msg, parent, false);
        return new ReceivePublicChatVoiceMsgHolder(view, listener, msgListener, longClickListener);
    }

    private void initView(View view) {
        mIvTourist = (ImageView) view.findViewById(R.id.mIvTourist);
        mIvAvatar = (FrescoImageView) view.findViewById(R.id.iv_avatar);
        mIvUserType = (ImageView) view.findViewById(R.id.mIvUserType);
        mIvFrame = (FrescoImageView) view.findViewById(R.id.mIvFrame);
        mTvIntegral = (TextView) view.findViewById(R.id.mTvIntegral);
        mTvNick = (TextView) view.findViewById(R.id.tv_nick);
        mRlMsgContent = (RelativeLayout) view.findViewById(R.id.rl_msg_content);
        mIvVip = (ImageView) view.findViewById(R.id.mIvVip);
        mIvVoiceTint = (ImageView) view.findViewById(R.id.iv_voice_tint);
        mTvVoiceDuration = (TextView) view.findViewById(R.id.tv_voice_duration);
        mTvSex = (TextView) view.findViewById(R.id.mTvSex);
        mTvCertify = (ImageView) view.findViewById(R.id.mTvCertify);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mIvUserLevel = view.findViewById(R.id.mIvUserLevel);
        mIvHonor = view.findViewById(R.id.mIvHonor);

        // This holder is the listener for all three, so the base class's click and long-click
        // handling receives avatar taps and bubble taps; the avatar gets no long-click.
        mIvAvatar.setOnClickListener(this);
        mRlMsgContent.setOnClickListener(this);
        mRlMsgContent.setOnLongClickListener(this);

        // These six decoration views are always passed together to ChatUiUtils.setBubbleGif, which
        // either fills them from ornament data or clears them when given null.
        mIvLeftTop = view.findViewById(R.id.mIvLeftTop);
        mIvRightTop = view.findViewById(R.id.mIvRightTop);
        mIvLeftBottom = view.findViewById(R.id.mIvLeftBottom);
        mIvBigLeftBottom = view.findViewById(R.id.mIvBigLeftBottom);

        mIvRightBottom = view.findViewById(R.id.mIvRightBottom);
        mIvBigRightBottom = view.findViewById(R.id.mIvBigRightBottom);
    }

    @Override
    public void setData(IMessage data, boolean showDate) {
        // GONE rather than INVISIBLE, so rows without a date header take no vertical space.
        if (showDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        FrescoConfig.getHeadController(mIvAvatar, data.getHeader());
        // Long.valueOf needs the voice time to be a decimal number string; a null or non-numeric
        // value throws NumberFormatException during binding.
        mTvVoiceDuration.setText(ChatUiUtils.formatTime(Long.valueOf(data.getVoiceTime())));
        // The constant is on the left of equals, so a null role just hides the tourist badge.
        mIvTourist.setVisibility("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role()) ? View.VISIBLE : View.GONE);
        setGetDotNum(data.getImMessage().getUser_chat_dot(), data.getImMessage().getUser_chat_price_status(), mTvIntegral);

        // Concatenating with "" turns the int age into a String, so the CharSequence setText is
        // used instead of the overload that treats an int as a resource id.
        mTvSex.setText("" + DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth()));
        // Selected only for exactly "male"; any other value, including null, leaves the tag
        // unselected.
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        //设置认证按钮
        if ("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())) {
            mTvCertify.setVisibility(View.VISIBLE);
        } else {
            mTvCertify.setVisibility(View.GONE);
        }
        mTvNick.setText(data.getImMessage().getFromUser().getUser_nickname());
        // The same VIP check drives both the nickname's selected state and the badge visibility
        // below.
        mTvNick.setSelected(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()));


        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(data.getImMessage().getFromUser().getUser_member_flg()) ? View.VISIBLE : View.GONE);
        //设置会员标签
        if (data.getImMessage().getFromUser().getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, data.getImMessage().getFromUser().getUser_member_flg());
        }
        //聊天室头像框
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_avatar_frame())) {
            mIvFrame.setVisibility(View.GONE);
        } else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, data.getImMessage().getFromUser().getUser_avatar_frame());
        }

        // Stored before the load starts, so a later rebind can overwrite it and make this load's
        // callback stale.
        mBubbleUrl = data.getImMessage().getFromUser().getUser_bubble();
        if (TextUtils.isEmpty(data.getImMessage().getFromUser().getUser_bubble())) {
            // Without a custom bubble, the default shape is restored and null clears any ornaments
            // left from the message this recycled row showed before.
            mRlMsgContent.setBackgroundResource(R.drawable.shape_public_chat_left_normal_bg);
            ChatUiUtils.setBubbleGif(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        } else {
            //聊天气泡
            final String bubbleUrl = mBubbleUrl;
            Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(data.getImMessage().getFromUser().getUser_bubble())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!bubbleUrl.equals(mBubbleUrl)) {
                                return;
                            }
                            // A bitmap that already carries a valid nine-patch chunk is stretched
                            // by that chunk; otherwise a chunk is generated from the bitmap's
                            // width and height. The empty Rect gives zero padding.
                            if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                NinePatchDrawable patchy = new NinePatchDrawable(resource,
                                        resource.getNinePatchChunk(), new Rect(), null);
                                mRlMsgContent.setBackground(patchy);
                            } else {
                                NinePatchDrawable patchy = new NinePatchDrawable(resource,
                                        GlideNinePatchUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                mRlMsgContent.setBackground(patchy);
                            }
                        }
                    });

            //聊天气泡上的gif装饰
            String ornament_extra = data.getImMessage().getFromUser().getOrnament_extra();
            // Parses only when ornament JSON is present and nothing is cached yet, so later binds
            // of the same message reuse the bean; with no JSON and no cache, setBubbleGif receives
            // null and clears the ornaments.
            if (!TextUtils.isEmpty(ornament_extra) && data.getImMessage().getFromUser().getmBubbleBeanGif() == null) {
                if (mGson == null) {
                    mGson = new Gson();
                }
                data.getImMessage().getFromUser().setmBubbleBeanGif(mGson.fromJson(ornament_extra, TxMallBubbleGifBean.class));
            }
            ChatUiUtils.setBubbleGif(data.getImMessage().getFromUser().getmBubbleBeanGif(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }
        setUserRole(mIvUserType, data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor, data.getImMessage().getFromUser().getUser_honor());
    }


}
