/*
 * Binds friend-list entries to rows that show the avatar, frame, intro, age, gender, VIP badge and
 * name, plus one action button. The mInvite flag is fixed at construction and decides what that
 * button means: invite state in invite mode, follow or private-chat state otherwise. Every
 * visibility and selected state is set on both branches because holders are reused across rows.
 * Taps on the button reach the host through the child-click ids registered in the constructor.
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
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.seldarel.model.message.TxFriendListModel;
import com.xg.shuimi.R;

import java.util.List;

/**
 * 消息列表
 */
public class TxMessageFriendAdapter extends BaseQuickAdapter<TxFriendListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Chosen once in the constructor; convert reads it for every row to pick between the invite
     * and follow labelling.
     */
    private boolean mInvite = false;

    public TxMessageFriendAdapter(List<TxFriendListModel.DBean.ListBean> data, boolean mInvite) {
        super(R.layout.tx_adapter_message_friend, data);
        // Only the action button is registered, so a child-click listener attached by the host
        // fires just for it.
        addChildClickViewIds(R.id.mTvFollow);
        this.mInvite = mInvite;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxFriendListModel.DBean.ListBean item) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());
        // A null or empty intro falls back to the default "no intro" string.
        helper.setText(R.id.mTvContent,
                TextUtils.isEmpty(item.getUser_intro()) ? TxUiUtils.getString(R.string.user_no_intro_def) : item.getUser_intro());
        // The age computed from the birth value is joined with "" to turn it into display text.
        helper.setText(R.id.mTvSex, DateUtils.getAge(item.getUser_birth()) + "");
        // The selected state is true only for "male", so a selector in the layout can style the
        // age badge by gender.
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getUser_gender()));
        helper.getView(R.id.mTvName).setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        ImageView view = helper.getView(R.id.mIvVip);
        // The badge image is set only when the member flag is non-null; its visibility is decided
        // separately below from userIsVip.
        if (item.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(view, item.getUser_member_flg());
        }
        helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        // A frame image is loaded only when a frame URL exists; otherwise the frame view is hidden
        // so a reused row shows no stale frame.
        if (TextUtils.isEmpty(item.getUser_avatar_frame())) {
            helper.setGone(R.id.mIvFrame, true);
        } else {
            helper.setGone(R.id.mIvFrame, false);
            FrescoConfig.getControllerNoPlace((FrescoImageView) helper.getView(R.id.mIvFrame), item.getUser_avatar_frame());
        }
        helper.setText(R.id.mTvName, item.getUser_nickname());

        if ("Y".equals(item.getUser_realname_certification_flg())) {//实名认证
            helper.setGone(R.id.mIvRealName, true);
        } else {
            helper.setGone(R.id.mIvRealName, true);
        }

        if(mInvite){
            // A switch on a String throws NullPointerException if day_invite is null. "N" shows an
            // unselected invite button, while "Y" and any unknown value fall through to the
            // selected "invited" state.
            switch (item.getDay_invite()){
                case "N": //未邀请
                    helper.setText(R.id.mTvFollow, R.string.invite);
                    helper.getView(R.id.mTvFollow).setSelected(false);
                    break;
                case "Y": //已邀请
                default:
                    helper.setText(R.id.mTvFollow, R.string.have_invite);
                    helper.getView(R.id.mTvFollow).setSelected(true);
                    break;
            }
        } else{
            // Only "fans_follow" offers an unselected follow button; every other follow flag shows
            // a selected private-chat button. A null flag throws in the String switch.
            switch (item.getFollow_flg()) {
                case "fans_follow":
                    helper.setText(R.id.mTvFollow, R.string.follow);
                    helper.getView(R.id.mTvFollow).setSelected(false);
                    break;
                default:
                    helper.setText(R.id.mTvFollow, R.string.private_chat);
                    helper.getView(R.id.mTvFollow).setSelected(true);
                    break;
            }
        }
    }
}
