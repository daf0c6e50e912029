/*
 * Runs the group chat screen: it holds the message list, the input bar with its emotion and
 * function pager, and the menus, countdowns and media pickers around them. Almost every user
 * action goes out to mChatController, and the controller calls back into the public methods here
 * to add messages, scroll, set hints and start timers. mChatLogs is the single list behind the
 * adapter, so each change to it is followed by a matching notify call. onViewCreated must run
 * first, since it finds the views, builds mDetector and the adapter, and only then asks the
 * controller for the first page of history.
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
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.control.TxPictureSelectControl;
import com.control.engine.ImageCompressEngine;
import com.coorchice.library.SuperTextView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hn.library.TxARouterUtil;
import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.banner.mzbanner.MZBannerMoveView;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.TxAirDropView;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.hn.library.view.text.TxRoundButton;
import com.hn.library.view.text.alter.method.MethodUser;
import com.iyao.sample.method.MethodContext;
import com.iyao.sample.method.MethodWeChat;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.calnotix.chatui.R;
import com.calnotix.chatui.adapter.ChatLogAdapter;
import com.calnotix.chatui.adapter.ChatLogAdapter.ChatLogType;
import com.calnotix.chatui.adapter.CommonFragmentPagerAdapter;
import com.calnotix.chatui.adapter.holder.ChatLogBaseHolder;
import com.calnotix.chatui.adapter.holder.OnAvatarClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgFailedClickListener;
import com.calnotix.chatui.adapter.holder.OnMsgLongClickListener;
import com.calnotix.chatui.adapter.holder.OnRevokeMsgClickListener;
import com.calnotix.chatui.base.BaseChatFragment;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.calnotix.chatui.ui.ChatLookImageActivity;
import com.calnotix.chatui.ui.OnSendAlterMsgListener;
import com.calnotix.chatui.ui.OnSendFunctionMsgListener;
import com.calnotix.chatui.ui.OnSendTextMsgListener;
import com.calnotix.chatui.ui.OnSendVoiceMsgListener;
import com.calnotix.chatui.util.GlobalOnItemClickManagerUtils;
import com.calnotix.chatui.util.MediaManager;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listens to the input detector, the list adapter's item callbacks, its own buttons and the
 * emotion and function pages, and forwards each event to mChatController with this screen's state
 * attached, such as the top flag.
 */
public class ChatGroupFragment extends BaseChatFragment implements OnSendTextMsgListener, OnSendVoiceMsgListener, OnSendFunctionMsgListener,
        OnAvatarClickListener, OnMsgClickListener, OnMsgLongClickListener, OnMsgFailedClickListener, View.OnClickListener, OnSendAlterMsgListener {
    /**
     * The same list instance is handed to ChatLogAdapter, so any add or remove here must be
     * followed by a notify call or the list and adapter go out of step.
     */
    private ArrayList<IMessage> mChatLogs = new ArrayList<>();
    private ChatLogAdapter mChatLogAdapter;
    private SwipeRefreshLayout mSrlRefresh;
    private RecyclerView mRvChatList;
    private RelativeLayout mRlBottomContainer;
    private RelativeLayout mRlContent;
    private TxRoundButton mRbHintNewMsg;
    private EmotionInputDetector mDetector;
    private ViewPager mVpFunctionPager;
    private CommonFragmentPagerAdapter mBottomPagerAdapter;
    private ChatEmotionFragment mChatEmotionFragment;
    private LinearLayout mLlInput;
    private LinearLayout mLlText;
    private ImageView mIvVoice;
    private EditText mEtInput;
    private TextView mTvVoiceInput;
    private TxAirDropView mRlAirDropView;
    private ImageView mIvEmoji;
    private ImageView mIvAdd;
    private ImageView mIvImage;
    private ImageView iv_air_drop;
    private ImageView mIvVideo;
    private ImageView mIvCamera;
    private ImageView mIvVoiceTint;
    private SuperTextView mBtnSend;
    private ImageView mIvRedpacket;
    private ImageView mIvGift;
    private ArrayList<Fragment> mFunctionFragments;
    private MethodContext methodContext;
    private ImageView mIvTopSelect;
    /**
     * When true, text, image and video sends from the input bar are passed to the controller as
     * top messages; onClick on mIvTopSelect toggles it.
     */
    private boolean mTopSelect = false;
    /**
     * Coin cost shown in the top-message hint; "500" is used until setTopCoin supplies another
     * value.
     */
    private String mTopCoin = "500";
    /**
     * Stop image for the voice item now animating, kept so the next click or playback end can put
     * that item back to its still icon.
     */
    private int mVoiceStopRes;
    private TransformersTip mLongClickFunPop;
    protected long mClickTime = 0;
    /**
     * Read when the function page is built and when its case 6 fires; only the first
     * setShowFamilyNotice call can change it.
     */
    private Boolean showFamilyNotice = false;
    private ChatFunctionChatFragment mChatFunctionFragment;
    /**
     * Lets setShowFamilyNotice rebuild the pager once; after that its calls are ignored.
     */
    private boolean mFirstSetNotice = true;
    /**
     * Set by setSendMsg; while true the image and camera buttons show a toast instead of opening a
     * picker.
     */
    private boolean mSendMsgLimit = false;

    /**
     * One-second debounce shared by all buttons that use it. mClickTime moves only when a tap is
     * accepted, so taps at 0, 600 and 1100 ms give true, false, true, because 600 is measured from
     * 0 and is still under 1000.
     */
    protected boolean showCanClickTouch() {
        if ((System.currentTimeMillis() - mClickTime) < 1000) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_family, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be found before initWidget, which binds them to the detector and adapter and
        // sets their listeners.
        findView(view);
        initWidget();
        // The first load passes false; the swipe refresh listener passes true to fetch older
        // history.
        if (null != mChatController) {
            mChatController.loadChatLog(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the shared voice player when the screen is no longer visible; onPause only pauses
        // it.
        MediaManager.release();
    }

    private void findView(View view) {
        mSrlRefresh = view.findViewById(R.id.srl_refresh);
        mLlInput = view.findViewById(R.id.mLlInput);
        mLlText = view.findViewById(R.id.mLlText);
        mSrlRefresh.setColorScheme(R.color.main_button_bg);
        mRvChatList = view.findViewById(R.id.rv_chat_list);
        mRbHintNewMsg = view.findViewById(R.id.mRbHintNewMsg);
        mIvVoice = view.findViewById(R.id.iv_voice);
        mEtInput = view.findViewById(R.id.et_input);
        mTvVoiceInput = view.findViewById(R.id.tv_voice_input);
        mRlAirDropView = view.findViewById(R.id.mRlAirDropView);
        mIvEmoji = view.findViewById(R.id.iv_emoji);
        mIvAdd = view.findViewById(R.id.iv_add);
        mIvGift = view.findViewById(R.id.iv_gift);
        // Loads the animated gift icon into mIvGift through FrescoConfig right after the view is
        // found.
        FrescoConfig.getGlideGif(TxUiUtils.getContext(), mIvGift, R.drawable.tx_icon_gift_gif);
        mIvCamera = view.findViewById(R.id.iv_camera);
        mIvRedpacket = view.findViewById(R.id.iv_redpacket);
        iv_air_drop = view.findViewById(R.id.iv_air_drop);
        mIvImage = view.findViewById(R.id.iv_image);
        mIvVideo = view.findViewById(R.id.iv_video);
        mBtnSend = view.findViewById(R.id.btn_send);
        mRlBottomContainer = view.findViewById(R.id.rl_bottom_container);
        mRlContent = view.findViewById(R.id.mRlContent);
        mVpFunctionPager = view.findViewById(R.id.vp_function_pager);
        // The banner view must be assigned before initBanner runs.
        mMZMoveBanner = (MZBannerMoveView) view.findViewById(R.id.mMZMoveBanner);
        initBanner();
        mTvSendCountDown = view.findViewById(R.id.mTvSendCountDown);
        mIvTopSelect = view.findViewById(R.id.mIvTopSelect);
        // The top toggle and the send countdown label start hidden; setShowTop and startCountDown
        // make them visible.
        mIvTopSelect.setVisibility(View.GONE);
        mTvSendCountDown.setVisibility(View.GONE);

    }

    private void initWidget() {
        // The pager adapter is set before mDetector is built, so the detector gets a pager that
        // already has its pages.
        initFunctionAdapter();
        //键盘布局
        mDetector = EmotionInputDetector.with(getActivity())
                .setEmotionView(mRlBottomContainer)
                .setViewPager(mVpFunctionPager)
                .bindToContent(mRlContent)
                .bindToListView(mRvChatList)
                .bindToEditText(mEtInput)
                .bindToInputView(mLlInput)
                .bindToTextView(mLlText)
                .bindToEmotionButton(mIvEmoji)
                .bindToAddButton(mIvAdd)
                .bindToSendButton(mBtnSend, true)
                .bindToVoiceButton(mIvVoice)
                .bindToVoiceText(mTvVoiceInput)
                .setOnSendTextMsgListener(this)
                .setOnSendVoiceMsgListener(this)
                .setOnSendAlterMsgListener(this)
                .build();

        // Hooks mEtInput to the shared item-click helper so emotion picks can be written into the
        // field.
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        globalOnItemClickManager.attachToEditText(mEtInput);
        //滑动时隐藏软键盘事件
        mRvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image decoding is paused while the list drags or settles and resumed when it
                // goes idle; a drag also closes the emotion panel and the keyboard.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    default:
                        Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑到底部时隐藏新消息提示
                if (recyclerView.canScrollVertically(-1)) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (null != mRbHintNewMsg) {
                            if (View.GONE != mRbHintNewMsg.getVisibility()) {
                                mRbHintNewMsg.setVisibility(View.GONE);
                            }
                        }
                        mRecyclerMsgNewNum = 0;
                    }
                }
            }
        });
        // Any touch on the list closes the panels; returning false lets the list still handle the
        // touch itself.
        mRvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.hideEmotionLayout(false);
                mDetector.hideSoftInput();
                return false;
            }
        });
        //下拉刷新
        mSrlRefresh.setEnabled(true);
        // The spinner started here keeps turning until the controller calls setRefreshComplete.
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mChatController.loadChatLog(true);
            }
        });
        // Buttons share the fragment as their click listener and onClick tells them apart by view
        // id.
        mIvTopSelect.setSelected(mTopSelect);
        mIvTopSelect.setOnClickListener(this);
        mRbHintNewMsg.setOnClickListener(this);
        mTvSendCountDown.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        mIvGift.setOnClickListener(this);
        mIvRedpacket.setOnClickListener(this);
        iv_air_drop.setOnClickListener(this);
        mRlAirDropView.setOnClickListener(this);
        mIvCamera.setOnClickListener(this);

        //禁止Item变化动画
        ((SimpleItemAnimator) Objects.requireNonNull(mRvChatList.getItemAnimator())).setSupportsChangeAnimations(false);
        // The adapter gets mChatLogs itself, not a copy, so later changes to the list reach it
        // through the notify calls.
        mRvChatList.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mChatLogAdapter = new ChatLogAdapter(mChatLogs);
        mChatLogAdapter.setOnAvatarClickListener(this);
        mChatLogAdapter.setOnMsgClickListener(this);
        mChatLogAdapter.setOnMsgLongClickListener(this);
        mChatLogAdapter.setOnMsgFailedClickListener(this);
        // Notice taps inside an item are passed to the controller with their type, position and
        // extra data.
        mChatLogAdapter.setOnRevokeMsgClickListener(new OnRevokeMsgClickListener() {
            @Override
            public void onRevokeMsgClickListener(String type, int position, IMMessageImpl.ExtraBean extraBean) {
                if (null != mChatController) {
                    mChatController.onNoticeClick(type, position, extraBean);
                }
            }
        });
        mRvChatList.setAdapter(mChatLogAdapter);

        // Must run after findView, since it binds the mention span handling to mEtInput.
        switchMethod();
    }

    private void initFunctionAdapter() {
        mFunctionFragments = new ArrayList<>();

        // Page 0 of the bottom pager; a chosen custom emotion is sent right away without the top
        // flag.
        mChatEmotionFragment = new ChatEmotionFragment();//绑定自定义表情
        mChatEmotionFragment.setOnSendEmotionListener(new ChatEmotionFragment.OnSendEmotionListener() {
            @Override
            public void onSendEmotionMsg(String text, String emotionPath) {
                mChatController.onSendEmotionMsg(text, emotionPath, false);
            }
        });
        mFunctionFragments.add(mChatEmotionFragment);

        // Page 1 gets showFamilyNotice as it is at build time, which is why setShowFamilyNotice
        // rebuilds the pager.
        mChatFunctionFragment = ChatFunctionChatFragment.newInstance(showFamilyNotice, "Y");
        mChatFunctionFragment.setFunctionListener(new ChatFunctionChatFragment.FunctionListener() {
            @Override
            public void clickType(int function) {
                // Each function code maps to one controller call; case 6 does nothing unless
                // family notices are on, and codes not listed are ignored.
                switch (function) {
                    case 4:
                        mChatController.onBannerClick("turntable", "");
                        break;
                    case 5:
                        mChatController.onSendMoraMsg(false);
                        break;
                    case 6:
                        if (showFamilyNotice) {
                            mChatController.sendFamilyNotice();
                        }
                        break;
                    case 7:
                        mChatController.onSendDiceMsg(false);
                        break;
                    case 8:
                        mChatController.sendAirDrop();
                        break;
                }
            }
        });
        mFunctionFragments.add(mChatFunctionFragment);

        // The pager adapter uses the child fragment manager, so the two pages live inside this
        // fragment, and it opens on the emotion page.
        mBottomPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), mFunctionFragments);
        mVpFunctionPager.setAdapter(mBottomPagerAdapter);
        mVpFunctionPager.setCurrentItem(0);
    }

    //设置置顶是否显示
    public void setShowTop(final boolean isShowTop) {
        // Each view is null-checked, so a call before onViewCreated changes nothing.
        if (null != mIvTopSelect) {
            mIvTopSelect.setVisibility(isShowTop ? View.VISIBLE : View.GONE);
        }

        // With the top toggle hidden, the input's left margin is set to 12 px on its existing
        // layout params.
        if (null != mEtInput && !isShowTop) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEtInput.getLayoutParams();
            params.leftMargin = 12;
        }
    }

    public void alterUser(MethodUser methodUser, boolean isAlter) {
        if (null == mEtInput) {
            return;
        }
        // The cast assumes the field holds a SpannableStringBuilder, which lets the mention span
        // be appended in place.
        SpannableStringBuilder text = (SpannableStringBuilder) mEtInput.getText();
        // With isAlter set, the last character already typed is removed before the mention span
        // and a trailing space are added, so the trigger is not kept in the text.
        if (isAlter) {
            text.delete(text.length() - 1, text.length());
        }
        text.append(methodContext.newSpannable(methodUser)).append(" ");
    }

    private void switchMethod() {
        // Installs MethodWeChat as the span strategy on mEtInput; alterUser later builds its
        // mention spans from this context.
        methodContext = new MethodContext();
        MethodWeChat methodWeChat = new MethodWeChat();
        methodContext.setMethod(methodWeChat);
        methodContext.init(mEtInput);
    }

    //设置置顶所需金币
    public void setTopCoin(final String topCoin) {
        // Only stored; the new value shows up the next time the top toggle is switched on.
        this.mTopCoin = topCoin;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Switching on sets the hint from mTopCoin and the configured coin name; switching off
        // restores the default hint.
        if (i == R.id.mIvTopSelect) {
            if (!mTopSelect) {
                mTopSelect = true;
                mIvTopSelect.setSelected(true);
                mEtInput.setHint(String.format(TxUiUtils.getString(R.string.hint_top_message_coin), mTopCoin, TxAppConfigUtil.getInstance().getCoinName()));
            } else {
                mEtInput.setHint(R.string.input_new_message);
                mTopSelect = false;
                mIvTopSelect.setSelected(false);
            }
        } else if (i == R.id.mRbHintNewMsg) {
            mRecyclerMsgNewNum = 0;
            if (null != mRbHintNewMsg) {
                mRbHintNewMsg.setVisibility(View.GONE);
            }

            // The countdown label is only a shown timer, so its branch does nothing.
            scrollChatLogBottom();
        } else if (i == R.id.mTvSendCountDown) {
            //倒计时期间点击不做处理
        } else if (i == R.id.iv_image) {
            // The limit check comes before the debounce, so a blocked tap does not start the
            // one-second window.
            if (mSendMsgLimit) {
                TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.family_level_low));
                return;
            }
            // Image picks the gallery (false) and camera the camera (true); both pass the storage
            // permission check first.
            if (!showCanClickTouch()) {
                return;
            }
            checkPermission(false);

        } else if (i == R.id.iv_camera) {
            if (mSendMsgLimit) {
                TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.family_level_low));
                return;
            }
            if (!showCanClickTouch()) {
                return;
            }
            checkPermission(true);

        } else if (i == R.id.iv_gift) {
            if (!showCanClickTouch()) {
                return;
            }
            mChatController.onShowGiftDialog();

        } else if (i == R.id.iv_redpacket) {
            if (!showCanClickTouch()) {
                return;
            }
            mChatController.sendRedpacket();

        } else if (i == R.id.iv_air_drop) {
            if (!showCanClickTouch()) {
                return;
            }
            mChatController.sendAirDrop();

        } else if (i == R.id.mRlAirDropView) {
            if (!showCanClickTouch()) {
                return;
            }
            // The floating air-drop view tries to grab with no message and position 0; a tap on an
            // air-drop item in the list passes that message instead.
            mChatController.robAirDrop(null, 0, false);
        }
    }


    /**
     * Null-checked so callers may toggle send before the view exists.
     */
    public void setSendEnabled(boolean isEnable) {
        if (null != mBtnSend) {
            mBtnSend.setEnabled(isEnable);
        }
    }

    /**
     * Closes the emotion or function panel and the keyboard; it does nothing until mDetector is
     * built.
     */
    public void hintSoftAndMoreFun() {
        if (null == mDetector) {
            return;
        }
        mDetector.hideEmotionLayout(false);
        mDetector.hideSoftInput();
    }

    /**
     * Closes the panel first so the keyboard does not open over it.
     */
    public void showSoft() {
        if (null == mDetector) {
            return;
        }
        mDetector.hideEmotionLayout(false);
        mDetector.showSoftInput();
    }

    //发送预设文本
    public void setTextContent(String text) {
        // The cursor is put at the end of the new text so typing continues after it.
        if (null != mEtInput) {
            mEtInput.setText(text);
            mEtInput.setSelection(text.length());
        }
    }

    //是否显示家族公告
    public void setShowFamilyNotice(final boolean isShowFamilyNotice) {
        // The first call stores the flag and rebuilds both pages so the function page sees it;
        // later calls change nothing.
        if (mFirstSetNotice) {
            showFamilyNotice = isShowFamilyNotice;
            initFunctionAdapter();
            mFirstSetNotice = false;
        }
    }

    public void setSendMsg(final String msg) {
        if (null == mEtInput) {
            return;
        }
        // Puts the screen into a limited mode: the detector is told the user is a tourist, the
        // hint explains it with msg, and the input is disabled.
        mSendMsgLimit = true;
        mDetector.setTouristMsg(true);
        mEtInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));

        mEtInput.setHint(String.format(TxUiUtils.getString(R.string.family_msg_tourist), msg));
        if (null != mEtInput) {
            mEtInput.setEnabled(false);
        }
    }

    /**
     * true gives the normal grey hint; false gives the reward hint in the red packet colour.
     */
    public void setTextHintContent(final boolean isHintNormal) {
        if (null == mEtInput) {
            return;
        }
        if (isHintNormal) {
            mEtInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
            mEtInput.setHint(TxUiUtils.getString(R.string.input_new_message));
        } else {
            mEtInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.redpacket_comm_color));
            mEtInput.setHint(TxUiUtils.getString(R.string.family_msg_first_reward));
        }
    }

    /**
     * 发送文本消息
     */
    @Override
    public void onSendTextMsg(Editable editable) {
        // Text from the input bar is sent with the current top flag.
        mChatController.onSendTextMsg(editable, mTopSelect);
    }

    /**
     * 发送图片消息
     *
     * @param imagePath 图片消息路径
     */
    @Override
    public void onSendImgMsg(String imagePath) {
        // Paths from the input bar carry the top flag; photos from choosePhoto and takePhoto pass
        // false.
        mChatController.onSendImgMsg(imagePath, mTopSelect);
    }

    @Override
    public void onSendVideoMsg(String videoPath, String thumb) {
        mChatController.onSendVideoMsg(videoPath, thumb, mTopSelect);
    }

    //点击礼物
    @Override
    public void onShowGiftDialog() {
        mChatController.onShowGiftDialog();
    }

    /**
     * 发送语音消息
     *
     * @param voicePath
     */
    @Override
    public void onSendVoiceMsg(long duration, String voicePath) {
        mChatController.onSendVoiceMsg(duration, voicePath);
    }

    /**
     * 聊天列表Item中，头像点击事件回调
     */
    @Override
    public void onAvatarClickListener(int position) {
        mChatController.onAvatarClick(position);
    }

    /**
     * 聊天列表Item中，点击消息体
     */
    @Override
    public synchronized void onMsgClickListener(ChatLogBaseHolder holder, int position, int viewId) {
        // Taps on positions outside the list, or after the fragment has left its activity, are
        // ignored; any exception in the branches below is caught and only logged.
        if (mChatLogs.size() < 1 || position >= mChatLogs.size() || null == getActivity()) {
            return;
        }
        try {
            final IMessage message = mChatLogs.get(position);

            // The welcome item opens the sender's home page when its image is tapped and sends a
            // "welcome" notice click with an empty extra otherwise.
            if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WELCOME == message.getMsgType()) {
                //欢迎语
                if (viewId == R.id.mIvImage) {
                    TxARouterUtil.getInstance().startActivityUserHome(message.getFromUserId());
                } else {
                    if (null != mChatController) {
                        mChatController.onNoticeClick("welcome", position, new IMMessageImpl.ExtraBean());
                    }
                }
            } else if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_AIR_DROP == message.getMsgType() || ChatLogType.TYPE_SEND_PUBLIC_CHAT_AIR_DROP == message.getMsgType()) {
                // Air-drop items in both directions go to robAirDrop with their message and
                // position and true, unlike the floating air-drop view.
                mChatController.robAirDrop(message.getImMessage(), position, true);

            } else if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_ENVELOPE == message.getMsgType() || ChatLogType.TYPE_SEND_PUBLIC_CHAT_ENVELOPE == message.getMsgType()) {
                mChatController.openRedPacket(message.getImMessage(), position);

            } else if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_GIFT == message.getMsgType()) {
                if (null != mChatController) {
                    mChatController.onGiftReward(message.getImMessage().getFromUser());
                }
            } else if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_VOICE == message.getMsgType()) {
                ImageView mIvVoiceTint = holder.itemView.findViewById(R.id.iv_voice_tint);
                // Voice plays from the local file when there is one and from the remote URL
                // otherwise; the side chooses the animation.
                String path = TextUtils.isEmpty(message.getFilepath()) ? message.getFileUrl() : message.getFilepath();
                handleVoiceMsgClick(mIvVoiceTint, path, false);

            } else if (ChatLogType.TYPE_SEND_PUBLIC_CHAT_VOICE == message.getMsgType()) {
                ImageView mIvVoiceTint = holder.itemView.findViewById(R.id.iv_voice_tint);
                String path = TextUtils.isEmpty(message.getFilepath()) ? message.getFileUrl() : message.getFilepath();
                handleVoiceMsgClick(mIvVoiceTint, path, true);

            } else if (ChatLogType.TYPE_SEND_PUBLIC_CHAT_IMAGE == message.getMsgType()) {
                Intent intent = new Intent(getActivity(), ChatLookImageActivity.class);
                if (android.text.TextUtils.isEmpty(message.getFilepath())) {
                    intent.putExtra("url", message.getContent());
                } else {
                    intent.putExtra("url", "file://" + message.getFilepath());
                }
                startActivity(intent);

            } else if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_IMAGE == message.getMsgType()) {
                // A received image needs content to open; an empty one does nothing.
                if (TextUtils.isEmpty(message.getContent())) {
                    return;
                }
                Intent to_chat_max_pic = new Intent(getActivity(), ChatLookImageActivity.class);
                to_chat_max_pic.putExtra("url", message.getContent());
                startActivity(to_chat_max_pic);

            } else if (ChatLogType.TYPE_SEND_PUBLIC_CHAT_REDPACKET == message.getMsgType()) {//红包文本
                // Red packet detail opens only when the message has a red packet with an id.
                if (null == message.getImMessage().getRedPacket() || TextUtils.isEmpty(message.getImMessage().getRedPacket().getRed_envelopes_id())) {
                    return;
                }
                if (null != mChatController) {
                    mChatController.showRedpacketDetail(message.getImMessage(), position);
                }
            }

        } catch (Exception e) {
            // Errors from any branch end up here and are logged with an empty message.
            TxLogUtils.e("");
        }
    }

    /**
     * Only one voice item animates at a time: the field points to the item now playing, and
     * mVoiceStopRes holds its still image.
     */
    private void handleVoiceMsgClick(ImageView ivVoiceTint, String voicePath, final boolean isRight) {
        if (TextUtils.isEmpty(voicePath)) {
            TxAlerterUtils.showAlertTextOnly(getActivity(), getString(R.string.this_message_is_invalid));
            return;
        }
        // The old item is reset with the old mVoiceStopRes before that value is overwritten below,
        // so it gets the still image for its own side.
        if (null != mIvVoiceTint) {
            mIvVoiceTint.setImageResource(mVoiceStopRes);
            mIvVoiceTint = null;
        }
        // The playing item is remembered so the completion callback and the next click reset it.
        mIvVoiceTint = ivVoiceTint;

        int voiceImg;
        // Right side is the user's own message, left side a received one; each has its own
        // animation and still image.
        if (isRight) {
            voiceImg = R.drawable.voice_right;
            mVoiceStopRes = R.drawable.chat_yy3;
        } else {
            voiceImg = R.drawable.voice_left_black;
            mVoiceStopRes = R.drawable.chat_yu3_b;
        }
        mIvVoiceTint.setImageResource(voiceImg);
        // The cast needs the voice drawables to be animation lists; the animation runs until the
        // still image replaces it.
        AnimationDrawable drawable = (AnimationDrawable) mIvVoiceTint.getDrawable();
        drawable.start();

        // When playback ends the current item gets its still image; if another item was clicked
        // since, the field points to that one.
        MediaManager.playSound(voicePath, new MediaPlayer.OnCompletionListener() {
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
        super.onPause();
        // Pauses playback and stops any recording in progress while the screen is in the
        // background.
        MediaManager.pause();
        if (mDetector != null) {
            // mDetector is checked because onPause can come before initWidget has built it.
            mDetector.showStopRecord();
        }
    }

    /**
     * 长按消息体
     */
    @Override
    public void onMsgLongClickListener(ChatLogBaseHolder holder, int position) {
        // Positions outside the list get no menu, and neither do the message types 80, 61 and 40.
        if (position < mChatLogs.size() && position >= 0 && mChatLogs.get(position).getMsgType() != 80 && mChatLogs.get(position).getMsgType() != 61 && mChatLogs.get(position).getMsgType() != 40) {
            showLongClickFunPop(holder, position);
        }
    }

    /**
     * Set when the long-press menu opens; its copy, delete and revoke actions act on this
     * position.
     */
    private int mPopupHandlePosition;

    /**
     * 显示长按弹框
     */
    private synchronized void showLongClickFunPop(final ChatLogBaseHolder holder, int position) {
        // Any open menu is closed first so only one is shown.
        dismissLongClickFunPopTip();
        mPopupHandlePosition = position;
        final IMessage iMessage = mChatLogs.get(mPopupHandlePosition);
        //根据消息类型选择弹框锚点
        int anchorId;
        // The menu points at the part of the item that was pressed: the text for gifts and words,
        // the picture, the voice bubble, or the nickname for other types.
        switch (iMessage.getMsgType()) {
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_GIFT:
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_GIFT:
                anchorId = R.id.tv_msg_content;
                break;
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_IMAGE:
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_IMAGE:
                anchorId = R.id.mIvImage;
                break;
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_VOICE:
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_VOICE:
                anchorId = R.id.rl_msg_content;
                break;
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WORD:
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_WORD:
                anchorId = R.id.tv_msg_content;
                break;
            default:
                anchorId = R.id.tv_nick;
                break;
        }
        // The anchor is looked up inside the pressed holder's item view, so the menu is placed
        // over that row.
        final View anchorView = holder.itemView.findViewById(anchorId);
        // The menu sits centred above the anchor with its arrow on the bottom and closes on an
        // outside touch.
        mLongClickFunPop = new TransformersTip(anchorView, R.layout.popup_chat_msg_menu_group) {
            @Override
            protected void initView(View contentView) {
                // Copy is shown only for text messages; the divider next to it is hidden in both
                // cases.
                if (iMessage.getMsgType() == ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WORD || iMessage.getMsgType() == ChatLogType.TYPE_SEND_PUBLIC_CHAT_WORD) {
                    contentView.findViewById(R.id.mTvCopy).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.mLineCopy).setVisibility(View.GONE);
                } else {
                    contentView.findViewById(R.id.mTvCopy).setVisibility(View.GONE);
                    contentView.findViewById(R.id.mLineCopy).setVisibility(View.GONE);
                }
                // Each action runs first and then closes the menu; delete and revoke leave the
                // list change to the controller.
                contentView.findViewById(R.id.mTvCopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyText();
                        dismissLongClickFunPopTip();
                    }
                });
                contentView.findViewById(R.id.mTvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is left to the controller with the stored position.
                        mChatController.onDeleteMsg(mPopupHandlePosition);
                        dismissLongClickFunPopTip();
                    }
                });
                contentView.findViewById(R.id.mTvRevocation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                .setDismissOnTouchOutside(true)
                .show();
    }

    /**
     * Errors from dismissing are swallowed, and the field is cleared so the next menu starts
     * fresh.
     */
    private void dismissLongClickFunPopTip() {
        try {
            if (null != mLongClickFunPop) {
                mLongClickFunPop.dismissTip();
                mLongClickFunPop = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 复制文本
     */
    private void copyText() {
        // Copies the content of the message at the stored menu position as plain text; any failure
        // is swallowed with no toast.
        final IMessage imessage = mChatLogs.get(mPopupHandlePosition);
        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", imessage.getContent());
            clipboard.setPrimaryClip(clipData);
            TxToastUtils.showToastShort(getString(R.string.copied_to_clipboard));
        } catch (Exception e) {
        }
    }

    /**
     * 删除消息
     */
    private void deleteMessageHistory() {
        // The controller is told the position before the local list shifts, then the adapter is
        // told which row went away.
        try {
            mChatController.onDeleteMsg(mPopupHandlePosition);
            mChatLogs.remove(mPopupHandlePosition);
            mChatLogAdapter.notifyItemRemoved(mPopupHandlePosition);
        } catch (Exception e) {
        }
    }

    /**
     * 发送失败时，点击重发
     *
     * @param position
     */
    @Override
    public void onMsgFailedClick(int position) {
        // Resending is left to the controller, which looks up the message by position.
        mChatController.resendMsg(position);
    }

    /**
     * Appends one message, tells the adapter about the new last row, then scrolls to it.
     */
    public void addItemMsgUI(final IMessage storeChatMsg) {
        mChatLogs.add(storeChatMsg);
        mChatLogAdapter.notifyItemInserted(mChatLogs.size() - 1);
        scrollChatLogBottom();
    }

    /**
     * With 10 messages and a list of 3, the list grows to 13 and the adapter is told 3 rows were
     * inserted at 10. This compiles only because MessageInfo is an IMessage.
     */
    public void addItemMsgUI(final List<MessageInfo> list) {
        mChatLogs.addAll(list);
        mChatLogAdapter.notifyItemRangeInserted(mChatLogs.size() - list.size(), list.size());
        scrollChatLogBottom();
    }

    /**
     * Returns the live list behind the adapter, so a caller that changes it must notify the
     * adapter too.
     */
    public ArrayList<IMessage> chatLog() {
        return mChatLogs;
    }

    public ChatLogAdapter chatLogAdapter() {
        return mChatLogAdapter;
    }

    /**
     * true means there is more below, so the user is not at the bottom; the controller can use
     * this to choose between the new-message hint and scrolling.
     */
    public boolean canScrollVertically() {
        return mRvChatList.canScrollVertically(1);
    }

    /**
     * Count of messages that came in while the user was away from the bottom; reset by tapping the
     * hint or scrolling to the end.
     */
    private int mRecyclerMsgNewNum = 0;

    /**
     * Each call adds one, so three incoming messages show "3" followed by the new-message text.
     */
    public void showNewMsgNum() {
        if (null != mRbHintNewMsg) {
            mRbHintNewMsg.setVisibility(View.VISIBLE);
            mRecyclerMsgNewNum++;
            mRbHintNewMsg.setText(mRecyclerMsgNewNum + getString(R.string.new_message));
        }
    }

    /**
     * An empty list gives -1, which scrollToPosition ignores.
     */
    public void scrollChatLogBottom() {
        scrollToPosition(mChatLogs.size() - 1);
    }

    public void scrollToPosition(final int adapterPosition) {
        if (adapterPosition < 0) {
            return;
        }
        mRvChatList.scrollToPosition(adapterPosition);
    }

    /**
     * Stops the spinner that the swipe refresh started.
     */
    public void setRefreshComplete() {
        if (null != mSrlRefresh) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    /**
     * Only valid after onViewCreated, since mDetector is built in initWidget.
     */
    public boolean interceptBackPress() {
        return mDetector.interceptBackPress();
    }

    /**
     * Both the camera and the gallery ask for the storage group; on grant the activity is checked
     * again because the answer may come after the fragment has left it.
     */
    private void checkPermission(boolean isOpenCamera) {
        TxCheckPermissionUtil.getInstance()
                .setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (null == getActivity()) {
                            return;
                        }
                        if (isOpenCamera) {
                            takePhoto();
                        } else {
                            choosePhoto();
                        }
                    }

                    @Override
                    public void rationale(boolean isAlways) {

                    }

                    @Override
                    public void onDenied(String permission) {
                        // A refusal sends the user to a dialog for system settings; rationale does
                        // nothing.
                        TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), permission);
                    }
                })
                .checkPermission(getActivity(), Permission.Group.STORAGE);

    }

    /**
     * Stops early when the picker control rejects the activity, and sends only a picked image that
     * has a compressed path, without the top flag.
     */
    private void choosePhoto() {

        FragmentActivity activity = getActivity();
        if (!TxPictureSelectControl.getInstance().assertValidRequest(activity)) {
            return;
        }

        TxPictureSelectControl.getInstance().selectPictureImage(activity, false, true, false, true, new OnResultCallbackSingleListener() {
            @Override
            public void onResult(LocalMedia localMedia) {
                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    if (null != mChatController) {
                        mChatController.onSendImgMsg(localMedia.getCompressPath(), false);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Opens the camera for images only, with the same compression engine, so the result has a
        // compressed path like a picked photo.
        PictureSelector.create(getActivity())
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Sent like a picked photo: the compressed path, without the top flag.
                        if (!result.isEmpty() && !TextUtils.isEmpty(result.get(0).getCompressPath()) && null != mChatController) {
                            mChatController.onSendImgMsg(result.get(0).getCompressPath(), false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Send-cooldown timer; kept so a new start or onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the send and air-drop countdowns so they stop firing once the fragment is destroyed.
        stopCountDown();
        stopAirDropCountDown();
    }

    /**
     * Label that shows the seconds left in the send cooldown; hidden again when the timer ends.
     */
    private SuperTextView mTvSendCountDown;

    public void startCountDown(long seconds) {
        stopCountDown();
        // The count is in seconds and becomes milliseconds with a one-second tick, so 30 gives a 30000
        // ms run. Any running timer is cancelled first so two timers never write the same label.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is shown on the first tick, so it appears only while a countdown runs.
                if (null != mTvSendCountDown) {
                    if (mTvSendCountDown.getVisibility() != View.VISIBLE) {
                        mTvSendCountDown.setVisibility(View.VISIBLE);
                    }
                    // The count is rounded up: a tick with 29990 ms left shows 29 + 1 = 30, so the
                    // label never shows 0 before finishing.
                    mTvSendCountDown.setText("" + (millisUntilFinished / 1000 + 1));
                }
            }

            @Override
            public void onFinish() {
                if (null != mTvSendCountDown) {
                    mTvSendCountDown.setVisibility(View.GONE);
                }
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onSendAlterMsg() {
        if (null != mChatController) {
            mChatController.onAlter();
        }
    }

    /**
     * Air-drop countdown; separate from the send timer so both can run at once.
     */
    private CountDownTimer countDownTimer2;

    /**
     * timeStamp is the number of seconds until the air drop opens; zero or less shows it as open
     * right away.
     */
    public void setShowAirDrop(final long timeStamp, boolean isShowAirDrop) {
        // Any earlier air-drop countdown is cancelled first so two timers never write the same
        // view.
        stopAirDropCountDown();
        if (isShowAirDrop) {
            mRlAirDropView.setVisibility(View.VISIBLE);
            if (timeStamp > 0) {
                mRlAirDropView.setAirDropImg(R.drawable.tx_icon_air_drop_time);
                // Each tick shows minutes and zero-padded seconds: 125000 ms left gives 125 s, 2
                // minutes and "05".
                countDownTimer2 = new CountDownTimer(timeStamp * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String second;
                        long time = millisUntilFinished / 1000;
                        long tmpSecond = time % 60;
                        if (tmpSecond < 10) {
                            second = "0" + tmpSecond;
                        } else {
                            second = tmpSecond + "";
                        }
                        mRlAirDropView.setAirDropText(String.format(TxUiUtils.getString(R.string.air_drop_count_time), time / 60, second));
                    }

                    @Override
                    public void onFinish() {
                        // At the end the view switches to the open image and the grab text, as in
                        // the no-wait branch.
                        mRlAirDropView.setAirDropText(getString(R.string.snatch_air_drop));
                        mRlAirDropView.setAirDropImg(R.drawable.tx_icon_air_drop_open);
                    }
                }.start();
            } else {
                mRlAirDropView.setAirDropImg(R.drawable.tx_icon_air_drop_open);
                mRlAirDropView.setAirDropText(getString(R.string.snatch_air_drop));
            }
        } else {
            // Hiding only changes visibility; the timer was already stopped at the start of this
            // method.
            mRlAirDropView.setVisibility(View.GONE);
        }
    }

    /**
     * Public, since it is called both from onDestroy and from setShowAirDrop before each new
     * timer.
     */
    public void stopAirDropCountDown() {
        if (null != countDownTimer2) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
    }
}
