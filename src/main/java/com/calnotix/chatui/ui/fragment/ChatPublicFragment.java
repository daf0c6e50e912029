/*
 * Public chat screen that shows the message list, the input bar and a two-page panel below it
 * (emoji first, more functions second), and passes every user action to the inherited
 * mChatController. Text, voice and mention events arrive from EmotionInputDetector. Image and
 * video events arrive from the function panel. The controller pushes results back through
 * addItemMsgUI, showNewMsgNum, setRefreshComplete and startCountDown. mChatLogs is the one list
 * shared by this fragment and ChatLogAdapter, so every change to it must be followed by a matching
 * adapter notify call. The views exist only after onViewCreated has run findView and then
 * initWidget; methods such as interceptBackPress depend on that.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.control.TxPictureSelectControl;
import com.control.engine.ImageCompressEngine;
import com.coorchice.library.SuperTextView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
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
import com.calnotix.chatui.base.BaseChatFragment;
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

/**
 * <pre>
 *     @desc   : 公聊
 * </pre>
 */
public class ChatPublicFragment extends BaseChatFragment implements OnSendTextMsgListener, OnSendVoiceMsgListener, OnSendFunctionMsgListener,
        OnAvatarClickListener, OnMsgClickListener, OnMsgLongClickListener, OnMsgFailedClickListener, View.OnClickListener, OnSendAlterMsgListener {

    //底部输入布局集合
    private ArrayList<Fragment> mFunctionFragments;
    //表情Fragment
    private ChatEmotionChatFragment mChatEmotionFragment;
    //更多功能Fragment
    private ChatFunctionChatFragment mChatFunctionFragment;
    //底部PagerAdapter
    private CommonFragmentPagerAdapter mBottomPagerAdapter;
    //播放语音时的图标
    private ImageView mIvVoiceTint;
    //语音停止播放后的图标
    private int mVoiceStopRes;
    //聊天列表
    private RecyclerView mRvChatList;
    // 新消息提示
    private TxRoundButton mRbHintNewMsg;
    //聊天信息适配器
    private ChatLogAdapter mChatLogAdapter;
    //发言布局
    private EditText mEtInput;
    // 下拉刷新
    private SwipeRefreshLayout mSrlRefresh;
    //placeHolder
    private RelativeLayout mRlContent;
    //placeHolder 底部
    private RelativeLayout mRlBottomContainer;
    //发言按钮
    private SuperTextView mBtnSend;
    //长按弹框
    private TransformersTip mLongClickFunPop;
    //长按弹框位置
    private int mPopupHandlePosition;
    //bottom 底部
    private ViewPager mVpFunctionPager;
    //切换语音
    private ImageView mIvVoice;
    //语音输入时的提示
    private TextView mTvVoiceInput;
    //表情
    private ImageView mIvEmoji;
    //加号
    private ImageView mIvAdd;
    //礼物
    private ImageView mIvGift;
    //红包
    private ImageView mIvRedpacket;
    //聊天输入工具类
    private EmotionInputDetector mDetector;
    //拍照
    private ImageView mIvCamera;
    //图片
    private ImageView mIvImage;
    //视频
    private ImageView mIvVideo;
    /**
     * Input row and text row, both handed to EmotionInputDetector so it can switch between typing
     * and voice input.
     */
    private LinearLayout mLlInput;
    private LinearLayout mLlText;
    // 聊天消息数据集合
    private ArrayList<IMessage> mChatLogs = new ArrayList<>();
    //置顶消息
    private boolean mTopSelect = false;
    /**
     * Price shown in the input hint while top mode is on; replaced through setTopCoin.
     */
    private String mTopCoin = "500";
    //解决快速点击
    protected long mClickTime = 0;
    /**
     * Count of messages that arrived while the list was not at the bottom; reset to 0 when the
     * user reaches the bottom or taps the hint.
     */
    private int mRecyclerMsgNewNum = 0;
    //发送倒计时
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown label; hidden in findView, shown by the first tick and hidden again on finish.
     */
    private SuperTextView mTvSendCountDown;
    private ImageView mIvTopSelect;
    /**
     * Formats mentions inside mEtInput; built in switchMethod, so alterUser needs initWidget to
     * have run first.
     */
    private MethodContext methodContext;

    /**
     * Throttles taps to one per second. mClickTime is updated only when a tap is accepted: taps at
     * 0 ms and 1200 ms pass, a tap at 400 ms is dropped. The first tap always passes because
     * mClickTime starts at 0.
     */
    protected boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_public, container, false);
    }

    /**
     * findView must come before initWidget, which wires listeners onto the found views; the
     * history load starts last, with false meaning the first load rather than a pull-to-refresh.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        findView(view);
        initWidget();
        if (mChatController != null)
            mChatController.loadChatLog(false);
    }

    /**
     * Looks up every view; also starts the animated gift icon, sets up the inherited banner once
     * mMZMoveBanner is assigned, and hides the countdown until a timer ticks.
     */
    private void findView(View view) {
        mSrlRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        mLlInput = (LinearLayout) view.findViewById(R.id.mLlInput);
        mLlText = (LinearLayout) view.findViewById(R.id.mLlText);
        mSrlRefresh.setColorScheme(R.color.main_button_bg);
        this.mRvChatList = (RecyclerView) view.findViewById(R.id.rv_chat_list);
        mRbHintNewMsg = view.findViewById(R.id.mRbHintNewMsg);
        this.mIvVoice = (ImageView) view.findViewById(R.id.iv_voice);
        this.mEtInput = (EditText) view.findViewById(R.id.et_input);
        this.mTvVoiceInput = (TextView) view.findViewById(R.id.tv_voice_input);
        this.mIvEmoji = (ImageView) view.findViewById(R.id.iv_emoji);
        this.mIvAdd = (ImageView) view.findViewById(R.id.iv_add);
        this.mIvGift = (ImageView) view.findViewById(R.id.iv_gift);
        FrescoConfig.getGlideGif(TxUiUtils.getContext(), mIvGift, R.drawable.tx_icon_gift_gif);
        this.mIvRedpacket = (ImageView) view.findViewById(R.id.iv_redpacket);
        this.mIvCamera = (ImageView) view.findViewById(R.id.iv_camera);
        this.mIvImage = (ImageView) view.findViewById(R.id.iv_image);
        this.mIvVideo = (ImageView) view.findViewById(R.id.iv_video);
        this.mBtnSend = (SuperTextView) view.findViewById(R.id.btn_send);
        mRlBottomContainer = (RelativeLayout) view.findViewById(R.id.rl_bottom_container);
        mRlContent = (RelativeLayout) view.findViewById(R.id.mRlContent);
        mVpFunctionPager = (ViewPager) view.findViewById(R.id.vp_function_pager);
        mTvSendCountDown = view.findViewById(R.id.mTvSendCountDown);
        mIvTopSelect = view.findViewById(R.id.mIvTopSelect);
        mMZMoveBanner = view.findViewById(R.id.mMZMoveBanner);
        initBanner();
        mTvSendCountDown.setVisibility(View.GONE);
    }

    /**
     * Builds the bottom pager (index 0 emoji, index 1 functions), binds the input views to
     * EmotionInputDetector, then sets up the scroll, touch, refresh and click listeners and the
     * adapter.
     */
    private void initWidget() {
        //底部面板
        mFunctionFragments = new ArrayList<>();
        //表情面板
        mChatEmotionFragment = new ChatEmotionChatFragment();
        mFunctionFragments.add(mChatEmotionFragment);
        //更多面板
        mChatFunctionFragment = ChatFunctionChatFragment.newInstance(false, "R");
        // The function panel reports image, video and gift actions back through this fragment's
        // OnSendFunctionMsgListener methods.
        mChatFunctionFragment.setOnSendImgMsgListener(this);
        //将两个面板添加到底部
        mFunctionFragments.add(mChatFunctionFragment);
        mBottomPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), mFunctionFragments);
        mVpFunctionPager.setAdapter(mBottomPagerAdapter);
        mVpFunctionPager.setCurrentItem(0);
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
                .bindToSendButton(mBtnSend,true)
                .bindToVoiceButton(mIvVoice)
                .bindToVoiceText(mTvVoiceInput)
                .setOnSendTextMsgListener(this)
                .setOnSendVoiceMsgListener(this)
                .setOnSendAlterMsgListener(this)
                .build();

        // Attaches the shared item-click helper to mEtInput, so clicks it handles act on this
        // input field.
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(getActivity());
        globalOnItemClickListener.attachToEditText(mEtInput);

        mRvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loading runs only while the list is idle; dragging also collapses the
                // emoji panel and the keyboard, and the settling state keeps loading paused.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动时暂停加载图片，并收起输入面板
                        Fresco.getImagePipeline().pause();
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    default:
                        Fresco.getImagePipeline().pause();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only when the list can scroll up but not down, i.e. it sits at the bottom;
                // the value 8 is View.GONE, so the hint is hidden only if it is still showing.
                if (recyclerView.canScrollVertically(-1)) {
                    if (!recyclerView.canScrollVertically(1)) {
                        //已经拖底
                        if (mRbHintNewMsg != null && 8 != mRbHintNewMsg.getVisibility())
                            mRbHintNewMsg.setVisibility(View.GONE);
                        mRecyclerMsgNewNum = 0;
                    }
                }
            }
        });

        // Returning false lets the RecyclerView still handle the touch for scrolling and item
        // clicks after the panels are closed.
        mRvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点空白地方，关闭所有功能布局，让软键盘回去
                mDetector.hideEmotionLayout(false);
                mDetector.hideSoftInput();
                return false;
            }
        });

        //设置下拉刷新
        mSrlRefresh.setEnabled(true);
        // Pull-to-refresh asks for older history (true); the controller ends the spinner through
        // setRefreshComplete.
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mChatController.loadChatLog(true);
            }
        });
        mIvTopSelect.setSelected(mTopSelect);
        mIvTopSelect.setOnClickListener(this);
        mRbHintNewMsg.setOnClickListener(this);
        mTvSendCountDown.setOnClickListener(this);
        mIvImage.setOnClickListener(this);
        //送礼
        mIvGift.setOnClickListener(this);
        //红包
        mIvRedpacket.setOnClickListener(this);
        mIvCamera.setOnClickListener(this);
        //聊天信息
        mRvChatList.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mChatLogAdapter = new ChatLogAdapter(mChatLogs);
        mChatLogAdapter.setOnAvatarClickListener(this);
        mChatLogAdapter.setOnMsgClickListener(this);
        mChatLogAdapter.setOnMsgLongClickListener(this);
        mChatLogAdapter.setOnMsgFailedClickListener(this);
        mRvChatList.setAdapter(mChatLogAdapter);

        // Must run after mEtInput is found, because the mention formatter binds to it.
        switchMethod();
    }

    /**
     * Hiding the top-message toggle also sets the input's left margin to 12 px, filling the
     * toggle's space.
     */
    public void setShowTop(boolean show) {
        if (mIvTopSelect != null) {
            mIvTopSelect.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mEtInput != null && !show) {
            ((LinearLayout.LayoutParams) mEtInput.getLayoutParams()).leftMargin = 12;
        }
    }

    /**
     * Appends a mention span and a space at the end of the input. When isCallPlugin is true, the
     * last character is removed first, so the text must not be empty in that case.
     */
    public void alterUser(MethodUser alterUser,boolean isCallPlugin){
        if (mEtInput == null) return;
        SpannableStringBuilder ssb = (SpannableStringBuilder) mEtInput.getText();
        if (isCallPlugin){
            int length = ssb.length();
            ssb.delete(length-1,length);
        }
        ssb.append(methodContext.newSpannable(alterUser)).append(" ");
    }

    private void switchMethod() {
        methodContext = new MethodContext();
        MethodWeChat weChat = new MethodWeChat();
        methodContext.setMethod(weChat);
        methodContext.init(mEtInput);
    }

    public void setTopCoin(String topCoin) {
        this.mTopCoin = topCoin;
    }

    @Override
    public void onClick(View v) {
        // Toggles top mode; the on-state hint shows the price from mTopCoin and the configured
        // coin name, and the off-state restores the plain hint.
        if (v.getId() == R.id.mIvTopSelect) {
            if (!mTopSelect) {
                mTopSelect = true;
                mIvTopSelect.setSelected(true);
                mEtInput.setHint(String.format(TxUiUtils.getString(R.string.hint_top_message_coin), mTopCoin, TxAppConfigUtil.getInstance().getCoinName()));
            } else {
                mEtInput.setHint(R.string.input_new_message);
                mTopSelect = false;
                mIvTopSelect.setSelected(false);
            }
        } else if (v.getId() == R.id.mRbHintNewMsg) {
            mRecyclerMsgNewNum = 0;
            if (mRbHintNewMsg != null)
                mRbHintNewMsg.setVisibility(View.GONE);
            scrollChatLogBottom();
        } else if (v.getId() == R.id.mTvSendCountDown) {

        } else if (v.getId() == R.id.iv_image) {//图片
            if (!showCanClickTouch()) return;
            checkPermission(false);
        } else if (v.getId() == R.id.iv_camera) {//拍照
            if (!showCanClickTouch()) return;
            checkPermission(true);
        } else if (v.getId() == R.id.iv_gift) {//送礼
            if (!showCanClickTouch()) return;
            mChatController.onShowGiftDialog();
        } else if (v.getId() == R.id.iv_redpacket) {//红包
            if (!showCanClickTouch()) return;
            mChatController.sendRedpacket();
        }
    }

    /**
     * Called by the controller to lock or unlock the send button, e.g. while a send is in
     * progress.
     */
    public void setSendEnabled(boolean enabled) {
        if (mBtnSend != null) mBtnSend.setEnabled(enabled);
    }

    /**
     * EmotionInputDetector 隐藏软键盘和表情键盘
     */
    public void hintSoftAndMoreFun() {
        if (mDetector == null) return;
        mDetector.hideEmotionLayout(false);
        mDetector.hideSoftInput();
    }

    /**
     * 显示软键盘
     */
    public void showSoft() {
        if (mDetector == null) return;
        mDetector.hideEmotionLayout(false);
        mDetector.showSoftInput();
    }

    /**
     * 设置发言内容
     *
     * @param content 发言内容
     */
    public void setTextContent(String content) {
        // Replaces the input text and puts the cursor after it; content must not be null because
        // its length is read.
        if (mEtInput != null) {
            mEtInput.setText(content);
            mEtInput.setSelection(content.length());
        }
    }

    @Override
    public void onSendTextMsg(Editable editable) {
        mChatController.onSendTextMsg(editable, mTopSelect);
    }

    @Override
    public void onSendImgMsg(String filePath) {
        mChatController.onSendImgMsg(filePath, mTopSelect);
    }

    @Override
    public void onSendVideoMsg(String videoUrl, String coverPath) {
        mChatController.onSendVideoMsg(videoUrl, coverPath, mTopSelect);
    }

    @Override
    public void onShowGiftDialog() {
        mChatController.onShowGiftDialog();
    }

    @Override
    public void onSendVoiceMsg(long duration, String filePath) {
        mChatController.onSendVoiceMsg(duration, filePath);
    }

    /**
     * 点击头像
     */
    @Override
    public void onAvatarClickListener(int position) {
        mChatController.onAvatarClick(position);
    }

    /**
     * 点击聊天条目
     */
    @Override
    public synchronized void onMsgClickListener(ChatLogBaseHolder holder, int position, int viewId) {

        //数组下表越界判断
        if (mChatLogs.size() < 1 || position >= mChatLogs.size() || getActivity() == null)
            return;
        try {
            IMessage iMessage = mChatLogs.get(position);
            int msgType = iMessage.getMsgType();

            if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_VOICE == msgType) {
                //左语音
                ImageView ivVoiceTint = holder.itemView.findViewById(R.id.iv_voice_tint);
                // Voice playback prefers the local file path and falls back to the remote URL when
                // the path is empty.
                handleVoiceMsgClick(ivVoiceTint, TextUtils.isEmpty(iMessage.getFilepath()) ? iMessage.getFileUrl() : iMessage.getFilepath(), false);
            } else if (ChatLogType.TYPE_SEND_PUBLIC_CHAT_VOICE == msgType) {
                //右语音
                ImageView ivVoiceTint = holder.itemView.findViewById(R.id.iv_voice_tint);
                handleVoiceMsgClick(ivVoiceTint, TextUtils.isEmpty(iMessage.getFilepath()) ? iMessage.getFileUrl() : iMessage.getFilepath(), true);

            } else if (ChatLogType.TYPE_SEND_PUBLIC_CHAT_IMAGE == msgType) {
                //右图
                Intent intent = new Intent(getActivity(), ChatLookImageActivity.class);
                if (TextUtils.isEmpty(iMessage.getFilepath())) {
                    intent.putExtra("url", iMessage.getContent());
                } else {
                    intent.putExtra("url", "file://" + iMessage.getFilepath());
                }
                startActivity(intent);
            } else if (ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_IMAGE == msgType) {
                //左图
                if (TextUtils.isEmpty(iMessage.getContent())) return;
                Intent intent = new Intent(getActivity(), ChatLookImageActivity.class);
                intent.putExtra("url", iMessage.getContent());
                startActivity(intent);
            } else if (ChatLogType.TYPE_SEND_PUBLIC_CHAT_REDPACKET == msgType) {

                //红包
                if (iMessage.getImMessage().getRedPacket() != null && !TextUtils.isEmpty(iMessage.getImMessage().getRedPacket().getRed_envelopes_id())) {
                    if (mChatController != null) {
                        mChatController.showRedpacketDetail(iMessage.getImMessage(), position);
                    }
                }
            }
        } catch (Exception e) {
            TxLogUtils.e("");
        }
    }

    /**
     * Only one voice clip shows as playing: the previous icon is reset to its stop image first,
     * then this icon gets the left or right animation and stop image matching its side.
     */
    private void handleVoiceMsgClick(ImageView ivVoiceTint, String filePath, boolean isSelf) {
        if (TextUtils.isEmpty(filePath)) {
            TxAlerterUtils.showAlertTextOnly(getActivity(), getString(R.string.this_message_is_invalid));
            return;
        }

        if (mIvVoiceTint != null) {
            //恢复播放动画
            mIvVoiceTint.setImageResource(mVoiceStopRes);
            mIvVoiceTint = null;
        }

        mIvVoiceTint = ivVoiceTint;

        if (isSelf) {
            //右声音
            mIvVoiceTint.setImageResource(R.drawable.voice_right);
            mVoiceStopRes = R.drawable.chat_yy3;
        } else {
            //左声音
            mIvVoiceTint.setImageResource(R.drawable.voice_left_black);
            mVoiceStopRes = R.drawable.chat_yu3_b;
        }
        //播放动画
        AnimationDrawable drawable = (AnimationDrawable) mIvVoiceTint.getDrawable();
        drawable.start();

        // On completion, the icon held in mIvVoiceTint at that moment gets back the stop image
        // stored in mVoiceStopRes.
        MediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mIvVoiceTint != null) {
                    //播放完成后
                    //恢复播放动画
                    mIvVoiceTint.setImageResource(mVoiceStopRes);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground; onStop then releases the player
        // completely.
        MediaManager.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaManager.release();
    }

    /**
     * 长按聊天条目
     */
    @Override
    public void onMsgLongClickListener(ChatLogBaseHolder holder, int position) {
        // No menu for positions outside the list, for sent red packets, or for gifts in either
        // direction.
        if (position >= mChatLogs.size() || position < 0 ||mChatLogs.get(position).getMsgType() == ChatLogType.TYPE_SEND_PUBLIC_CHAT_REDPACKET
        ||mChatLogs.get(position).getMsgType()==ChatLogType.TYPE_SEND_PUBLIC_CHAT_GIFT
        ||mChatLogs.get(position).getMsgType()==ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_GIFT) return;

        showLongClickFunPop(holder, position);
    }

    /**
     * Closes any open menu, stores the position for the menu actions, and anchors a new tip above
     * a view chosen by message type: the text for words and gifts, the picture for images, the
     * bubble for voice, the nickname otherwise.
     */
    private synchronized void showLongClickFunPop(ChatLogBaseHolder holder, int position) {
        dismissLongClickFunPopTip();
        this.mPopupHandlePosition = position;
        IMessage iMessage = mChatLogs.get(mPopupHandlePosition);

        if (iMessage.getMsgType() >= 60) iMessage.getMsgType();
        int msgType = iMessage.getMsgType();
        int idResource = R.id.tv_nick;
        switch (msgType) {
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_GIFT:
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WORD:
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_WORD:
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_GIFT:
                idResource = R.id.tv_msg_content;
                break;
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_IMAGE:
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_IMAGE:
                //图片
                idResource = R.id.mIvImage;
                break;
            case ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_VOICE:
            case ChatLogType.TYPE_SEND_PUBLIC_CHAT_VOICE:
                //语音
                idResource = R.id.rl_msg_content;
                break;
        }
        View view = holder.itemView.findViewById(idResource);
        mLongClickFunPop = new TransformersTip(view, R.layout.popup_chat_msg_menu_group) {
            @Override
            protected void initView(View contentView) {
                // Copy is offered only for text messages; its divider stays hidden in both cases.
                if (iMessage.getMsgType() == ChatLogType.TYPE_RECEIVE_PUBLIC_CHAT_WORD || iMessage.getMsgType() == ChatLogType.TYPE_SEND_PUBLIC_CHAT_WORD) {
                    contentView.findViewById(R.id.mTvCopy).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.mLineCopy).setVisibility(View.GONE);
                } else {
                    contentView.findViewById(R.id.mTvCopy).setVisibility(View.GONE);
                    contentView.findViewById(R.id.mLineCopy).setVisibility(View.GONE);
                }

                contentView.findViewById(R.id.mTvCopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyText();
                        dismissLongClickFunPopTip();
                    }
                });

                // Delete and revoke act on mPopupHandlePosition, i.e. the row the menu was opened
                // on; the list itself is changed by the controller.
                contentView.findViewById(R.id.mTvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                .setDismissOnTouchOutside(true).show();
    }

    /**
     * 取消弹框
     */
    private void dismissLongClickFunPopTip() {
        // Dismissal failures are ignored and the reference is cleared, so a new menu can always be
        // built.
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
        // Copies the plain content of the row the menu was opened on; any failure, such as a
        // detached activity, is ignored and skips the toast.
        IMessage iMessage = mChatLogs.get(mPopupHandlePosition);
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", iMessage.getContent());
            cmb.setPrimaryClip(clipData);

            TxToastUtils.showToastShort(getString(R.string.copy_success));
        } catch (Exception e) {
        }
    }

    /**
     * 删除消息记录
     */
    private void deleteMessageHistory() {
        // The controller is told first, then the row is removed from the shared list and the
        // adapter is notified at the same index.
        mChatController.onDeleteMsg(mPopupHandlePosition);
        mChatLogs.remove(mPopupHandlePosition);
        mChatLogAdapter.notifyItemRemoved(mPopupHandlePosition);
    }

    @Override
    public void onMsgFailedClick(int position) {
        // Tapping the failure mark of a message resends it through the controller by position.
        mChatController.resendMsg(position);
    }

    public void addItemMsgUI(IMessage message) {
        // Appends one message, notifies the adapter of the new last index and scrolls to it.
        mChatLogs.add(message);
        mChatLogAdapter.notifyItemInserted(mChatLogs.size() - 1);
        scrollChatLogBottom();
    }

    public void addItemMsgUI(List<MessageInfo> messages) {
        // Positions are computed before the append: with 10 messages and 3 new ones, the adapter
        // is told about inserts at 10 to 12.
        int start = mChatLogs.size();
        mChatLogs.addAll(messages);
        mChatLogAdapter.notifyItemRangeInserted(start, messages.size());
        scrollChatLogBottom();
    }

    /**
     * Returns the live list, not a copy; the controller edits it directly and must notify
     * chatLogAdapter afterwards.
     */
    public ArrayList<IMessage> chatLog() {
        return mChatLogs;
    }

    public ChatLogAdapter chatLogAdapter() {
        return mChatLogAdapter;
    }

    /**
     * True while newer rows lie below the viewport; the controller can use it to choose between
     * scrolling down and showing the new-message hint.
     */
    public boolean canScrollVertically() {
        if (mRvChatList.canScrollVertically(1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the hint with the running count, e.g. the third unseen message gives "3" followed by
     * the new-message text.
     */
    public void showNewMsgNum() {
        if (mRbHintNewMsg != null) {
            mRbHintNewMsg.setVisibility(View.VISIBLE);
            mRecyclerMsgNewNum++;
            mRbHintNewMsg.setText(mRecyclerMsgNewNum + getString(R.string.new_message));
        }
    }

    public void scrollChatLogBottom() {
        // With an empty list this asks for position -1, which scrollToPosition ignores.
        scrollToPosition(mChatLogs.size() - 1);
    }

    public void scrollToPosition(int position) {
        if (position >= 0)
            mRvChatList.scrollToPosition(position);
    }

    public void setRefreshComplete() {
        if (mSrlRefresh != null) mSrlRefresh.setRefreshing(false);
    }

    /**
     * Lets the detector close an open panel on back press; callable only after initWidget has
     * built mDetector.
     */
    public boolean interceptBackPress() {
        return mDetector.interceptBackPress();
    }

    private void checkPermission(boolean isCamera) {
        // Asks for the storage permission group. On grant, the camera or the photo picker opens
        // only if the fragment is still attached. On denial, a dialog offers the settings screen.
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if (getActivity() == null) return;
                if (isCamera) takePhoto();
                else choosePhoto();
            }

            @Override
            public void onDenied(String permission) {
                TxCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), permission);
            }

            @Override
            public void rationale(boolean always) {

            }
        }).checkPermission(getActivity(), Permission.Group.STORAGE);
    }

    // 选择图片
    private void choosePhoto() {
        // Stops when the picker control rejects the request for this activity; a single pick is
        // sent from its compressed path, and a missing path sends nothing.
        FragmentActivity activity = getActivity();
        if (!TxPictureSelectControl.getInstance().assertValidRequest(activity)) return;
        TxPictureSelectControl.getInstance().selectPictureImage(activity, false, true, false, true, new OnResultCallbackSingleListener<LocalMedia>() {
            @Override
            public void onResult(LocalMedia result) {
                if (TextUtils.isEmpty(result.getCompressPath())) return;
                if (mChatController != null) mChatController.onSendImgMsg(result.getCompressPath(), false);
            }

            @Override
            public void onCancel() {


            }
        });
    }

    //拍照
    private void takePhoto() {
        // Opens the camera for a single still image and compresses it with ImageCompressEngine
        // before the result comes back.
        PictureSelector.create(getActivity()).openCamera(SelectMimeType.ofImage()).setCompressEngine(new ImageCompressEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Sent like a picked photo: from the compressed path, never as a top message.
                if (result.isEmpty() || TextUtils.isEmpty(result.get(0).getCompressPath())) return;
                if (mChatController != null) mChatController.onSendImgMsg(result.get(0).getCompressPath(), false);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //选择视频
    private void chooseVideo() {
        // Picks one video and sends its sandbox path and thumbnail; clips under 5000 ms or at
        // 60000 ms and above are refused with a toast.
        FragmentActivity activity = getActivity();
        if (!TxPictureSelectControl.getInstance().assertValidRequest(activity)) return;
        TxPictureSelectControl.getInstance().selectPictureVideo(activity, false, new OnResultCallbackSingleListener<LocalMedia>() {
            @Override
            public void onResult(LocalMedia result) {
                if (result.getDuration() < 5 * 1000) {
                    TxToastUtils.showCenterToast(getString(R.string.please_select_videos_longer_than_3_seconds));
                    return;
                }
                if (result.getDuration() >= 60 * 1000) {
                    TxToastUtils.showCenterToast(getString(R.string.videos_under_60_seconds));
                    return;
                }

                if (mChatController != null) mChatController.onSendVideoMsg(result.getSandboxPath(), result.getVideoThumbnailPath(), false);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick touches the view after the fragment is destroyed.
        stopCountDown();
    }

    /**
     * 开始倒计时
     *
     * @param countDown 倒计时时间 s单位
     */
    public void startCountDown(long countDown) {
        // Any running timer is cancelled first, so only one countdown drives the label. The label
        // shows whole seconds rounded up: at 4990 ms left it reads 5 and at 990 ms it reads 1, so
        // it never shows 0 before onFinish hides it.
        stopCountDown();
        mCountDownTimer = new CountDownTimer(countDown * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvSendCountDown != null) {
                    if (mTvSendCountDown.getVisibility() != View.VISIBLE)
                        mTvSendCountDown.setVisibility(View.VISIBLE);
                    mTvSendCountDown.setText("" + (millisUntilFinished / 1000 + 1));
                }
            }

            @Override
            public void onFinish() {
                if (mTvSendCountDown != null)
                    mTvSendCountDown.setVisibility(View.GONE);
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onSendAlterMsg() {
        if (mChatController != null){
            mChatController.onAlter();
        }
    }
}
