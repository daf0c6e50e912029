/*
 * Shows a preview of the message's recent short post: an image, a time string and the post text,
 * all read from getRecent_short_posts on each bind. The whole card is registered with the base
 * onClick, which forwards mRlCommunityPrivate taps to the message-click listener with that id.
 */
package com.calnotix.chatui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DataTimeUtils;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

//闺友圈
public class PrivateCommunityMsgHolder extends ChatLogBaseHolder {

    private RelativeLayout mRlCommunityPrivate;
    private FrescoImageView mIvImg;
    private TextView mTvContent;
    private TextView mTvTime;

    private Context mContext;

    public static ChatLogBaseHolder createHolder(ViewGroup parentView,
                                                 OnAvatarClickListener listener,
                                                 OnMsgClickListener msgClickListener,
                                                 OnMsgLongClickListener msgLongClickListener) {
        View rootView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_adapter_private_community, parentView, false);
        return new PrivateCommunityMsgHolder(parentView.getContext(), rootView, listener, msgClickListener, msgLongClickListener);
    }

    private PrivateCommunityMsgHolder(Context context, View rootView, OnAvatarClickListener listener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener) {
        super(rootView, listener, msgClickListener, msgLongClickListener);
        this.mContext = context;
        initView(rootView);
    }

    private void initView(View rootView) {
        mRlCommunityPrivate = rootView.findViewById(R.id.mRlCommunityPrivate);
        // Only the container gets the click listener; the image, text and time views inside it
        // have none of their own.
        mRlCommunityPrivate.setOnClickListener(this);
        mIvImg = rootView.findViewById(R.id.mIvImg);
        mTvContent = rootView.findViewById(R.id.mTvContent);
        mTvTime = rootView.findViewById(R.id.mTvTime);
    }

    @Override
    public void setData(IMessage displayMessage, boolean isGroup) {
        // The base setData does nothing; the image value from the post is handed to
        // FrescoConfig.getController for loading into mIvImg.
        super.setData(displayMessage, isGroup);
        //设置图片
        FrescoConfig.getController(mIvImg, displayMessage.getImMessage().getRecent_short_posts().
                getShort_posts_images());
        // The post's raw creation time goes through DataTimeUtils.timecha and the returned text is
        // shown as is.
        mTvTime.setText(DataTimeUtils.timecha(displayMessage.getImMessage().getRecent_short_posts().
                getShort_posts_create_time()));
        mTvContent.setText(displayMessage.getImMessage().getRecent_short_posts().getShort_posts_word());
    }
}
