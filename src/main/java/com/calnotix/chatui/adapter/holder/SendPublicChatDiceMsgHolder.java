/*
 * Renders the current user's own dice-roll message in a public chat list row, with the sender's
 * name, avatar, badges, send status and a die face. createHolder inflates the row and the private
 * constructor binds its views once; setData is then called for each message the row shows. The
 * name, avatar, VIP mark and avatar frame come from TxUserControl, while the age, gender,
 * certification, role and honor come from the message's fromUser. Rolls without a result animate
 * first and then settle to a face that is stored back on the message, so later rebinds of the same
 * message show the same number.
 */
package com.calnotix.chatui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.bean.enity.IMessage;

public class SendPublicChatDiceMsgHolder extends ChatLogBaseHolder {
    private ProgressBar mPbSending;
    private ImageView mIvFailed;
    private FrescoImageView mIvAvatar,mIvFrame,mIvHonor,mIvImage;
    private TxSkinTextView mTvNick,mTvSex;
    private TextView mTvDate;
    private ImageView mIvVip,mTvCertify,mIvUserType,mIvTourist,mIvUserLevel;
    /**
     * The message most recently passed to setData; the delayed dice task compares against it by
     * reference so a recycled row is not drawn with another message's face.
     */
    private IMessage mBoundMessage;

    public static ChatLogBaseHolder createHolder(ViewGroup parent, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener longClickListener, OnMsgFailedClickListener onMsgFailedClickListener) {
        // attachToRoot is false because the list adds the row to the parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_public_chat_dice_msg, parent, false);
        return new SendPublicChatDiceMsgHolder(root,listener,onMsgClickListener,longClickListener,onMsgFailedClickListener);
    }

    private SendPublicChatDiceMsgHolder(View itemView, OnAvatarClickListener listener, OnMsgClickListener onMsgClickListener, OnMsgLongClickListener longClickListener,OnMsgFailedClickListener onMsgFailedClickListener) {
        super(itemView,listener,onMsgClickListener,longClickListener,onMsgFailedClickListener);
        initView(itemView);
    }

    private void initView(View itemView){
        mIvHonor = itemView.findViewById(R.id.mIvHonor);
        mIvTourist = itemView.findViewById(R.id.mIvTourist);
        mIvFrame = itemView.findViewById(R.id.mIvFrame);
        mIvUserType = itemView.findViewById(R.id.mIvUserType);
        mIvFailed = itemView.findViewById(R.id.iv_failed);
        mIvVip = itemView.findViewById(R.id.mIvVip);
        mPbSending = itemView.findViewById(R.id.pb_sending);
        mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        mIvImage = itemView.findViewById(R.id.mIvImage);
        mTvNick = itemView.findViewById(R.id.tv_nick);
        mTvSex = itemView.findViewById(R.id.mTvSex);
        mTvCertify = itemView.findViewById(R.id.mTvCertify);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mIvUserLevel = itemView.findViewById(R.id.mIvUserLevel);

        // The holder itself is the listener: the avatar, die image and failed icon take clicks,
        // and only the die image takes long clicks.
        mIvAvatar.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvImage.setOnLongClickListener(this);
        mIvFailed.setOnClickListener(this);
    }


    @Override
    public void setData(final IMessage data, boolean isShowDate) {
        if (isShowDate) {
            mTvDate.setVisibility(View.VISIBLE);
            // The date row is hidden, not just left empty, when isShowDate is false.
            setTime(mTvDate,data.getTime());
        } else {
            mTvDate.setVisibility(View.GONE);
        }

        // The visitor badge shows only for the exact role string "tourists"; any other value,
        // including null, hides it.
        if("tourists".equals(data.getImMessage().getFromUser().getFamily_user_role())){
            mIvTourist.setVisibility(View.VISIBLE);
        }else {
            mIvTourist.setVisibility(View.GONE);
        }

        // The name and avatar are those of the logged-in user, not read from the message.
        mTvNick.setText(TxUserControl.getInstance().getUserName());
        //获取头像
        FrescoConfig.getController(mIvAvatar,TxUserControl.getInstance().getUserAvatar());
        //设置骰子摇晃
        mBoundMessage = data;

        if(TextUtils.isEmpty(data.getDiceResult())){
            FrescoConfig.getController(mIvImage,R.drawable.tx_icon_roll_dice);
            // With no result yet, the rolling image shows for 3000 ms before a face is settled.
            // The task captures this message object and draws into mIvImage only while the holder
            // still shows that message.
            mIvImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only this task sets firstSend to "N" here, which lets a later rebind of a
                    // rolled message draw its face at once.
                    data.setFirstSend("N");
                    // A result that arrived during the 3000 ms wait takes priority over a locally
                    // generated one.
                    if(!TextUtils.isEmpty(data.getDiceResult())){
                        if (mBoundMessage == data) {
                            showDiceResult(data.getDiceResult());
                        }
                    }else {
                        // Math.random() is in [0,1), so times 6 plus 1 is in [1,7) and the int
                        // cast gives 1 to 6; for example 0.5 gives 4.0, then 4, then "4".
                        String num = (int)(1 + Math.random()*(6-1+1)) + "";
                        // Stored on the message even if the row is now showing another message, so
                        // the roll is kept for the next bind.
                        data.setDiceResult(num);
                        if (mBoundMessage == data) {
                            showDiceResult(num);
                        }
                    }
                }
            },3000);
        }else {
            // While firstSend is "Y", mIvImage is not redrawn on this bind even though a result
            // exists.
            if("Y".equals(data.getFirstSend())){
                //第一次进来,等待摇晃结束
            }else {
                showDiceResult(data.getDiceResult());
            }
        }

        // The badge text is the age worked out from the birth field; selected state marks gender
        // "male".
        mTvSex.setText(DateUtils.getAge(data.getImMessage().getFromUser().getUser_birth())+"");
        mTvSex.setSelected("male".equals(data.getImMessage().getFromUser().getUser_gender()));

        if("Y".equals(data.getImMessage().getFromUser().getUser_realname_certification_flg())){
            mTvCertify.setVisibility(View.VISIBLE);
        }else {
            mTvCertify.setVisibility(View.GONE);
        }

        // Any send state other than 4 or 5 shows the progress spinner.
        if(4 == data.getSendState()){//失败
            mIvFailed.setVisibility(View.VISIBLE);
            mPbSending.setVisibility(View.GONE);
        }else if(5 == data.getSendState()){//成功
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.GONE);
        }else {//发送中
            mIvFailed.setVisibility(View.GONE);
            mPbSending.setVisibility(View.VISIBLE);
        }

        mTvNick.setSelected(TxUserControl.getInstance().isVip());
        mIvVip.setVisibility(TxUserControl.getInstance().isVip()?View.VISIBLE:View.GONE);

        // An empty frame value hides the frame view, so a recycled row does not keep a previous
        // frame.
        if(TextUtils.isEmpty(TxUserControl.getInstance().getUserAvatarFrame())){
            mIvFrame.setVisibility(View.GONE);
        }else {
            mIvFrame.setVisibility(View.VISIBLE);
            FrescoConfig.getControllerNoPlace(mIvFrame, TxUserControl.getInstance().getUserAvatarFrame());
        }

        setUserRole(mIvUserType,data.getImMessage().getFromUser().getUser_role());
        setUserHonor(mIvHonor,data.getImMessage().getFromUser().getUser_honor());
    }

    /**
     * Clears the current image first, then loads the face for "1" to "6"; any other string leaves
     * the image empty.
     */
    private void showDiceResult(String result){
        if(mIvImage!=null){
            FrescoConfig.setControllerNull(mIvImage);
        }
        if("1".equals(result)){
            if(mIvImage!=null){
                FrescoConfig.getController(mIvImage,R.drawable.tx_icon_dice_1);
            }
        }else if("2".equals(result)){
            if(mIvImage!=null){
                FrescoConfig.getController(mIvImage,R.drawable.tx_icon_dice_2);
            }
        }else if("3".equals(result)){
            if(mIvImage!=null){
                FrescoConfig.getController(mIvImage,R.drawable.tx_icon_dice_3);
            }
        }else if("4".equals(result)){
            if(mIvImage!=null){
                FrescoConfig.getController(mIvImage,R.drawable.tx_icon_dice_4);
            }
        }else if("5".equals(result)){
            if(mIvImage!=null){
                FrescoConfig.getController(mIvImage,R.drawable.tx_icon_dice_5);
            }
        }else if("6".equals(result)){
            if(mIvImage!=null){
                FrescoConfig.getController(mIvImage,R.drawable.tx_icon_dice_6);
            }
        }
    }

}
