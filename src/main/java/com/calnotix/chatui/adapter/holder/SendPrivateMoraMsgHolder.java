/*
 * Binds one sent mora message row. When the message has no result yet, setData shows the animated
 * send drawable and posts a task that runs 3 seconds later. That task reuses a result that arrived
 * in the meantime or else draws a random one and stores it on the message, then shows it only if
 * this holder is still bound to that message. mBoundMessage is the state linking the delayed task
 * to the current bind, because recycled holders can be rebound before the task fires.
 * showMoraResult turns the stored "1", "2" or "3" into one of three result drawables.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class SendPrivateMoraMsgHolder extends ChatLogBaseHolder {

    private TextView mTvDate;
    private FrescoImageView mIvAvatar,mIvFrame;
    private ImageView mIvFailed,mIvVip;
    private TextView mTvNick,mTvCharCardFlag;
    private FrescoImageView mIvMsgContent;
    private ProgressBar mPbSending;

    private TextView mTvHaveRead;
    private RelativeLayout mRlContent;
    /**
     * This is the message from the latest setData. The delayed task compares it by reference so a
     * result computed for one message is not drawn into a row now showing another.
     */
    private IMessage mBoundMessage;


    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_mora_msg, parent, false);
        return new SendPrivateMoraMsgHolder(v, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
    }

    private SendPrivateMoraMsgHolder(View itemView, OnAvatarClickListener avatarClickListener, OnMsgClickListener msgClickListener, OnMsgLongClickListener msgLongClickListener, OnMsgFailedClickListener msgFailedClickListener) {
        super(itemView, avatarClickListener, msgClickListener, msgLongClickListener, msgFailedClickListener);
        initView(itemView);
    }


    private void initView(View itemView) {
        mTvCharCardFlag= (TextView) itemView.findViewById(R.id.mTvCharCardFlag);
        mRlContent= (RelativeLayout) itemView.findViewById(R.id.mRlContent);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mTvHaveRead=itemView.findViewById(R.id.mTvHaveRead);
        mIvFrame= (FrescoImageView) itemView.findViewById(R.id.mIvFrame);
        mIvFailed = (ImageView) itemView.findViewById(R.id.iv_failed);
        mIvVip = (ImageView) itemView.findViewById(R.id.mIvVip);
        mPbSending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        mIvAvatar = (FrescoImageView) itemView.findViewById(R.id.iv_avatar);
        mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
        mIvMsgContent = (FrescoImageView) itemView.findViewById(R.id.iv_msg_content);


        mIvAvatar.setOnClickListener(this);
        // The content image takes both click and long-click, while the avatar and failed icon take
        // clicks.
        mIvMsgContent.setOnClickListener(this);
        mIvMsgContent.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }


    @Override
    public void setData(final IMessage data, boolean isShowDate) {
        super.setData(data, isShowDate);
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            setTime(mTvDate, data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        FrescoConfig.getGlideGifRoundController(mIvAvatar.getContext(),mIvAvatar, TxUserControl.getInstance().getUserAvatar(),8);
        // Assigned before the task is posted so the reference check inside it sees the latest
        // binding. Each rebind replaces it.
        mBoundMessage = data;
        // Every bind that finds the result empty posts another task, and none is cancelled. The
        // first to run stores a result, so any later task takes the non-empty branch and shows
        // that same value.
        if (TextUtils.isEmpty(data.getMoraResult())){
            FrescoConfig.getController(mIvMsgContent,R.drawable.tx_icon_mora_send_gif);
            // Play the animation for 3 seconds, then show the (possibly random) result
            mRlContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The message is marked "N" when the task runs, whether or not this row still
                    // shows it.
                    data.setFirstSend("N");
                    if (!TextUtils.isEmpty(data.getMoraResult())){
                        if (mBoundMessage == data) {
                            showMoraResult(data.getMoraResult());
                        }
                    }else {
                        // Math.random() is in [0,1), so times 3 it lies in [0,3). The int cast
                        // then gives 0 to 2, and adding 1 gives "1" to "3". For example, 0.7 * 3 =
                        // 2.1, which casts to 2 and gives "3". The value is written to the message
                        // so later binds reuse it.
                        String morResult = String.valueOf((int) (Math.random()*3)+1);
                        data.setMorResult(morResult);
                        if (mBoundMessage == data) {
                            showMoraResult(morResult);
                        }
                    }

                }
            },3000L);
        }else {
            // When a result already exists, it is drawn only if firstSend is not exactly "Y". For
            // a "Y" message the content image is not set during this bind.
            if (!"Y".equals(data.getFirstSend())){
                showMoraResult(data.getMoraResult());
            }
        }
        if(4==data.getSendState()){
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.GONE);

        }else if(5==data.getSendState()){
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
            mTvHaveRead.setVisibility(View.VISIBLE);

        }else {
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
            mTvHaveRead.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())){
            mIvFrame.setVisibility(View.GONE);
        }else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }
        setHaveReadStatus("Y".equals(data.getReadStatus()),mTvHaveRead);
        setChatCardFlag("Y".equals(data.getChatCardFlag()),mTvCharCardFlag);
    }

    /**
     * Maps "1" to the stone drawable, "2" to the cut drawable and "3" to the cloth drawable. Any
     * other string leaves the image unchanged. A switch on a null String throws, and every caller
     * passes a non-empty value: two pass a result already checked non-empty, and one passes the
     * freshly generated morResult.
     */
    private void showMoraResult(String result) {
        switch (result) {
            case "1":
                if (mIvMsgContent!=null){
                    FrescoConfig.getController(mIvMsgContent,R.drawable.tx_icon_send_mora_stone);
                }
                break;
            case "2":
                if (mIvMsgContent!=null){
                    FrescoConfig.getController(mIvMsgContent,R.drawable.tx_icon_send_mora_cut);
                }
                break;
            case "3":
                if (mIvMsgContent!=null){
                    FrescoConfig.getController(mIvMsgContent,R.drawable.tx_icon_send_mora_cloth);
                }
                break;
        }
    }
}
