/*
 * Shows a bottom-sheet dialog for buying a membership combo and drives the purchase through
 * payment. The combos come from the bean passed to newInstance. They are filtered into mDate by
 * banner page: page 0 shows the ordinary combos in two columns and page 1 the super-VIP combos in
 * one. mSelectRechargeId and mSelectAli hold the chosen combo and payment channel. The confirm
 * button calls TxMemberBiz, and requestSuccess hands the returned order to PayManager. Success
 * arrives through the PayManager callback or either EventBus event, and each of these reaches
 * payOk. payOk refreshes the profile, notifies the listener and closes the dialog.
 */
package cn.nortetia.main.dialog.vip;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.user.TxMineMemberActivity;
import cn.nortetia.main.adapter.banner.TxBannerBuyVipAdapter;
import cn.nortetia.main.biz.TxMemberBiz;

import com.coorchice.library.SuperTextView;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.convenientbanner.holder.CBViewHolderCreator;
import com.hn.library.banner.convenientbanner.listener.OnPageChangeListener;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.entity.TabEntity;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.lanbefen.dialog.TxRechargeSelectDialog;
import com.lanbefen.model.TxRechargeMsgModel;
import com.lanbefen.model.TxWeiXinPayEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxConfigModel;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.member.TxMemberHasSign;
import com.util.PayManager;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the dialog fragment, the request listener for TxMemberBiz and the click handler for
 * every clickable view wired up in initView.
 */
public class TxVipBuyDialog extends AppCompatDialogFragment implements BaseRequestStateListener, View.OnClickListener {
    private ImageView ivAgree;
    private CheckBox mCbZfb;
    private CheckBox mCbWx;
    private LinearLayout mLlZfb;
    private LinearLayout mLlwx;
    private CommonTabLayout mCommonTabLayout;
    private ConvenientBanner mBanner;
    private TxMemberBiz mMemberBiz;
    private QMUISpanTouchFixTextView mTvRule;
    private TextView mTvSure;
    private OnRechargeListener listener;
    private TextView mTvRechargeName;
    private FrameLayout mFrame;
    private TxConfigModel.DBean.PayMethod mPayMethod;
    private RecyclerView mRecycler;
    /**
     * Id of the selected combo, or empty when none is selected; the click handlers check for empty
     * before any payment call.
     */
    private String mSelectRechargeId = "";
    private CommRecyclerAdapter mAdapter;
    private TxMemberBuyListModel.DBean mBean;
    /**
     * Combos shown by the grid for the current banner page, rebuilt by onCreateDialog and
     * onPageSelected.
     */
    private List<TxMemberBuyListModel.DBean.ListBean> mDate = new ArrayList<>();
    /**
     * True means Alipay and false means WeChat; setRechargeTypeState is the only method that
     * assigns it.
     */
    private boolean mSelectAli = true;
    /**
     * Time of the last accepted click in milliseconds. It starts at 0, so the first click always
     * passes showCanClickTouch.
     */
    protected long mClickTime = 0;
    private PayManager payManager;
    private AppCompatActivity mActivity;
    private String mWeiXinHeadr;
    /**
     * Holds one entry per banner page; setBanner builds the two pages from this list.
     */
    private ArrayList<String> mBannerData = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Read from the arguments; when true, the privilege button on the banner only closes the
     * dialog instead of opening the member page.
     */
    private boolean isVipSkip = false;

    /**
     * Puts the bean and flag into the fragment arguments, which onCreateDialog reads back with the
     * same keys. setBannerIndex is separate and must be called before the dialog is created.
     */
    public static TxVipBuyDialog newInstance(TxMemberBuyListModel.DBean bean, boolean isVipSkip) {
        TxVipBuyDialog dialog = new TxVipBuyDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putBoolean("isVipSkip", isVipSkip);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 防快速点击
     */
    protected boolean showCanClickTouch() {
        // Accepts a click only when at least 1000 ms have passed since the last accepted one. For
        // example, an accepted click at 5000 makes one at 5600 fail and one at 6000 pass. A
        // rejected click does not move the window.
        if (System.currentTimeMillis() - mClickTime >= 1000) {
            mClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for inflating views and building the payment manager and grid layouts, all of which
        // need an activity context.
        mActivity = (AppCompatActivity) getActivity();
        // Guarded so a second onCreate does not register twice; onDismiss unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // May be null, and each later use checks for that. A null value hides both payment rows,
        // and the confirm button then shows the disabled-pay toast.
        mPayMethod = TxAppConfigUtil.getInstance().getPayMethod();
        mMemberBiz = new TxMemberBiz(getActivity());
        mMemberBiz.setListener(this);
        mBean = getArguments().getParcelable("bean");
        isVipSkip = getArguments().getBoolean("isVipSkip");
        mBannerData.clear();
        mDate.clear();
        mBannerData.add("vip");
        mBannerData.add("svip");
        if (mBean != null && mBean.getList() != null) {
            for (int i = 0; i < mBean.getList().size(); i++) {
                // The initial list is filled only while bannerIndex is 0, dropping combos whose
                // category text matches the super-VIP string. For other values mDate stays empty
                // here.
                if (bannerIndex == 0) {
                    if (!mBean.getList().get(i).getUser_member_combo_category_text().equals(getString(R.string.text_super_vip))) {
                        mDate.add(mBean.getList().get(i));
                    }
                }
            }
        }

        // Preselects the first combo so the confirm button works without a tap; an empty list
        // leaves the id empty.
        if (mDate.size() > 0) {
            mSelectRechargeId = mDate.get(0).getUser_member_combo_id();
        }
        View view = View.inflate(mActivity, R.layout.tx_dialog_buy_vip, null);
        initView(view);
        // PayManager gets the frame view and the invalid-member message; its completion callback
        // leads to payOk like the two EventBus handlers.
        payManager = new PayManager(mActivity, mFrame, mActivity.getString(R.string.member_id_is_invalid), () -> {
            payOk();
        });
        // The order of these calls decides the final channel. A disabled WeChat forces Alipay, and
        // a disabled Alipay, checked last, forces WeChat. With both enabled, the stored user
        // preference picks the channel. With both disabled the result is WeChat, but both rows are
        // hidden.
        setRechargeTypeState(TxUserControl.getInstance().isAli() && mPayMethod != null && mPayMethod.isEnableAli());
        if (mPayMethod != null && mPayMethod.isEnableWx()) {
            mLlwx.setVisibility(View.VISIBLE);
        } else {
            mLlwx.setVisibility(View.GONE);
            setRechargeTypeState(true);
        }
        if (mPayMethod != null && mPayMethod.isEnableAli()) {
            mLlZfb.setVisibility(View.VISIBLE);
        } else {
            mLlZfb.setVisibility(View.GONE);
            setRechargeTypeState(false);
        }
        mTvRule.setMovementMethodDefault();
        mTvRule.setNeedForceEventToParent(false);
        // Makes the agreement name inside this text tappable; see generateSp.
        mTvRule.setText(generateSp(TxUiUtils.getString(R.string.text_member_service_agreement)));
        initAdapter();
        setBanner();
        initTab();

        mTvSure.setSelected(true);

        // Bottom-aligned, not closed by touches outside, and stretched to the full display width
        // below.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Colours and makes tappable the first occurrence of the agreement name inside content. The
     * content must contain that name: otherwise indexOf returns -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    private SpannableString generateSp(String content) {
        SpannableString sp = new SpannableString(content);
        String spStr = getString(R.string.member_service_agreement);

        sp.setSpan(
                new QMUITouchableSpan(
                        ContextCompat.getColor(getActivity(), R.color.color_823E0D),
                        ContextCompat.getColor(getActivity(), R.color.color_823E0D),
                        0,
                        0) {
                    @Override
                    public void onSpanClick(View widget) {
                        // Does nothing once detached or when the bean has no member rule, so an
                        // empty rule never opens a blank page.
                        if (getActivity() == null) return;
                        if (mBean == null || TextUtils.isEmpty(mBean.getMember_rule())) return;
                        // Opens the web page with the rule title, passing the bean's member rule
                        // and the fixed tag "Rule".
                        TxWebActivity.luncher(getActivity(), TxUiUtils.getString(R.string.vip_buy_rule_title), mBean.getMember_rule(), "Rule");
                    }

                },
                content.indexOf(spStr),
                content.indexOf(spStr) + spStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        return sp;
    }


    private void initAdapter() {
        (mAdapter = new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against a stale bind after mDate has been cleared and refilled with fewer
                // items.
                if (position >= mDate.size()) {
                    return;
                }
                holder.setTextViewText(R.id.mTvTitle, mDate.get(position).getUser_member_combo_category_text());
                holder.setTextViewText(R.id.mTvType, mDate.get(position).getUser_member_combo_title());
                holder.setTextViewText(R.id.mTvDayMoney, getString(R.string.vip_gift) + mDate.get(position).getSend_coin() + TxAppConfigUtil.getInstance().getCoinName());
                holder.setTextViewText(R.id.mTvPrice, mDate.get(position).getUser_member_combo_price());
                holder.setTextViewText(R.id.mTvOldPrice, getString(R.string.text_rmb) + mDate.get(position).getUser_member_combo_original_price());
                holder.setTextViewText(R.id.mTvOther, mDate.get(position).getOther());
                SuperTextView mTvSpare = (SuperTextView) holder.getView(R.id.mTvSpare);
                // The row whose combo id equals mSelectRechargeId gets the selected state on all
                // its labels. The badge gets a tint with alpha 0x33, and every other row gets an
                // opaque background with alpha 0xFF.
                if (mSelectRechargeId.equals(mDate.get(position).getUser_member_combo_id())) {
                    holder.getView(R.id.mLlClick).setSelected(true);
                    holder.getView(R.id.mTvTitle).setSelected(true);
                    holder.getView(R.id.mTvDayMoney).setSelected(true);
                    holder.getView(R.id.mTvOther).setSelected(true);
                    mTvSpare.setSolid(0x33FECC7A);
                    holder.getView(R.id.mTvType).setSelected(true);
                    holder.getView(R.id.tvUnit).setSelected(true);
                    holder.getView(R.id.mTvPrice).setSelected(true);
                } else {
                    holder.getView(R.id.mLlClick).setSelected(false);
                    holder.getView(R.id.mTvTitle).setSelected(false);
                    holder.getView(R.id.mTvDayMoney).setSelected(false);
                    holder.getView(R.id.mTvOther).setSelected(false);
                    mTvSpare.setSolid(0xFFEDEDED);
                    holder.getView(R.id.mTvType).setSelected(false);
                    holder.getView(R.id.tvUnit).setSelected(false);
                    holder.getView(R.id.mTvPrice).setSelected(false);
                }
                TextView mTvOldPrice = (TextView) holder.getView(R.id.mTvOldPrice);
                // setFlags replaces all paint flags, so anti-aliasing is set here together with
                // the strike-through.
                mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加横线
                mTvOldPrice.getPaint().setAntiAlias(true);

                // The percent sign is passed as an argument rather than written into the format
                // string, where a bare % would be read as a conversion. Only the first two
                // characters of the result are coloured black.
                SpannableString sp = new SpannableString(String.format(TxUiUtils.getString(R.string.buy_vip_spear_num), mDate.get(position).getUser_member_combo_save(), "%"));
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_black)), 0, 0 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvSpare.setText(sp);
            }

            @Override
            public int getItemCount() {
                return mDate.size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.tx_adapter_buy_vip;
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mDate.size()) {
                    return;
                }
                // Selection is stored by combo id, not position, so it stays valid when
                // onPageSelected rebuilds mDate. The full refresh then redraws both the old and
                // the new selected rows.
                mSelectRechargeId = mDate.get(position).getUser_member_combo_id();
                mAdapter.notifyDataSetChanged();
                mTvSure.setSelected(true);
            }
        });
        // Two columns for the ordinary page and one for the super-VIP page, the same rule
        // onPageSelected applies.
        if (bannerIndex == 0) {
            mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        } else {
            mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 1));
        }
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Also serves as the callback of TxRechargeSelectDialog. It keeps the label, both rows and
     * both check boxes in step with mSelectAli, so exactly one channel appears selected.
     */
    private void setRechargeTypeState(boolean state) {
        mSelectAli = state;
        if (mTvRechargeName != null) {
            mTvRechargeName.setText(state ? R.string.ali_recharge : R.string.wx_recharge);
        }
        if (state) {
            mLlwx.setSelected(false);
            mLlZfb.setSelected(true);
            mCbWx.setChecked(false);
            mCbZfb.setChecked(true);
        } else {
            mLlwx.setSelected(true);
            mLlZfb.setSelected(false);
            mCbWx.setChecked(true);
            mCbZfb.setChecked(false);
        }
    }

    public TxVipBuyDialog setOnRechargeListener(OnRechargeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must be called before onCreateDialog, which reads bannerIndex to filter the first list, pick
     * the column count and choose the starting banner page.
     */
    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    /**
     * Binds the views and starts with the WeChat row selected and the agreement ticked;
     * onCreateDialog then overrides the channel state through setRechargeTypeState.
     */
    private void initView(View view) {
        mTvRule = view.findViewById(R.id.mTvRule);
        mRecycler = view.findViewById(R.id.mRecycler);
        mTvRechargeName = view.findViewById(R.id.mTvRechargeName);
        mFrame = view.findViewById(R.id.mFrame);
        mTvSure = view.findViewById(R.id.mTvSure);
        ivAgree = view.findViewById(R.id.iv_agree);
        mBanner = view.findViewById(R.id.mBanner);
        mLlwx = view.findViewById(R.id.ll_wx);
        mCbWx = view.findViewById(R.id.mCbWx);
        mCbZfb = view.findViewById(R.id.mCbZfb);
        mLlZfb = view.findViewById(R.id.ll_zfb);
        mCommonTabLayout = view.findViewById(R.id.mCommonTabLayout);
        mLlwx.setSelected(true);
        ivAgree.setSelected(true);

        mTvRechargeName.setOnClickListener(this);
        ivAgree.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        view.findViewById(R.id.mIvClose).setOnClickListener(this);
        view.findViewById(R.id.ll_wx).setOnClickListener(this);
        view.findViewById(R.id.ll_zfb).setOnClickListener(this);


    }

    /**
     * The two tabs mirror the two banner pages. Choosing a tab moves the banner, and the page
     * listener then refilters and sets the tab to the same index.
     */
    private void initTab() {
        mTabEntities.clear();
        mTabEntities.add(new TabEntity(TxUiUtils.getString(R.string.text_normal_vip)));
        mTabEntities.add(new TabEntity(TxUiUtils.getString(R.string.text_super_vip)));
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setCurrentTab(0);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBanner.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mIvClose) {
            // Allows state loss so closing does not throw when the activity has already saved its
            // state.
            dismissAllowingStateLoss();
        } else if (id == R.id.mTvRechargeName) {
            if (!showCanClickTouch()) return;
            if (TextUtils.isEmpty(mSelectRechargeId)) {
                TxToastUtils.showCenterToast(R.string.please_select_member_type);
                return;
            }
            // Opens the channel picker with the current combo and channel; the picked channel
            // comes back through setRechargeTypeState.
            TxRechargeSelectDialog.newInstance(mSelectRechargeId, mSelectAli).setOnSelectListener(this::setRechargeTypeState).show(getChildFragmentManager(), "");
        } else if (id == R.id.mTvSure) {
            isFirst = true;
            // Returns before the throttle check, so a missing bean does not use up the one-second
            // click window.
            if (mBean == null) {
                return;
            }
            if (!showCanClickTouch()) {
                return;
            }
            if (TextUtils.isEmpty(mSelectRechargeId)) {
                TxToastUtils.showCenterToast(R.string.please_select_member_type);
                return;
            }

            // The agreement check comes after the throttle, so repeated taps without agreeing show
            // the toast at most once a second.
            if (!ivAgree.isSelected()) {
                TxToastUtils.showCenterToast(R.string.text_argee_agreement);
                return;
            }
            if (TextUtils.isEmpty(mSelectRechargeId)) {
                TxToastUtils.showCenterToast(R.string.please_select_member_type);
                return;
            }
            if (mPayMethod == null) {
                TxToastUtils.showCenterToast(R.string.disable_pay);
                return;
            }
            // Sends the combo id and the bean's model for the chosen channel. The created order
            // comes back through requestSuccess.
            if (mSelectAli) {
                mMemberBiz.rechargeALi(mSelectRechargeId, mBean.getAlipay_model());
            } else {
                mMemberBiz.rechargeWx(mSelectRechargeId, mBean.getWechat_model());

            }
        } else if (id == R.id.iv_agree) {
            ivAgree.setSelected(!ivAgree.isSelected());
        } else if (id == R.id.ll_wx) {
            setRechargeTypeState(false);
        } else if (id == R.id.ll_zfb) {
            setRechargeTypeState(true);
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String identifier, String startTime, Object object) {
        // Drops results that arrive after the fragment has left its activity.
        if (getActivity() == null || mMemberBiz == null || isDetached()) return;
        BaseLoadingDialog.getInstance().done();
        // The identifier picks the channel. The response object is cast to TxRechargeMsgModel and
        // passed to PayManager for Alipay or WeChat processing.
        if ("Member_BuyAli".equals(identifier)) {
            TxRechargeMsgModel txRechargeMsg = (TxRechargeMsgModel) object;
            if (payManager != null) {
                payManager.processPayAli(txRechargeMsg);
            }
        } else if ("Member_BuyWX".equals(identifier)) {
            TxRechargeMsgModel data = (TxRechargeMsgModel) object;
            if (payManager != null) {
                payManager.processPayWx(data);
            }
        }
    }

    @Override
    public void requestFail(String identifier, int errCode, String errDesc) {
        // Closes the loading dialog and shows the server's error text as a toast.
        if (getActivity() == null || mMemberBiz == null) return;
        BaseLoadingDialog.getInstance().done();
        TxToastUtils.showCenterToast(errDesc);
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance first, so a second show of the same instance does not add a
            // fragment that is already added. The passed tag is ignored in favour of "vipBuy", and
            // any exception is only printed.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, "vipBuy");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxWeiXinPayEvent event) {
        // Only a successful WeChat result counts; a failed one leaves the dialog open.
        if (event.result) {
            if (getActivity() == null) return;
            payOk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxEventBusBean eventBean) {
        if ("user_member_opening".equals(eventBean.getType())) {// 开通成功

            if (getActivity() == null) return;
            payOk();
        }

    }


    /**
     * One of three success paths: the PayManager callback and both EventBus handlers end here. It
     * shows a toast when VIP signing is off, otherwise it posts TxMemberHasSign. It then refreshes
     * the profile and closes the dialog whether the refresh succeeds or fails.
     */
    private void payOk() {
        if (getActivity() == null) return;
        if (!TxAppConfigUtil.getInstance().enableVipSign()) {
            TxToastUtils.showCenterToast(R.string.member_buy_success);
        } else {
            EventBus.getDefault().post(new TxMemberHasSign(true));
        }
        // Runs the loading-dialog close and the profile request on the UI thread, since the
        // PayManager callback's thread is not shown.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded()) {
                    BaseLoadingDialog.getInstance().done();
                }
                TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                    @Override
                    public void onSuccess(String method, TxLoginModel userInfo, String response) {
                        showOpenSuccessAndDismiss();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showOpenSuccessAndDismiss();
                    }
                });
            }
        });
    }

    /**
     * Tells the listener the payment finished, shows the open-success dialog only when VIP signing
     * is on, then dismisses this dialog if it is still showing. Errors are caught and printed so a
     * late call during teardown does not crash.
     */
    private void showOpenSuccessAndDismiss() {
        try {
            if (getActivity() == null) return;
            if (listener != null) {
                listener.onClick(true);
            }
            if (TxAppConfigUtil.getInstance().enableVipSign()) {
                TxVipOpenSuccessDialog.newInstance().show(getActivity().getSupportFragmentManager(), "");

            }
            // getActivity() is checked again because showing the success dialog and the listener
            // call may have run while the fragment was leaving.
            if (getActivity() == null || isDetached()) return;
            if (getDialog() != null && getDialog().isShowing()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Releases PayManager's web resources before the base dismissal. It then unregisters from
        // EventBus, closes any loading dialog and stops the banner.
        if (payManager != null) {
            payManager.releaseWeb();
        }
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
        BaseLoadingDialog.getInstance().done();
        if (mBanner != null) {
            mBanner.stopTurning();
        }
    }

    /**
     * Builds the two-page banner from mBannerData; each page's privilege button either closes the
     * dialog or opens the member page at that index.
     */
    private void setBanner() {
        mBanner.setPointViewVisible(false);

        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public TxBannerBuyVipAdapter createHolder(View itemView) {
                TxBannerBuyVipAdapter txBannerBuyVipAdapter = new TxBannerBuyVipAdapter(itemView);
                txBannerBuyVipAdapter.setViewPrivilegeClick(new TxBannerBuyVipAdapter.ViewPrivilegeClick() {
                    @Override
                    public void onViewPrivilegeClick(int index) {
                        // The member page is skipped when isVipSkip is true; otherwise the page
                        // index is passed as the "index" extra before closing.
                        if (isVipSkip) {
                            dismiss();
                        } else {
                            Intent intent = new Intent(requireContext(), TxMineMemberActivity.class);
                            intent.putExtra("index", index);
                            requireContext().startActivity(intent);
                            dismiss();
                        }
                    }
                });
                return txBannerBuyVipAdapter;
            }

            @Override
            public int getLayoutId() {
                return R.layout.tx_adapter_vip_banner_center;
            }
        }, mBannerData)
                .setPageIndicator(new int[]{R.drawable.tx_icon_vip_banner_unselect, R.drawable.tx_icon_vip_banner_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 0)
                .setOnItemClickListener(new com.hn.library.banner.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
        // Page 0 is the default, so only index 1 needs an explicit move.
        if (bannerIndex == 1) {
            mBanner.setCurrentItem(bannerIndex, true);
        }

        mBanner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Refilters by the literal category text: page 0 drops super-VIP combos, any other
                // page keeps only them. Selection resets to the first combo. If the new list is
                // empty, the selection is cleared.
                mDate.clear();
                for (int j = 0; mBean != null && mBean.getList() != null && j < mBean.getList().size(); j++) {
                    if (i == 0) {
                        if (!mBean.getList().get(j).getUser_member_combo_category_text().equals("超级SVIP")) {
                            mDate.add(mBean.getList().get(j));
                        }
                    } else {
                        if (mBean.getList().get(j).getUser_member_combo_category_text().equals("超级SVIP")) {
                            mDate.add(mBean.getList().get(j));
                        }
                    }
                }
                if (mDate.size() > 0) {
                    mSelectRechargeId = mDate.get(0).getUser_member_combo_id();
                } else {
                    mSelectRechargeId = "";
                }

                // The grid layout is rebuilt for the new page and the adapter is reattached before
                // the refresh.
                if (i == 0) {
                    mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
                } else {
                    mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 1));
                }
                mRecycler.setHasFixedSize(true);
                mRecycler.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                if (mCommonTabLayout != null) {
                    mCommonTabLayout.setCurrentTab(i);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {

            }
        });
    }

    /**
     * Called with true once a purchase has succeeded, before this dialog closes.
     */
    public interface OnRechargeListener {
        void onClick(boolean payFinished);
    }


    // 0 普通VIP，1 超级SVIP
    private int bannerIndex = 0;
}
