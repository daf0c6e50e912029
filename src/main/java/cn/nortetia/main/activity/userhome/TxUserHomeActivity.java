/*
 * Shows one user's profile page and is the hub for acting on that user: following, accosting,
 * chatting, calling, blacklisting, sharing and opening related screens. onCreateNew reads the
 * "userId" extra and wires two biz objects whose results come back through requestSuccess and
 * requestFail, keyed by tag strings; getInitData starts the profile and community requests. The
 * "UserMessage" result fills mUserBean, which setMessage and setOtherMessage render into the
 * banner, tip grid, album, gift wall and guard-angel card. Many click handlers read mUserBean and
 * return early until it is loaded. Whether the viewer owns the page (isMe) switches edit actions
 * against the more-actions menu, and mToEdit makes onResume reload after editing.
 */
package cn.nortetia.main.activity.userhome;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.community.TxCommunityUserActivity;
import cn.nortetia.main.activity.edit.TxEditNameAndIntroActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.smallvideo.TxVideoDetailListActivity;
import cn.nortetia.main.activity.user.TxReportUserActivity;
import cn.nortetia.main.activity.user.TxUserLvAndGuardActivity;
import cn.nortetia.main.adapter.banner.TxBannerUserHomeAdapter;
import cn.nortetia.main.adapter.community.TxCommunityAdapter;
import cn.nortetia.main.adapter.userhome.TxUserHomeAlbumAdapter;
import cn.nortetia.main.adapter.userhome.TxUserHomeGiftAdapter;
import cn.nortetia.main.adapter.userhome.TxUserHomeTipAdapter;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.dialog.TxShareDialog;
import cn.nortetia.main.dialog.TxUserAccostHintDialog;
import cn.nortetia.main.dialog.edit.TxFinishDataHintDialog;
import cn.nortetia.main.dialog.message.TxWxIntimacyDialog;
import cn.nortetia.main.dialog.message.TxWxNoEditDialog;
import cn.nortetia.main.dialog.message.TxWxOpenVipDialog;
import cn.nortetia.main.dialog.message.TxWxShowDialog;
import cn.nortetia.main.dialog.userhome.TxCallIntimacyNotEnoughDialog;
import cn.nortetia.main.dialog.userhome.TxGuardAngelDialog;
import cn.nortetia.main.dialog.userhome.TxUserHomeBlackDialog;
import cn.nortetia.main.dialog.userhome.TxUserHomeCallDialog;
import cn.nortetia.main.dialog.userhome.TxUserHomeMoreFunDialog;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;
import cn.nortetia.main.gift.TxOnSendGiftListener;
import cn.nortetia.main.gift.dialog.TxGiftDialog;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;
import cn.nortetia.main.utils.TxVipDialogUtil;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.convenientbanner.holder.CBViewHolderCreator;
import com.hn.library.banner.convenientbanner.listener.OnPageChangeListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommHintIconDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.statusbar.TxStatusBarCompat;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxLevelUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.utils.time.DateUtils;
import com.hn.library.view.group.TxObservableScrollView;
import com.hn.library.view.text.TxSkinTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.OkGo;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.MediaManager;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.bean.TxUserHomeTipBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.TxUserHomeModel;
import com.seldarel.model.call.TxCallUserMessageModel;
import com.seldarel.model.community.TxCommunityItemBean;
import com.seldarel.model.community.TxCommunityListModel;
import com.seldarel.model.home.TxHomeVideoListModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.member.TxMemberDetailModel;
import com.seldarel.model.user.TxLookWeChatModel;
import com.seldarel.model.user.TxUserDataEditModel;
import com.seldarel.model.videocover.TxVideoCoverSingelModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 */

public class TxUserHomeActivity extends BaseActivity implements BaseRequestStateListener {
    /**
     * Accost or private-chat button; it is disabled while an accost request is in flight and
     * re-enabled in every callback of that request.
     */
    @BindView(R.id.mLlAccost)
    LinearLayout mLlAccost;
    /**
     * Visible only when a remark name replaces the nickname in the title; it then shows the real
     * nickname after a fixed prefix.
     */
    @BindView(R.id.tvOriginNickname)
    TextView tvOriginNickname;
    /**
     * Given to setVipAvatar together with the profile's member flag.
     */
    @BindView(R.id.iv_avatar_vip)
    ImageView iv_avatar_vip;
    @BindView(R.id.mIvAnchor)
    ImageView mIvAnchor;
    /**
     * Plays the profile-effect animation decoded from a URL in startAnim; clearSvgaAnim stops it
     * and hides it when the profile has no effect.
     */
    @BindView(R.id.mSVGAImage)
    SVGAImageView mSVGAImage;
    @BindView(R.id.mTvGiftNum)
    TextView mTvGiftNum;
    @BindView(R.id.llAlbum)
    LinearLayout llAlbum;
    /**
     * Its start and end callbacks, set in getInitData, keep mAccostAnimStart and the community
     * adapter's accost-animation flag in step.
     */
    @BindView(R.id.mRlAccostAnim)
    TxAccostAnimLayout mRlAccostAnim;
    //状态栏问题
    @BindView(R.id.mViewTop)
    View mViewTop;

    @BindView(R.id.mToolbarTitle)
    RelativeLayout mToolbarTitle;
    @BindView(R.id.mIvToolbarBack)
    AppCompatImageButton mIvToolbarBack;
    @BindView(R.id.mTvToolbarTitle)
    TextView mTvToolbarTitle;
    /**
     * An ImageView despite its name: it shows the edit icon on the owner's page and the more icon
     * otherwise, and the click on it opens editing or the more-actions dialog to match.
     */
    @BindView(R.id.mTvToolbarSubtitle)
    ImageView mTvToolbarSubtitle;

    @BindView(R.id.mHnLoadingLayout)
    TxLoadingLayout mLoadingLayout;
    @BindView(R.id.mScrollView)
    TxObservableScrollView mScrollView;

    //头像
    @BindView(R.id.mRlBanner)
    RelativeLayout mRlBanner;
    /**
     * Exactly one of mIvRoundHead and mIvHead is made visible in setMessage; VIP members get
     * mIvHead, the rest get mIvRoundHead.
     */
    @BindView(R.id.mIvRoundHead)
    FrescoImageView mIvRoundHead;
    @BindView(R.id.mIvHead)
    FrescoImageView mIvHead;
    /**
     * Pages come from mBannerData; setBanner and onResume only start auto-turning when there is
     * more than one page.
     */
    @BindView(R.id.mBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.mRlBar)
    LinearLayout mRlBar;
    @BindView(R.id.mLlGift)
    LinearLayout mLlGift;
    /**
     * Handed to TxShareDialog when the share option of the more-actions dialog is chosen.
     */
    private ShareAction mShareAction;
    /**
     * Set in onCreateNew; onActivityResult fetches the instance again through UMShareAPI.get to
     * forward results.
     */
    private UMShareAPI mShareAPI = null;
    //语音
    private boolean isPlayVoice = false;
    /**
     * Together with isPlayVoice this forms the voice-intro state read by playVoice: both false
     * means idle, isPlayVoice alone means playing, isPlayPause means paused. onPause and the
     * playback-complete callback reset both to false.
     */
    private boolean isPlayPause = false;
    //是否需要刷新自己的信息
    private boolean mToEdit = false;
    /**
     * True while an accost animation is expected or running; the non-female accost path sets it
     * before the request and clears it on failure or empty reply.
     */
    private boolean mAccostAnimStart = false;
    /**
     * Touch-down coordinates recorded by the album RecyclerView's touch listener, compared on
     * touch-up to tell a tap from a drag.
     */
    private float scrollX = 0;
    private float scrollY = 0;
    private TxUserBiz mUserBiz;
    private TxCommunityBiz mCommunityBiz;
    /**
     * Profile data from the "UserMessage" reply; null until that reply arrives, and replaced on
     * every reload.
     */
    private TxUserHomeModel.DBean mUserBean;
    /**
     * Profile owner id from the launching intent; every request and screen opened from here is
     * keyed by it.
     */
    private String mUserId;
    /**
     * Scroll offset divided by banner height; values above 0.5 switch the toolbar, title, back and
     * sub icons to their dark variants.
     */
    private float mScrollFactor;
    /**
     * Banner height measured once by getHeadHeight after the first layout; it stays 0 until then.
     */
    private int mBannerHeight;


    /**
     * Tip grid adapter; its list mTipData is cleared and refilled in setOtherMessage on each
     * profile load.
     */
    private TxUserHomeTipAdapter mTipAdapter;
    private List<TxUserHomeTipBean> mTipData = new ArrayList<>();

    private TxUserHomeGiftAdapter mGiftAdapter;
    /**
     * Album grid adapter backed by mAlbumData, which may start with an "add" placeholder entry on
     * the owner's page.
     */
    private TxUserHomeAlbumAdapter mAlbumAdapter;

    @BindView(R.id.mTvFollow)
    TxSkinTextView mTvFollow;
    @BindView(R.id.mTvRedpacket)
    TextView mTvRedpacket;
    @BindView(R.id.mTvChat)
    TxSkinTextView mTvChat;
    @BindView(R.id.mTvAccost)
    TextView mTvAccost;
    @BindView(R.id.mIvAccost)
    ImageView mIvAccost;

    @BindView(R.id.mTvImageNum)
    TextView mTvImageNum;
    @BindView(R.id.mIvVip)
    ImageView mIvVip;
    @BindView(R.id.mIvCharmLv)
    ImageView mIvCharmLv;
    @BindView(R.id.mIvRichLv)
    ImageView mIvRichLv;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mLlFun)
    LinearLayout mLlFun;
    @BindView(R.id.mLlLv)
    LinearLayout mLlLv;
    @BindView(R.id.mTvSex)
    TxSkinTextView mTvSex;
    @BindView(R.id.mTvVoice)
    TxSkinTextView mTvVoice;
    @BindView(R.id.mIvRealPeople)
    ImageView mIvRealPeople;
    @BindView(R.id.mIvRealName)
    ImageView mIvRealName;
    @BindView(R.id.mTvUserId)
    TextView mTvUserId;
    @BindView(R.id.mTvIntro)
    TextView mTvIntro;
    @BindView(R.id.mRecyclerUserMessage)
    TxMeaRecyclerView mRecyclerUserMessage;
    @BindView(R.id.mRecyclerGift)
    TxMeaRecyclerView mRecyclerGift;
    @BindView(R.id.mRecyclerCommunity)
    TxMeaRecyclerView mRecyclerCommunity;
    @BindView(R.id.mRecyclerAlbum)
    TxMeaRecyclerView mRecyclerAlbum;

    @BindView(R.id.mTvEmptyCommunity)
    TextView mTvEmptyCommunity;
    @BindView(R.id.mTvEmptyGift)
    TextView mTvEmptyGift;
    @BindView(R.id.mIvForbidHint)
    ImageView mIvForbidHint;

    //个性资料头像
    @BindView(R.id.mIvGuardHead)
    FrescoImageView mIvGuardHead;
    @BindView(R.id.mSVGAGuardDecorate)
    SVGAImageView mSVGAGuardDecorate;
    //个人签名
    @BindView(R.id.mTvSign)
    TxSkinTextView mTvSign;
    @BindView(R.id.mTvGuardDecorate)
    TextView mTvGuardDecorate;

    //固定底部
    @BindView(R.id.mIvWx)
    ImageView mIvWx;
    @BindView(R.id.mLlFuntion)
    LinearLayout mLlFuntion;
    @BindView(R.id.mRlGuardAngel)
    RelativeLayout mRlGuardAngel;
    @BindView(R.id.mRlFamily)
    RelativeLayout mRlFamily;
    @BindView(R.id.mIvFamilyImg)
    FrescoImageView mIvFamilyImg;
    @BindView(R.id.mTvFamilyName)
    TxSkinTextView mTvFamilyName;
    @BindView(R.id.mTvFamilyNum)
    TextView mTvFamilyNum;
    @BindView(R.id.mTvFamilyPrestigeNum)
    TextView mTvFamilyPrestigeNum;
    @BindView(R.id.mTvFamilyTitle)
    TextView mTvFamilyTitle;
    @BindView(R.id.mTvOffLine)
    TextView mTvOffLine;
    @BindView(R.id.mTvDistance)
    TxSkinTextView mTvDistance;
    @BindView(R.id.mViewOffLine)
    View mViewOffLine;
    @BindView(R.id.mViewDistance)
    View mViewDistance;
    @BindView(R.id.mIvOnline)
    ImageView mIvOnline;
    @BindView(R.id.mTvCall)
    TxSkinTextView mTvCall;
    @BindView(R.id.mTvVideoGuide)
    TextView mTvVideoGuide;
    @BindView(R.id.mRlCommunity)
    RelativeLayout mRlCommunity;
    @BindView(R.id.mTvLookMoreCommunity)
    TextView mTvLookMoreCommunity;
    @BindView(R.id.mTvRichLevel)
    TxSkinTextView mTvRichLevel;
    @BindView(R.id.mTvCharmLevel)
    TxSkinTextView mTvCharmLevel;

    @BindView(R.id.mTvLevel)
    TextView mTvLevel;
    @BindView(R.id.mTvAddFamily)
    TextView mTvAddFamily;
    @BindView(R.id.mTvAlbum)
    TxSkinTextView mTvAlbum;


    @BindView(R.id.mTvUserMessage)
    TxSkinTextView mTvUserMessage;

    //社区最新动态
    private TxCommunityAdapter mCommunityAdapter;
    /**
     * Holds at most two posts; requestSuccess trims the community reply to fit.
     */
    private List<TxCommunityItemBean> mCommunityData = new ArrayList<>();
    /**
     * Album grid items; on the owner's page the first item is the "add" placeholder, so photo
     * indexes are shifted by one.
     */
    private List<TxUserHomeModel.DBean.UserPhotoWallBean> mAlbumData = new ArrayList<>();
    /**
     * Banner pages: index 0 is always built from the avatar in setMessage and the photo wall
     * follows, so photo index equals banner position minus 1.
     */
    private ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> mBannerData = new ArrayList<>();


    /**
     * Opens the profile for userId; an empty id or the strings "0" or "-1" start nothing and give
     * no feedback.
     */
    public static void luncher(Context context, String userId) {
        if (TextUtils.isEmpty(userId) || "0".equals(userId) || "-1".equals(userId)) {
            return;
        }
        context.startActivity(new Intent(context, TxUserHomeActivity.class).putExtra("userId", userId));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus refuses a second registration of the same subscriber, hence the check;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUserId = getIntent().getStringExtra("userId");
        setShowTitleBar(false);
        setImmersionStatue();
        addLinearStatusBar(mViewTop);
        //初始化Biz(网络请求)
        mUserBiz = new TxUserBiz(this);
        mUserBiz.setListener(this);
        mCommunityBiz = new TxCommunityBiz(this);
        mCommunityBiz.setListener(this);


        // Stays in Loading until the "UserMessage" reply or failure moves it to Success or Empty.
        mLoadingLayout.setStatus(TxLoadingLayout.Loading);
        mTvToolbarSubtitle.setVisibility(View.VISIBLE);
        // Depends only on isMe and mScrollFactor, so it can run before profile data exists;
        // requestSuccess calls it again after loading.
        showBottomFuntion();

        //分享
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);

        //listener
        initListener();
        // Defers positioning of the video guide until mTvCall has been laid out.
        initWidget();
        mTvToolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_white));
        //设置adapter
        initAdapter();
        // Only the owner sees the album arrow; for others the album, user-message and sign rows
        // lose their arrows, matching click handlers that return early for non-owners.
        if (TxUserControl.getInstance().isMe(mUserId)) {
            mTvAlbum.setRightDrawable(R.drawable.tx_icon_mine_next);
        } else {
            mTvAlbum.setRightDrawable(0);
            mTvUserMessage.setRightDrawable(0);
            mTvSign.setRightDrawable(0);
        }


        //是否显示微信
        if (TxAppConfigUtil.getInstance().getSHowWeChat() && !mUserId.equals(TxUserControl.getInstance().getUserId())) {
            // Shown only when the app config enables it and the page is not the viewer's own.
            mIvWx.setVisibility(View.VISIBLE);
        } else {
            mIvWx.setVisibility(View.GONE);
        }

        //信息市场隐藏按钮
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            // INVISIBLE rather than GONE keeps the space these views take, so the surrounding
            // layout does not shift.
            mLlFun.setVisibility(View.INVISIBLE);
            mTvVideoGuide.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers the banner-height measurement and the scroll listener; the scroll colours divide
     * by mBannerHeight, so the measurement is set up first.
     */
    private void initListener() {

        //计算banner的高度
        getHeadHeight();
        // Empty and error states share one image and text, and reloading from either simply closes
        // the page.
        mLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.user_not_exit);
        mLoadingLayout.setErrorImage(R.drawable.empty_com).setErrorText(R.string.user_not_exit);
        mLoadingLayout.setOnReloadListener(new TxLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                finish();
            }
        });

        //设置滚动透明度
        mScrollView.setScrollViewListener(new TxObservableScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The scroll listener can fire while the activity is finishing or before views are
                // bound, so it bails out then.
                if (isFinishing() || mRlBar == null) {
                    return;
                }
                //滚动的比例
                synchronized (this) {
                    // 0.1 times 10 makes this t itself, up to float rounding. Before the banner is
                    // measured mBannerHeight is 0, and float division by 0 gives Infinity for any
                    // positive t, so the bar reads as fully scrolled.
                    float scrollOffset = (float) 0.1 * t * 10;
                    // The status bar is switched only when the ratio crosses 0.5 compared with the
                    // previous mScrollFactor, not on every scroll event. Example: banner 600 px,
                    // previous factor 0.4, t = 360 gives 0.6 and turns on the light status bar
                    // once.
                    if (scrollOffset / mBannerHeight > 0.5 && mScrollFactor <= 0.5) {
                        TxStatusBarCompat.changeToLightStatusBar(TxUserHomeActivity.this);
                    } else if (scrollOffset / mBannerHeight <= 0.5 && mScrollFactor > 0.5) {
                        TxStatusBarCompat.cancelLightStatusBar(TxUserHomeActivity.this);
                    }
                    mScrollFactor = scrollOffset / mBannerHeight;
                    mTvToolbarTitle.setTextColor(mScrollFactor > 0.5 ? ContextCompat.getColor(TxUserHomeActivity.this, R.color.comm_text_color_black) : ContextCompat.getColor(TxUserHomeActivity.this, R.color.comm_text_color_white));
                    // ArgbEvaluator blends from transparent to the toolbar colour; Math.min caps
                    // the fraction at 1 once scrolled past the banner. Example: factor 0.25 gives
                    // a colour a quarter of the way to the toolbar colour.
                    mRlBar.setBackgroundColor((int) new ArgbEvaluator().evaluate(Math.min(1f, mScrollFactor), Color.TRANSPARENT, getResources().getColor(R.color.main_toolbar_color)));
                    mIvToolbarBack.setImageResource(mScrollFactor > 0.5 ? R.drawable.ic_user_home_back_2 : R.drawable.ic_user_home_back);
                    // Same owner-versus-visitor icon choice as showBottomFuntion, redone here
                    // because the dark or light variant depends on the current scroll.
                    if (TxUserControl.getInstance().isMe(mUserId)) {
                        setSubDrawable(mScrollFactor > 0.5 ? R.drawable.tx_icon_userhome_edit_black : R.drawable.tx_icon_userhome_edit_white);
                    } else {
                        setSubDrawable(mScrollFactor > 0.5 ? R.drawable.tx_icon_userhome_more_black : R.drawable.tx_icon_userhome_more_white);
                    }
                }
            }
        });
    }

    /**
     * Reads the banner height on the first global layout and removes the listener so later layouts
     * do not overwrite it.
     */
    private void getHeadHeight() {
        mRlBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mBannerHeight = mRlBanner.getHeight();
                mRlBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Null check allows calls from scroll callbacks after views are gone.
     */
    public void setSubDrawable(int resId) {
        if (mTvToolbarSubtitle != null) {
            mTvToolbarSubtitle.setImageResource(resId);
        }
    }

    /**
     * Requests the profile and the user's first community page of size 3; only 2 posts are shown,
     * and a third entry only makes "look more" visible. onResume re-runs this after the owner
     * edits, which also re-registers the animation listener.
     */
    @Override
    public void getInitData() {
        //获取用户主页数据
        mUserBiz.getUserMessage(mUserId);
        //获取最新的动态
        mCommunityBiz.getUserCommunityList(1, mUserId, 3);
        // Replaces any listener set by an earlier call, so repeated getInitData calls do not stack
        // listeners.
        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                mAccostAnimStart = false;
                if (mCommunityAdapter != null) {
                    mCommunityAdapter.setAccostAnimStatus(mAccostAnimStart);
                }
            }

            @Override
            public void onAnimationStart() {
                mAccostAnimStart = true;
                if (mCommunityAdapter != null) {
                    mCommunityAdapter.setAccostAnimStatus(mAccostAnimStart);
                }
            }
        });
    }

    /**
     * Back works at any time. Follow needs loaded data and then falls through to the switch, which
     * has no case for it. Every other view first needs mUserBean and rejects written-off accounts
     * before reaching the switch.
     */
    @OnClick({R.id.mRlGuardAngel, R.id.mIvToolbarBack, R.id.mTvFollow, R.id.mLlCharmLevel, R.id.mLlRichLevel, R.id.mTvSign, R.id.mTvLookMoreCommunity, R.id.mRlFamily, R.id.mTvAddFamily, R.id.mLlGift, R.id.mTvAlbum,
            R.id.mTvUserMessage, R.id.mTvRedpacket, R.id.mTvVideoGuide, R.id.mTvCommunity, R.id.mTvToolbarSubtitle, R.id.mTvCall, R.id.mLlAccost, R.id.mTvChat, R.id.mTvUserId, R.id.mTvVoice, R.id.mIvWx
    })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mIvToolbarBack) {
            //返回
            finish();
            return;
        } else if (view.getId() == R.id.mTvFollow) {
            if (mUserBean == null) {
                return;
            }
            // A written-off account cannot be newly followed, but an existing follow can still be
            // removed because the block applies only when user_follow is "N".
            if ("Y".equals(mUserBean.getUser_written_off_flg()) && "N".equals(mUserBean.getUser_follow())) {
                TxToastUtils.showCenterToast(R.string.this_account_have_cancel);
                return;
            }
            //添加/取消关注
            TxUserControl.getInstance().followAddOrCancelUser(mUserId, new TxUserControl.OnUserFollowListener() {
                @Override
                public void onSuccess(String tag, String msg, Object data) {
                    if (isFinishing()) {
                        return;
                    }
                    // The reply message carries the new follow state; storing it in mUserBean
                    // keeps later setMessage calls consistent with the button.
                    mUserBean.setUser_follow(msg);
                    setFollowState(msg);
                    if ("Y".equals(msg)) {
                        TxToastUtils.showCenterToast(R.string.follow_success_hint);
                    }
                }

                @Override
                public void onError(int state, String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    TxToastUtils.showCenterToast(msg);

                }
            });
        } else {
            // Guard shared by all switch cases below: nothing runs until the profile has loaded,
            // and a written-off account only shows a toast.
            if (mUserBean == null) {
                return;
            }
            if ("Y".equals(mUserBean.getUser_written_off_flg())) {
                TxToastUtils.showCenterToast(R.string.this_account_have_cancel);
                return;
            }
        }
        switch (view.getId()) {
            case R.id.mIvWx:
                //点击微信
                showWxDialog();
                break;
            case R.id.mTvToolbarSubtitle:
                // The owner's sub icon opens profile editing and sets mToEdit so onResume reloads;
                // visitors get the more-actions dialog, which receives the current blocked flag.
                if (TxUserControl.getInstance().isMe(mUserId)) {
                    //跳转到编辑
                    mToEdit = true;
                    openActivity(TxUserMessageActivity.class);
                } else {
                    //更多功能
                    TxUserHomeMoreFunDialog.newInstance("Y".equals(mUserBean.getBe_black())).setOnItemClickListener(new TxUserHomeMoreFunDialog.OnItemClickListener() {
                        @Override
                        public void sureClick(boolean isShare, boolean removeBlack, boolean isReport) {
                            // Share needs the share content block from the profile; without it the
                            // tap does nothing.
                            if (isShare) {
                                if (mUserBean == null || mUserBean.getShare_content() == null) {
                                    return;
                                }
                                TxShareDialog.newInstance(mShareAction, mUserBean.getShare_content().getShare_title(), mUserBean.getShare_content().getShare_content()
                                        , mUserBean.getShare_content().getShare_icon(), mUserBean.getShare_content().getShare_link(), "profile").show(getSupportFragmentManager(), "");
                            } else if (removeBlack) {
                                // Removing needs no confirmation; adding goes through a confirm
                                // dialog. Both results return through requestSuccess as
                                // "UserBlackRemove" or "UserBlackAdd", which update be_black.
                                if ("Y".equals(mUserBean.getBe_black())) {
                                    //移出黑名单
                                    mUserBiz.removeBlackUser(mUserId, -1);
                                } else {
                                    TxUserHomeBlackDialog.newInstance(mUserBean.getUser_nickname()).setOnSureDialogListener(new TxUserHomeBlackDialog.OnSureDialogListener() {
                                        @Override
                                        public void sureClick() {
                                            //加入黑名单
                                            mUserBiz.setUserBlack(mUserId);
                                        }
                                    }).show(getSupportFragmentManager(), "");
                                }
                            } else if (isReport) {
                                //举报
                                TxReportUserActivity.luncher(TxUserHomeActivity.this, mUserId, mUserBean.getUser_nickname(), true);
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTvChat:
                //跳转到私聊
                toPrivateChat();
                break;
            case R.id.mLlAccost:
                // Returns early whenever showCanClickTouch rejects the click.
                if (!showCanClickTouch()) {
                    return;
                }
                //搭讪卡
                if ("female".equals(TxUserControl.getInstance().getUserGender()) && "Y".equals(mUserBean.getUser_packet_flg())) {
                    //跳转到私聊好友
                    toPrivateChat();
                    return;
                }
                //点缩放动画
                Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.tx_scale_big_anim);
                // The scale animation is cleared after 1000 ms. The icon swap to the chat icon
                // happens either here or in the success callback, whichever runs later: the
                // callback swaps only if the animation has ended, this runnable only if the flag
                // is already "Y".
                mIvAccost.setAnimation(mAnimation);
                mIvAccost.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvAccost.clearAnimation();
                        //设置私聊样式
                        if ("female".equals(TxUserControl.getInstance().getUserGender()) && "Y".equals(mUserBean.getUser_packet_flg())) {
                            mIvAccost.setImageResource(R.drawable.tx_icon_user_msg);
                        }
                    }
                }, 1000);
                // Female viewers: the button is disabled for the request. A first attempt is sent
                // with "N"; state 10035 opens a hint dialog whose confirm retries with "Y", and
                // any other error goes to the shared error dialog.
                if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                    mLlAccost.setEnabled(false);
                    TxUserControl.getInstance().toUserAccost(mUserId, "user_home", "N", new TxUserControl.OnUserFollowListener() {
                        @Override
                        public void onSuccess(String tag, String msg, Object data) {
                            if (isFinishing()) {
                                return;
                            }
                            mLlAccost.setEnabled(true);
                            TxToastUtils.showCenterToast(R.string.accost_success);
                            //修改已经搭讪过了
                            mUserBean.setUser_packet_flg("Y");
                            // After the packet flag is set to "Y", later taps on this page take
                            // the private-chat shortcut above.
                            mTvAccost.setText(TxUiUtils.getString(R.string.private_chat));
                            // The animation may still be running; in that case the delayed
                            // runnable performs the swap instead.
                            if (mAnimation != null && mAnimation.hasEnded()) {
                                mIvAccost.setImageResource(R.drawable.tx_icon_user_msg);
                            }
                        }

                        @Override
                        public void onError(int state, String msg) {
                            if (isFinishing()) {
                                return;
                            }
                            mLlAccost.setEnabled(true);
                            if ((10035 == state)) {
                                //搭讪
                                TxUserAccostHintDialog.newInstance().setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                    @Override
                                    public void accost() {
                                        TxUserControl.getInstance().toUserAccost(mUserId, "user_home", "Y", new TxUserControl.OnUserFollowListener() {
                                            @Override
                                            public void onSuccess(String tag, String msg, Object data) {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                mLlAccost.setEnabled(true);
                                                //修改已经搭讪过了
                                                mUserBean.setUser_packet_flg("Y");
                                                mTvAccost.setText(TxUiUtils.getString(R.string.private_chat));
                                                if (mAnimation != null && mAnimation.hasEnded()) {
                                                    mIvAccost.setImageResource(R.drawable.tx_icon_user_msg);
                                                }
                                                TxToastUtils.showCenterToast(R.string.accost_success);
                                            }

                                            @Override
                                            public void onError(int state, String msg) {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxUserHomeActivity.this, state, msg);
                                            }
                                        });
                                    }
                                }).show(getSupportFragmentManager(), "");
                            } else {
                                TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxUserHomeActivity.this, state, msg);
                            }
                        }
                    });
                } else {
                    // Non-female viewers: mAccostAnimStart is raised before the request. A reply
                    // whose data is empty clears it, and a non-empty reply is passed as text to
                    // showAccostAnim.
                    mAccostAnimStart = true;
                    mLlAccost.setEnabled(false);
                    TxUserControl.getInstance().toUserAccost(mUserId, "user_home", "N", new TxUserControl.OnUserFollowListener() {
                        @Override
                        public void onSuccess(String tag, String msg, Object data) {
                            if (isFinishing()) {
                                return;
                            }
                            if (data == null || TextUtils.isEmpty(data.toString())) {
                                mAccostAnimStart = false;
                            } else {
                                showAccostAnim(data.toString());
                            }
                            mLlAccost.setEnabled(true);
                            TxToastUtils.showCenterToast(R.string.accost_success);
                        }

                        @Override
                        public void onError(int state, String msg) {
                            if (isFinishing()) {
                                return;
                            }
                            mAccostAnimStart = false;
                            mLlAccost.setEnabled(true);
                            // Same 10035 handling as the female branch: a hint dialog, then a
                            // retry with "Y" that repeats the success handling above.
                            if ((10035 == state)) {
                                //搭讪
                                TxUserAccostHintDialog.newInstance().setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                    @Override
                                    public void accost() {
                                        TxUserControl.getInstance().toUserAccost(mUserId, "user_home", "Y", new TxUserControl.OnUserFollowListener() {
                                            @Override
                                            public void onSuccess(String tag, String msg, Object data) {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                if (data == null || TextUtils.isEmpty(data.toString())) {
                                                    mAccostAnimStart = false;
                                                } else {
                                                    showAccostAnim(data.toString());
                                                }
                                                mLlAccost.setEnabled(true);
                                                TxToastUtils.showCenterToast(R.string.accost_success);
                                            }

                                            @Override
                                            public void onError(int state, String msg) {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxUserHomeActivity.this, state, msg);

                                            }
                                        });
                                    }
                                }).show(getSupportFragmentManager(), "");
                            } else {
                                TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxUserHomeActivity.this, state, msg);
                            }
                        }
                    });
                }
                break;
            case R.id.mTvAlbum:
                //相册
                if (!TxUserControl.getInstance().isMe(mUserId)) {
                    return;
                }
                // The album manager opens only from the owner's page and only when at least one
                // photo exists.
                if (mUserBean.getUser_photo_wall() == null || mUserBean.getUser_photo_wall().size() == 0) {
                    return;
                }
                //跳转到我的相册
                TxUserHomeAlbumActivity.luncher(this, mUserBean != null ? mUserBean.getUser_photo_wall() : null);
                break;

            // Both views open profile editing for the owner; setToEdit makes onResume refetch the
            // page on return.
            case R.id.mTvRedpacket:
            case R.id.mTvUserMessage:
                //编辑资料
                if (!TxUserControl.getInstance().isMe(mUserId)) {
                    return;
                }
                setToEdit();
                openActivity(TxUserMessageActivity.class);
                break;
            // Copies the public user number, not mUserId.
            case R.id.mTvUserId:
                //复制id
                TxUiUtils.copy(this, mUserBean.getUser_number());
                break;

            case R.id.mTvSign:
                //修改签名
                if (!TxUserControl.getInstance().isMe(mUserId)) {
                    return;
                }
                setToEdit();
                // Opens the shared name/intro editor with type 2 and empty initial text; mToEdit
                // triggers a reload on return.
                TxEditNameAndIntroActivity.launcher(this, TxUiUtils.getString(R.string.sign_hint), "", 2);
                break;
            case R.id.mTvLookMoreCommunity:
                //查看更多动态
                TxCommunityUserActivity.luncher(this, mUserId);
                break;

            // Owner only; the second boolean is true for the rich level and false for the charm
            // level below.
            case R.id.mLlRichLevel:
                //查看等级
                if (!TxUserControl.getInstance().isMe(mUserId)) {
                    return;
                }
                TxUserLvAndGuardActivity.luncher(this, true, true);
                break;
            case R.id.mLlCharmLevel:
                //查看等级
                if (!TxUserControl.getInstance().isMe(mUserId)) {
                    return;
                }
                TxUserLvAndGuardActivity.luncher(this, true, false);
                break;
            // The gift page needs the nickname and avatar in addition to the id.
            case R.id.mLlGift:
                TxUserHomeGiftActivity.lancher(this, mUserId, mUserBean.getUser_nickname(), mUserBean.getUser_avatar());
                break;
            case R.id.mRlFamily:
                // The family card opens family details only when a family object exists and
                // reports haveFamily.
                if (mUserBean.getFamily() == null || !mUserBean.getFamily().haveFamily()) {
                    return;
                }
                TxFamilyDetailActivity.Companion.luncher(TxUserHomeActivity.this, mUserBean.getFamily().getFamily_id());
                break;
            case R.id.mRlGuardAngel:
                //我的守护天使/贴心守护
                if (mUserBean == null || mUserBean.getGuardian() == null) {
                    return;
                }
                // The guard dialog gets both the owner and guardian ids plus current and minimum
                // guard values; its first action opens private chat or the guard page depending on
                // isChat.
                TxGuardAngelDialog.newInstance(mUserId, mUserBean.getGuardian().getUser_id(), mUserBean.getGuardian().getUser_avatar()
                        , mUserBean.getGuardian().getGuard_value(), mUserBean.getGuardian().getMin_guardian_value()).setOnItemClickListener(new TxGuardAngelDialog.OnItemClickListener() {
                    @Override
                    public void onClickOne(boolean isChat) {
                        if (isChat) {
                            toPrivateChat();
                        } else {
                            //跳转到贴心守护界面
                            TxUserGuardActivity.luncher(TxUserHomeActivity.this, mUserId, mUserBean.getUser_nickname());
                        }
                    }

                    @Override
                    public void onClickTwo() {

                    }
                }).show(getSupportFragmentManager(), "");
                break;
            // mTvAddFamily opens the community publish screen; showCommunityEmpty makes it visible
            // only on the owner's page with no posts.
            case R.id.mTvAddFamily:
                //发动态
                TxCommunityPublishActivity.luncher(this);
                break;
            case R.id.mTvCommunity:
                TxCommunityUserActivity.luncher(this, mUserId);
                break;
            case R.id.mTvVideoGuide:
            case R.id.mTvCall:
                if (mUserBean == null) {
                    return;
                }
                // Any call tap dismisses the video guide for good, because HideBoyVideoGuide
                // stores its Hawk key.
                HideBoyVideoGuide();
                // showDoing is balanced by done in both callbacks; done runs after the isFinishing
                // check.
                showDoing("", true, null);
                TxUserControl.getInstance().getCallMessage(mUserId, new TxUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String tag, String msg, Object data) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // The call info is passed as data; a null bean dismisses the progress and
                        // shows nothing.
                        TxCallUserMessageModel.DBean bean = (TxCallUserMessageModel.DBean) data;
                        //展示底部对话框
                        if (bean != null) {
                            //弹dialog
                            showCallUserDialog(bean);
                        }
                    }

                    @Override
                    public void onError(int state, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }
                });
                break;
            case R.id.mTvVoice:
                if (mUserBean == null) {
                    return;
                }
                // With a voice intro this toggles playback; the owner without one is sent to
                // editing to record, and visitors without one get nothing.
                if (!TextUtils.isEmpty(mUserBean.getUser_voice_intro())) {
                    //有语音
                    playVoice();
                } else if (TxUserControl.getInstance().isMe(mUserId)) {
                    mToEdit = true;
                    openActivity(TxUserMessageActivity.class);
                }
                break;
        }
    }

    private void showCallUserDialog(TxCallUserMessageModel.DBean bean) {
        // Handles the call dialog's choice. Blocked calls explain why, self-calls and a call
        // already in progress are rejected, then the chosen type decides between an invite and a
        // paid call, each after its own permission request.
        TxUserHomeCallDialog.newInstance(bean).setOnItemClickListener(new TxUserHomeCallDialog.OnItemClickListener() {

            @Override
            public void sureClick(boolean isVideo, boolean canCall, String type) {
                if (!showCanClickTouch()) {
                    return;
                }
                // When the call is not allowed, intimacy flag "Y" means the other side closed that
                // call type; otherwise the required minimum intimacy is shown.
                if (!canCall) {
                    if ("Y".equals(bean.getIntimacy_flg())) {
                        //对方关闭了通话
                        if ((isVideo)) {
                            TxToastUtils.showCenterToast(R.string.ta_close_video_call);
                        } else {
                            TxToastUtils.showCenterToast(R.string.ta_close_voice_call);
                        }
                    } else {
                        //亲密度不足
                        showIntimacyNotEnoughDialog(bean.getMin_intimacy());
                    }
                    return;
                }

                // The dialog may be shown on one's own page, so self-calls are caught here.
                if (TxUserControl.getInstance().isMe(mUserId)) {
                    TxToastUtils.showCenterToast(R.string.do_not_call_mine);
                    return;
                }
                if (TxCallZegoController.getInstance().haveInCall()) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user);
                    return;
                }


                // The two INVITE types go through TxCheckPermissionUtil and then inviteUserCall;
                // every other type asks permission and then places a paid call through
                // callCheckPermissionSuccess with the matching price.
                if ("INVITE_CALL_GIRL".equals(type) || "INVITE_VOICE_GIRL".equals(type)) {
                    //邀请通话.....语音通话---需要麦克风权限
                    if (isVideo) {
                        //视频权限
                        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                            @Override
                            public void onGranted() {
                                if (isFinishing()) {
                                    return;
                                }
                                done();
                                // With video selected, a granted result starts an invite only for
                                // INVITE_CALL_GIRL.
                                if (type.equals("INVITE_CALL_GIRL")) {
                                    //邀请通话
                                    inviteUserCall(true);
                                }
                            }

                            @Override
                            public void onDenied(String message) {
                                //没有授权
                                if (isFinishing()) {
                                    return;
                                }
                                done();
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxUserHomeActivity.this, message);
                            }

                            @Override
                            public void rationale(boolean over) {
                            }
                        }).checkPermission(TxUserHomeActivity.this, Permission.Group.STORAGE, Permission.Group.MICROPHONE, Permission.Group.CAMERA);
                    } else {
                        //麦克风权限
                        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                            @Override
                            public void onGranted() {
                                if (isFinishing()) {
                                    return;
                                }
                                inviteUserCall(false);
                            }

                            @Override
                            public void onDenied(String message) {
                                //没有授权
                                if (isFinishing()) {
                                    return;
                                }
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxUserHomeActivity.this, message);
                            }

                            @Override
                            public void rationale(boolean over) {
                            }
                        }).checkPermission(TxUserHomeActivity.this, Permission.Group.MICROPHONE, Permission.Group.STORAGE);
                    }
                } else {
                    //通话
                    if (isVideo) {
                        // RxPermissions emits one combined boolean for the four permissions, true
                        // only when all are granted.
                        new RxPermissions(TxUserHomeActivity.this).request(Permission.CAMERA, Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            //拥有权限
                                            if (isFinishing()) {
                                                return;
                                            }
                                            // The video price goes with video calls; the voice
                                            // branch below passes the voice price instead.
                                            callCheckPermissionSuccess(isVideo, bean.getUser_video_price());
                                        } else {
                                            //权限被拒绝
                                            if (isFinishing()) {
                                                return;
                                            }
                                            // The settings prompt lists the four permission names
                                            // joined by newlines inside the always-failed message.
                                            TxCheckPermissionUtil.getInstance().showToSettingDialog(TxUserHomeActivity.this, String.format(TxUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(TxUserHomeActivity.this, Permission.CAMERA, Permission.RECORD_AUDIO, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE))));
                                        }
                                    }
                                });
                    } else {
                        //语音权限
                        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                            @Override
                            public void onGranted() {
                                if (isFinishing()) {
                                    return;
                                }
                                callCheckPermissionSuccess(isVideo, bean.getUser_voice_price());
                            }

                            @Override
                            public void onDenied(String message) {
                                if (isFinishing()) {
                                    return;
                                }
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxUserHomeActivity.this, message);

                            }

                            @Override
                            public void rationale(boolean over) {
                            }
                        }).checkPermission(TxUserHomeActivity.this, Permission.Group.MICROPHONE);
                    }
                }

            }
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Permission results arrive asynchronously, so the finishing and in-call checks are repeated
     * right before the invite is sent with mode "private".
     */
    private void inviteUserCall(boolean isVideo) {
        if (isFinishing()) {
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        showDoing("", true, null);
        //邀请通话 私密：private
        TxUserControl.getInstance().callInviteVoiceOrVideo(isVideo, mUserId, "private", new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String tag, String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                done();
                if (isVideo) {
                    //跳转到通话界面
                    TxCallVideoActivity.luncher(TxUserHomeActivity.this, (TxCallUserEnterBean) data, true);
                } else {
                    TxCallVoiceActivity.luncher(TxUserHomeActivity.this, (TxCallUserEnterBean) data, true);
                }
            }

            @Override
            public void onError(int state, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                // The third argument picks message variants: 0 for video, 1 for voice.
                showErrorDialog(state, msg, isVideo ? 0 : 1);
            }
        });
    }

    private void playVoice() {
        // Second tap while playing pauses. Example: tap 1 starts playback (isPlayVoice true), tap
        // 2 pauses (isPlayPause true), tap 3 resumes, and completion returns both flags to idle.
        if (isPlayVoice && !isPlayPause) {
            isPlayPause = true;
            if (mTvVoice != null) {
                mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_play);
            }
            MediaManager.pause();
        } else if (isPlayPause) {
            // A paused clip resumes from where it stopped instead of restarting.
            isPlayPause = false;
            if (mTvVoice != null) {
                mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_stop);
            }
            MediaManager.resume();
        } else {
            isPlayVoice = true;
            isPlayPause = false;
            if (mTvVoice != null) {
                mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_stop);
            }
            // Starts from the voice-intro URL; the completion callback resets both flags and
            // restores the play icon.
            MediaManager.playSound(mUserBean.getUser_voice_intro(), mp -> {
                isPlayPause = false;
                isPlayVoice = false;
                mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_play);
            });
        }
    }


    /**
     * Checks again for an active call, since this runs after a permission result; on success the
     * reply data is cast to TxCallUserEnterBean for the call screen.
     */
    private void callCheckPermissionSuccess(boolean isVideo, String price) {
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        showDoing("", true, null);
        //主叫通话前提交通话请求
        TxUserControl.getInstance().callUserVoiceOrVideo(price, isVideo, mUserId, new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String tag, String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                done();
                if (isVideo) {
                    //跳转到通话界面
                    TxCallVideoActivity.luncher(TxUserHomeActivity.this, (TxCallUserEnterBean) data, true);
                } else {
                    TxCallVoiceActivity.luncher(TxUserHomeActivity.this, (TxCallUserEnterBean) data, true);
                }
            }

            @Override
            public void onError(int state, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                showErrorDialog(state, msg, isVideo ? 0 : 1);
            }
        });
    }


    //搭讪动画
    public void showAccostAnim(String content) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭语音
        MediaManager.pause();
        // The player is released as well as paused, and the flags are cleared, so the next tap
        // after returning starts playback fresh.
        MediaManager.release();
        isPlayPause = false;
        isPlayVoice = false;
        if (mTvVoice != null) {
            // Restores the idle icon: record for the owner without a voice intro, play when one
            // exists; a visitor's page without voice is left as is.
            if (mUserBean == null || TextUtils.isEmpty(mUserBean.getUser_voice_intro())) {
                if (TxUserControl.getInstance().isMe(mUserId)) {
                    mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_record);
                }
            } else {
                mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_play);
            }
        }
        //停止自动循环播放
        if (mBanner != null) {
            // onResume restarts turning when there is more than one page.
            mBanner.stopTurning();
        }
    }

    /**
     * 跳转到私聊
     */
    private void toPrivateChat() {
        // Needs the loaded profile for the avatar and nickname passed to the chat screen.
        if (mUserBean == null) {
            return;
        }
        TxMessageChatActivity.luncher(this, new TxChatFriendMsgBean(mUserId, mUserBean.getUser_avatar(), mUserBean.getUser_nickname()));
    }

    /**
     * 跳转到私聊送礼
     */
    private void toPrivateSendGift() {
        // Same as toPrivateChat but passes "Y" as the fourth argument; used by the right-hand
        // choice of the intimacy-not-enough dialog.
        if (mUserBean == null) {
            return;
        }
        TxMessageChatActivity.luncher(this, new TxChatFriendMsgBean(mUserId, mUserBean.getUser_avatar(), mUserBean.getUser_nickname(), "Y"));
    }

    private void toSendGift() {
        if (mUserBean == null) {
            return;
        }
        TxGiftDialog.newInstance("", mUserBean.getUser_id(), mUserBean.getUser_avatar(), "SendUser").setOnSendGiftListener(new TxOnSendGiftListener() {
            @Override
            public void onSuccess(TxGiftSendSucceccBean bean) {
            }
        }).show(this.getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results so the share library receives the outcome of share screens it started.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // Results may arrive after the page is finishing; both guards drop them.
        if (mUserBiz == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if ("CommunityUserList".equals(tag)) {
            TxCommunityListModel model = (TxCommunityListModel) data;
            // An empty or missing list leaves the previous posts in place; showCommunityEmpty then
            // decides visibility from whatever mCommunityData holds.
            if (model.getD() != null && !model.getD().getList().isEmpty()) {
                mCommunityData.clear();
                // Example: 3 posts returned, the first 2 are kept and "look more" is shown; 1 or 2
                // posts are kept whole and "look more" is hidden.
                if (model.getD().getList().size() > 2) {
                    mCommunityData.addAll(model.getD().getList().subList(0, 2));
                    mTvLookMoreCommunity.setVisibility(View.VISIBLE);
                } else {
                    mCommunityData.addAll(model.getD().getList());
                    mTvLookMoreCommunity.setVisibility(View.GONE);
                }
                mCommunityAdapter.notifyDataSetChanged();
            }
            showCommunityEmpty();
        } else if ("UserMessage".equals(tag)) {
            TxUserHomeModel model = (TxUserHomeModel) data;
            // A reply without data shows the empty page and hides the bottom action bar.
            if (model.getD() == null) {
                //错误页面
                TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
                mLlFuntion.setVisibility(View.GONE);
                mIvToolbarBack.setImageResource(R.drawable.ic_back_black);
            } else {
                //更新主页
                if ("Y".equals(model.getD().getUser_written_off_flg()) ) {
                    // A written-off account still renders, but with the cancelled-out nickname,
                    // and skips the data-completion hint request.
                    TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
                    //注销
                    showBottomFuntion();
                    mUserBean = model.getD();
                    mUserBean.setUser_nickname(getString(R.string.cancelled_out));
                    setMessage();
                } else {
                    TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
                    showBottomFuntion();
                    mUserBean = model.getD();
                    setMessage();
                    //获取信息资料提醒
                    setEditDataHint();
                }
            }

        } else if ("UserBlackRemove".equals(tag)) {
            //移除黑名单
            mUserBean.setBe_black("N");
            // The local flag is updated so the more-actions dialog opens with the new blocked
            // state next time.
            TxToastUtils.showCenterToast(getString(R.string.have_remove_black));
        } else if ("UserBlackAdd".equals(tag)) {
            //添加黑名单
            mUserBean.setBe_black("Y");
            TxToastUtils.showCenterToast(getString(R.string.have_add_black));
        } else if ("UserGetDataEdit".equals(tag)) {
            //获取资料补全提醒
            TxUserDataEditModel model = (TxUserDataEditModel) data;
            if (model.getD() == null || model.getD().getTask_unfinished_list() == null) {
                return;
            }
            // The completion dialog shows only when progress is under 100 and unfinished tasks
            // remain; its "no hint" option calls setDataEditNoHintDay. Example: progress 80 with 2
            // tasks shows it, progress 100 never does.
            if ((model.getD().getProgress() < 100) && !model.getD().getTask_unfinished_list().isEmpty()) {
                TxFinishDataHintDialog.newInstance(model.getD()).setDataHintNOListener(() -> mUserBiz.setDataEditNoHintDay()).show(getSupportFragmentManager(), "");
            }
        } else if ("Member_Data".equals(tag)) {
            // This reply follows mCommunityBiz.getMemberData, which the community adapter's VIP
            // purchase triggers.
            TxMemberDetailModel model = (TxMemberDetailModel) data;
            //修改会员信息
            if (model.getD().getUser_member() != null) {
                // The stored login user gets the new member flag, and the community adapter
                // receives the same bean so it can refresh VIP-dependent content.
                TxLoginModel.DBean userBean = TxUserControl.getInstance().getUserInfo();
                userBean.setUser_member_flg(model.getD().getUser_member().getUser_member_flg());
                TxUserControl.getInstance().setUserInfo(userBean);
                if (mCommunityAdapter != null) {
                    mCommunityAdapter.setUserBean(userBean);
                }
            }
        }

    }


    @Override
    public void requestFail(String tag, int state, String msg) {
        if (mUserBiz == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // A failed community load shows the empty state; a failed profile load shows the empty
        // page like a reply with no data.
        if ("CommunityUserList".equals(tag)) {
            showCommunityEmpty();
        } else if ("UserMessage".equals(tag)) {
            //错误页面
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
            mLlFuntion.setVisibility(View.GONE);
            mIvToolbarBack.setImageResource(R.drawable.ic_back_black);
        } else {
            // Remaining tags, such as the blacklist calls, use the message variant 2 of the error
            // dialog.
            showErrorDialog(state, msg, 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The owner returning from an edit screen reloads everything; the flag is cleared first so
        // a second resume does not reload again.
        if (TxUserControl.getInstance().isMe(mUserId) && mToEdit) {
            mToEdit = false;
            getInitData();
        } else {
            //开启自动播放
            if (mBanner != null && (mBannerData.size() > 1)) {
                // setBanner handles turning after a reload, which is why this start sits only in
                // the else branch.
                mBanner.startTurning();
            }
        }
    }

    public void refreshComplete() {
    }

    /**
     * Also called from the Sure_Edit_Message event so edits made elsewhere trigger a reload on
     * resume.
     */
    public void setToEdit() {
        mToEdit = true;
    }


    /**
     * 是否显示固定底部按钮
     */
    private void showBottomFuntion() {
        // The owner gets no bottom action bar and the edit icon; visitors get the bar and the more
        // icon, dark or light by the current scroll.
        if (TxUserControl.getInstance().isMe(mUserId)) {
            //底部不显示
            mLlFuntion.setVisibility(View.GONE);
            //个人资料编辑按钮
            setSubDrawable(mScrollFactor > 0.5 ? R.drawable.tx_icon_userhome_edit_black : R.drawable.tx_icon_userhome_edit_white);
        } else {
            mLlFuntion.setVisibility(View.VISIBLE);
            //个人资料更多按钮
            setSubDrawable(mScrollFactor > 0.5 ? R.drawable.tx_icon_userhome_more_black : R.drawable.tx_icon_userhome_more_white);
        }
    }

    /**
     * 设置数据
     */
    private void setMessage() {
        // Renders mUserBean into the header and stat sections, then delegates the lower sections
        // to setOtherMessage.
        if (mUserBean == null) {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
            mLlFuntion.setVisibility(View.GONE);
            mIvToolbarBack.setImageResource(R.drawable.ic_back_black);
            return;
        }
        if ("Y".equals(mUserBean.getUser_login_forbid_flg())) {
            //封号
            mBanner.setVisibility(View.GONE);
            // A login-forbidden account shows the hint image instead of the banner and a dialog
            // whose exit closes the page.
            mIvForbidHint.setVisibility(View.VISIBLE);
            TxCommHintIconDialog.newInstance(TxUiUtils.getString(R.string.this_user_have_cancel_account), TxUiUtils.getString(R.string.i_know)).setOnExitListener(new TxCommHintIconDialog.OnExitListener() {
                @Override
                public void exit() {
                    // The id is posted on the "Message_ListRemoveUser" channel before the
                    // finishing check, so it goes out even if the page is already closing.
                    LiveEventBus.get("Message_ListRemoveUser").post(mUserId);
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            }).show(getSupportFragmentManager(), "");
        } else {
            mBanner.setVisibility(View.VISIBLE);
            mIvForbidHint.setVisibility(View.GONE);
            // Example: avatar plus 3 wall photos gives 4 banner pages, and banner position 2 maps
            // to wall index 1.
            mBannerData.clear();
            // The second argument is "-1" when user_cover is "Y" and "0" otherwise; the banner
            // click reads user_cover again to decide whether page 0 opens the cover video.
            mBannerData.add(new TxUserHomeModel.DBean.UserPhotoWallBean(mUserBean.getUser_avatar(), "Y".equals(mUserBean.getUser_cover()) ? "-1" : "0"));
            if (mUserBean.getUser_photo_wall() != null && mUserBean.getUser_photo_wall().size() > 0) {
                mBannerData.addAll(mUserBean.getUser_photo_wall());
            }
            setBanner();
        }
        // The video guide is offered only to a male viewer on another user's female profile.
        if (!TxUserControl.getInstance().isMe(mUserId) && "male".equals(TxUserControl.getInstance().getUserGender()) && "female".equals(mUserBean.getUser_gender())) {
            initBoyVideoGuide();
        }
        // A female viewer who already accosted sees the private-chat icon and label from the
        // start.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            //设置私聊样式
            if ("Y".equals(mUserBean.getUser_packet_flg())) {
                mIvAccost.setImageResource(R.drawable.tx_icon_user_msg);
                mTvAccost.setText(TxUiUtils.getString(R.string.private_chat));
            }
        }
        //VIP
        mIvVip.setVisibility(TxUserControl.getInstance().userIsVip(mUserBean.getUser_member_flg()) ? View.VISIBLE : View.GONE);
        // The VIP badge and VIP avatar decoration both come from the same member flag.
        TxUserControl.getInstance().setVipAvatar(iv_avatar_vip, mUserBean.getUser_member_flg());
        //名字
        String nickName;
        // A non-empty remark name wins for both the title and the name view, and the real nickname
        // moves to tvOriginNickname.
        if (!TextUtils.isEmpty(mUserBean.getNickname_remark())) {
            nickName = mUserBean.getNickname_remark();
            tvOriginNickname.setVisibility(View.VISIBLE);
            tvOriginNickname.setText("昵称：" + mUserBean.getUser_nickname());
        } else {
            nickName = mUserBean.getUser_nickname();
            tvOriginNickname.setVisibility(View.GONE);
        }
        mTvToolbarTitle.setText(nickName);
        mTvUserName.setText(nickName);
        mTvUserName.setSelected(TxUserControl.getInstance().userIsVip(mUserBean.getUser_member_flg()));

        if (mUserBean.getUser_member_flg() != null) {
            TxUserControl.getInstance().setVip(mIvVip, mUserBean.getUser_member_flg());
            // With a null member flag neither avatar view changes visibility and no avatar is
            // loaded.
            if (TxUserControl.getInstance().userIsVip(mUserBean.getUser_member_flg())) {
                mIvHead.setVisibility(View.VISIBLE);
                mIvRoundHead.setVisibility(View.GONE);
                //加载头像
                FrescoConfig.getHeadController(mIvHead, mUserBean.getUser_avatar());
            } else {
                mIvHead.setVisibility(View.GONE);
                mIvRoundHead.setVisibility(View.VISIBLE);
                //加载头像
                FrescoConfig.getHeadController(mIvRoundHead, mUserBean.getUser_avatar());
            }
        }
        // The counter starts at page 1 out of mBannerData's size; onPageSelected updates it as
        // pages turn.
        mTvImageNum.setText(String.format("%1s/%2s", 1, mBannerData.size()));
        // Distance is hidden when missing or when its display flag is "N", together with its
        // divider view.
        if (mUserBean.getDistance() == null || "N".equals(mUserBean.getDistance().getDisplay())) {
            mTvDistance.setVisibility(View.GONE);
            mViewDistance.setVisibility(View.GONE);
        } else {
            mTvDistance.setVisibility(View.VISIBLE);
            mViewDistance.setVisibility(View.VISIBLE);
            mTvDistance.setText(String.format(getString(R.string.user_home_distance), mUserBean.getDistance().getDistance_desc()));
        }
        // Online shows the icon; offline shows the relative last-active text from getOfflineTime
        // and its divider.
        if ("Y".equals(mUserBean.getUser_online())) {
            mIvOnline.setVisibility(View.VISIBLE);
            mTvOffLine.setVisibility(View.GONE);
            mViewOffLine.setVisibility(View.GONE);
        } else {
            mIvOnline.setVisibility(View.GONE);
            mTvOffLine.setVisibility(View.VISIBLE);
            mViewOffLine.setVisibility(View.VISIBLE);
            mTvOffLine.setText(getOfflineTime(mUserBean.getUserOfflineTime()));
        }
        //信息市场不显示编辑按钮
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            // The information-market config always hides this edit entry.
            mTvRedpacket.setVisibility(View.GONE);
        } else {
            // Otherwise only the owner sees it, and only while edit_data_flg is not "Y".
            if ("Y".equals(mUserBean.getEdit_data_flg()) || !TxUserControl.getInstance().isMe(mUserId)) {
                mTvRedpacket.setVisibility(View.GONE);
            } else {
                mTvRedpacket.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(mUserBean.getUser_voice_intro())) {
            mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_play);
            // The duration is shown followed by a double-quote character.
            mTvVoice.setText(mUserBean.getUser_voice_intro_duration() + "\"");
            mTvVoice.setVisibility(View.VISIBLE);
        } else if (TxUserControl.getInstance().isMe(mUserId)) {
            mTvVoice.setLeftDrawable(R.drawable.tx_icon_userhome_voice_record);
            mTvVoice.setText(R.string.record);
            mTvVoice.setVisibility(View.VISIBLE);
        } else {
            mTvVoice.setVisibility(View.GONE);
        }
        //等级
        TxLevelUtil.setRichLevel(mIvRichLv, mUserBean.getUser_rich_level());
        // Levels are always set; mLlLv below decides whether they are visible.
        TxLevelUtil.setCharmLevel(mIvCharmLv, mUserBean.getUser_charm_level());
        //是否关注
        setFollowState(mUserBean.getUser_follow());
        //是否隐藏等级
        if (!"Y".equals(mUserBean.getHide_grade()) || TxUserControl.getInstance().isMe(mUserId)) {
            // The owner always sees their own levels; visitors lose them when hide_grade is "Y".
            mLlLv.setVisibility(View.VISIBLE);
        } else {
            mLlLv.setVisibility(View.GONE);
        }
        //是否真人认证
        if ("Y".equals(mUserBean.getUser_real_certification_flg())) {
            // Real-person and real-name badges are independent of each other.
            mIvRealPeople.setVisibility(View.VISIBLE);
        } else {
            mIvRealPeople.setVisibility(View.GONE);
        }
        if ("Y".equals(mUserBean.getUser_realname_certification_flg())) {
            mIvRealName.setVisibility(View.VISIBLE);
        } else {
            mIvRealName.setVisibility(View.GONE);
        }
        //设置ID
        mTvUserId.setText(String.format(getString(R.string.id_number), getString(R.string.app_name), mUserBean.getUser_number()));
        // Age is computed from the birth field with DateUtils.
        mTvSex.setText(DateUtils.getAge(mUserBean.getUser_birth()) + "");
        mTvSex.setSelected("male".equals(mUserBean.getUser_gender()));
        // Runs after the header so that tips, album, gifts and the guard card use the same
        // mUserBean.
        setOtherMessage();
        // Each branch leaves mRlFamily and mTvFamilyTitle GONE; with a family the card fields are
        // still filled in.
        if (mUserBean.getFamily() == null || !mUserBean.getFamily().haveFamily()) {
            if (TxUserControl.getInstance().isMe(mUserId)) {
                mRlFamily.setVisibility(View.GONE);
                mTvFamilyTitle.setVisibility(View.GONE);
            } else {
                mRlFamily.setVisibility(View.GONE);
                mTvFamilyTitle.setVisibility(View.GONE);
            }
        } else {
            mRlFamily.setVisibility(View.GONE);
            mTvFamilyTitle.setVisibility(View.GONE);
            //显示家族的信息
            FrescoConfig.getHeadController(mIvFamilyImg, mUserBean.getFamily().getFamily_avatar());
            mTvFamilyName.setText(mUserBean.getFamily().getFamily_name());
            TxLevelUtil.setFamilyLevel(mTvFamilyName, mUserBean.getFamily().getFamily_grade());
            mTvFamilyNum.setText(mUserBean.getFamily().getFamily_people_number() + getString(R.string.people));
            mTvFamilyPrestigeNum.setText(mUserBean.getFamily().getFamily_prestige());
        }

    }

    /**
     * 设置编辑数据提示
     */
    private void setEditDataHint() {
        // Asks the server for the data-completion hint, whose reply arrives as "UserGetDataEdit".
        if (mUserBean == null || mUserBiz == null) {
            return;
        }

        // Same-gender profiles are skipped, and since the owner shares their own gender, the
        // owner's page never requests the hint.
        if (TxUserControl.getInstance().getUserGender().equals(mUserBean.getUser_gender())) {
            return;
        }
        mUserBiz.getDataEditHint();
    }

    public String getOfflineTime(String time) {
        // Converts a last-offline time in seconds into an activity label; empty, unparseable or
        // non-positive input all give the just-online label.
        if (TextUtils.isEmpty(time)) {
            return getString(R.string.just_online);
        }
        long timesp;
        try {
            timesp = Long.parseLong(time);
        } catch (Exception e) {
            return getString(R.string.just_online);
        }

        // The server value is seconds; multiplying by 1000 matches Calendar's milliseconds.
        long timeStamp = timesp * 1000;

        if (timeStamp <= 0) {
            return getString(R.string.just_online);
        }
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTimeInMillis();
        // Example: 1500 s ago gives 25 in the minutes string, 7200 s gives 2 in the hours string,
        // 86400 s or more gives the fixed 24-hours text. A time ahead of the device clock gives a
        // negative value, which lands in the minutes branch.
        long pastTime = (nowTime - timeStamp) / 1000;
        if (pastTime < 3600) {
            return String.format(getString(R.string.be_active), pastTime / 60 + "");
        } else if (pastTime < 24 * 3600) {
            return String.format(getString(R.string.be_active_to_hour), pastTime / 3600 + "");
        } else {
            return getString(R.string.it_was_active_24_hours_ago);
        }
    }

    private void setFollowState(String state) {
        // Only "Y" counts as followed; null or any other value shows the follow state.
        if (mTvFollow != null) {
            mTvFollow.setSelected("Y".equals(state));
            mTvFollow.setText("Y".equals(state) ? R.string.followed : R.string.follow);
        }
    }

    private void showIntimacyNotEnoughDialog(String minIntimacy) {
        // The left choice opens plain private chat; the other opens chat through
        // toPrivateSendGift.
        TxCallIntimacyNotEnoughDialog.newInstance(minIntimacy).setOnItemClickDialogListener(new TxCallIntimacyNotEnoughDialog.OnItemClickDialogListener() {
            @Override
            public void itemClick(boolean isLeft) {
                if (isLeft) {
                    toPrivateChat();
                } else {
                    toPrivateSendGift();
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    private void showErrorDialog(int state, String msg, int isvideo) {
        // isvideo selects the message variant: 0 video, 1 voice, anything else the send-message
        // text. Certification and sound-recording states offer a jump to the matching screen, the
        // intimacy state reuses msg as the minimum value, 10009 opens the recharge hint and then
        // the recharge dialog, and other states only toast msg.
        if (TxServiceErrorUtil.NEED_TO_REAL_USER_CERTIFI == state) {
            //显示认证提示
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void rightClick() {
                    //跳转到认证
                    openActivity(TxImmortalFirstActivity.class);
                }

                @Override
                public void leftClick() {
                }
            }).setContent(0 == isvideo ? R.string.video_call_need_immortal : 1 == isvideo ? R.string.voice_call_need_immortal : R.string.initiative_send_msg_need_immortal)
                    .setRightText(R.string.immortal_authentication).showDialog();
        } else if (TxServiceErrorUtil.NEED_TO_RECORD_SOUND == state) {
            //显示录音提示
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void rightClick() {
                    //跳转到资料编辑
                    openActivity(TxUserMessageActivity.class);
                }

                @Override
                public void leftClick() {
                }
            }).setContent(0 == isvideo ? R.string.video_call_need_record_sound : 1 == isvideo ? R.string.voice_call_need_record_sound : R.string.initiative_send_msg_need_record_sound)
                    .setRightText(R.string.to_record_sound).showDialog();
        } else if (TxServiceErrorUtil.INTIMACY_NOT_ENOUGH == state) {
            //亲密度不足
            showIntimacyNotEnoughDialog(msg);
        } else if (10009 == state) {
            //显示充值提示
            TxRechargeHintDialog.newInstance(this).setOnRechargeListener(() -> TxRechargeDialog.newInstance().show(getSupportFragmentManager(), "")).showDialog();
        } else {
            TxToastUtils.showCenterToast(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editState(TxEventBusBean bean) {
        if (TxConstants.EventBus.Sure_Edit_Message.equals(bean.getType())) {
            setToEdit();
        } else if (TxConstants.EventBus.Show_vip_dialog.equals(bean.getType())) {
            TxVipDialogUtil.openVipDialog(this.getSupportFragmentManager());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match onCreateNew, and stops the banner and both animations.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //关闭自动循环播放
        if (mBanner != null) {
            mBanner.stopTurning();
        }
        clearSvgaAnim();
        clearSvgaAngel();
    }


    /**
     * The grids turn off their own vertical scrolling so the surrounding scroll view handles all
     * scrolling.
     */
    private void initAdapter() {
        //用户消息
        mRecyclerUserMessage.setHasFixedSize(true);
        // Three columns: the eight tip entries from setOtherMessage fill three rows.
        mRecyclerUserMessage.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTipAdapter = new TxUserHomeTipAdapter(mTipData);
        mRecyclerUserMessage.setAdapter(mTipAdapter);
        mTipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Checks the position against the data size first; only the "user_id", "real_name"
                // and "real_person" types act, and the last two only on the owner's page.
                if (position < mTipData.size()) {
                    if (mUserBean == null) {
                        return;
                    }
                    if ("user_id".equals(mTipData.get(position).getType())) {
                        TxUiUtils.copy(TxUserHomeActivity.this, mUserBean.getUser_number());
                    } else if ("real_name".equals(mTipData.get(position).getType())) {
                        //实名认证
                        if (!TxUserControl.getInstance().isMe(mUserId)) {
                            return;
                        }
                        openActivity(TxRealNameStateActivity.class);
                    } else if ("real_person".equals(mTipData.get(position).getType())) {
                        //查看真人认证
                        if (!TxUserControl.getInstance().isMe(mUserId)) {
                            return;
                        }
                        openActivity(TxImmortalFirstActivity.class);
                    }
                }
            }
        });


        //礼物墙
        mRecyclerGift.setHasFixedSize(true);
        // Four columns; setOtherMessage caps the list at 4, so the wall is one row and any tap
        // opens the full gift page.
        mRecyclerGift.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGiftAdapter = new TxUserHomeGiftAdapter(new ArrayList<>());
        mGiftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转到礼物详情
                if (mUserBean == null) {
                    return;
                }
                TxUserHomeGiftActivity.lancher(TxUserHomeActivity.this, mUserId, mUserBean.getUser_nickname(), mUserBean.getUser_avatar());
            }
        });
        mRecyclerGift.setAdapter(mGiftAdapter);

        //相册墙
        mAlbumAdapter = new TxUserHomeAlbumAdapter(R.layout.tx_adapter_user_home_album, mAlbumData);
        mRecyclerAlbum.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerAlbum.setAdapter(mAlbumAdapter);
        mRecyclerAlbum.setHasFixedSize(true);

        mAlbumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The "add" placeholder opens the album manager, owner only.
                if ("add".equals(mAlbumData.get(position).getPhoto_wall_images())) {
                    if (!TxUserControl.getInstance().isMe(mUserId)) {
                        return;
                    }
                    TxUserHomeAlbumActivity.luncher(TxUserHomeActivity.this, mUserBean == null ? null : mUserBean.getUser_photo_wall());
                    return;
                }
                if (mUserBean != null) {
                    // When the list starts with the placeholder, grid position 1 is photo 0, so
                    // one is subtracted. Example: tapping grid position 3 on the owner's page
                    // opens photo index 2.
                    if ("add".equals(mAlbumData.get(0).getPhoto_wall_images())) {
                        //跳转到查看相册
                        TxUserHomeLookAlbumActivity.luncher(TxUserHomeActivity.this, mUserBean.getUser_photo_wall(), position - 1, mUserId);
                    } else {
                        //跳转到查看相册
                        TxUserHomeLookAlbumActivity.luncher(TxUserHomeActivity.this, mUserBean.getUser_photo_wall(), position, mUserId);
                    }
                }


            }
        });
        // Treats a touch-up within 5 px of the touch-down as a tap on the grid area and opens the
        // album manager for the owner when photos exist; returning false leaves item clicks
        // working.
        mRecyclerAlbum.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {//按下的坐标
                scrollX = motionEvent.getX();
                scrollY = motionEvent.getY();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                int id = view.getId();
                if (id != 0) {
                    if ((Math.abs(scrollX - motionEvent.getX()) <= 5) && Math.abs(scrollY - motionEvent.getY()) <= 5) {
                        if (!TxUserControl.getInstance().isMe(mUserId)) {
                            return false;
                        }
                        if (mUserBean.getUser_photo_wall() == null || mUserBean.getUser_photo_wall().size() == 0) {
                            return false;
                        }
                        TxUserHomeAlbumActivity.luncher(this, mUserBean == null ? null : mUserBean.getUser_photo_wall());
                    }
                }
                return false;
            }
            return false;
        });


        //社区最新动态
        mCommunityAdapter = new TxCommunityAdapter(mCommunityData, "time");
        // The "time" mode is passed to the adapter, and head clicks are turned off because the
        // poster is the page owner.
        mCommunityAdapter.setCanClickHead(false);
        mRecyclerCommunity.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerCommunity.setAdapter(mCommunityAdapter);
        mRecyclerCommunity.setHasFixedSize(true);

        // Any post opens the full community list of this user rather than the single post.
        mCommunityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转到用户动态
                TxCommunityUserActivity.luncher(TxUserHomeActivity.this, mUserId);
            }
        });

        // Accosts made from a post go through the same showAccostAnim as the header button.
        mCommunityAdapter.setAccostClickSuccessListener(new OnAccostClickSuccessListener() {
            @Override
            public void onAccostSuccess(String content) {
                showAccostAnim(content);
            }
        });
        mCommunityAdapter.setOpenVipListener(new TxCommunityAdapter.OpenVipListener() {
            @Override
            public void openVipDialog() {
                if (!showCanClickTouch()) {
                    return;
                }
                // The member list is loaded first, with a progress indicator shown while
                // requesting.
                TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
                    @Override
                    public void requesting() {
                        if (isFinishing()) {
                            return;
                        }
                        showDoing("", true, null);
                    }

                    @Override
                    public void requestSuccess(String url, String msg, Object data) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxVipBuyDialog.newInstance((TxMemberBuyListModel.DBean) data, false).setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                                    @Override
                                    public void onClick(boolean isFinish) {
                                        if (isFinish) {
                                            // After a completed purchase, member data is
                                            // refetched; its "Member_Data" reply updates the
                                            // stored user and this adapter.
                                            mCommunityBiz.getMemberData();
                                        }
                                    }
                                })
                                .show(TxUserHomeActivity.this.getSupportFragmentManager(), "");
                    }

                    @Override
                    public void requestFail(String url, int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxToastUtils.showCenterToast(msg);
                    }
                });
            }
        });
    }

    public void setOtherMessage() {
        // Also guards against being called after views are unbound or while finishing.
        if (mUserBean == null || mTvIntro == null || isFinishing()) {
            return;
        }
        //设置个性资料SVGA
        if (TextUtils.isEmpty(mUserBean.getUser_profile_effects())) {
            // An empty effect URL stops and hides the effect view; otherwise startAnim decodes it
            // from the URL.
            clearSvgaAnim();
        } else {
            startAnim(mUserBean.getUser_profile_effects());
        }
        //个人签名
        mTvIntro.setText(mUserBean.getUser_intro());
        // The tips are rebuilt from scratch on every load so reloads do not duplicate entries.
        mTipData.clear();
        //个人资料
        String sex = "male".equals(mUserBean.getUser_gender()) ? getString(R.string.boy) : getString(R.string.girl);
        // Eight entries in a fixed order: id, sex, age, height, job, city, star sign and emotional
        // state.
        mTipData.add(new TxUserHomeTipBean("ID", mUserBean.getUser_number(), "", "other"));
        mTipData.add(new TxUserHomeTipBean(TxUiUtils.getString(R.string.user_sex), sex, "", "other"));
        mTipData.add(new TxUserHomeTipBean(TxUiUtils.getString(R.string.age), DateUtils.getAge(mUserBean.getUser_birth()) + "", "", "other"));
        mTipData.add(new TxUserHomeTipBean(TxUiUtils.getString(R.string.user_height), mUserBean.getUser_height(), "", "other"));
        mTipData.add(new TxUserHomeTipBean(TxUiUtils.getString(R.string.user_job), mUserBean.getUser_profession(), "", "other"));
        mTipData.add(new TxUserHomeTipBean(TxUiUtils.getString(R.string.city1), mUserBean.getUser_city(), "", "other"));
        mTipData.add(new TxUserHomeTipBean(TxUiUtils.getString(R.string.star), DateUtils.getUserStar(mUserBean.getUser_birth()), "", "other"));
        mTipData.add(new TxUserHomeTipBean(TxUiUtils.getString(R.string.user_affective), mUserBean.getUser_emotional_state(), "", "other"));
        mTipAdapter.notifyDataSetChanged();

        // The owner's list starts with the "add" placeholder, which the album click handler relies
        // on.
        mAlbumData.clear();
        if (TxUserControl.getInstance().isMe(mUserBean.getUser_id())) {
            mAlbumData.add(new TxUserHomeModel.DBean.UserPhotoWallBean("add"));
        }
        if (mUserBean.getUser_photo_wall() != null) {
            if (TxUserControl.getInstance().isMe(mUserBean.getUser_id())) {
                // The owner sees at most 3 photos after the placeholder, 4 items or one grid row;
                // visitors get the whole wall, though showAlbumEmpty hides the section for them.
                if ((mUserBean.getUser_photo_wall().size() > 3)) {
                    mAlbumData.addAll(mUserBean.getUser_photo_wall().subList(0, 3));
                } else {
                    mAlbumData.addAll(mUserBean.getUser_photo_wall());
                }
            } else {
                mAlbumData.addAll(mUserBean.getUser_photo_wall());
            }
        }
        mAlbumAdapter.notifyDataSetChanged();
        // The gift count shows lit and total values; an empty gift list leaves the adapter's
        // previous items unchanged.
        if (mUserBean.getUser_gift_get_data() != null) {
            mTvGiftNum.setText(String.format(TxUiUtils.getString(R.string.gift_have_get_num_and_all), mUserBean.getUser_gift_get_data().getLight(), mUserBean.getUser_gift_get_data().getTotal_light()));
            if (!mUserBean.getUser_gift_get_data().getData().isEmpty()) {
                // At most the first 4 gifts go to the four-column grid.
                if (mUserBean.getUser_gift_get_data().getData().size() > 4) {
                    mGiftAdapter.setList(mUserBean.getUser_gift_get_data().getData().subList(0, 4));
                } else {
                    mGiftAdapter.setList(mUserBean.getUser_gift_get_data().getData());
                }
            }
        }
        //显示礼物墙/相册
        showAlbumEmpty();
        showGiftEmpty();

        // No guardian is passed as shown with an empty id, so the card is visible in its no-angel
        // state.
        if (mUserBean.getGuardian() == null) {
            //无守护天使
            setGuardAngelState("Y", "", "");
        } else {
            setGuardAngelState(mUserBean.getGuardian().getUser_open_hide_guardian(), mUserBean.getGuardian().getUser_id(), mUserBean.getGuardian().getUser_avatar());
        }
    }


    /**
     * 天使守护界面
     */
    private void setGuardAngelState(String isShow, String angelId, String angelAvatar) {
        // The card is hidden only when the guardian chose "N" and the viewer is neither the page
        // owner nor the guardian.
        if ("N".equals(isShow) && !TxUserControl.getInstance().isMe(mUserId) && !TxUserControl.getInstance().isMe(angelId)) {
            mRlGuardAngel.setVisibility(View.GONE);
        } else {
            mRlGuardAngel.setVisibility(View.VISIBLE);
            // An empty id or "0" counts as having no guardian, which shows the empty-state
            // animation and text.
            if (TextUtils.isEmpty(angelId) || "0".equals(angelId)) {
                mIvGuardHead.setVisibility(View.GONE);
                setGuardAngelSvga("tx_svga_guard_angel_no.svga");
                // The owner's page and visitors' pages get different no-angel texts.
                if (TxUserControl.getInstance().isMe(mUserId)) {
                    mTvGuardDecorate.setText(R.string.guard_no_angel);
                } else {
                    mTvGuardDecorate.setText(R.string.guard_go_to_angel);
                }
            } else {
                //设置头像
                mIvGuardHead.setVisibility(View.VISIBLE);
                // A guardian shows a static avatar over the angel animation.
                FrescoConfig.getStaticController(mIvGuardHead, angelAvatar);
                setGuardAngelSvga("tx_svga_guard_angel.svga");
                mTvGuardDecorate.setText(R.string.guard_angel);
            }
        }

    }

    private void setGuardAngelSvga(String fileName) {
        if (mSVGAGuardDecorate == null || isFinishing()) {
            return;
        }
        // The previous animation is stopped before decoding so the two asset files do not overlap.
        clearSvgaAngel();
        try {
            SVGAParser.Companion.shareParser().decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (mSVGAGuardDecorate != null) {
                        mSVGAGuardDecorate.setVideoItem(videoItem);
                        // stepToFrame with true starts playback from frame 0 once decoding
                        // finishes; the null check covers a decode that finishes after teardown.
                        mSVGAGuardDecorate.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGiftEmpty() {
    }

    private void showAlbumEmpty() {
        // Visible only on the owner's page with at least one album item; the placeholder alone
        // counts as one.
        if (mAlbumData.size() == 0 || !TxUserControl.getInstance().isMe(mUserId)) {
            mTvAlbum.setVisibility(View.GONE);
            llAlbum.setVisibility(View.GONE);
            mRecyclerAlbum.setVisibility(View.GONE);
        } else {
            mTvAlbum.setVisibility(View.VISIBLE);
            llAlbum.setVisibility(View.VISIBLE);
            mRecyclerAlbum.setVisibility(View.VISIBLE);
        }
    }


    private void showCommunityEmpty() {
        // With no posts, the owner sees an invitation text and the publish button, visitors see a
        // plain empty text.
        if (mCommunityData.size() == 0) {
            mTvEmptyCommunity.setVisibility(View.VISIBLE);
            if (TxUserControl.getInstance().isMe(mUserId)) {
                //点击发送动态
                mTvEmptyCommunity.setText(R.string.now_no_send_community);
            } else {
                mTvEmptyCommunity.setText(R.string.now_no_data_community_user);
            }
            mRecyclerCommunity.setVisibility(View.GONE);
            if (TxUserControl.getInstance().isMe(mUserId)) {
                mTvAddFamily.setVisibility(View.VISIBLE);
            } else {
                mTvAddFamily.setVisibility(View.GONE);
            }
        } else {
            mTvEmptyCommunity.setVisibility(View.GONE);
            mRecyclerCommunity.setVisibility(View.VISIBLE);
            mTvAddFamily.setVisibility(View.GONE);
        }
    }

    private void setBanner() {

        // One page, which is just the avatar, does not auto-turn.
        if (mBannerData.size() < 2) {
            mBanner.stopTurning();
        } else {
            mBanner.startTurning();
        }
        // Each page is bound by TxBannerUserHomeAdapter using the banner layout, with a centred
        // indicator.
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public TxBannerUserHomeAdapter createHolder(View itemView) {
                return new TxBannerUserHomeAdapter(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.tx_adapter_user_home_banner;
            }
        }, mBannerData).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 0).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView re, int state) {

            }

            @Override
            public void onScrolled(RecyclerView re, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int index) {
                // The counter is 1-based. Example: index 2 of 4 pages shows page 3 out of 4.
                if (mTvImageNum != null) {
                    mTvImageNum.setText(String.format("%1s/%2s", (index + 1), mBannerData.size()));
                }
            }
        }).setOnItemClickListener(new com.hn.library.banner.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Page 0 opens the cover video only when user_cover is "Y"; other pages open the
                // photo viewer at banner position minus 1 because page 0 is the avatar entry.
                if (position == 0 && (mUserBean != null && "Y".equals(mUserBean.getUser_cover()))) {
                    //跳转到视频详情
                    getVideoCoverDetail();
                } else {
                    if (mUserBean != null && mUserBean.getUser_photo_wall() != null && mUserBean.getUser_photo_wall().size() > 0) {
                        //跳转到查看相册
                        TxUserHomeLookAlbumActivity.luncher(TxUserHomeActivity.this, mUserBean.getUser_photo_wall(), position - 1, mUserId);
                    }
                }
            }
        });


    }

    /**
     * Reused for each cover lookup; it holds exactly one item when the video detail screen is
     * opened.
     */
    private ArrayList<TxHomeVideoListModel.DBean.ListBean> mVideoData;

    //获取视频的详情
    private void getVideoCoverDetail() {
        // Nothing happens without a cover id or when showCanClickTouch rejects the click.
        if (TextUtils.isEmpty(mUserBean.getUser_cover_id())) {
            return;
        }
        if (!showCanClickTouch()) {
            return;
        }
        // Posts the cover id as a multipart form field and receives a single video item.
        OkGo.<TxVideoCoverSingelModel>post(TxNetConstant.setHttpUrl("/user/cover/findCover")).params("cover_id", mUserBean.getUser_cover_id()).isMultipart(true).execute(new JsonCallback<TxVideoCoverSingelModel>() {
            @Override
            public void onRequestSuccess(TxVideoCoverSingelModel model, String msg) {
                if (isFinishing()) {
                    return;
                }
                // A reply without an item is ignored silently.
                if (model.getD().getList() == null) {
                    return;
                }
                if (mVideoData == null) {
                    mVideoData = new ArrayList<>();
                }
                mVideoData.clear();
                mVideoData.add(model.getD().getList());
                // Wraps the single item in a list so the detail screen opens at index 0.
                TxVideoDetailListActivity.luncher(TxUserHomeActivity.this, mVideoData, 0, 1);
            }

            @Override
            public void onRequestFailure(int state, String msg) {
                if (isFinishing()) {
                    return;
                }
                TxToastUtils.showCenterToast(msg);
            }
        });
    }


    private void startAnim(String url) {
        // No-op after teardown; an empty URL clears the effect instead.
        if (mSVGAImage == null || isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            clearSvgaAnim();
            return;
        }
        try {
            // The view is made visible before decoding finishes; a malformed URL throws inside the
            // try and is only printed.
            mSVGAImage.setVisibility(View.VISIBLE);
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(videoItem);
                        mSVGAImage.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearSvgaAnim() {
        if (mSVGAImage != null) {
            // stopAnimation with true also clears the drawn frame, and the view is hidden.
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
            mSVGAImage.setVisibility(View.GONE);
        }
    }

    private void clearSvgaAngel() {
        if (mSVGAGuardDecorate != null) {
            // Unlike clearSvgaAnim, the guard animation view stays visible.
            mSVGAGuardDecorate.stopAnimation(true);
            mSVGAGuardDecorate.clearAnimation();
        }
    }

    private void initWidget() {
        mTvCall.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once after the first layout so mTvCall.getLeft is a real position.
                if (mTvCall == null || mTvVideoGuide == null) {
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvVideoGuide.getLayoutParams();
                // The guide starts 8 dp left of the call button, converted to pixels for the
                // current density.
                layoutParams.leftMargin = mTvCall.getLeft() - TxDimenUtil.dp2px(TxUserHomeActivity.this, 8);
                mTvVideoGuide.setLayoutParams(layoutParams);
                // Removed after the first run so later layouts do not keep moving the guide.
                mTvCall.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    private void showWxDialog() {
        // Asks the server for the viewer's access to this user's Wx contact and picks a dialog
        // from the returned current_status.
        if (mUserBean == null || mUserId == null) {
            return;
        }
        //查看微信
        OkGo.<TxLookWeChatModel>post(TxNetConstant.setHttpUrl("/user/we_chat/check"))
                .params("to_user_id", mUserId)
                .isMultipart(true)
                .execute(new JsonCallback<TxLookWeChatModel>() {
                    @Override
                    public void onRequestSuccess(TxLookWeChatModel model, String msg) {
                        // This guard checks isDestroyed, unlike the other callbacks in this class,
                        // which check isFinishing.
                        if (isDestroyed()) {
                            return;
                        }
                        if (model.getD() != null) {
                            // Status 1 opens the intimacy dialog, whose two choices open chat with
                            // fourth argument "A" or "Y". Statuses 2, 3 and 4 open the no-edit,
                            // show-number and open-VIP dialogs; any other status does nothing.
                            if (1 == model.getD().getCurrent_status()) {
                                //亲密度不足
                                TxWxIntimacyDialog.newInstance(mUserBean.getUser_avatar(), model.getD().getCurrent_level(), model.getD().getUnlock_intimacy_level_limit())
                                        .setShowWxListener(new TxWxIntimacyDialog.SHowWxListener() {
                                            @Override
                                            public void call() {
                                                TxMessageChatActivity.luncher(TxUserHomeActivity.this, new TxChatFriendMsgBean(mUserId, mUserBean.getUser_avatar(), mUserBean.getUser_nickname(), "A"));
                                            }

                                            @Override
                                            public void gift() {
                                                TxMessageChatActivity.luncher(TxUserHomeActivity.this, new TxChatFriendMsgBean(mUserId, mUserBean.getUser_avatar(), mUserBean.getUser_nickname(), "Y"));
                                            }
                                        }).show(getSupportFragmentManager(), "");
                            } else if (2 == model.getD().getCurrent_status()) {
                                // The last argument tells the dialog whether the current level has
                                // reached the invite limit. Example: level 3 with limit 2 passes
                                // true.
                                TxWxNoEditDialog.newInstance(mUserId, model.getD().getInvite_intimacy_level_limit(), model.getD().getUnlock_intimacy_level_limit(), model.getD().getCurrent_level() >= model.getD().getInvite_intimacy_level_limit())
                                        .show(getSupportFragmentManager(), "");
                            } else if (3 == model.getD().getCurrent_status()) {
                                TxWxShowDialog.newInstance(mUserBean.getUser_nickname(), model.getD().getNumber()).show(getSupportFragmentManager(), "");
                            } else if (4 == model.getD().getCurrent_status()) {
                                //开通会员
                                TxWxOpenVipDialog.newInstance(mUserBean.getUser_avatar(), model.getD().getCurrent_level(), model.getD().getUnlock_intimacy_level_limit()).setShowWxListener(new TxWxOpenVipDialog.SHowWxListener() {
                                    @Override
                                    public void openVip() {
                                        openVipDialog();
                                    }

                                    @Override
                                    public void call() {

                                    }
                                }).show(getSupportFragmentManager(), "");
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int state, String s) {
                        // Failures only toast the server message.
                        TxToastUtils.showCenterToast(s);
                    }
                });
    }

    private void initBoyVideoGuide() {
        // Shows the looping guide animation unless the page is in information-market mode or the
        // guide has been dismissed once before.
        if (mTvVideoGuide == null) {
            return;
        }
        //信息市场不显示
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            return;
        }
        // The presence of the Hawk key alone marks the guide as dismissed; its stored value is not
        // read.
        if (Hawk.contains("Guide_Male_Video_Show")) {
            return;
        }
        mTvVideoGuide.setVisibility(View.VISIBLE);
        Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.tx_shark_send_call);
        // The animation repeats indefinitely until HideBoyVideoGuide clears it.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mTvVideoGuide.setAnimation(mAnimation);
    }

    private void HideBoyVideoGuide() {
        if (mTvVideoGuide == null) {
            return;
        }
        // Runs only until the first dismissal, after which the stored key makes both guide methods
        // return early.
        if (Hawk.contains("Guide_Male_Video_Show")) {
            return;
        }
        mTvVideoGuide.clearAnimation();
        mTvVideoGuide.setVisibility(View.GONE);
        Hawk.put("Guide_Male_Video_Show", true);
    }

    private void openVipDialog() {
        // Same member-list-then-buy-dialog flow as the community adapter's VIP callback, except
        // the purchase result is ignored here and no member data is refetched.
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
            @Override
            public void requesting() {
                if (isFinishing()) {
                    return;
                }
                showDoing("", true, null);
            }

            @Override
            public void requestSuccess(String url, String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                done();
                TxVipBuyDialog.newInstance((TxMemberBuyListModel.DBean) data, false)
                        .setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                            @Override
                            public void onClick(boolean isFinish) {

                            }
                        })
                        .show(getSupportFragmentManager(), "");
            }

            @Override
            public void requestFail(String url, int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                TxToastUtils.showCenterToast(msg);
            }
        });
    }

    @Override
    public int getContentViewId() {
        // Layout inflated for this activity; the bound views above come from it.
        return R.layout.tx_activity_user_home;
    }


}
