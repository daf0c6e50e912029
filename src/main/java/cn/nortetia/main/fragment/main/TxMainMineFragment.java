/*
 * Builds the signed-in user's profile tab: a header with avatar, nickname, ID, counters and
 * membership state, a fixed row of shortcut links, and a three-column grid of feature tiles whose
 * entries depend on gender, app configuration and server flags. initView binds widgets, chooses
 * which sections are shown, creates the grid adapter over mFunData, starts the member-sign request
 * and wires the collapsing top bar to the scroll position. fetchData copies cached user info into
 * the header and starts two requests (certification state and, for female users, the greeting task
 * list) whose replies may rebuild the tile list through initFunData. EventBus events and
 * member-sign results also rebuild or refresh tiles, so mFunData, hasMemberSign,
 * finishGreetingTask, mBean and mUserBean are the state shared between these paths.
 */
package cn.nortetia.main.fragment.main;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxNotifyPushActivity;
import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.account.TxIntegralActivity;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.community.TxCommunityUserActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageFriendActivity;
import cn.nortetia.main.activity.setting.TxBeautySettingActivity;
import cn.nortetia.main.activity.setting.TxChargeSettingActivity;
import cn.nortetia.main.activity.setting.TxGrowUpCenterActivity;
import cn.nortetia.main.activity.setting.TxServiceCenterActivity;
import cn.nortetia.main.activity.setting.TxSettingActivity;
import cn.nortetia.main.activity.signaward.TxMemberSignActivity;
import cn.nortetia.main.activity.user.TxCertifyCenterActivity;
import cn.nortetia.main.activity.user.TxCustomGreetingActivity;
import cn.nortetia.main.activity.user.TxHostLevelActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.user.TxMineLookMeActivity;
import cn.nortetia.main.activity.user.TxMineMemberActivity;
import cn.nortetia.main.activity.user.TxUserLvAndGuardActivity;
import cn.nortetia.main.activity.user.TxUserTaskActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.statusbar.TxStatusBarCompat;
import com.hn.library.userguide.highlight.HighLight;
import com.hn.library.userguide.highlight.position.OnBottomPosCallback;
import com.hn.library.userguide.highlight.position.OnTopPosCallback;
import com.hn.library.userguide.highlight.shape.RectLightShape;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.view.group.TxObservableScrollView;
import com.hn.library.view.group.TxShadowLinearLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mall.activity.TxMallActivity;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.TxMineFunBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.member.TxMemberHasSign;
import com.seldarel.model.setting.TxSettingStateModel;
import com.seldarel.model.user.TxUserGreetingTaskDodel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the BaseRequestStateListener for its own TxMemberBiz, so member-sign results arrive in
 * requestSuccess below.
 */
public class TxMainMineFragment extends BaseLayFragment implements BaseRequestStateListener {
    @BindView(R.id.mTopBar)
    LinearLayout mTopBar;
    @BindView(R.id.mIvFirstRecharge)
    ImageView mIvFirstRecharge;
    @BindView(R.id.mTvId)
    TextView mTvId;
    @BindView(R.id.mTvVip)
    TextView mTvVip;
    @BindView(R.id.mIvVip)
    ImageView mIvVip;
    @BindView(R.id.mTvFollowNum)
    TextView mTvFollowNum;
    @BindView(R.id.mTvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.iv_avatar_vip)
    ImageView iv_avatar_vip;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mTvTopText)
    TextView mTvTopText;
    @BindView(R.id.mLlRecharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.mTvIntegral)
    TextView mTvIntegral;
    @BindView(R.id.mTvInvite)
    TextView mTvInvite;
    @BindView(R.id.mTvGrowUpCenter)
    TextView mTvGrowUpCenter;
    @BindView(R.id.mRlIntegral)
    BLLinearLayout mRlIntegral;
    @BindView(R.id.mLlFun1)
    TxShadowLinearLayout mLlFun1;
    @BindView(R.id.mIvRoundHead)
    FrescoImageView mIvRoundHead;
    @BindView(R.id.mIvAvatar)
    FrescoImageView mIvAvatar;
    @BindView(R.id.mTvOpenVip)
    TextView mTvOpenVip;
    @BindView(R.id.mTvOpenVipHint)
    TextView mTvOpenVipHint;
    @BindView(R.id.mTvCoin)
    TextView mTvCoin;
    @BindView(R.id.mTvTaskCenter)
    TextView mTvTaskCenter;
    @BindView(R.id.mTvFriendNum)
    TextView mTvFriendNum;
    @BindView(R.id.mLlVipContent)
    LinearLayout mLlVipContent;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mRlCoin)
    BLConstraintLayout mRlCoin;
    @BindView(R.id.mTvFamily)
    TextView mTvFamily;
    @BindView(R.id.mScrollView)
    TxObservableScrollView mScrollView;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    /**
     * Becomes false only when the greeting task list says the third task is displayed; initFunData
     * then gives the customGreeting tile state "N", which makes onBindView show its red dot.
     */
    private boolean finishGreetingTask = true;

    /**
     * Renders mFunData; created in initView, so code that may run earlier checks it for null
     * before notifying.
     */
    private CommRecyclerAdapter mAdapter;
    /**
     * Cached user info reloaded on every fetchData; the adapter reads unread and look counts from
     * it, so it stays null until the first fetchData.
     */
    private TxLoginModel.DBean mUserBean;
    /**
     * Certification state from the last successful getUserCertificationState reply; decides
     * whether the customGreeting tile exists and whether the real-person dialog may appear.
     */
    private TxSettingStateModel.DBean mBean;
    /**
     * Tile list rebuilt in place by initFunData; onlineServer and setting are always appended
     * last, so index size() - 2 is the help tile, which newServerMessage relies on.
     */
    private List<TxMineFunBean> mFunData=new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_main_mine;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded so a repeated initView does not register twice; onDestroy does the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before fetchVipSign runs further down, which calls straight into this object.
        mMemberBiz = new TxMemberBiz(getActivity());
        mMemberBiz.setListener(this);
        // Integral, invite and grow-up shortcuts are shown only to female users, while the coin
        // panel is visible for everyone.
        if ("female".equals(TxUserControl.getInstance().getUserGender())){
            mRlIntegral.setVisibility(View.VISIBLE);
            mRlCoin.setVisibility(View.VISIBLE);
            mTvInvite.setVisibility(View.VISIBLE);
            mTvGrowUpCenter.setVisibility(View.VISIBLE);
            mTvTaskCenter.setVisibility(View.GONE);
        }else {
            mRlIntegral.setVisibility(View.GONE);
            mRlCoin.setVisibility(View.VISIBLE);
            mTvInvite.setVisibility(View.GONE);
            mTvGrowUpCenter.setVisibility(View.GONE);
            mTvTaskCenter.setVisibility(View.VISIBLE);
        }
        // Runs after the gender block, so outside information-market mode mTvTaskCenter ends up
        // visible for both genders; in that mode the VIP, task, recharge and family entries are
        // all hidden.
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            mLlVipContent.setVisibility(View.GONE);
            mTvTaskCenter.setVisibility(View.GONE);
            mLlRecharge.setVisibility(View.GONE);
            mTvFamily.setVisibility(View.GONE);
        } else {
            mLlVipContent.setVisibility(View.VISIBLE);
            mTvTaskCenter.setVisibility(View.VISIBLE);
            mLlRecharge.setVisibility(View.VISIBLE);
            mTvFamily.setVisibility(View.GONE);
        }
        // Counters start at "0" until fetchData fills in the real totals.
        mTvFollowNum.setText("0");
        mTvFansNum.setText("0");
        mTvFriendNum.setText("0");
        // The hint string is a format pattern whose placeholder takes the configurable points
        // name.
        mTvIntegral.setText(String.format(TxUiUtils.getString(R.string.mine_integral_hint),TxAppConfigUtil.getInstance().getDotName()));
        // Each tile shows a title and icon from its TxMineFunBean, plus an optional badge chosen
        // by the bean's type string.
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int mode) {
                return R.layout.tx_adapter_home_mine_fun;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                // Guards against a bind arriving for a position beyond a list that was just
                // cleared or shortened.
                if (position >= mFunData.size()) return;
                holder.setTextViewText(R.id.mTvFunName, mFunData.get(position).getTitle());
                holder.setImageResource(R.id.mIvImage, mFunData.get(position).getRes());
                // Every badge is hidden first because views are recycled; a tile that showed a
                // badge before must not carry it into another position.
                holder.setGone(R.id.mIvUnRead, false);
                holder.setGone(R.id.mTvHint, false);
                holder.setGone(R.id.mIvGreetingTaskRed, false);

                // The help tile gets an unread dot when the cached user's
                // customer_service_dialog_unread is present and not "0", e.g. "3" shows the dot
                // and "0" or empty hides it.
                if ("onlineServer".equals(mFunData.get(position).getType())) {

                    if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getCustomer_service_dialog_unread()) && !"0".equals(mUserBean.getCustomer_service_dialog_unread()))
                        holder.setGone(R.id.mIvUnRead, true);
                    else
                        holder.setGone(R.id.mIvUnRead, false);
                } else if ("memberCenter".equals(mFunData.get(position).getType())) {
                    holder.setGone(R.id.mTvHint, true);
                    holder.setTextViewText(R.id.mTvHint, R.string.private_chat_five_discount);
                } else if ("lookMe".equals(mFunData.get(position).getType())) {
                    // The look count is rendered with "%1s+", so a count of "5" shows as "5+"; an
                    // empty or "0" count hides the hint.
                    if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_member_look_count()) && !"0".equals(mUserBean.getUser_member_look_count())) {
                        holder.setTextViewText(R.id.mTvHint, String.format("%1s+", mUserBean.getUser_member_look_count()));
                        holder.setGone(R.id.mTvHint, true);
                    } else
                        holder.setGone(R.id.mTvHint, false);
                } else if ("customGreeting".equals(mFunData.get(position).getType())) {
                    // State "N" marks an unfinished greeting task; the red dot is still suppressed
                    // in information-market mode.
                    if ("N".equals(mFunData.get(position).getState())) {
                        if (!TxAppConfigUtil.getInstance().isInformationMarket())
                            holder.setGone(R.id.mIvGreetingTaskRed, true);
                    } else {
                        holder.setGone(R.id.mIvGreetingTaskRed, false);
                    }
                }
            }

            @Override
            public int getItemCount() {
                return mFunData.size();
            }
        };
        // Three columns, and vertical scrolling is switched off so the grid never scrolls by
        // itself.
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.setAdapter(mAdapter);
        // Clicks are dispatched on the tile's type string, not its position, so reordering tiles
        // in initFunData needs no change here.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rejects positions outside the current list, which can occur if a click lands
                // while the list is being rebuilt.
                if (position >= mFunData.size() || position < 0) return;
                Log.e("ggg","mFunData.get(position).getType()==="+ mFunData.get(position).getType());
                switch (mFunData.get(position).getType()) {
                    case "privateRule":
                        TxWebActivity.luncher(mActivity, TxUiUtils.getString(R.string.private_rule_title), TxUrl.PRIVACY_AGREEMENT, "Rule");
                        break;
                    case "userRule":
                        TxWebActivity.luncher(mActivity, TxUiUtils.getString(R.string.user_server_rule), TxUrl.REGISTER_AGREEMENT, "Rule");

                        break;
                    // Opening the help center resets the cached unread value to "0" and rebinds
                    // this tile so its dot disappears.
                    case "onlineServer":
                        openActivity(TxServiceCenterActivity.class);
                        if (mUserBean != null)
                            mUserBean.setCustomer_service_dialog_unread("0");
                        mAdapter.notifyItemChanged(position);
                        break;
                    case "setting":
                        openActivity(TxSettingActivity.class);
                        break;
                    case "beautifySetting":
                        // The beauty screen is refused with a toast while a call or a match is
                        // active, and the permission request below is never made in that case.
                        if (TxCallZegoController.getInstance().haveInCall()) {
                            TxToastUtils.showCenterToast(R.string.now_in_call_user);
                            return;
                        }
                        if (TxCallZegoController.getInstance().haveInMatch()) {
                            TxToastUtils.showCenterToast(R.string.please_exit_match_or_call);
                            return;
                        }
                        // The consumer receives true only if all four permissions are granted;
                        // otherwise a dialog lists the permission names and points the user to
                        // system settings.
                        new RxPermissions(mActivity)
                                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // The result may arrive after the fragment has detached,
                                        // so it bails out when there is no host activity.
                                        if (mActivity == null) return;
                                        if (aBoolean) {
                                            openActivity(TxBeautySettingActivity.class);
                                        } else {
                                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity,
                                                    String.format(TxUiUtils.getString(R.string.message_permission_always_failed),
                                                            TextUtils.join("\n", Permission.transformText(mActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))));
                                        }
                                    }
                                });
                        break;
                    case "charge":
                        openActivity(TxChargeSettingActivity.class);
                        break;
                    case "lookMe":
                        openActivity(TxMineLookMeActivity.class);
                        break;

                    case "memberCenter":
                        openActivity(TxMineMemberActivity.class);
                        break;
                    case "growCenter":
                        openActivity(TxGrowUpCenterActivity.class);
                        break;
                    case "certifyCenter":
                        openActivity(TxCertifyCenterActivity.class);
                        break;
                    case "missionCenter"://任务中心
                        openActivity(TxUserTaskActivity.class);
                        break;
                    case "memberSign":
                        openActivity(TxMemberSignActivity.class);
                        break;
                    case "myCommunity":
                        openActivity(TxCommunityUserActivity.class);
                        break;
                    case "customGreeting":
                        openActivity(TxCustomGreetingActivity.class);
                        break;
                    case "mall":
                        //商城
                        openActivity(TxMallActivity.class);
                        break;
                    case "level":
                        // The same activity serves both tabs; true opens the level view and false,
                        // in the next case, the guard view.
                        TxUserLvAndGuardActivity.luncher(mActivity,true);
                        break;
                    case "guard":
                        TxUserLvAndGuardActivity.luncher(mActivity,false);
                        break;
                    case "mineInvite":
                        openActivity(TxInviteFriendActivity.class);
                        break;
                    case "charmGoddess":
                        TxHostLevelActivity.luncher(mActivity);
                        break;
                    case "task_center":
                        openActivity(TxUserTaskActivity.class);
                        break;
                }
            }
        });

        //向 mFunData集合添加数据
        initFunData();
        fetchVipSign();
        // Drives the top bar's fade from transparent to the content background colour and the
        // title's alpha as the page scrolls.
        mScrollView.setScrollViewListener(new TxObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int scrollY, int oldx, int oldy) {
                // The status bar style is chosen from the factor stored on the previous callback,
                // because the new value is computed only on the next line.
                if (mScrollFactor <= 0.5)
                    TxStatusBarCompat.cancelLightStatusBar(mActivity);
                else
                    TxStatusBarCompat.changeToLightStatusBar(mActivity);
                // scrollY * 10 * 0.1f equals scrollY, so the factor is scrollY / bar height; with
                // a 200 px bar, scrolling 100 px gives 0.5 and 300 px gives 1.5.
                mScrollFactor = scrollY * 10 * 0.1f / mTopBarHeight;
                // The colour is interpolated from 0 (fully transparent) to bg_content, clamped at
                // 1 so scrolling past the bar height keeps the solid colour.
                mTopBar.setBackgroundColor((Integer) new ArgbEvaluator().evaluate(Math.min(1, mScrollFactor), 0, getResources().getColor(R.color.bg_content)));
                mTvTopText.setAlpha(mScrollFactor);
            }
        });
        // The bar height is only known after the first layout pass, so it is read here and the
        // listener is removed at once to read it just once.
        mTopBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTopBarHeight = mTopBar.getHeight();
                mTopBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private TxMemberBiz mMemberBiz;

    /**
     * Set only by a member-sign result or event reporting a sign; once true it is never reset, and
     * initFunData then puts the sign tile first.
     */
    private boolean hasMemberSign = false;

    /**
     * Fires the member-sign request; the reply comes back asynchronously through requestSuccess,
     * which rebuilds the tiles when signing is available.
     */
    private synchronized void fetchVipSign() {
        mMemberBiz.getMemberSign();
    }

    /**
     * Rebuilds mFunData from scratch on every call, so the tile list always reflects the current
     * hasMemberSign, gender, configuration, mBean and finishGreetingTask values rather than
     * earlier entries.
     */
    private synchronized void initFunData() {
        mFunData.clear();
        // The member-sign tile, when present, is always the first entry, ahead of the
        // gender-specific tiles.
        if (hasMemberSign) mFunData.add(new TxMineFunBean(R.string.text_member_sign, "memberSign", "N", R.drawable.ic_new_mine_member_sign));
        // Female users get invite, community, guard, mission, certify and grow tiles, with
        // charm-goddess added only when female levels are enabled and charge and beauty settings
        // dropped in information-market mode.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {

            if (TxAppConfigUtil.getInstance().enableFemaleLevel())
                mFunData.add(new TxMineFunBean(R.string.charm_goddess, "charmGoddess", "N", R.drawable.ic_new_mine_charm_goddess));
            mFunData.add(new TxMineFunBean( R.string.mine_invite, "mineInvite", "N", R.drawable.ic_new_mine_invite));
            mFunData.add(new TxMineFunBean(R.string.my_community, "myCommunity", "N", R.drawable.ic_new_my_community));
            mFunData.add(new TxMineFunBean(R.string.mine_gurad, "guard", "N", R.drawable.tx_icon_mine_guard));
            mFunData.add(new TxMineFunBean( R.string.text_mission_center, "missionCenter", "N", R.drawable.ic_new_mine_mission_center));
            mFunData.add(new TxMineFunBean(R.string.certify_center, "certifyCenter", "N", R.drawable.tx_icon_mine_certify_center));
            mFunData.add(new TxMineFunBean(R.string.grow_center, "growCenter", "N", R.drawable.ic_new_mine_growcenter));
           if (!TxAppConfigUtil.getInstance().isInformationMarket())
                mFunData.add(new TxMineFunBean(R.string.charge_set, "charge", "N", R.drawable.tx_iocn_recharge_set));
            if (!TxAppConfigUtil.getInstance().isInformationMarket())
                mFunData.add(new TxMineFunBean( R.string.beautify_setting, "beautifySetting", "N", R.drawable.tx_icon_mine_beauty));
            // The greeting tile needs a certification reply (mBean) saying "Y"; its state is "Y"
            // while finishGreetingTask is true and "N" once the task reply clears it.
            if (mBean != null)
                if (mBean.getUser_real_certification_flg().equals("Y") && TxUserControl.getInstance().getUserGender().equals("female"))
                    mFunData.add(new TxMineFunBean(R.string.custom_greeting_user, "customGreeting", finishGreetingTask ? "Y" : "N", R.drawable.tx_icon_mine_custom_greeting));
        } else {
            mFunData.add(new TxMineFunBean(  R.string.my_community, "myCommunity", "N", R.drawable.ic_new_my_community));
            mFunData.add(new TxMineFunBean(R.string.mine_gurad, "guard", "N", R.drawable.tx_icon_mine_guard));
            mFunData.add(new TxMineFunBean( R.string.text_mission_center, "missionCenter", "N", R.drawable.ic_new_mine_mission_center));
            mFunData.add(new TxMineFunBean(  R.string.certify_center, "certifyCenter", "N", R.drawable.tx_icon_mine_certify_center));
            mFunData.add(new TxMineFunBean( R.string.text_who_seen_me, "lookMe", "N", R.drawable.tx_icon_mine_look_me));
        }
            // Help and setting are appended for everyone after the gender-specific tiles, keeping
            // them as the last two entries.
            mFunData.add(new TxMineFunBean(R.string.text_new_mine_help, "onlineServer", "N", R.drawable.ic_new_mine_help));
            mFunData.add(new TxMineFunBean( R.string.text_new_mine_setting, "setting", "N", R.drawable.ic_new_mine_setting));
        // The adapter is null only when this runs before initView has created it.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    private void logNotifyPushIntent() {
        Intent intent = new Intent(mActivity, TxNotifyPushActivity.class);
        intent.setData(Uri.parse("notifypush://push.example/notify_push"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TxLogUtils.i("intentUri = " + intent.toUri(Intent.URI_INTENT_SCHEME));
    }


    /**
     * Set once by the global-layout listener; the scroll factor divides by it.
     */
    private int mTopBarHeight;
    /**
     * Ratio of scroll offset to bar height, read by both the scroll listener and
     * setUserVisibleHint to pick the status bar style.
     */
    private float mScrollFactor;

    /**
     * Refreshes the header from the cached user and starts the requests that can change the tile
     * list; nothing is updated when there is no cached user or its user ID is empty.
     */
    @Override
    public void fetchData() {
        // Reloaded each time so the adapter's badges read the latest counts.
        mUserBean = TxUserControl.getInstance().getUserInfo();
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_id())) {
            mTvTopText.setText(mUserBean.getUser_nickname());
            mTvName.setText(mUserBean.getUser_nickname());
            // The avatar is only changed when a member flag is present; members get the VIP avatar
            // view and others the round head, with the unused view hidden.
            if (mUserBean.getUser_member_flg() != null) {
                TxUserControl.getInstance().setVipAvatar(iv_avatar_vip, mUserBean.getUser_member_flg());
                if (TxUserControl.getInstance().userIsVip(mUserBean.getUser_member_flg())) {
                    mIvAvatar.setVisibility(View.VISIBLE);
                    mIvRoundHead.setVisibility(View.GONE);
                    FrescoConfig.getHeadController(mIvAvatar, mUserBean.getUser_avatar());
                } else {
                    mIvAvatar.setVisibility(View.INVISIBLE);
                    mIvRoundHead.setVisibility(View.VISIBLE);
                    FrescoConfig.getHeadController(mIvRoundHead, mUserBean.getUser_avatar());
                }
            }
            mTvId.setText("ID " + mUserBean.getUser_number());
            mTvFollowNum.setText(mUserBean.getUser_follow_total());
            mTvFansNum.setText(mUserBean.getUser_fans_total());
            mTvFriendNum.setText(mUserBean.getUser_friend_total());
            // The first-recharge badge follows TxUserControl's check and is re-evaluated on every
            // refresh.
            if (TxUserControl.getInstance().canHaveFirstRecharge())
                mIvFirstRecharge.setVisibility(View.VISIBLE);
            else mIvFirstRecharge.setVisibility(View.GONE);
            if (!TxAppConfigUtil.getInstance().isInformationMarket()) {
                showGuide();
            }
            // Rebinds all tiles so badges pick up the freshly loaded mUserBean values.
            if (mAdapter != null && mFunData.size() > 2) {
                mAdapter.notifyDataSetChanged();
            }
            //刷新会员
            if (TxAppConfigUtil.getInstance().isInformationMarket()) {
                mTvOpenVipHint.setVisibility(View.GONE);
                mIvVip.setVisibility(View.GONE);
            } else {
                Log.e("ggg","刷新会员");
                // Clears any running shake animation before deciding again whether the open-VIP
                // hint should shake.
                mTvOpenVipHint.clearAnimation();
                // Any flag other than "N" counts as a member: "Y" gets the VIP icon and
                // background, every other value the SVIP ones.
                if (!"N".equals(mUserBean.getUser_member_flg())) {
                    mTvOpenVipHint.setVisibility(View.GONE);
                    mTvOpenVip.setText(R.string.vip_look_privilege);
                    mTvVip.setText(getString(R.string.member_center));
                    mIvVip.setVisibility(View.VISIBLE);

                    if ("Y".equals(mUserBean.getUser_member_flg())) {
                        mIvVip.setImageResource(R.drawable.ic_min_vip);
                        mLlVipContent.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_vip_bg));
                    } else {
                        mIvVip.setImageResource(R.drawable.ic_min_svip);
                        mLlVipContent.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_svip_bg));
                    }
                } else {
                    //更新vip按钮文字
                    mIvVip.setVisibility(View.GONE);
                    mTvVip.setText(getString(R.string.open_a_membership));
                    mTvOpenVip.setText(
                            "N".equals(mUserBean.getUser_member_flg()) ? R.string.now_open : R.string.renew_vip);
                    //显示通知view
                    mTvOpenVipHint.setVisibility(View.VISIBLE);
                    //设置动画
                    if (mAnimation == null) {
                        // Loaded once and reused, set to repeat without end so the hint keeps
                        // shaking while shown.
                        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.tx_shark_send_call);
                        mAnimation.setRepeatCount(Animation.INFINITE);
                    }
                    mTvOpenVipHint.setAnimation(mAnimation);
                }
            }
            // The certification reply stores mBean and then adds or removes the greeting tile to
            // match it.
            TxUserControl.getInstance().getUserCertificationState(new TxUserControl.OnUserFollowListener() {
                @Override
                public void onSuccess(String tag, String message, Object model) {
                    // The callback can arrive after detaching, so it stops when there is no host
                    // activity.
                    if (mActivity == null) return;
                TxSettingStateModel
                    certifyCenterModel = (TxSettingStateModel) model;
                if (certifyCenterModel.getD() == null)
                    return;
                mBean = certifyCenterModel.getD();
                try {
                    // A certified female user rebuilds the whole list when the entry at size() - 2
                    // is not customGreeting; otherwise, in the else branch, a customGreeting entry
                    // at that index is removed in place and the grid is refreshed.
                    if (("Y".equals(mBean.getUser_real_certification_flg()) && TxUserControl.getInstance().getUserGender().equals("female"))) {
                        if (mFunData.size() > 2 && !"customGreeting".equals(mFunData.get(mFunData.size() - 2).getType())) {
                            initFunData();
                        }
                    } else {
                        if (mFunData.size() > 2 && "customGreeting".equals(mFunData.get(mFunData.size() - 2).getType())) {
                            mFunData.remove(mFunData.size() - 2);
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ignore) {
                    }
                }

                @Override
                public void onError(int errorCode, String error) {

                }
            });
            // Only female users ask for the task list, since only they can have the greeting tile.
            if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                PostRequest post = OkGo.<TxUserGreetingTaskDodel>post(TxNetConstant.setHttpUrl("/user/task/userInfoTask")).isMultipart(true);
                post.execute(new JsonCallback<TxUserGreetingTaskDodel>() {
                    @Override
                    public void onRequestSuccess(TxUserGreetingTaskDodel taskModel, String url) {

                        if (taskModel.getD() == null) return;
                        if (mActivity == null) return;
                        // The greeting task is read from index 2, so replies with fewer than three
                        // tasks are ignored.
                        if (taskModel.getD().getOnce_task_list().size()<3)return;
                        // A displayed third task means the greeting task is not finished, so the
                        // tiles are rebuilt with that tile marked "N".
                        if ("Y".equals(taskModel.getD().getOnce_task_list().get(2).getDisplay())) {
                            finishGreetingTask = false;
                            initFunData();
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String error) {
                        if (mActivity != null && mActivity.isFinishing()) return;
                    }
                });
            }
            // The label takes the configurable coin name, and the balance comes from TxUserControl
            // rather than mUserBean.
            mTvCoin.setText(String.format(TxUiUtils.getString(R.string.mine_coin_hint),TxAppConfigUtil.getInstance().getCoinName()));
            tv_coin.setText(TxUserControl.getInstance().getUserCoin());
        }

    }

    /**
     * Handles the header and shortcut views bound through ButterKnife; tile clicks go through the
     * adapter listener instead.
     */
    @OnClick({R.id.mTvOpenVip, R.id.mLlEdit, R.id.ll_Follow, R.id.ll_friend, R.id.ll_fans, R.id.mRlCoin, R.id.mRlIntegral, R.id.mTvInvite, R.id.mTvGrowUpCenter, R.id.mIvRoundHead, R.id.mIvAvatar, R.id.mTvCommunity,R.id.llOnlineServer,R.id.llSetting,R.id.mTvTaskCenter,R.id.mTvFamily })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The fans, friend and follow rows open the same activity, passing 2, 1 and 0
            // respectively.
            case R.id.ll_fans:
                TxMessageFriendActivity.luncher(mActivity,2);
                break;
            case R.id.ll_friend:
                TxMessageFriendActivity.luncher(mActivity,1);
                break;
            case R.id.ll_Follow:
                TxMessageFriendActivity.luncher(mActivity,0);
                break;
            case R.id.mRlIntegral:
                openActivity(TxIntegralActivity.class);
                break;
            case R.id.mRlCoin:
                TxRechargeActivity.luncher(mActivity);
                break;
            case R.id.mTvInvite:
                openActivity(TxInviteFriendActivity.class);
                break;
            case R.id.mTvTaskCenter:
                openActivity(TxUserTaskActivity.class);
                break;
            case R.id.mTvGrowUpCenter:
                openActivity(TxGrowUpCenterActivity.class);
                break;
            // Both avatar views lead to the user's own home page, whichever of the two is visible.
            case R.id.mIvAvatar:
            case R.id.mIvRoundHead:
                // Returns without opening anything when showCanClickTouch() reports false.
                if (!showCanClickTouch()) return;
                TxUserHomeActivity.luncher(mActivity, TxUserControl.getInstance().getUserId());
                break;
            case R.id.mTvCommunity:
                openActivity(TxCommunityUserActivity.class);
                break;
            case R.id.mLlEdit:
                openActivity(TxUserMessageActivity.class);
                break;
            case R.id.mTvOpenVip:
                openActivity(TxMineMemberActivity.class);
                break;
            case R.id.mTvFamily:
                openActivity(TxFamilyPlazaActivity.class);
                break;
            // Marks the cached customer service unread value as "0" when the help center opens
            // from the shortcut row.
            case R.id.llOnlineServer:
                //客服
                openActivity(TxServiceCenterActivity.class);
                if (mUserBean != null)
                    mUserBean.setCustomer_service_dialog_unread("0");
                break;

            case R.id.llSetting:
                openActivity(TxSettingActivity.class);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shared across refreshes so the hint's shake animation is created only once.
     */
    private Animation mAnimation;
    private HighLight mHightLight;
    /**
     * Runs when the tab becomes visible or hidden; on showing it may prompt real-person
     * certification and restores the status bar style that matches the scroll position.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // The prompt needs a certification reply saying "N" for a female user, no
            // "real_person_hint" key in Hawk, and is skipped entirely in information-market mode.
            if (mBean != null)
                if ("N".equals(mBean.getUser_real_certification_flg()) && "female".equals(TxUserControl.getInstance().getUserGender()) && !Hawk.contains("real_person_hint")) {
                    if (TxAppConfigUtil.getInstance().isInformationMarket())
                        return;
                    // The dialog appears when it has never been recorded or the stored time
                    // differs from now by more than one day, so it shows at most about once every
                    // two days.
                    if (!Hawk.contains("Time_Show_Certify_Real_People") || TxDateUtils
                            .getDiffDay(TxDateUtils.dateFormat(System.currentTimeMillis() / 1000L + "", "yyyy-MM-dd HH:mm:ss"), Hawk.get
                                    ("Time_Show_Certify_Real_People", "")) > 1) {
                        // The current time is saved in seconds, formatted as "yyyy-MM-dd
                        // HH:mm:ss", the same format the check above compares against.
                        Hawk.put("Time_Show_Certify_Real_People", TxDateUtils.dateFormat(System.currentTimeMillis() / 1000L + "", "yyyy-MM-dd " +
                                "HH:mm:ss"));
                        TxRealPeopleCertifyDialog.newInstance().show(getChildFragmentManager(), "");
                    }
                }
            if (mActivity != null)
                mActivity.setImmersionStatue();
            // Uses the same 0.5 threshold as the scroll listener so returning to the tab keeps the
            // bar style consistent.
            if (mScrollFactor <= 0.5)
                TxStatusBarCompat.cancelLightStatusBar(mActivity);
            else
                TxStatusBarCompat.changeToLightStatusBar(mActivity);
        } else {
            // When the tab is hidden, the status bar is set to white.
            if (mActivity != null)
                mActivity.setColorStatue(R.color.white, true);
        }
    }

    /**
     * Shows the two-step highlight guide over the invite and task buttons once; the "Home_Mine"
     * key is written before showing, so it will not appear again even if dismissed early.
     */
    public void showGuide() {
        if (!Hawk.contains("Home_Mine")) {
            mHightLight = new HighLight(mActivity)
                    .autoRemove(true)
                    .intercept(true)
                    .addHighLight(R.id.mTvInvite, R.layout.guide_home_mine_invite, new
                            OnBottomPosCallback(0f, 0f), new RectLightShape())
                    .addHighLight(R.id.mTvTaskCenter, R.layout.guide_home_mine_task, new
                            OnTopPosCallback(0, 0f), new RectLightShape());
            Hawk.put("Home_Mine", true);
            mHightLight.show();
        }
    }

    /**
     * Dismisses a guide that is on screen and marks it seen, so showGuide will not show it later.
     */
    public void removeGuide() {
        if (mHightLight != null && mHightLight.isShowing()) {
            mHightLight.remove();
        }
        Hawk.put("Home_Mine", true);
    }

    /**
     * Unregisters from EventBus to balance the registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A customer-service message event marks the help tile unread and rebinds it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newServerMessage(TxEventBusBean bean) {

        if (TxConstants.EventBus.Send_Customer_Service.equals(bean.getType())) {
            if (mUserBean != null)
                mUserBean.setCustomer_service_dialog_unread("1");
            // Index size() - 2 is the help tile because initFunData always appends help and
            // setting last.
            if (mAdapter != null&&mFunData.size() > 2) {
                mAdapter.notifyItemChanged(mFunData.size() - 2);
            }
        }
    }


    /**
     * Unlike requestSuccess, this event path also requires VIP signing to be enabled in the app
     * configuration before adding the sign tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberSign(TxMemberHasSign memberHasSign) {
        if (memberHasSign != null && memberHasSign.isHasSign() && TxAppConfigUtil.getInstance().enableVipSign()) {
            hasMemberSign = true;
            initFunData();
        }
    }

    /**
     * Receives the reply started by fetchVipSign; only the "Member_Has_Sign" tag is handled, and a
     * reply reporting a sign adds the sign tile.
     */
    @Override
    public void requestSuccess(String tag, String message, Object model) {
        if ("Member_Has_Sign".equals(tag)) {
            TxMemberHasSign mMemberHasSign = (TxMemberHasSign) model;
            if (mMemberHasSign != null && mMemberHasSign.isHasSign()) {
                hasMemberSign = true;
                initFunData();
            }
        }
    }

    /**
     * Failures are ignored, so the tile list simply stays without the sign tile.
     */
    @Override
    public void requestFail(String tag, int errorCode, String error) {
    }

    @Override
    public void requesting() {

    }
}
