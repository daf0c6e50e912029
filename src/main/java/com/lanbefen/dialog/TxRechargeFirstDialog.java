/*
 * Shows the first-charge offer as a centered dialog: a grid of price tabs from the argument model,
 * a grid of the reward items of the selected tab, a switch between Alipay and WeChat Pay, and a
 * confirm button. Confirm sends the selected id and the model's pay mode through TxRechargeBiz,
 * and its requestSuccess callback hands the returned order to PayManager. A PayManager success or
 * a WeChat pay event only shows a success toast. Only the "user_first_charge" event bus message
 * reports success to the OnRechargeListener and closes the dialog. EventBus registration happens
 * in onCreate and ends in onDismiss, where PayManager is also released.
 */
package com.lanbefen.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.lanbefen.TxRechargeBiz;
import com.lanbefen.model.TxRechargeFirstModel;
import com.lanbefen.model.TxRechargeMsgModel;
import com.lanbefen.model.TxWeiXinPayEvent;
import com.seldarel.event.TxEventBusBean;
import com.util.PayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首冲
 */
public class TxRechargeFirstDialog extends AppCompatDialogFragment implements BaseRequestStateListener, View.OnClickListener {
    private PayManager payManager;
    private String mWeiXinHeader;
    private TextView mTvRechargeName;
    /**
     * Id of the selected price tab. Empty means nothing is selected, and both click paths check
     * for that before going on. It starts as the first tab's id when there is at least one tab.
     */
    private String mSelectRechargeId = "";
    /**
     * 默认支付宝
     */
    private boolean mSelectAli = true;
    private TxRechargeBiz mAccountBiz;
    private Activity mActivity;
    private ImageView mIvAnim;
    private FrameLayout mFrame;
    /**
     * Argument model. Besides the tab list it supplies the Alipay and WeChat pay modes sent with
     * each order, so confirm does nothing while it is null.
     */
    private TxRechargeFirstModel.DBean mBean;
    /**
     * Time in milliseconds of the last accepted confirm click, read and updated only by
     * showCanClickTouch.
     */
    protected long mClickTime = 0;
    private RecyclerView mRecyclerTab;
    private RecyclerView mRecyclerContent;
    private ImageView mTvSure;
    private CommRecyclerAdapter mTabAdapter;
    private CommRecyclerAdapter mContentAdapter;
    /**
     * The adapters read these two lists directly, so they are cleared and refilled in place,
     * followed by notifyDataSetChanged, rather than replaced.
     */
    private List<TxRechargeFirstModel.DBean.ListBean> mTabData = new ArrayList<>();
    private List<TxRechargeFirstModel.DBean.ListBean.UserFirstChargeComboBean> mContentData = new ArrayList<>();

    /**
     * Passes the model through the fragment arguments under "data", so onCreateDialog can read it
     * back, including after the fragment is recreated.
     */
    public static TxRechargeFirstDialog newInstance(TxRechargeFirstModel.DBean beanList) {
        TxRechargeFirstDialog dialog = new TxRechargeFirstDialog();
        Bundle data = new Bundle();
        data.putParcelable("data", beanList);
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lets a click through only if at least 1000 ms have passed since the last accepted one. With
     * an accepted click at 5000 ms, a click at 5600 gives 600 < 1000 and is refused without moving
     * mClickTime, and a click at 6100 gives 1100 and is accepted.
     */
    protected boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Guarded so that creating the same instance again does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Several steps here depend on order. The tab and content lists must be filled before
     * initAdapter. initView must run before PayManager is built, since PayManager needs mFrame,
     * and before the animation and setSelectType, which use the views initView finds.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mBean = getArguments().getParcelable("data");

        mTabData.clear();
        if (mBean != null && mBean.getList() != null)
            mTabData.addAll(mBean.getList());
        mContentData.clear();
        // With no tabs, mSelectRechargeId stays empty, both grids stay empty, and both buttons
        // only show the select-coin toast.
        if (mTabData.size() > 0) {
            mSelectRechargeId = mTabData.get(0).getUser_first_charge_id();
            mContentData.addAll(mTabData.get(0).getUser_first_charge_combo());
        }

        mAccountBiz = new TxRechargeBiz(getActivity());
        mAccountBiz.setListener(this);

        View view = View.inflate(mActivity, R.layout.tx_dialog_recharge_first, null);
        initView(view);
        // PayManager gets the mFrame container and a message string. Its success callback calls
        // payOk(false), which toasts but leaves the dialog open.
        payManager = new PayManager(mActivity, mFrame,mActivity.getString(R.string.recharge_id_is_invalid), new PayManager.OnPayResultListener() {
            @Override
            public void onPaySuccess() {
                payOk(false);
            }
        });

        // One full turn about the view's center every 2000 ms, repeated without end. The linear
        // interpolator keeps the speed constant.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        mIvAnim.startAnimation(rotateAnimation);

        // Once the adapters are in place, the pay method is taken from the user's stored choice,
        // replacing the field's Alipay default.
        initAdapter();
        //设置默认
        setSelectType(TxUserControl.getInstance().isAli());
        final Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 88% of the display width, truncated to an int. On a 1080 px wide display, 1080
        // × 0.88 = 950.4, which gives 950 px.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.88);
        window.setAttributes(params);
        return dialog;
    }

    private void initAdapter() {
        mTabAdapter = new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder helper, int position) {
                // Skips binding for a position past the end of the list.
                if (position >= mTabData.size()) return;
                helper.setTextViewText(R.id.mTvTab, String.format(getString(R.string.next_task_money), mTabData.get(position).getUser_first_charge_fee()));
                // The tab whose id matches mSelectRechargeId is drawn selected. Rebinding every
                // tab after a click moves the highlight.
                helper.getView(R.id.mTvTab).setSelected(mSelectRechargeId.equals(mTabData.get(position).getUser_first_charge_id()));
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_first_rechange_tab;
            }

            @Override


            public int getItemCount() {
                return mTabData.size();
            }
        };
        // Tabs sit in a 3-column grid, and the reward items sit in a 4-column grid below.
        mRecyclerTab.setLayoutManager(new TxWrapGridLayoutManager(getActivity(), 3));
        mRecyclerTab.setHasFixedSize(true);
        mRecyclerTab.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // On a tab click, the selection id and the item list switch to that tab. Both
                // adapters are then refreshed so the highlight and the items change together.
                if (position >= mTabData.size() || position < 0) return;
                mSelectRechargeId = mTabData.get(position).getUser_first_charge_id();
                mContentData.clear();
                mContentData.addAll(mTabData.get(position).getUser_first_charge_combo());
                mTabAdapter.notifyDataSetChanged();
                mContentAdapter.notifyDataSetChanged();
            }
        });
        mContentAdapter = new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder helper, int position) {
                if (position >= mContentData.size()) return;
                FrescoConfig.getGlideController(getActivity(), (ImageView) helper.getView(R.id.mIvIcon), mContentData.get(position).getUser_first_charge_combo_img());
                helper.setTextViewText(R.id.mTvName, mContentData.get(position).getUser_first_charge_name());
                helper.setTextViewText(R.id.mTvHint, mContentData.get(position).getUser_first_charge_combo_value());
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_first_rechange_content;
            }

            @Override
            public int getItemCount() {
                return mContentData.size();
            }
        };
        mRecyclerContent.setLayoutManager(new TxWrapGridLayoutManager(getActivity(), 4));
        mRecyclerContent.setHasFixedSize(true);
        mRecyclerContent.setAdapter(mContentAdapter);
    }


    private TxRechargeFirstDialog.OnRechargeListener listener;

    /**
     * Returns this so the listener can be chained onto newInstance.
     */
    public TxRechargeFirstDialog setOnRechargeListener(TxRechargeFirstDialog.OnRechargeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives true after the "user_first_charge" event confirms the charge, just before the
     * dialog closes.
     */
    public interface OnRechargeListener {
        void onClick(boolean isOk);
    }

    private void initView(View view) {
        mIvAnim = view.findViewById(R.id.mIvAnim);
        mTvRechargeName = view.findViewById(R.id.mTvRechargeName);
        mFrame = view.findViewById(R.id.mFrame);
        mTvSure = view.findViewById(R.id.mTvSure);
        mRecyclerTab = view.findViewById(R.id.mRecyclerTab);
        mRecyclerContent = view.findViewById(R.id.mRecyclerContent);
        mTvSure.setOnClickListener(this);
        mTvRechargeName.setOnClickListener(this);
        view.findViewById(R.id.mIvClose).setOnClickListener(this);
    }

    /**
     * Stores the method that confirm will use and updates the label. The null check allows calls
     * before initView has run.
     */
    private void setSelectType(boolean isAli) {
        mSelectAli = isAli;
        if (mTvRechargeName != null)
            mTvRechargeName.setText(isAli ? R.string.ali_recharge : R.string.wx_recharge);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the payment method picker with the current id and method. The picker calls back
        // when it is dismissed, and that callback stores the result.
        if (id == R.id.mTvRechargeName) {
            if (TextUtils.isEmpty(mSelectRechargeId)) {
                TxToastUtils.showCenterToast(R.string.please_select_recharge_coin);
                return;
            }
            TxRechargeSelectDialog.newInstance(mSelectRechargeId, mSelectAli).setOnSelectListener(new TxRechargeSelectDialog.OnSelectListener() {
                @Override
                public void onClick(boolean isAli) {
                    setSelectType(isAli);
                }
            }).show(getChildFragmentManager(), "");
        } else if (id == R.id.mTvSure) {
            isFirst = true;
            if (mBean == null) return;
            // The throttle is checked before the empty-id check. A click that ends in the
            // select-coin toast therefore still counts as the accepted click for the next 1000 ms.
            if (!showCanClickTouch()) return;//防止用户一下点击两次，出现两次订单
            if (TextUtils.isEmpty(mSelectRechargeId)) {
                TxToastUtils.showCenterToast(R.string.please_select_recharge_coin);
                return;
            }
            if (payManager != null)
                payManager.releaseWeb();
            // The button stays disabled until requestSuccess or requestFail re-enables it, so a
            // second order cannot start while one is pending.
            mTvSure.setEnabled(false);
            if (mSelectAli) {
                mAccountBiz.rechargeFirstALi(mSelectRechargeId, mBean.getAlipay_model());
            } else {
                mAccountBiz.rechargeFirstWx(mSelectRechargeId, mBean.getWechat_model());
            }
        } else if (id == R.id.mIvClose) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void requesting() {
    }

    @SuppressLint("WrongConstant")
    @Override
    public void requestSuccess(String flag, String tag, Object data) {
        // Results that arrive after the fragment has lost its activity or been detached are
        // dropped. The flag tells which order came back, and the data is cast to
        // TxRechargeMsgModel for the matching PayManager call.
        if (getActivity() == null) return;
        if (mAccountBiz == null || isDetached()) return;
        BaseLoadingDialog.getInstance().done();
        if (mAccountBiz.RechargeAli.equals(flag)) {
            TxRechargeMsgModel txRechargeMsgModel = (TxRechargeMsgModel) data;
            if (payManager != null)
                payManager.processPayAli(txRechargeMsgModel);
        } else if (mAccountBiz.RechargeWx.equals(flag)) {
            TxRechargeMsgModel txRechargeMsgModel = (TxRechargeMsgModel) data;
            if (payManager != null)
                payManager.processPayWx(txRechargeMsgModel);
        }
        // The button is re-enabled once the order has been handed to PayManager.
        mTvSure.setEnabled(true);
    }

    @Override
    public void requestFail(String flag, int code, String msg) {
        if (getActivity() == null) return;
        if (mAccountBiz == null) return;
        BaseLoadingDialog.getInstance().done();
        mTvSure.setEnabled(true);
        // Shows the message text that came with the failed request.
        TxToastUtils.showCenterToast(msg);

    }

    private boolean isFirst = true;

    @SuppressLint("CommitTransaction")
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "rechargeFirstDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 微信支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxWeiXinPayEvent event) {
        // A failed WeChat result is ignored. A successful one only toasts, so the dialog stays
        // open until the first-charge event.
        if (event.result) {
            if (getActivity() == null) return;
            payOk(false);
        }
    }

    /**
     * 首充成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxEventBusBean event) {
        // This event type is the only one that reports success to the listener and closes the
        // dialog.
        if ("user_first_charge".equals(event.getType())) {
            if (getActivity() == null) return;
            payOk(true);
        }
    }

    /**
     * Posts its work to the UI thread with runOnUiThread, so it can be called from any thread.
     * isChange is true only for the first-charge event, and then the listener gets true and the
     * dialog is dismissed. Otherwise only the toast appears, and the loading dialog is hidden
     * while the fragment is added.
     */
    private void payOk(boolean isChange) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TxToastUtils.showCenterToast(R.string.recharge_first_success);
                if (getActivity() != null && isAdded())
                    BaseLoadingDialog.getInstance().done();
                if (getActivity() != null && isChange) {
                    if (listener != null) listener.onClick(true);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal ends here, whether from the close button, the first-charge event or the
        // window itself. PayManager is released, the EventBus subscription made in onCreate is
        // dropped, and the shared loading dialog is closed.
        if (payManager != null)
            payManager.release();
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
        BaseLoadingDialog.getInstance().done();
    }
}
