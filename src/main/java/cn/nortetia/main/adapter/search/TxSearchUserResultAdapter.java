/*
 * Binds one searched user per row: avatar, intro, online and certification badges, a cached info
 * line, a nickname with the search keyword coloured, and a right-hand button that either opens a
 * private chat or sends an accost. The accost path hides the button, plays the frame animation in
 * mIvGIF for 2700 ms and calls TxUserControl.toUserAccost. Its callbacks set the item's chat-up
 * flag to "Y" and repaint the button. Because rows are recycled, every delayed or asynchronous
 * repaint first checks that the item stored in the button's tag is still its own item.
 * mAccostAnimStart is shared state: clicks set it, and the callbacks or setAccostAnimStatus clear
 * it.
 */
package cn.nortetia.main.adapter.search;

import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.text.TxSkinCenterTextView;
import com.hn.library.view.text.TxSkinTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.search.TxSearchModel;
import com.xg.shuimi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @des 搜索出来的用户列表的适配器
 */
public class TxSearchUserResultAdapter extends BaseQuickAdapter<TxSearchModel.DBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Text searched for; convert colours its first occurrence in each nickname. It starts as an
     * empty string so indexOf has a non-null argument before setKeyword is called.
     */
    private String keyword = "";
    private ImageView mIvAnimAnim;
    private String mPlayVoiceUserId;
    /**
     * Set true on each accost click. It is cleared by an accost error, by a success that has no
     * first-message text or no listener, or from outside through setAccostAnimStatus.
     */
    private boolean mAccostAnimStart = false; //是否正在招呼动画中
    private OnAccostClickSuccessListener mOnAccostClickSuccessListener;

    public TxSearchUserResultAdapter(@Nullable List<TxSearchModel.DBean> data) {
        super(R.layout.tx_adapter_home_recommend_user, data);
        // Registers the avatar view for child clicks, so the base adapter's child-click listener
        // fires when the avatar is tapped.
        addChildClickViewIds(R.id.mIvImg);
    }

    /**
     * Only stores the keyword and does not rebind, so rows already on screen keep their old
     * highlight until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 添加打招呼成功回调
     *
     * @param onAccostClickSuccessListener
     */
    public void setAccostClickSuccessListener(OnAccostClickSuccessListener onAccostClickSuccessListener) {
        this.mOnAccostClickSuccessListener = onAccostClickSuccessListener;
    }

    /**
     * Overwrites the shared accost flag from outside. Inside the adapter it is only set on accost
     * clicks and cleared in the accost callbacks.
     */
    public void setAccostAnimStatus(boolean animStatus) {
        this.mAccostAnimStart = animStatus;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, TxSearchModel.DBean item) {
        FrescoConfig.getHeadController(helper.getView(R.id.mIvImg), item.getUser_avatar());
        helper.setText(R.id.mTvSign, TextUtils.isEmpty(item.getUser_intro()) ? TxUiUtils.getString(R.string.user_no_intro_def) : item.getUser_intro());//签名
        helper.setVisible(R.id.mIvOnline, "Y".equals(item.getOnline()));
        // The badge is gone unless the real-certification flag is exactly "Y", so a null flag also
        // hides it.
        helper.setGone(R.id.mIvGoodUser, !"Y".equals(item.getUser_real_certification_flg()));

        // The info line is built once into the item's own buffer and reused on later binds, so
        // rebinding a recycled row does not append the same text twice. It starts with the value
        // from DateUtils.getAge plus "岁", then adds "  |  profession" if a profession is present,
        // then adds income for "male" and height for any other gender, each only when non-empty.
        if(TextUtils.isEmpty(item.getUserMessage())){
            item.getUserMessage().append(DateUtils.getAge(item.getUser_birth()));
            item.getUserMessage().append("岁");
            if (!TextUtils.isEmpty(item.getUser_profession())) {
                item.getUserMessage().append("  |  ");
                item.getUserMessage().append(item.getUser_profession());
            }
            if ("male".equals(item.getUser_gender())) {
                if (!TextUtils.isEmpty(item.getUser_income())) {
                    item.getUserMessage().append("  |  ");
                    item.getUserMessage().append(item.getUser_income());
                }
            } else {
                if (!TextUtils.isEmpty(item.getUser_height())) {
                    item.getUserMessage().append("  |  ");
                    item.getUserMessage().append(item.getUser_height());
                }
            }
        }
        helper.setText(R.id.mTvMessage, item.getUserMessage());

        final TxSkinCenterTextView mTvRight = helper.getView(R.id.mTvRight);
        // Records which item this (possibly recycled) view currently shows.
        mTvRight.setTag(R.id.mTvRight, item);
        // The button is hidden on the current user's own row, so the chat/accost action is never
        // offered for oneself.
        mTvRight.setVisibility(TxUserControl.getInstance().isMe(item.getUser_id()) ? View.GONE : View.VISIBLE);
        TxSkinTextView mTvName = helper.getView(R.id.mTvName);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            // Only the first occurrence is coloured. For example, with index 2 and a
            // three-character keyword, the span runs from 2 to 5 with the end excluded, colouring
            // characters 2 to 4.
            int index = item.getUser_nickname().indexOf(keyword);
            if (index > -1) {
                SpannableString spannableString = new SpannableString(item.getUser_nickname());
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_main)), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvName.setText(spannableString);
            } else {
                mTvName.setText(item.getUser_nickname());
            }
        } else {
            mTvName.setText(item.getUser_nickname());
        }
        // Passing 0 clears a certification drawable left over from the row's previous item.
        if("Y".equals(item.getUser_realname_certification_flg())){
            mTvName.setRightDrawable(R.drawable.tx_icon_real_name_certify);
        }else{
            mTvName.setRightDrawable(0);
        }

        // The initial button face follows the item's chat-up flag. The same flag decides the click
        // action, and a successful accost sets it to "Y".
        if ("Y".equals(item.getUser_chat_up())) {//聊天
            mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat);
            mTvRight.setText(R.string.private_chat);

        } else {//打招呼
            mTvRight.setTopDrawable(R.drawable.tx_icon_home_like);
            mTvRight.setText(R.string.accost);
        }
        // A new click subscription is attached on every bind. Handling on the main thread lets the
        // handler touch views directly.
        RxView.clicks(mTvRight)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)  //过滤1200毫秒内的连续点击,只接受高频次间隔之后的第一次点击
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Without a connection the tap is dropped entirely, so no animation starts and
                    // no request is sent.
                    if(!TxUtils.checkConnectionOk(TxBaseApplication.getContext())){
                        return;
                    }
                    if ("Y".equals(item.getUser_chat_up())) {//聊天
                        // Opens the chat screen with the target's id, avatar and nickname taken
                        // from this row's item.
                        TxMessageChatActivity.luncher(getContext(), new TxChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(), item.getUser_nickname()));
                    } else {//打招呼
                        // The background of mIvGIF must be an AnimationDrawable or the cast fails.
                        // It is started only if it is not already running, so a second tap does
                        // not restart it.
                        mAccostAnimStart = true;
                        mTvRight.setVisibility(View.INVISIBLE);
                        helper.getView(R.id.mIvGIF).setVisibility(View.VISIBLE);
                        AnimationDrawable animationDrawable = (AnimationDrawable) helper.getView(R.id.mIvGIF).getBackground();
                        if (!animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }
                        // After 2700 ms the animation is always stopped and hidden, whatever the
                        // request result. The button is made visible again only if this view still
                        // shows the same item, and it gets the chat face if the accost has
                        // succeeded by then.
                        mTvRight.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mTvRight != null && mTvRight.getTag(R.id.mTvRight) == item) {
                                    mTvRight.setVisibility(View.VISIBLE);
                                    if ("Y".equals(item.getUser_chat_up())) {//聊天
                                        mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat);
                                        mTvRight.setText(R.string.private_chat);
                                    }
                                }
                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                    helper.getView(R.id.mIvGIF).setVisibility(View.GONE);
                                }
                            }
                        }, 2700);
                        //打招呼
                        TxUserControl.getInstance().toUserAccost(item.getUser_id(), "search", "N", new TxUserControl.OnUserFollowListener() {
                            // On success, non-empty returned data is passed on as the first accost
                            // message and mAccostAnimStart is left set for the listener's owner.
                            // Otherwise the flag is cleared here. The item becomes chat-up either
                            // way, and the button switches to the chat face only if the row still
                            // shows it.
                            @Override
                            public void onSuccess(String str, String pkgName, Object data) {
                                // Both callbacks stop early once the context or button reference
                                // is gone.
                                if (getContext() == null || mTvRight == null) return;
                                if(data!=null && !TextUtils.isEmpty(data.toString()) && mOnAccostClickSuccessListener!=null){ //打招呼第一句内容
                                    mOnAccostClickSuccessListener.onAccostSuccess(data.toString());
                                }else{
                                    mAccostAnimStart = false; //关掉打招呼动画
                                }
                                item.setUser_chat_up("Y");
                                if (mTvRight.getTag(R.id.mTvRight) == item) {
                                    mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat);
                                    mTvRight.setText(R.string.private_chat);
                                }
                            }

                            // On failure the flag is cleared and the button goes back to the
                            // accost face. Code 10035 opens TxUserAccostHintDialog, and confirming
                            // it re-sends the accost with a third argument of "Y" using the same
                            // success handling. Any other code, or a failed retry, is shown
                            // through the shared error dialog.
                            @Override
                            public void onError(int code, String msg) {
                                if (getContext() == null || mTvRight == null) return;
                                mAccostAnimStart = false; //关掉打招呼动画
                                if (mTvRight.getTag(R.id.mTvRight) == item) {
                                    mTvRight.setTopDrawable(R.drawable.tx_icon_home_like);
                                    mTvRight.setText(R.string.accost);
                                }
                                if (10035 == code) {

                                    // The dialog is shown through getContext() cast to
                                    // AppCompatActivity, so the list must be hosted in an
                                    // AppCompatActivity context.
                                    TxUserAccostHintDialog.newInstance().setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                        @Override
                                        public void accost() {
                                            //重新去请求打招呼.
                                            TxUserControl.getInstance().toUserAccost(item.getUser_id(), "search", "Y", new TxUserControl.OnUserFollowListener() {

                                                @Override
                                                public void onSuccess(String str, String pkgName, Object data) {
                                                    if (getContext() == null || mTvRight == null) return;
                                                    if(data!=null && !TextUtils.isEmpty(data.toString()) && mOnAccostClickSuccessListener!=null){ //打招呼第一句内容
                                                        mOnAccostClickSuccessListener.onAccostSuccess(data.toString());
                                                    }else{
                                                        mAccostAnimStart = false; //关掉打招呼动画
                                                    }
                                                    item.setUser_chat_up("Y");
                                                    if (mTvRight.getTag(R.id.mTvRight) == item) {
                                                        mTvRight.setTopDrawable(R.drawable.tx_icon_home_chat);
                                                        mTvRight.setText(R.string.private_chat);
                                                    }
                                                }

                                                @Override
                                                public void onError(int code, String msg) {
                                                    if (getContext() == null || mTvRight == null) return;
                                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);

                                                }
                                            });
                                        }
                                    }).show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "");
                                } else {
                                    TxEventBusOrErrorUtil.getInstance().showErrorDialog(getContext(), code, msg);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * stop
     */
    public void setPlayingStop() {
        // Forgets the playing user and resets the remembered ImageView to its voice frame image
        // before dropping the reference. When no view is remembered, only the id is cleared.
        mPlayVoiceUserId = null;
        if (mIvAnimAnim != null) {
            mIvAnimAnim.setImageResource(R.drawable.tx_home_voice_00003);
        }
        mIvAnimAnim = null;
    }
}
