/*
 * Binds entries of the "already chatted" list to rows showing the avatar, online dot, frame, age,
 * gender, name and VIP badge. The mInvite flag, fixed in the constructor, switches both the second
 * text line and the right-hand button. In invite mode the line shows the user number and the
 * button shows invite state. Otherwise the line shows the chat time followed by the intimacy in
 * °C, and the button offers a free-warming action or a private chat. Taps on the right button
 * reach the host through the child-click id registered in the constructor.
 */
package cn.nortetia.main.adapter.message;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.utils.time.DateUtils;
import com.seldarel.model.message.TxFriendListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 已聊过
 */
public class TxMessageHaveChatAdapter extends BaseQuickAdapter<TxFriendListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read by convert for every row; it never changes after construction, so switching modes needs
     * a new adapter.
     */
    private boolean mInvite = false;
    public TxMessageHaveChatAdapter(List<TxFriendListModel.DBean.ListBean> data, boolean mInvite) {
        super(R.layout.tx_adapter_message_have_chat, data);
        // Only the right-hand button takes part in child clicks.
        addChildClickViewIds(R.id.mTvRight);
        this.mInvite = mInvite;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxFriendListModel.DBean.ListBean item) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());
        // Shows the online dot only when the online flag is exactly "Y"; null or any other value
        // hides it.
        helper.setGone(R.id.mIvOnline, !"Y".equals(item.getOnline())); //是否在线
        if (TextUtils.isEmpty(item.getUser_avatar_frame())) {
            helper.setGone(R.id.mIvFrame, true);
        } else {
            helper.setGone(R.id.mIvFrame, false);
            FrescoConfig.getControllerNoPlace((FrescoImageView) helper.getView(R.id.mIvFrame), item.getUser_avatar_frame());
        }
        // The age is derived from the birth value and turned into text by appending "".
        helper.setText(R.id.mTvSex, DateUtils.getAge(item.getUser_birth()) + "");
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getUser_gender()));
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // Marking the name selected for VIP users lets the layout's selector colour it
        // differently.
        helper.getView(R.id.mTvName).setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        ImageView view = helper.getView(R.id.mIvVip);
        // setVip runs only for a non-null flag, while the badge's visibility below is decided by
        // userIsVip on the same flag.
        if (item.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(view, item.getUser_member_flg());
        }

        helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        if ("Y".equals(item.getUser_realname_certification_flg())) {//实名认证
            helper.setGone(R.id.mIvRealName, true);
        } else {
            helper.setGone(R.id.mIvRealName, true);
        }
        if ("Y".equals(item.getUser_real_certification_flg())) {//真人认证
            helper.setGone(R.id.mIvRealPeople, true);
        } else {
            helper.setGone(R.id.mIvRealPeople, true);
        }
        // In invite mode the line reads "ID:" plus the user number. Otherwise it joins the
        // formatted chat time, the intimacy caption, the intimacy value and "°C"; an intimacy of
        // 12 ends the text with "12°C".
        if (mInvite) {
            helper.setText(R.id.mTvContent, "ID:" + item.getUser_number());
        } else {
            helper.setText(R.id.mTvContent, DataTimeUtils.chatTime(item.getUser_chat_dialog_update_time()) + getContext().getString(R.string.degree_of_intimacy) + item.getIntimacy() + "°C");
        }
        if(mInvite){
            // Day_invite must be non-null, since a String switch throws on null. "N" shows an
            // unselected invite button, and "Y" or any other value shows the selected "invited"
            // state.
            switch (item.getDay_invite()){
                case "N": //未邀请
                    helper.setText(R.id.mTvRight, R.string.invite);
                    helper.getView(R.id.mTvRight).setSelected(false);
                    break;
                case "Y": //已邀请
                default:
                    helper.setText(R.id.mTvRight, R.string.have_invite);
                    helper.getView(R.id.mTvRight).setSelected(true);
                    break;
            }
        } else {
            // Outside invite mode the same flag picks the label: "N" offers the unselected
            // free-warming action, and "Y" or any other value shows a selected private-chat
            // button.
            switch (item.getDay_invite()) { //邀请
                case "N": //免费撩
                    helper.setText(R.id.mTvRight, R.string.free_warming);
                    helper.getView(R.id.mTvRight).setSelected(false);
                    break;
                case "Y": //私聊
                default:
                    helper.setText(R.id.mTvRight, R.string.private_chat);
                    helper.getView(R.id.mTvRight).setSelected(true);
                    break;
            }
        }
    }
}
