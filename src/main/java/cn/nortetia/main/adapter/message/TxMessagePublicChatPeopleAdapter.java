/*
 * Builds each row of the public-chat member list. The mType string given at construction decides
 * which controls appear: "user" shows the right-hand button, "gift" shows a selection marker
 * driven by item.isCheck(), and "alter" hides both. Level, VIP badge, age, avatar, name and
 * real-name badge are then filled from the item. The right-hand button opens a private chat when
 * the item's chat-up flag is "Y". Otherwise it sends an accost request while a frame animation
 * plays for 2700 ms. The button is tagged with its bound item, so delayed and network callbacks
 * repaint it only while the recycled row still shows that same item.
 */
package cn.nortetia.main.adapter.message;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.dialog.TxUserAccostHintDialog;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.TxBaseApplication;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxLevelUtil;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.message.TxPublicChatUserListModel;
import com.xg.shuimi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description：公聊人员列表适配器
 */
public class TxMessagePublicChatPeopleAdapter extends BaseQuickAdapter<TxPublicChatUserListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * 打招呼动画状态
     */
    private boolean mAccostAnimStart = false;
    /**
     * Only "user", "gift" and "alter" are handled in convert. Any other value leaves the select
     * marker and button as the layout or a recycled row left them. The value must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    private String mType;
    /**
     * Receives the accost result's string form on success. If it is null, or the result is empty,
     * success only clears mAccostAnimStart.
     */
    private OnAccostClickSuccessListener mOnAccostClickSuccessListener;

    public TxMessagePublicChatPeopleAdapter(List<TxPublicChatUserListModel.DBean.ListBean> data, String type) {
        super(R.layout.tx_adapter_message_public_chat_people, data);
        mType = type;
        // The row and the selection marker go to the host's child-click listener. The right-hand
        // button is not registered here, because convert attaches its own throttled click
        // handling.
        addChildClickViewIds(R.id.mRlItem, R.id.mIvSelect);
    }

    public void setAccostClickSuccessListener(OnAccostClickSuccessListener onAccostClickSuccessListener) {
        mOnAccostClickSuccessListener = onAccostClickSuccessListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TxPublicChatUserListModel.DBean.ListBean item) {
        // Picks the visibility of the select marker and the right button for the list mode. For
        // "user" the button's final state is still decided after this switch.
        switch (mType) {
            case "user":
                helper.setGone(R.id.mIvSelect, true);
                helper.setGone(R.id.mTvRight, false);
                break;
            case "gift":
                helper.setGone(R.id.mTvRight, true);
                helper.setGone(R.id.mIvSelect, false);
                // In gift mode the marker's selected state mirrors the item's check flag, so
                // rebinding after toggling isCheck updates it.
                helper.getView(R.id.mIvSelect).setSelected(item.isCheck());
                break;
            case "alter":
                helper.setGone(R.id.mIvSelect, true);
                helper.setGone(R.id.mTvRight, true);
                break;
        }

        final TxSkinTextView mTvRight = helper.getView(R.id.mTvRight);
        // The bound item is stored under the button's own id. Later callbacks compare that tag
        // with == to detect that the holder has been rebound to another item.
        mTvRight.setTag(R.id.mTvRight, item);
        // This runs after the switch; gift and alter rows keep the right button hidden, and
        // otherwise its final visibility depends only on whether the row is the current user.
        mTvRight.setVisibility(!"gift".equals(mType) && !"alter".equals(mType) && !TxUserControl.getInstance().isMe(item.getUser_id()) ? View.VISIBLE : View.GONE);
        // Male users show the rich level. Every other gender value, including null, shows the
        // charm level.
        if ("male".equals(item.getUser_gender())) {
            TxLevelUtil.setRichLevel((ImageView) helper.getView(R.id.mIvLevel), item.getUser_rich_level());
        } else {
            TxLevelUtil.setCharmLevel((ImageView) helper.getView(R.id.mIvLevel), item.getUser_charm_level());
        }

        ImageView vip = helper.getView(R.id.mIvVip);
        // setVip is skipped when the flag is null. The icon's visibility on the next line is still
        // computed, and it is hidden whenever userIsVip returns false.
        if (item.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(vip, item.getUser_member_flg());
        }
        helper.setGone(R.id.mIvVip, !TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));

        // The age from the birth string is converted to text by concatenating an empty string. The
        // selected state marks male rows for the sex view's styling.
        helper.setText(R.id.mTvSex, DateUtils.getAge(item.getUser_birth()) + "");
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getUser_gender()));

        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mIvImg), item.getUser_avatar());

        TxSkinTextView mTvName = helper.getView(R.id.mTvName);
        mTvName.setSelected(TxUserControl.getInstance().userIsVip(item.getUser_member_flg()));
        mTvName.setText(item.getUser_nickname());
        // Only "Y" shows the real-name badge. Passing 0 clears the drawable so a recycled row does
        // not keep a previous user's badge.
        if ("Y".equals(item.getUser_realname_certification_flg())) {
            mTvName.setRightDrawable(R.drawable.tx_icon_real_name_certify);
        } else {
            mTvName.setRightDrawable(0);
        }

        // The self marker is visible only on the current user's own row.
        helper.setGone(R.id.mTvIsOneself, !TxUserControl.getInstance().isMe(item.getUser_id()));

        // The label reflects the chat-up flag at bind time. The click handler re-reads the flag at
        // click time.
        if ("Y".equals(item.getUser_chat_up())) {
            mTvRight.setLeftDrawable(R.drawable.tx_icon_home_chat);
            mTvRight.setText(R.string.private_chat);
        } else {
            mTvRight.setLeftDrawable(R.drawable.tx_icon_home_like);
            mTvRight.setText(R.string.accost);
        }
        // The subscription captures this bind's helper, item and button. throttleFirst passes only
        // the first click in each 1200 ms window, so a double tap sends one request.
        RxView.clicks(mTvRight)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)//1200毫秒内只接受第一次点击事件
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // When there is no connection, the click stops here without opening chat or
                    // sending an accost.
                    if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
                        return;
                    }

                    // Because a successful accost sets the flag to "Y" on the item, the next click
                    // on the same user opens the chat instead of accosting again.
                    if ("Y".equals(item.getUser_chat_up())) {
                        TxMessageChatActivity.luncher(getContext(), new TxChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(), item.getUser_nickname()));
                    } else {
                        // INVISIBLE keeps the button's layout space while the animation view takes
                        // its place.
                        mAccostAnimStart = true;
                        mTvRight.setVisibility(View.INVISIBLE);
                        helper.getView(R.id.mIvGIF).setVisibility(View.VISIBLE);
                        // The cast requires mIvGIF's background to be an AnimationDrawable.
                        // Starting it only when not running avoids restarting a running animation.
                        AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground();
                        if (!animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }
                        // After 2700 ms the button is shown again only if it still holds this
                        // item. If the request has succeeded by then, the button switches to the
                        // private-chat label. The animation is stopped and hidden whether or not
                        // the row was rebound.
                        mTvRight.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mTvRight != null && mTvRight.getTag(R.id.mTvRight) == item) {
                                    mTvRight.setVisibility(View.VISIBLE);
                                    if ("Y".equals(item.getUser_chat_up())) {
                                        mTvRight.setLeftDrawable(R.drawable.tx_icon_home_chat);
                                        mTvRight.setText(R.string.private_chat);
                                    }
                                }
                                if (null != animationDrawable) {
                                    animationDrawable.stop();
                                    helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                                }
                            }
                        }, 2700);

                        // The request runs alongside the animation, with "public_chat_user" and
                        // "N" as arguments. The retry after the hint dialog sends "Y" instead.
                        TxUserControl.getInstance().toUserAccost(item.getUser_id(), "public_chat_user", "N", new TxUserControl.OnUserFollowListener() {
                            @Override
                            public void onSuccess(String code, String msg, Object object) {
                                // Callbacks can arrive after the adapter or view is gone, so they
                                // return early when either is missing.
                                if (null == getContext() || null == mTvRight) {
                                    return;
                                }
                                if (object == null || TextUtils.isEmpty(object.toString()) || mOnAccostClickSuccessListener == null) {
                                    mAccostAnimStart = false;
                                } else {
                                    mOnAccostClickSuccessListener.onAccostSuccess(object.toString());
                                }
                                // The flag is updated on the item even when the row now shows
                                // someone else, so a later bind of this item shows the
                                // private-chat label.
                                item.setUser_chat_up("Y");
                                if (mTvRight.getTag(R.id.mTvRight) != item) {
                                    return;
                                }
                                mTvRight.setLeftDrawable(R.drawable.tx_icon_home_chat);
                                mTvRight.setText(R.string.private_chat);
                            }

                            @Override
                            public void onError(int code, String error) {
                                if (null == getContext() || null == mTvRight) {
                                    return;
                                }
                                // A failure clears the animation flag and restores the accost
                                // label, but only on a row still bound to this item.
                                mAccostAnimStart = false;
                                if (mTvRight.getTag(R.id.mTvRight) == item) {
                                    mTvRight.setLeftDrawable(R.drawable.tx_icon_home_like);
                                    mTvRight.setText(R.string.accost);
                                }
                                // Code 10035 opens a hint dialog whose accost action repeats the
                                // request with "Y". Any other code goes to the shared error
                                // dialog. The dialog needs the adapter's context to be an
                                // AppCompatActivity, or the cast throws ClassCastException.
                                if (10035 == code) {
                                    TxUserAccostHintDialog.newInstance()
                                            .setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                                @Override
                                                public void accost() {
                                                    // A successful retry is handled like the first
                                                    // success. A failed retry only shows the error
                                                    // dialog, because the outer onError has already
                                                    // reset the label and the flag.
                                                    TxUserControl.getInstance().toUserAccost(item.getUser_id(), "public_chat_user", "Y", new TxUserControl.OnUserFollowListener() {
                                                        @Override
                                                        public void onSuccess(String code, String msg, Object object) {
                                                            if (null == getContext() || null == mTvRight) {
                                                                return;
                                                            }
                                                            if (object == null || TextUtils.isEmpty(object.toString()) || mOnAccostClickSuccessListener == null) {
                                                                mAccostAnimStart = false;
                                                            } else {
                                                                mOnAccostClickSuccessListener.onAccostSuccess(object.toString());
                                                            }
                                                            item.setUser_chat_up("Y");
                                                            if (mTvRight.getTag(R.id.mTvRight) != item) {
                                                                return;
                                                            }
                                                            mTvRight.setLeftDrawable(R.drawable.tx_icon_home_chat);
                                                            mTvRight.setText(R.string.private_chat);
                                                        }

                                                        @Override
                                                        public void onError(int code, String error) {
                                                            if (null == getContext() || null == mTvRight) {
                                                                return;
                                                            }
                                                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, error);
                                                        }
                                                    });
                                                }
                                            })
                                            .show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                                } else {
                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, error);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 设置打招呼动画状态
     */
    public void setAccostAnimStatus(boolean accostAnimStart) {
        // Lets the host reset or set the accost animation flag from outside, for example after
        // handling a success result.
        mAccostAnimStart = accostAnimStart;
    }
}
