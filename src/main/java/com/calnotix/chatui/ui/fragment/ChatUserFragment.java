/*
 * Drives one private chat screen. It fills the layout, wires the input bar, the emotion and
 * function pager, the message list, a quick-reply strip and a timed "more coin" send mode, and
 * passes almost every user action on to mChatController. Messages live in mChatLogs, the same list
 * object ChatLogAdapter renders, so callers that add or remove entries must notify the adapter as
 * addItemMsgUI and deleteMessageHistory do. onViewCreated reads the "dialog" and "uid" arguments,
 * then runs findView, initWidget and initAdapter in that order before asking the controller for
 * the chat log. TimeCount updates the more-coin progress views until the mode ends.
 */
package com.calnotix.chatui.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.control.TxPictureSelectControl;
import com.coorchice.library.SuperTextView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.userguide.newbieguide.NewbieGuide;
import com.hn.library.userguide.newbieguide.core.Controller;
import com.hn.library.userguide.newbieguide.listener.OnGuideChangedListener;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.userguide.newbieguide.model.HighLight;
import com.hn.library.utils.MyCountDownTimer;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;
import com.calnotix.chatui.adapter.ChatLogAdapter;
import com.calnotix.chatui.adapter.ChatLogAdapter.ChatLogType;
import com.calnotix.chatui.adapter.CommonFragmentPagerAdapter;
import com.calnotix.chatui.adapter.holder.ChatLogBaseHolder;
import com.calnotix.chatui.adapter.holder.OnAvatarClickListener;
import com.calnotix.chatui.adapter.holder.OnFamilyInviteClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgCallInviteClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgFailedClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgLongClickListener;
import com.calnotix.chatui.adapter.holder.OnRevokeMsgClickListener;
import com.calnotix.chatui.base.BaseChatFragment;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.ui.ChatLookImageActivity;
import com.calnotix.chatui.ui.ChatSelectPhotoOrVideoDialog;
import com.calnotix.chatui.ui.OnInputTextChangeListener;
import com.calnotix.chatui.ui.OnSendFunctionMsgListener;
import com.calnotix.chatui.ui.OnSendTextMsgListener;
import com.calnotix.chatui.ui.OnSendVoiceMsgListener;
import com.calnotix.chatui.util.GlobalOnItemClickManagerUtils;
import com.calnotix.chatui.util.LinkUtils;
import com.calnotix.chatui.util.MediaManager;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.seldarel.model.message.TxMessageQuickModel;
import com.seldarel.model.message.TxUnreadLastModel;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implementing all these listener interfaces lets the adapter, the input detector and the plain
 * views call back into this one object, which mostly checks local state and then forwards to
 * mChatController.
 */
public class ChatUserFragment extends BaseChatFragment implements OnSendTextMsgListener, OnSendVoiceMsgListener,
        OnSendFunctionMsgListener, OnAvatarClickListener, OnMsgClickListener, OnMsgLongClickListener,
        OnMsgFailedClickListener, View.OnClickListener, OnInputTextChangeListener, OnMsgCallInviteClickListener {

    private RelativeLayout mRlBottomContainer;
    private SwipeRefreshLayout mSrlRefresh;
    private LinearLayout mLlInput;
    private RecyclerView mRvChatList;
    private ImageView mIvVoice;
    private ImageView mIvEmoji;
    private ImageView mIvAdd;
    private ImageView mIvGift;
    private ImageView mIvSayHi;
    private ImageView mIvCall;
    private ImageView mIvTopic;
    private ImageView iv_wx;

    private ImageView mIvAblum;
    private TextView mTvCallUser;
    private TextView mTvAnchorInvite;
    private TextView tvNextUnread;
    private RecyclerView mRecyclerFast;
    private TransformersTip mLongClickFunPop;
    private TextView mTvFreePrivateChat;
    private TextView mTvCallClickHint, mTvInviteClickHint;
    private View mViewBoyLimit;
    private SeekBar mProMoreCoinTime;
    private SuperTextView mTvMoreCoinHint;
    private TextView mTvMoreCoinTime, mTvMoreCoinTimeHint;
    private LinearLayout mLlMoreCoinTime, mLlEdit, mLlSendContent;
    private Space mSpaceCall;

    private EditText mEtInput;

    private TextView tvCp;


    private TextView mTvVoiceInput;
    private SuperTextView mBtnSend;
    private RelativeLayout mRlContent;
    private ImageView mIvVoiceTint;

    private ChatLogAdapter mChatLogAdapter;
    private CommonFragmentPagerAdapter mBottomPagerAdapter;
    private ChatEmotionFragment mChatEmotionFragment;
    private ChatFunctionChatFragment mChatFunctionFragment;


    private ArrayList<Fragment> mFunctionFragments;

    /**
     * This list instance is handed to ChatLogAdapter in initWidget and is also returned by
     * chatLog(), so the adapter and the controller see the same entries. Any change to it has to
     * be followed by a matching notify call, or adapter positions drift from list indexes.
     */
    private ArrayList<IMessage> mChatLogs = new ArrayList<>();
    private CommRecyclerAdapter mFastAdapter;
    /**
     * Backing list for the quick-reply strip. setFastMessageData refills this same object with
     * clear and addAll, so the anonymous adapter in initAdapter, which reads it directly, always
     * sees the current contents.
     */
    private List<TxMessageQuickModel.DBean.ListBean> mFastData = new ArrayList<>();

    /**
     * Built in initWidget; it is null before that. This is why hintSoftAndMoreFun and showSoft
     * check it, while interceptBackPress assumes the view has already been created.
     */
    private EmotionInputDetector mDetector;
    /**
     * Index in mChatLogs of the message whose long-press menu is open. The menu's click handlers
     * read this field when they are tapped rather than capturing the position, so opening a new
     * menu retargets them.
     */
    private int mPopupHandlePosition;
    /**
     * Stop-frame drawable to restore on the voice tint that is currently animating.
     * handleVoiceMsgClick picks it by message direction, and it is applied when playback completes
     * or when another voice bubble takes over.
     */
    private int mVoiceStopRes;

    /**
     * Last unread-message info passed to showNextUnreadLast. A tap on tvNextUnread hands it to the
     * controller; it stays null until the first call.
     */
    private TxUnreadLastModel model;

    private ViewPager mVpFunctionPager;

    private String mUserId;

    public void setUserId(String userId) {
        mUserId = userId;
    }

    private boolean mIsDialog = false;  // 是否是私聊弹窗
    private boolean mHaveMoreCoinSend = false;  // 是否处于发消息得更多金币状态
    /**
     * Written only by showReplyMsgHaveRedpacketState, which sets it before touching any view, so
     * the value is kept even when the views are not bound yet.
     */
    private boolean mReplyMsgHaveRedpacketState = false;

    /**
     * Reset to true each time a long-press popup is built. initView sets it to false when no menu
     * entry would be visible, and the popup is then dismissed instead of shown.
     */
    private boolean mShowFlag = true;

    /**
     * Length of the more-coin window in seconds, 120 by default and replaced by showMoreCoinView.
     * TimeCount uses it to turn the remaining milliseconds into elapsed progress on the bar.
     */
    private long mMoreCoinMaxTime = 120l;

    /**
     * At most one countdown is live: startTimer cancels the old one through clearTimer before it
     * creates a new one, and onDestroyView cancels it.
     */
    private TimeCount mTimeCount;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so this fragment must be created with an
        // argument bundle. "dialog" defaults to false. The "uid" value replaces anything set
        // earlier through setUserId, even when it is absent and therefore null.
        mIsDialog = getArguments().getBoolean("dialog", false);
        mUserId = getArguments().getString("uid");
        // findView has to run first because initWidget and initAdapter dereference the views it
        // looks up; initAdapter in particular needs mRecyclerFast.
        findView(view);

        initWidget();

        initAdapter();

        // The first load runs only after the adapter is attached, so messages the controller puts
        // into mChatLogs have a list to appear in. The swipe-refresh path calls the same method
        // with true.
        if (mChatController != null) {
            mChatController.loadChatLog(false);
        }

        // When the information-market config flag is set, the call button and its spacer are
        // removed and the call hint is forced off. Otherwise the hint is requested only for male
        // users, and showCallClickHint still suppresses it once the click-hint key is stored.
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            mSpaceCall.setVisibility(View.GONE);
            mIvCall.setVisibility(View.GONE);
            showCallClickHint(false);
        } else {
            showCallClickHint("male".equals(TxUserControl.getInstance().getUserGender()));
        }

        // The female guide chain starts only while the guide_female_msg_flag key exists in Hawk.
        // showFemaleMsgFastGuide deletes that key, so the chain is not started again on later view
        // creations once it reaches the second step.
        if ("female".equals(TxUserControl.getInstance().getUserGender()) && Hawk.contains("guide_female_msg_flag")) {
            showFemaleMsgGuide();
        }
    }

    private void findView(View view) {
        mViewBoyLimit = view.findViewById(R.id.mViewBoyLimit);
        mSrlRefresh = view.findViewById(R.id.srl_refresh);
        mLlInput = view.findViewById(R.id.mLlInput);
        mSrlRefresh.setColorScheme(R.color.main_button_bg);
        mRvChatList = view.findViewById(R.id.rv_chat_list);
        mIvVoice = view.findViewById(R.id.iv_voice);
        mEtInput = view.findViewById(R.id.et_input);
        mTvVoiceInput = view.findViewById(R.id.tv_voice_input);
        mIvEmoji = view.findViewById(R.id.iv_emoji);
        mIvAdd = view.findViewById(R.id.iv_add);
        mIvGift = view.findViewById(R.id.iv_gift);
        // Loads the animated gift image into the gift button through the Fresco helper, using the
        // application context from TxUiUtils.
        FrescoConfig.getGlideGif(TxUiUtils.getContext(), mIvGift, R.drawable.tx_icon_gift_gif);

        mBtnSend = view.findViewById(R.id.btn_send);

        mIvSayHi = view.findViewById(R.id.iv_sayHi);
        mIvTopic = view.findViewById(R.id.iv_topic);
        iv_wx = view.findViewById(R.id.iv_wx);
        mIvCall = view.findViewById(R.id.iv_call);
        mSpaceCall = view.findViewById(R.id.mSpaceCall);
        mIvAblum = view.findViewById(R.id.iv_album);
        mTvCallUser = view.findViewById(R.id.mTvCallUser);
        mTvAnchorInvite = view.findViewById(R.id.mTvAnchorInvite);
        mRecyclerFast = view.findViewById(R.id.mRecyclerFast);
        tvNextUnread = view.findViewById(R.id.tvNextUnread);
        // tvNextUnread and tvCp get their click listener here, and the other tappable views get
        // theirs in initWidget. All of them land in onClick, which branches on the view id.
        tvNextUnread.setOnClickListener(this);
        mTvMoreCoinHint = view.findViewById(R.id.mTvMoreCoinHint);
        mTvMoreCoinTime = view.findViewById(R.id.mTvMoreCoinTime);
        mTvMoreCoinTimeHint = view.findViewById(R.id.mTvMoreCoinTimeHint);
        mLlMoreCoinTime = view.findViewById(R.id.mLlMoreCoinTime);
        mProMoreCoinTime = view.findViewById(R.id.mProMoreCoinTime);
        mLlSendContent = view.findViewById(R.id.mLlSendContent);
        mTvFreePrivateChat = view.findViewById(R.id.mTvFreePrivateChat);

        // The banner view is looked up and initialised right away, before the bottom container and
        // pager are found further down.
        mMZMoveBanner = view.findViewById(R.id.mMZMoveBanner);
        initBanner();

        mRlBottomContainer = view.findViewById(R.id.rl_bottom_container);
        mLlEdit = view.findViewById(R.id.mLlEdit);
        mRlContent = view.findViewById(R.id.mRlContent);
        mVpFunctionPager = view.findViewById(R.id.vp_function_pager);
        mTvCallClickHint = view.findViewById(R.id.mTvCallClickHint);
        mTvInviteClickHint = view.findViewById(R.id.mTvInviteClickHint);
        tvCp = view.findViewById(R.id.tvCp);
        tvCp.setOnClickListener(this);
    }

    public EditText getEditText() {
        return mEtInput;
    }

    /**
     * 显示回复消息的红包状态
     */
    public void showReplyMsgHaveRedpacketState(boolean haveRedpacket) {
        // The flag is stored before the null checks. The input row and edit text then switch
        // between the reward look (reward background, left icon, hint colours and reward hint) and
        // the normal look, and the detector is told the same state.
        mReplyMsgHaveRedpacketState = haveRedpacket;
        if (haveRedpacket) {
            if (mLlSendContent != null) {
                mLlSendContent.setBackgroundResource(R.drawable.shape_man_msg_reward);
            }

            if (mEtInput != null) {
                mEtInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tx_icon_man_msg_reward, 0, 0, 0);
                mEtInput.setTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.main_color_hint_one));
                mEtInput.setHintTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.main_color_hint_one));
                mEtInput.setHint(TxUiUtils.getString(R.string.man_reply_reward_hint));
            }
        } else {
            if (mLlSendContent != null) {
                mLlSendContent.setBackgroundResource(R.drawable.shape_f5_divider);
            }

            if (mEtInput != null) {
                mEtInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mEtInput.setTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_black));
                mEtInput.setHintTextColor(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_black_s));
                mEtInput.setHint(TxUiUtils.getString(R.string.msg_reply_reward));
            }
        }

        if (mDetector != null) {
            mDetector.showReplyMsgHaveRedpacketState(haveRedpacket);
        }
    }

    /**
     * 隐藏音声礼物
     */
    public void hideVoiceAndGift() {
        if (mIvVoice != null) {
            mIvVoice.setVisibility(View.GONE);
        }
        if (mIvGift != null) {
            mIvGift.setVisibility(View.GONE);
        }
    }

    //初始化每一部分
    private void initWidget() {
        // The call icon's position is only known after layout, since getLeft and getWidth are 0
        // before then. The hint is placed 8 px right of the icon; for example, left 100 and width
        // 40 give a leftMargin of 148. The listener removes itself so this runs only once.
        mIvCall.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mIvCall == null || getActivity() == null) {
                    return;
                }

                // Casting to RelativeLayout.LayoutParams requires mTvCallClickHint to sit directly
                // inside a RelativeLayout in fragment_chat.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvCallClickHint.getLayoutParams();
                params.leftMargin = mIvCall.getLeft() + mIvCall.getWidth() + 8;
                mTvCallClickHint.setLayoutParams(params);

                mIvCall.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Pager page order matters: index 0 is the emotion page and index 1 is the function page,
        // and the pager opens on index 0.
        mFunctionFragments = new ArrayList<>();
        mChatEmotionFragment = new ChatEmotionFragment();
        mChatEmotionFragment.setOnSendEmotionListener(new ChatEmotionFragment.OnSendEmotionListener() {
            @Override
            public void onSendEmotionMsg(String content, String num) {
                // Emotion picks are sent straight to the controller, with the content and num
                // strings passed through as given.
                mChatController.onSendEmotionMsg(content, num, false);
            }
        });
        mFunctionFragments.add(mChatEmotionFragment);

        // The function page is created with false and "N"; the same false value is passed to the
        // controller calls made from its clicks below.
        mChatFunctionFragment = ChatFunctionChatFragment.newInstance(false, "N");
        mChatFunctionFragment.setFunctionListener(new ChatFunctionChatFragment.FunctionListener() {
            @Override
            public void clickType(int type) {
                // Maps the function page's click type to a controller call: 9 sends a family
                // invite, 7 dice, 10 a topic, 4 opens "turntable" through onBannerClick, and 5
                // sends the mora message. Any other type is ignored.
                switch (type) {
                    case 9:
                        // A family invite needs a family id that is neither empty nor "0".
                        // Otherwise a toast explains this and nothing is sent.
                        if (TextUtils.isEmpty(TxUserControl.getInstance().getMineFamilyId()) || "0".equals(TxUserControl.getInstance().getMineFamilyId())) {
                            TxToastUtils.showCenterToast(getString(R.string.not_joining_the_family));
                            return;
                        }
                        mChatController.sendFamilyInvite();
                        break;

                    case 7:
                        mChatController.onSendDiceMsg(false);
                        break;

                    case 10:
                        mChatController.onSendTopic();
                        break;

                    case 4:
                        mChatController.onBannerClick("turntable", "");
                        break;

                    case 5:
                        mChatController.onSendMoraMsg(false);
                        break;
                }
            }
        });
        mFunctionFragments.add(mChatFunctionFragment);
        mBottomPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), mFunctionFragments);

        mVpFunctionPager.setAdapter(mBottomPagerAdapter);
        mVpFunctionPager.setCurrentItem(0);
        //初始化表情管理器
        mDetector = EmotionInputDetector.with(getActivity())
                .setEmotionView(mRlBottomContainer)
                .setViewPager(mVpFunctionPager)
                .bindToContent(mRlContent)
                .bindToListView(mRvChatList)
                .bindToEditText(mEtInput)
                .bindToInputView(mLlInput)
                .bindMoreCoinTimeView(mLlMoreCoinTime)
                .bindToEmotionButton(mIvEmoji)
                .bindToAddButton(mIvAdd)
                .bindToSendButton(mBtnSend)
                .bindToVoiceButton(mIvVoice)
                .bindToVoiceText(mTvVoiceInput)
                .bindLlSendContent(mLlSendContent)
                .setOnSendTextMsgListener(this)
                .setOnSendVoiceMsgListener(this)
                .setOnInputTextChangeListener(this)
                .build();

        // In dialog mode the content area gets a fixed height of 200 dp converted to pixels, and
        // the voice and gift buttons are hidden.
        if (mIsDialog) {
            mRlContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TxDimenUtil.dp2px(getContext(), 200f)));
            hideVoiceAndGift();
        }


        // Registers the edit text with the shared emotion click manager, so that taps on emotion
        // items go into this input.
        GlobalOnItemClickManagerUtils.getInstance(getActivity()).attachToEditText(mEtInput);
        mRvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fresco's image pipeline is paused while the list moves and resumed only at idle,
                // which limits image work during scrolling. Starting a drag also collapses the
                // emotion panel and the keyboard.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    default:
                        Fresco.getImagePipeline().pause();
                        break;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Any touch on the list collapses the panels and the keyboard. Returning false leaves the
        // event unconsumed, so scrolling and item clicks still work.
        mRvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.hideEmotionLayout(false);
                mDetector.hideSoftInput();
                return false;
            }
        });


        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mChatController.loadChatLog(true);
            }
        });

        // Consuming every touch keeps the user from dragging the SeekBar. The bar is display-only,
        // and showMoreCoinView and TimeCount set its progress.
        mProMoreCoinTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mIvGift.setOnClickListener(this);
        mTvFreePrivateChat.setOnClickListener(this);
        mTvMoreCoinHint.setOnClickListener(this);
        mIvSayHi.setOnClickListener(this);
        mIvTopic.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        mIvAblum.setOnClickListener(this);
        mIvCall.setOnClickListener(this);
        mTvCallUser.setOnClickListener(this);
        mTvAnchorInvite.setOnClickListener(this);
        mViewBoyLimit.setOnClickListener(this);

        ((SimpleItemAnimator) Objects.requireNonNull(mRvChatList.getItemAnimator())).setSupportsChangeAnimations(false);
        // The vertical list is not reversed: index 0 is drawn at the top and the last index at the
        // bottom, which is what scrollChatLogBottom relies on.
        mRvChatList.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mChatLogAdapter = new ChatLogAdapter(mChatLogs);

        mChatLogAdapter.setOnAvatarClickListener(this);
        mChatLogAdapter.setOnMsgClickListener(this);
        mChatLogAdapter.setOnMsgLongClickListener(this);
        mChatLogAdapter.setOnMsgFailedClickListener(this);
        mChatLogAdapter.setOnMsgCallInviteClickListener(this);

        // Family invite cards forward the clicked id and position. The detail button passes false
        // and the join button passes true as the second argument of onFamilyJoinOrDetail.
        mChatLogAdapter.setOnFamilyInviteClickListener(new OnFamilyInviteClickListener() {
            @Override
            public void familyDetail(String id, int position) {
                if (mChatController != null) {
                    mChatController.onFamilyJoinOrDetail(id, false, position);
                }
            }

            @Override
            public void familyJoin(String id, int position) {
                if (mChatController != null) {
                    mChatController.onFamilyJoinOrDetail(id, true, position);
                }
            }
        });

        // Clicks on a revoke notice pass its text, position and extra data to the controller's
        // onNoticeClick.
        mChatLogAdapter.setOnRevokeMsgClickListener(new OnRevokeMsgClickListener() {
            @Override
            public void onRevokeMsgClickListener(String msg, int position, IMMessageImpl.ExtraBean ext) {
                if (mChatController != null) {
                    mChatController.onNoticeClick(msg, position, ext);
                }
            }
        });


        mRvChatList.setHasFixedSize(true);
        mRvChatList.setAdapter(mChatLogAdapter);
    }

    public void showCallUser(boolean isShow) {
        if (mTvCallUser == null) {
            return;
        }

        mTvCallUser.setVisibility(View.GONE);
    }

    public void showCallInviteUser(boolean isShow) {
        if (mTvAnchorInvite == null) {
            return;
        }

        mTvAnchorInvite.setVisibility(View.GONE);
        mTvInviteClickHint.setVisibility(View.GONE);
    }

    public void showCallInviteUserNum(long maxNum, long nowNum) {
        if (mTvAnchorInvite == null) {
            return;
        }

        // The invite label is filled with the current count and then the maximum, both as strings;
        // nowNum 2 and maxNum 5 fill the template with "2" and "5".
        mTvAnchorInvite.setText(String.format(getString(R.string.invite_to_call), nowNum + "", maxNum + ""));
    }

    /**
     * The hint shows only when the caller asks for it and the Private_Chat_Call_Click_Hint key is
     * not yet stored in Hawk. It then repeats its shake animation without end until clearAnimation
     * is called in the other branch.
     */
    public void showCallClickHint(boolean showHint) {
        if (mTvCallClickHint == null) {
            return;
        }

        if (!Hawk.contains("Private_Chat_Call_Click_Hint") && showHint) {
            mTvCallClickHint.setVisibility(View.VISIBLE);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tx_shark_send_call);
            hyperspaceJumpAnimation.setRepeatCount(Animation.INFINITE);
            mTvCallClickHint.setAnimation(hyperspaceJumpAnimation);
        } else {
            mTvCallClickHint.clearAnimation();
            mTvCallClickHint.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped when the views are not bound, the fragment is detached, or Hawk already holds the
     * key that uses the same name as the guide label.
     */
    public void showFemaleMsgGuide() {
        if (mLlEdit == null || getActivity() == null || Hawk.contains("Guide_Female_Msg_Edit")) {
            return;
        }

        // The guide is delayed 500 ms so mLlEdit has been laid out before it is highlighted.
        // Removing this guide starts the quick-reply guide.
        mLlEdit.postDelayed(new Runnable() {
            @Override
            public void run() {

                NewbieGuide.with(getActivity())
                        .setLabel("Guide_Female_Msg_Edit")
                        .alwaysShow(false)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(mLlEdit, HighLight.Shape.ROUND_RECTANGLE)
                                .setLayoutRes(R.layout.guide_female_msg_edit, R.id.mIvClick)
                                .setEverywhereCancelable(true)
                        )
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                showFemaleMsgFastGuide();
                            }
                        })
                        .show();
            }
        }, 500l);
    }

    public void showFemaleMsgFastGuide() {
        if (mRecyclerFast == null || getActivity() == null || Hawk.contains("Guide_Female_Msg_Fast")) {
            return;
        }

        // The start flag is deleted before the second guide is posted, so onViewCreated will not
        // start the chain again after this point.
        Hawk.delete("guide_female_msg_flag");

        mRecyclerFast.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewbieGuide.with(getActivity())
                        .setLabel("Guide_Female_Msg_Fast")
                        .alwaysShow(false)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(mRecyclerFast, HighLight.Shape.ROUND_RECTANGLE)
                                .setLayoutRes(R.layout.guide_female_msg_fast, R.id.mIvFastClick)
                                .setEverywhereCancelable(true)
                        )
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                // When the quick-reply guide is removed, the first quick reply is
                                // sent as text, unless the list is empty or more-coin mode is on,
                                // in which case a toast explains that only text or voice is
                                // accepted.
                                if (mFastData.isEmpty()) {
                                    return;
                                }
                                if (mHaveMoreCoinSend) {
                                    TxToastUtils.showCenterToast(R.string.private_chat_more_coin_can_send_text_or_voice);
                                    return;
                                }
                                if (mChatController != null) {
                                    mChatController.onSendTextMsg(mFastData.get(0).getSay_hi_content(), false);
                                }
                            }
                        })
                        .show();
            }
        }, 500l);
    }

    @Override
    public void onClick(View view) {
        // Every click first collapses the emotion panel and the keyboard. The more-coin hint
        // branch then reopens the keyboard through showSoft.
        hintSoftAndMoreFun();

        // Tapping the more-coin hint swaps it for the input row and turns the more-coin send mode
        // on.
        if (view.getId() == R.id.mTvMoreCoinHint) {
            mTvMoreCoinHint.setVisibility(View.GONE);
            mLlSendContent.setVisibility(View.VISIBLE);
            mHaveMoreCoinSend = true;

            showSoft();
        } else if (view.getId() == R.id.iv_call) {
            // Storing this key makes later showCallClickHint calls keep the hint hidden. The
            // free-chat label is also hidden before the call starts.
            Hawk.put("Private_Chat_Call_Click_Hint", true);
            mTvCallClickHint.setVisibility(View.GONE);

            setShowFreeChat(false, 0);

            if (mChatController != null) {
                mChatController.onCallUser(false, true);
            }
        } else if (view.getId() == R.id.mTvCallUser) {
            if (mChatController != null) {
                mChatController.onCallUser(true, false);
            }

        } else if (view.getId() == R.id.iv_gift) {
            if (mChatController != null) {
                mChatController.onShowGiftDialog();
            }
        } else if (view.getId() == R.id.iv_sayHi) {
            if (mChatController != null) {
                mChatController.onSayHi();
            }
        } else if (view.getId() == R.id.iv_album) {
            // Album access is gated on canUseVip(2); when it returns false this handler does
            // nothing more.
            if (!TxUserControl.getInstance().canUseVip(2)) {
                return;
            }

            // The dialog's choice decides the path: true checks camera and storage and opens the
            // photo picker, false checks storage and opens the video picker.
            ChatSelectPhotoOrVideoDialog.newInstance().setOnItemClickListener(new ChatSelectPhotoOrVideoDialog.OnItemClickListener() {
                @Override
                public void sureClick(boolean isTakePhoto) {
                    checkPermission(isTakePhoto);
                }
            }).show(getChildFragmentManager(), "");
        } else if (view.getId() == R.id.mTvAnchorInvite) {
            mTvCallClickHint.clearAnimation();
            mTvInviteClickHint.setVisibility(View.GONE);
            // Stores the invite-hint key in Hawk and asks the controller for an invite with
            // position 0, not video, and true as the last argument.
            Hawk.put("Private_Chat_Invite_Click_Hint", true);

            if (mChatController != null) {
                mChatController.sendAnchorInvite(0, false, true);
            }

        } else if (view.getId() == R.id.mTvFreePrivateChat) {
            setShowFreeChat(false, 0);
            if (mChatController != null) {
                mChatController.onCallUser(false, true);
            }
        } else if (view.getId() == R.id.iv_topic) {
            if (mChatController != null) {
                mChatController.onSendTopic();
            }
        } else if (view.getId() == R.id.mViewBoyLimit) {
            TxToastUtils.showCenterToast(getString(R.string.after_cross_correlation));
        } else if (view.getId() == R.id.iv_wx) {
            if (mChatController != null) {
                mChatController.showWx();
            }
        } else if (view.getId() == R.id.tvCp) {
            if (mChatController != null) {
                mChatController.cp();
            }
        } else if (view.getId() == R.id.tvNextUnread) {
            if (mChatController != null) {
                mChatController.lastUnreadMsg(model);
            }
        }
    }

    public void setWeChatShow(boolean isShow) {
        if (iv_wx == null || mIvTopic == null) {
            return;
        }
        // When the config flag from getSHowWeChat is true, male users see iv_wx and female users
        // see the topic button, and iv_wx is marked selected. Otherwise only the topic button is
        // shown.
        if (TxAppConfigUtil.getInstance().getSHowWeChat()) {
            if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                iv_wx.setVisibility(View.VISIBLE);
                mIvTopic.setVisibility(View.GONE);
            } else {
                iv_wx.setVisibility(View.GONE);
                mIvTopic.setVisibility(View.VISIBLE);
            }
            iv_wx.setSelected(true);
        } else {
            mIvTopic.setVisibility(View.VISIBLE);
            iv_wx.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding stops the shake animation before removing the label. Showing first turns the call
     * hint off, so only one shaking label is on screen at a time.
     */
    public void setShowFreeChat(boolean isShow, int num) {
        if (!isShow) {
            mTvFreePrivateChat.clearAnimation();
            mTvFreePrivateChat.setVisibility(View.GONE);
        } else {
            showCallClickHint(false);
            mTvFreePrivateChat.setText(TxUiUtils.getString(R.string.free_chat_num));
            mTvFreePrivateChat.setVisibility(View.VISIBLE);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tx_shark_send_call);
            hyperspaceJumpAnimation.setRepeatCount(Animation.INFINITE);
            mTvFreePrivateChat.setAnimation(hyperspaceJumpAnimation);
        }
    }

    /**
     * Does nothing before initWidget has built the detector. Otherwise it closes both the emotion
     * panel and the soft keyboard.
     */
    public void hintSoftAndMoreFun() {
        if (mDetector == null) {
            return;
        }

        mDetector.hideEmotionLayout(false);
        mDetector.hideSoftInput();
    }

    /**
     * Closes the emotion panel first, so opening the keyboard does not stack it on top of the
     * panel.
     */
    public void showSoft() {
        if (mDetector == null) {
            return;
        }

        mDetector.hideEmotionLayout(false);
        mDetector.showSoftInput();
    }

    @Override
    public void onSendTextMsg(Editable edt) {
        // In more-coin mode, text that is empty, only whitespace or shorter than 5 characters
        // brings up a hint toast; for example "hey" has length 3 and triggers it.
        if (mHaveMoreCoinSend && (TextUtils.isEmpty(edt.toString()) || TextUtils.isEmpty(edt.toString().trim()) || edt.toString().length() < 5)) {
            TxToastUtils.showCenterToast(R.string.private_chat_more_coin_send_text_hint);
        }
        mChatController.onSendTextMsg(edt.toString(), false);
    }

    @Override
    public void onSendImgMsg(String imgFile) {
        // In more-coin mode, image and video sends bring up a toast about which message kinds
        // count.
        if (mHaveMoreCoinSend) {
            TxToastUtils.showCenterToast(R.string.private_chat_more_coin_can_send_text_or_voice2);
        }
        mChatController.onSendImgMsg(imgFile, false);
    }

    @Override
    public void onSendVideoMsg(String videoPath, String imagePath) {
        if (mHaveMoreCoinSend) {
            TxToastUtils.showCenterToast(R.string.private_chat_more_coin_can_send_text_or_voice2);
        }
        mChatController.onSendVideoMsg(videoPath, imagePath, false);
    }

    @Override
    public void onShowGiftDialog() {
        mChatController.onShowGiftDialog();
    }

    @Override
    public void onSendVoiceMsg(long time, String filePath) {
        // In more-coin mode, a voice message with a time of 5 or less brings up the voice hint
        // toast.
        if (mHaveMoreCoinSend && time <= 5l) {
            TxToastUtils.showCenterToast(R.string.private_chat_more_coin_send_voice_hint);
        }
        mChatController.onSendVoiceMsg(time, filePath);
    }

    @Override
    public void onAvatarClickListener(int position) {
        mChatController.onAvatarClick(position);
    }

    @Override
    synchronized public void onMsgClickListener(ChatLogBaseHolder holder, int position, int clickViewId) {
        if (mChatLogs.size() < 1 || position >= mChatLogs.size() || getActivity() == null) {
            return;
        }

        try {
            IMessage msg = mChatLogs.get(position);

            switch (msg.getMsgType()) {
                case ChatLogType.TYPE_SEND_ACCOST_GIFT_MSG:
                case ChatLogType.TYPE_RECEIVE_ACCOST_GIFT_MSG:
                    if (mChatController != null) {
                        mChatController.onShowGiftDialog();
                    }
                    break;

                case ChatLogType.TYPE_SEND_INVITE_FAMILY:
                case ChatLogType.TYPE_RECEIVE_INVITE_FAMILY:
                    // Family invite cards without a room id do nothing.
                    if (TextUtils.isEmpty(msg.getImMessage().getRoom_id())) {
                        return;
                    }
                    if (mChatController != null) {
                        mChatController.JoinFamilyGroup(msg.getImMessage());
                    }
                    break;

                case ChatLogType.TYPE_PRIVATE_COMMUNITY_MSG:
                    if (TextUtils.isEmpty(msg.getImMessage().getRecent_short_posts().getShort_posts_id())) {
                        return;
                    }
                    if (mChatController != null) {
                        mChatController.showCommunityDetail(msg.getImMessage().getRecent_short_posts().getShort_posts_id());
                    }
                    break;

                case ChatLogType.TYPE_SEND_CHAT_TOPIC:
                case ChatLogType.TYPE_RECEIVE_CHAT_TOPIC:
                    // A topic card takes only one answer: once getChooseAnswer is not -1 the tap
                    // is ignored. The tapped view id maps to answer index 0 to 3, and any other id
                    // is sent as -1.
                    if (-1 != msg.getChooseAnswer()) {
                        return;
                    }

                    int data;
                    if (clickViewId == R.id.mTvAnswerOne) {
                        data = 0;
                    } else if (clickViewId == R.id.mTvAnswerTwo) {
                        data = 1;
                    } else if (clickViewId == R.id.mTvAnswerThree) {
                        data = 2;
                    } else if (clickViewId == R.id.mTvAnswerFour) {
                        data = 3;
                    } else {
                        data = -1;
                    }

                    mChatController.sendTopicAnswer(msg.getImMessage(), data, position);
                    break;
                case ChatLogType.TYPE_RECEIVE_WX_INVITE_EDIT_MSG:
                    if (mChatController != null) {
                        mChatController.EditWx();
                    }
                    break;

                case ChatLogType.TYPE_SEND_PICTURE_MSG:
                    Intent picIntent = new Intent(getActivity(), ChatLookImageActivity.class);
                    picIntent.putExtra("url", msg.getFileUrl());
                    startActivity(picIntent);
                    break;

                case ChatLogType.TYPE_RECEIVE_PICTURE_MSG:
                    // Received pictures without a file URL are ignored; otherwise the URL opens in
                    // ChatLookImageActivity.
                    if (TextUtils.isEmpty(msg.getFileUrl())) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ChatLookImageActivity.class);
                    intent.putExtra("url", msg.getFileUrl());
                    startActivity(intent);
                    break;

                case ChatLogType.TYPE_RECEIVE_VIDEO_MSG:
                    Bundle bundle01 = new Bundle();
                    bundle01.putString("url", msg.getFileUrl());
                    bundle01.putString("avator", msg.getHeader());
                    // Playback goes through ARouter to the "/main/TxPlayBackQnActivity" route in
                    // the "app" group, with the URL and the sender's avatar as extras.
                    ARouter.getInstance()
                            .build("/main/TxPlayBackQnActivity", "app")
                            .with(bundle01)
                            .navigation();
                    break;

                case ChatLogType.TYPE_SEND_VIDEO_MSG:
                    Bundle bundle02 = new Bundle();
                    // For sent videos the local file path is used when present, with the remote
                    // URL as fallback, and the current user's avatar goes with it.
                    bundle02.putString("url", TextUtils.isEmpty(msg.getFilepath()) ? msg.getFileUrl() : msg.getFilepath());
                    bundle02.putString("avator", TxUserControl.getInstance().getUserAvatar());
                    ARouter.getInstance()
                            .build("/main/TxPlayBackQnActivity", "app")
                            .with(bundle02)
                            .navigation();
                    break;

                case ChatLogType.TYPE_RECEIVE_VOICE_MSG:
                    // Voice messages prefer the local path over the remote URL. The animated tint
                    // is taken from the tapped row's own view.
                    handleVoiceMsgClick((ImageView) holder.itemView.findViewById(R.id.iv_voice_tint), TextUtils.isEmpty(msg.getFilepath()) ? msg.getFileUrl() : msg.getFilepath(), false);
                    break;

                case ChatLogType.TYPE_SEND_VOICE_MSG:
                    handleVoiceMsgClick((ImageView) holder.itemView.findViewById(R.id.iv_voice_tint), TextUtils.isEmpty(msg.getFilepath()) ? msg.getFileUrl() : msg.getFilepath(), true);
                    break;

                case ChatLogType.TYPE_SEND_CALL_VIDEO_MSG:
                case ChatLogType.TYPE_SEND_CALL_VOICE_MSG:
                case ChatLogType.TYPE_RECEIVE_CALL_VOICE_MSG:
                case ChatLogType.TYPE_RECEIVE_CALL_VIDEO_MSG:
                    // Voice-call records call onCallUser with false and video-call records with
                    // true as the first argument; the second argument is false here, while the
                    // call button passes true.
                    if (msg.getMsgType() == ChatLogType.TYPE_SEND_CALL_VOICE_MSG || msg.getMsgType() == ChatLogType.TYPE_RECEIVE_CALL_VOICE_MSG) {
                        mChatController.onCallUser(false, false);
                    } else {
                        mChatController.onCallUser(true, false);
                    }
                    break;

                case ChatLogType.TYPE_NOTICE_CARD:
                    // Notice cards act only when they carry click text. The click type and value
                    // then go to LinkUtils, together with the unknown-message string.
                    if (TextUtils.isEmpty(msg.getImMessage().getClick_text())) {
                        return;
                    }
                    LinkUtils.link(msg.getImMessage().getClick_type(), msg.getImMessage().getClick_value(), getString(R.string.unknown_msg));
                    break;

                case ChatLogType.TYPE_MESSAGE_CLOSE_FRIENDS:
                    // A close-friend card acts only on its first tap: it sets the top flag to "Y",
                    // redraws that row, found by indexOf, and then asks the controller to pin the
                    // friend.
                    if (!"Y".equals(msg.getTopFlag())) {
                        msg.setTopFlag("Y");
                        mChatLogAdapter.notifyItemChanged(mChatLogs.indexOf(msg));
                        if (mChatController != null) {
                            mChatController.setFriendTop();
                        }
                    }
                    break;

                case ChatLogType.TYPE_REVOKE_MSG:
                    break;

            }


        } catch (Exception ignored) {
        }

    }


    /**
     * An empty path shows an alert and plays nothing. Only one bubble animates at a time: the
     * previous tint is reset to its stop frame before the new view is taken. Sent and received
     * messages use different animated drawables and stop frames. When playback completes, the
     * current tint gets the stop frame back.
     */
    private void handleVoiceMsgClick(ImageView imView, String fileUrl, boolean isSendVoice) {
        if (TextUtils.isEmpty(fileUrl)) {
            TxAlerterUtils.showAlertTextOnly(getActivity(), getString(R.string.this_message_is_invalid));
            return;
        }
        if (mIvVoiceTint != null) {
            mIvVoiceTint.setImageResource(mVoiceStopRes);
            mIvVoiceTint = null;
        }
        mIvVoiceTint = imView;
        if (isSendVoice) {
            mIvVoiceTint.setImageResource(R.drawable.voice_right);
            mVoiceStopRes = R.drawable.chat_yy3;
        } else {
            mIvVoiceTint.setImageResource(R.drawable.voice_left_black);
            mVoiceStopRes = R.drawable.chat_yu3_b;
        }
        // This cast requires voice_right and voice_left_black to be animation-list drawables; any
        // other drawable type would throw a ClassCastException here.
        AnimationDrawable anim = (AnimationDrawable) mIvVoiceTint.getDrawable();
        anim.start();

        MediaManager.playSound(fileUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mIvVoiceTint != null) {
                    mIvVoiceTint.setImageResource(mVoiceStopRes);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Pausing playback and telling the detector to stop recording keep audio from running
        // after the screen leaves the foreground. onStop then releases the player.
        super.onPause();
        MediaManager.pause();
        if (mDetector != null) {
            mDetector.showStopRecord();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaManager.release();
    }

    @Override
    public void onMsgLongClickListener(ChatLogBaseHolder holder, int position) {
        if (position < mChatLogs.size() && position >= 0) {
            showLongClickFunPop(holder, position);
        }
    }

    /**
     * Any earlier popup is dismissed first, then the message's position is stored for the menu
     * handlers. The anchor view depends on the message type: the text bubble, the image, the voice
     * bubble, the gift block, or the nickname for all other types.
     */
    synchronized private void showLongClickFunPop(final ChatLogBaseHolder holder, final int position) {
        dismissLongClickFunPopTip();
        mShowFlag = true;
        mPopupHandlePosition = position;
        final IMessage iMessage = mChatLogs.get(position);
        int viewId;

        if (iMessage.getMsgType() >= 20) {
            iMessage.getMsgType();
        }

        // 根据消息类型选择弹窗依附的控件
        switch (iMessage.getMsgType()) {
            case ChatLogType.TYPE_RECEIVE_TEXT_MSG:
            case ChatLogType.TYPE_RECEIVE_CALL_VIDEO_MSG:
            case ChatLogType.TYPE_RECEIVE_CALL_VOICE_MSG:
            case ChatLogType.TYPE_SEND_TEXT_MSG:
            case ChatLogType.TYPE_SEND_CALL_VIDEO_MSG:
            case ChatLogType.TYPE_SEND_CALL_VOICE_MSG:
                viewId = R.id.tv_msg_content;
                break;

            case ChatLogType.TYPE_RECEIVE_PICTURE_MSG:
            case ChatLogType.TYPE_RECEIVE_VIDEO_MSG:
            case ChatLogType.TYPE_RECEIVE_EXPRESSION_MSG:
            case ChatLogType.TYPE_SEND_PICTURE_MSG:
            case ChatLogType.TYPE_SEND_VIDEO_MSG:
            case ChatLogType.TYPE_SEND_EXPRESSION_MSG:
                viewId = R.id.iv_msg_content;
                break;

            case ChatLogType.TYPE_RECEIVE_VOICE_MSG:
            case ChatLogType.TYPE_SEND_VOICE_MSG:
                viewId = R.id.rl_msg_content;
                break;

            case ChatLogType.TYPE_RECEIVE_GIFT_MSG:
            case ChatLogType.TYPE_RECEIVE_ACCOST_GIFT_MSG:
            case ChatLogType.TYPE_SEND_GIFT_MSG:
            case ChatLogType.TYPE_SEND_ACCOST_GIFT_MSG:
                viewId = R.id.mLlGift;
                break;

            default:
                viewId = R.id.tv_nick;
                break;
        }

        final View view = holder.itemView.findViewById(viewId);

        // Returns without a popup when the row layout has no view with the chosen id.
        if (view == null || view.getContext() == null) {
            return;
        }

        mLongClickFunPop = new TransformersTip(view, R.layout.popup_chat_msg_menu_user) {
            @Override
            protected void initView(View contentView) {
                if (contentView == null || ChatUserFragment.this.getActivity() == null) {
                    return;
                }

                // 文字消息
                if (iMessage.getMsgType() == 0
                        || iMessage.getMsgType() == 20) {
                    contentView.findViewById(R.id.tv_menu1).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.mLine).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.mLine2).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.tv_menu3).setVisibility(View.VISIBLE);
                } else {
                    contentView.findViewById(R.id.tv_menu1).setVisibility(View.GONE);
                    contentView.findViewById(R.id.mLine).setVisibility(View.GONE);
                    contentView.findViewById(R.id.mLine2).setVisibility(View.GONE);
                    contentView.findViewById(R.id.tv_menu3).setVisibility(View.GONE);
                }

                // 只有1分钟内的消息才可以撤回
                if (TxUserControl.getInstance().isMe(iMessage.getFromUserId())
                        && (System.currentTimeMillis() / 1000 - iMessage.getTime() < 60)) {
                    if (iMessage.getMsgType() == 20
                            || iMessage.getMsgType() == 24
                            || iMessage.getMsgType() == 22
                            || iMessage.getMsgType() == 21
                            || iMessage.getMsgType() == 27) {
                        contentView.findViewById(R.id.mTvRevocation).setVisibility(View.VISIBLE);
                        contentView.findViewById(R.id.mLineRevocation).setVisibility(View.VISIBLE);
                    } else {
                        contentView.findViewById(R.id.mTvRevocation).setVisibility(View.GONE);
                        contentView.findViewById(R.id.mLineRevocation).setVisibility(View.GONE);
                    }
                } else {
                    contentView.findViewById(R.id.mTvRevocation).setVisibility(View.GONE);
                    contentView.findViewById(R.id.mLineRevocation).setVisibility(View.GONE);
                }


                // tv_menu2 is not changed here, so its visibility comes from the layout. If all
                // four entries end up gone, mShowFlag is cleared and no handlers are attached.
                if (contentView.findViewById(R.id.tv_menu1).getVisibility() == View.GONE
                        && contentView.findViewById(R.id.mTvRevocation).getVisibility() == View.GONE
                        && contentView.findViewById(R.id.tv_menu2).getVisibility() == View.GONE
                        && contentView.findViewById(R.id.tv_menu3).getVisibility() == View.GONE) {
                    mShowFlag = false;
                    return;
                }


                contentView.findViewById(R.id.tv_menu1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyText();
                        dismissLongClickFunPopTip();
                    }
                });
                contentView.findViewById(R.id.tv_menu2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting is left to the controller; the row is removed from the list
                        // through deleteMessageHistory.
                        mChatController.onDeleteMsg(mPopupHandlePosition);
                        dismissLongClickFunPopTip();
                    }
                });
                contentView.findViewById(R.id.tv_menu3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IMessage msg = mChatLogs.get(mPopupHandlePosition);
                        mChatController.onAddSayHiMsg(msg.getContent());
                        dismissLongClickFunPopTip();
                    }
                });

                contentView.findViewById(R.id.mTvRevocation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Revoke asks the controller with the stored position and an empty second
                        // argument.
                        mChatController.onRevokeMsg(mPopupHandlePosition, "");
                        dismissLongClickFunPopTip();
                    }
                });
            }
        }.setBgColor(Color.parseColor("#7f000000"))
                .setArrowHeightDp(6)
                .setRadiusDp(6)
                .setTipGravity(TransformersTip.CENTER | TransformersTip.TO_TOP)
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(-2)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setArrowGravity(TransformersTip.CENTER | TransformersTip.TO_BOTTOM)
                .setShadowSizeDp(0)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true);

        if (mShowFlag && mLongClickFunPop != null) {
            mLongClickFunPop.show();
        } else {
            dismissLongClickFunPopTip();
        }
    }

    /**
     * The reference is cleared after dismissal, so a later call does nothing. Exceptions from
     * dismissTip are ignored.
     */
    private void dismissLongClickFunPopTip() {
        try {
            if (mLongClickFunPop != null) {
                mLongClickFunPop.dismissTip();
                mLongClickFunPop = null;
            }
        } catch (Exception e) {
        }
    }

    //复制文字
    private void copyText() {
        // Copies the content of the message at mPopupHandlePosition to the clipboard as plain text
        // labelled "text"; any failure is ignored and no toast is shown.
        try {
            IMessage msg = mChatLogs.get(mPopupHandlePosition);
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", msg.getContent());
            cmb.setPrimaryClip(mClipData);
            TxToastUtils.showToastShort(getString(R.string.copy_success));
        } catch (Exception e) {
        }
    }

    //删除消息
    public void deleteMessageHistory(int position) {
        // Out-of-range positions are ignored. Removing from the shared list and then calling
        // notifyItemRemoved with the same index keeps the adapter in step.
        if (position < mChatLogs.size() && position >= 0) {
            mChatLogs.remove(position);
            mChatLogAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onMsgFailedClick(int position) {
        mChatController.resendMsg(position);
    }

    /**
     * Appends to the shared list, notifies the insert at the new last index, and scrolls there, so
     * new messages always show at the bottom.
     */
    public void addItemMsgUI(IMessage msg) {
        mChatLogs.add(msg);
        mChatLogAdapter.notifyItemInserted(mChatLogs.size() - 1);
        scrollChatLogBottom();
    }

    public ArrayList<IMessage> chatLog() {
        return mChatLogs;
    }

    public ChatLogAdapter chatLogAdapter() {
        return mChatLogAdapter;
    }

    public void scrollChatLogBottom() {
        // Targets the last index, which is size minus one; with an empty list this is -1.
        scrollToPosition(mChatLogs.size() - 1);
    }

    public void scrollToPosition(int position) {
        mRvChatList.scrollToPosition(position);
    }

    public void setRefreshComplete() {
        if (mSrlRefresh != null) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    /**
     * Requires the view to have been created, since mDetector is used without a null check; the
     * detector decides whether the back press is consumed.
     */
    public boolean interceptBackPress() {
        return mDetector.interceptBackPress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listener is set on the shared TxCheckPermissionUtil instance just before each check.
     * When the permission is granted, the matching picker opens if the fragment is still attached;
     * when it is denied, the settings dialog is offered.
     */
    private void checkPermission(boolean isTakePhoto) {
        if (isTakePhoto) {
            TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                @Override
                public void onGranted() {
                    if (getActivity() == null) {
                        return;
                    }
                    choosePhoto();
                }

                @Override
                public void onDenied(String permission) {
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), permission);
                }

                @Override
                public void rationale(boolean isRationale) {

                }
            }).checkPermission(getActivity(), Permission.Group.CAMERA, Permission.Group.STORAGE);
        } else {
            TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                @Override
                public void onGranted() {
                    if (getActivity() == null) {
                        return;
                    }
                    chooseVideo();
                }

                @Override
                public void onDenied(String permission) {
                    TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), permission);
                }

                @Override
                public void rationale(boolean isRationale) {

                }
            }).checkPermission(getActivity(), Permission.Group.STORAGE);
        }
    }

    private void choosePhoto() {
        FragmentActivity context = getActivity();
        // The picker opens only when assertValidRequest accepts the current activity.
        if (!TxPictureSelectControl.getInstance().assertValidRequest(context)) {
            return;
        }

        TxPictureSelectControl.getInstance().selectPictureImage(context, false, true, false, true, new OnResultCallbackSingleListener() {

            @Override
            public void onResult(LocalMedia result) {
                // Only a non-empty compressed path is sent, and only while a controller exists; it
                // goes through onSendImgMsg so the more-coin toast still applies.
                if (!TextUtils.isEmpty(result.getCompressPath()) && mChatController != null) {
                    onSendImgMsg(result.getCompressPath());
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    private void chooseVideo() {
        FragmentActivity context = getActivity();
        if (!TxPictureSelectControl.getInstance().assertValidRequest(context)) {
            return;
        }

        TxPictureSelectControl.getInstance().selectPictureVideo(context, false, new OnResultCallbackSingleListener() {

            @Override
            public void onResult(LocalMedia result) {
                // getDuration is in milliseconds: videos must be at least 5000 and under 60000.
                // For example, 4500 and 60000 are rejected and 30000 is sent, using its sandbox
                // path and thumbnail.
                if (result.getDuration() < 5000) {
                    TxToastUtils.showCenterToast(getString(R.string.please_select_videos_longer_than_3_seconds));
                    return;
                }
                if (result.getDuration() >= 60000) {
                    TxToastUtils.showCenterToast(getString(R.string.videos_under_60_seconds));
                    return;
                }

                if (mChatController != null) {
                    onSendVideoMsg(result.getSandboxPath(), result.getVideoThumbnailPath());
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onSendTextMsg(boolean isInput) {
        if (mChatController != null) {
            mChatController.onInputChange();
        }
    }

    @Override
    public void OnMsgCallInviteClick(int position, boolean isVideoCall) {
        if (mChatController != null) {
            mChatController.sendAnchorInvite(position, isVideoCall, false);
        }
    }

    private void initAdapter() {
        // Reads mFastData directly. The bind guard skips positions past the end in case the list
        // shrank before a rebind.
        mFastAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mFastData.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvFastContent, mFastData.get(position).getSay_hi_content());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_chat_fast;
            }

            @Override
            public int getItemCount() {
                return mFastData.size();
            }
        };
        mRecyclerFast.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mRecyclerFast.setHasFixedSize(true);
        mRecyclerFast.setAdapter(mFastAdapter);

        mFastAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps past the end of the list are ignored. In more-coin mode quick replies are
                // refused with a toast; otherwise the reply text is sent as an ordinary text
                // message.
                if (position >= mFastData.size()) {
                    return;
                }
                if (mHaveMoreCoinSend) {
                    TxToastUtils.showCenterToast(R.string.private_chat_more_coin_can_send_text_or_voice);
                    return;
                }

                mChatController.onSendTextMsg(mFastData.get(position).getSay_hi_content(), false);
            }
        });

    }

    public void setFastMessageData(List<TxMessageQuickModel.DBean.ListBean> data, boolean show) {
        // The list is replaced only when the caller asks to show it and the data is non-empty.
        // Otherwise the strip is just hidden and the old entries stay in mFastData.
        if (show && data != null && data.size() > 0) {
            if (mFastData != null) {
                mFastData.clear();
            }

            mFastData.addAll(data);
            if (mFastAdapter != null) {
                mFastAdapter.notifyDataSetChanged();
            }

            if (mRecyclerFast != null) {
                mRecyclerFast.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRecyclerFast != null) {
                mRecyclerFast.setVisibility(View.GONE);
            }
        }
    }

    public void setBoyChatBoyLimit(boolean showLimit) {
        if (showLimit) {
            mViewBoyLimit.setVisibility(View.VISIBLE);
        } else {
            mViewBoyLimit.setVisibility(View.GONE);
        }
    }

    public void showNextUnreadLast(TxUnreadLastModel model) {
        // The model is stored for the next-unread tap. The button shows only when both getD() and
        // its dialog are non-null; a null model would throw here.
        this.model = model;
        tvNextUnread.setVisibility(model.getD() != null &&
                model.getD().getDialog() != null ? View.VISIBLE : View.GONE);
    }

    public void showCp(boolean isShow) {
        tvCp.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Show branch: turns the mode on, records maxTime, replaces the input row with the hint and
     * timer row, sizes the bar in milliseconds and starts the countdown. With maxTime 120 and time
     * 90 the bar maximum is 120000 and the countdown runs 90000 ms.
     */
    public void showMoreCoinView(boolean show, long time, long maxTime) {
        if (show) {
            mHaveMoreCoinSend = true;
            mMoreCoinMaxTime = maxTime;

            if (mTvMoreCoinHint != null) {
                mTvMoreCoinHint.setVisibility(View.VISIBLE);
            }

            if (mLlMoreCoinTime != null) {
                mLlMoreCoinTime.setVisibility(View.VISIBLE);
            }

            if (mLlSendContent != null) {
                mLlSendContent.setVisibility(View.GONE);
            }

            if (mTvMoreCoinTime != null) {
                mTvMoreCoinTime.setText(time + "s");
                mTvMoreCoinTime.setSelected(true);
            }

            if (mProMoreCoinTime != null) {
                mProMoreCoinTime.setMax((int) (maxTime * 1000));
                mProMoreCoinTime.setProgress((int) time * 1000);
            }

            if (mTvMoreCoinTimeHint != null) {
                mTvMoreCoinTimeHint.setText(String.format(TxUiUtils.getString(R.string.chat_send_msg_get_more_coin_hint), maxTime));
            }

            startTimer(time);
        } else {
            // Hide branch: turns the mode off, brings back the input row, cancels the countdown
            // and collapses the panels.
            mHaveMoreCoinSend = false;

            if (mTvMoreCoinHint != null) {
                mTvMoreCoinHint.setVisibility(View.GONE);
            }

            if (mLlMoreCoinTime != null) {
                mLlMoreCoinTime.setVisibility(View.GONE);
            }

            if (mLlSendContent != null) {
                mLlSendContent.setVisibility(View.VISIBLE);
            }

            clearTimer();
            hintSoftAndMoreFun();
        }
    }

    public boolean getMoreCoinState() {
        return mHaveMoreCoinSend;
    }

    public long getMoreCoinMaxTime() {
        return mMoreCoinMaxTime;
    }


    /**
     * Converts seconds to milliseconds and ticks every 20 ms, so the bar moves smoothly; any
     * earlier countdown is cancelled first.
     */
    private void startTimer(long time) {
        clearTimer();
        mTimeCount = new TimeCount(time * 1000, 20);
        mTimeCount.start();
    }

    private void clearTimer() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from reaching views that belong to a destroyed view
        // hierarchy.
        clearTimer();
    }

    /**
     * An inner, non-static class, so it reads and writes the fragment's fields directly, including
     * mMoreCoinMaxTime, the progress views and mTimeCount.
     */
    class TimeCount extends MyCountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // If the fragment is detached the countdown cancels itself through clearTimer.
            if (getActivity() == null) {
                clearTimer();
                return;
            }


            if (mProMoreCoinTime != null) {
                // Progress is elapsed time, the window in milliseconds minus the time left; with a
                // 120 s window and 30000 ms left it is set to 90000.
                mProMoreCoinTime.setProgress((int) (mMoreCoinMaxTime * 1000 - millisUntilFinished));
            }
            if (mTvMoreCoinTime != null) {
                // Integer division drops the fraction, so 29999 ms left shows as "29s".
                mTvMoreCoinTime.setText(millisUntilFinished / 1000 + "s");
                mTvMoreCoinTime.setSelected(true);
            }
        }

        @Override
        public void onFinish() {
            if (getActivity() == null) {
                return;
            }

            // On finish the mode ends, the bar is filled and its thumb made transparent, the timer
            // reference is dropped without a cancel because it has already run out, the no-send
            // hint shows the window length, and the input row returns.
            mHaveMoreCoinSend = false;

            if (mProMoreCoinTime != null) {
                mProMoreCoinTime.setProgress(mProMoreCoinTime.getMax());
                mProMoreCoinTime.setThumb(getResources().getDrawable(R.drawable.tx_shape_transparent_round));
            }

            if (mTimeCount != null) {
                mTimeCount = null;
            }

            if (mTvMoreCoinTime != null) {
                mTvMoreCoinTime.setText("0s");
                mTvMoreCoinTime.setSelected(false);
            }

            if (mTvMoreCoinTimeHint != null) {
                mTvMoreCoinTimeHint.setText(String.format(TxUiUtils.getString(R.string.chat_send_msg_get_more_coin_hint_no_send), mMoreCoinMaxTime));
            }

            if (mTvMoreCoinHint != null) {
                mTvMoreCoinHint.setVisibility(View.GONE);
            }

            if (mLlSendContent != null) {
                mLlSendContent.setVisibility(View.VISIBLE);
            }
        }
    }
}
