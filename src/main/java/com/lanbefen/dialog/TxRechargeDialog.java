/*
 * Shows a bottom dialog where the user picks a recharge combo from a three-column grid, picks the
 * Ali or Wx channel and confirms. onCreateDialog creates a TxRechargeBiz with this fragment as its
 * listener, builds a PayManager over mFrame, chooses the starting channel from config and requests
 * the combo list. The list reply fills mDate and mBean, and the confirm button needs both.
 * Confirming sends one of four payment requests, and the order reply goes to PayManager. A payment
 * success, from PayManager's callback or from an EventBus event, ends in payOk, which refreshes
 * the profile and the list and notifies the OnRechargeListener.
 */
package com.lanbefen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.RechargeAdapter;
import com.eldevan.library.R;
import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.lanbefen.TxRechargeBiz;
import com.lanbefen.model.TxRechargeMsgModel;
import com.lanbefen.model.TxWeiXinPayEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxConfigModel;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.account.TxRechargeListModel;
import com.util.PayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 功  能：充值弹窗
 *
 */
public class TxRechargeDialog extends AppCompatDialogFragment implements BaseRequestStateListener, View.OnClickListener {

    private TextView mTvCoinName;
    private TextView mTvCoinNum;
    private RecyclerView mRecycler;
    private TextView mTvRechargeName;
    private FrameLayout mFrame;
    private Activity mActivity;
    private TextView mTvSure;
    private LinearLayout mLlwx;
    private LinearLayout mLlZfb;

    private CheckBox mCbWx;
    private CheckBox mCbZfb;

    private RechargeAdapter mAdapter;
    private TxRechargeBiz mAccountBiz;
    /**
     * Empty until a grid item is tapped; both the channel picker and confirm refuse to go on while
     * it is empty.
     */
    private String mSelectRechargeId = "";
    /**
     * The same list instance the adapter is built on, so requestSuccess refills it in place and
     * only needs notifyDataSetChanged.
     */
    private List<TxRechargeListModel.DBean.RechargeComboBean> mDate = new ArrayList<>();
    /**
     * true selects the Ali channel and false selects Wx; setRechargeTypeState keeps the rows and
     * checkboxes in step with it.
     */
    private boolean mSelectAli = true;
    protected long mClickTime = 0;
    private OnRechargeDismissListener mDismissListener;
    /**
     * Payload of the last successful list reply. It stays null until then, and confirm silently
     * does nothing while it is null, because the trade types are read from it.
     */
    private TxRechargeListModel.DBean mBean;
    private String mWeiXinHeadr;
    /**
     * 所选档位是否为首充
     */
    private boolean isFirstRecharge = false;
    private boolean isFirst = true;
    /**
     * 支付配置
     */
    private TxConfigModel.DBean.PayMethod mPayMethod;
    public static TxRechargeDialog newInstance() {
        return new TxRechargeDialog();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Debounce that accepts a click only if at least 1000 ms have passed since the last accepted
     * one; a rejected click leaves mClickTime unchanged. E.g. after an accepted click at t, a
     * click at t+400 is rejected and one at t+1000 is accepted.
     */
    protected boolean showCanClickTouch() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mClickTime < 1000) {
            return false;
        }
        mClickTime = nowTime;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The guard stops a second registration of the same instance; onDismiss unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private PayManager payManager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read each time the dialog is built; null hides both channel rows and makes confirm show
        // disable_pay.
        mPayMethod = TxAppConfigUtil.getInstance().getPayMethod();
        mAccountBiz = new TxRechargeBiz(getActivity());
        mAccountBiz.setListener(this);
        View mDialogView = View.inflate(mActivity, R.layout.tx_dialog_recharge, null);
        initView(mDialogView);

        // Its success callback, like the two EventBus handlers, leads to payOk.
        payManager = new PayManager(mActivity, mFrame, mActivity.getString(R.string.recharge_id_is_invalid), new PayManager.OnPayResultListener() {
            @Override
            public void onPaySuccess() {
                TxToastUtils.showToastShort(TxUiUtils.getString(R.string.recharge_success));
                payOk();
            }
        });

        mTvCoinName.setText(TxAppConfigUtil.getInstance().getCoinName());

        mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
        // Starting channel is Ali only if both the user flag and config allow it. The checks below
        // can override it: Wx disabled forces Ali, and Ali disabled forces Wx. When both are
        // disabled, or mPayMethod is null, the last call wins, so Wx stays selected with both rows
        // hidden. E.g. isAli false with both channels enabled leaves Wx.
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
        initAdapter();
        // Runs after initAdapter, so the list reply always has an adapter to notify.
        mAccountBiz.getRechargeList();
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(mDialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Together with bottom gravity, setting the width to the display width makes the dialog
        // span the screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new RechargeAdapter(mDate);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check ignores positions outside mDate. A valid tap stores the combo
                // id and its first-recharge flag, and that flag picks the endpoint when the user
                // confirms.
                if (position < mDate.size() && position >= 0) {
                    mSelectRechargeId = mDate.get(position).getRecharge_combo_id();
                    isFirstRecharge = mDate.get(position).isFirstRecharge();
                    mAdapter.setSelectItem(position);
                }
            }
        });
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * The parameter shadows the field. Only mTvRechargeName is null-checked, not the rows or
     * checkboxes, so this must run after initView.
     */
    private void setRechargeTypeState(boolean mSelectAli) {
        this.mSelectAli = mSelectAli;
        if (mTvRechargeName != null) {
            mTvRechargeName.setText(mSelectAli ? R.string.ali_recharge : R.string.wx_recharge);
        }
        if (mSelectAli) {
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

    private OnRechargeListener listener;

    public TxRechargeDialog setOnRechargeListener(OnRechargeListener l) {
        this.listener = l;
        return this;
    }


    public TxRechargeDialog setOnRechargeDismissListener(OnRechargeDismissListener l) {
        this.mDismissListener = l;
        return this;
    }

    public interface OnRechargeDismissListener {
        void onDismiss();
    }

    public interface OnRechargeListener {
        void onClick(boolean result);
    }

    private void initView(View mDialogView) {
        mTvCoinName = mDialogView.findViewById(R.id.mTvCoinName);
        mTvCoinNum = mDialogView.findViewById(R.id.mTvCoinNum);
        mRecycler = mDialogView.findViewById(R.id.mRecycler);
        mTvRechargeName = mDialogView.findViewById(R.id.mTvRechargeName);
        mFrame = mDialogView.findViewById(R.id.mFrame);
        mTvSure = mDialogView.findViewById(R.id.mTvSure);
        mLlwx = mDialogView.findViewById(R.id.ll_wx);
        mLlZfb = mDialogView.findViewById(R.id.ll_zfb);
        mCbWx = mDialogView.findViewById(R.id.mCbWx);
        mCbZfb = mDialogView.findViewById(R.id.mCbZfb);
        // Initial highlight only; setRechargeTypeState in onCreateDialog always overwrites it.
        mLlwx.setSelected(true);
        mTvRechargeName.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mLlwx.setOnClickListener(this);
        mLlZfb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.mTvRechargeName) {
            // The channel picker opens only after a combo is chosen, and its choice comes back
            // through setRechargeTypeState.
            if (TextUtils.isEmpty(mSelectRechargeId)) {
                TxToastUtils.showCenterToast(R.string.please_select_recharge_coin);
                return;
            }
            TxRechargeSelectDialog
                    .newInstance(mSelectRechargeId, mSelectAli)
                    .setOnSelectListener(new TxRechargeSelectDialog.OnSelectListener() {
                        @Override
                        public void onClick(boolean SelectAli) {
                            setRechargeTypeState(SelectAli);
                        }
                    })
                    .show(getChildFragmentManager(), "");
        } else if (i == R.id.mTvSure) {
            isFirst = true;
            // Order of checks: without a loaded list the click returns silently and leaves the
            // debounce window alone. Then come the debounce, the missing-combo toast and the
            // missing-config toast.
            if (mBean == null) {
                return;
            }
            if (!showCanClickTouch()) {
                return;
            }
            if (TextUtils.isEmpty(mSelectRechargeId)) {
                TxToastUtils.showCenterToast(R.string.please_select_recharge_coin);
                return;
            }
            if (mPayMethod == null) {
                TxToastUtils.showCenterToast(R.string.disable_pay);
                return;
            }

            if (payManager != null) {
                payManager.releaseWeb();
            }
            TxWriteLogSDCard.writeLog("金币充值弹窗", "SelectAli:" + mSelectAli + ",isFirstRecharge:" + isFirstRecharge);
            // Four-way routing: the channel picks Ali or Wx, and isFirstRecharge picks the
            // activity endpoint; the trade type comes from mBean's alipay or wechat model. E.g. Wx
            // with a first-recharge combo calls rechargeFirstWx.
            if (mSelectAli) {
                if (isFirstRecharge) {
                    mAccountBiz.rechargeFirstALi(mSelectRechargeId, mBean.getAlipay_model());
                } else {
                    mAccountBiz.rechargeALi(mSelectRechargeId, mBean.getAlipay_model());
                }
            } else {
                if (isFirstRecharge) {
                    mAccountBiz.rechargeFirstWx(mSelectRechargeId, mBean.getWechat_model());
                } else {
                    mAccountBiz.rechargeWx(mSelectRechargeId, mBean.getWechat_model());
                }
            }
        } else if (i == R.id.ll_wx) {
            setRechargeTypeState(false);
        } else if (i == R.id.ll_zfb) {
            setRechargeTypeState(true);
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestType, String extra, Object data) {
        // Drops replies that arrive once the fragment has no activity or is detached, or before
        // onCreateDialog has made the biz.
        if (getActivity() == null || mAccountBiz == null || isDetached()) {
            return;
        }
        BaseLoadingDialog.getInstance().done();
        // Dispatches on the tag; first-recharge payment replies carry the same RechargeAli and
        // RechargeWx tags, so they take the same branches.
        if (mAccountBiz.RechargeList.equals(requestType)) {
            // A successful list load re-enables confirm, which requestFail disables when the list
            // request fails.
            mTvSure.setEnabled(true);
            TxRechargeListModel listModel = (TxRechargeListModel) data;
            if (listModel.getD() != null) {
                if (listModel.getD().getRecharge_combo() != null) {
                    mDate.clear();
                    mDate.addAll(listModel.getD().getRecharge_combo());
                    mAdapter.notifyDataSetChanged();
                }
                // mBean is replaced even when the combo list is null, in which case the grid keeps
                // its previous items.
                mBean = listModel.getD();
                if (listModel.getD().getUser() != null) {
                    // The returned balance is stored in TxUserControl first and then displayed
                    // from there, so the header matches the shared user state.
                    TxUserControl.getInstance().setUserCoin(listModel.getD().getUser().getUser_coin());
                    mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
                }
            }
        } else if (mAccountBiz.RechargeAli.equals(requestType)) {
            TxRechargeMsgModel info = (TxRechargeMsgModel) data;
            if (payManager != null) {
                payManager.processPayAli(info);
            }
        } else if (mAccountBiz.RechargeWx.equals(requestType)) {
            TxRechargeMsgModel info = (TxRechargeMsgModel) data;
            if (payManager != null) {
                payManager.processPayWx(info);
            }
        }
    }

    @Override
    public void requestFail(String requestType, int responseCode, String msg) {
        if (getActivity() == null || mAccountBiz == null) {
            return;
        }
        BaseLoadingDialog.getInstance().done();
        if (mAccountBiz.RechargeList.equals(requestType)) {
            // After a failed list request confirm stays disabled; after a failed payment request
            // it is re-enabled so the user can retry. Either way the server message is shown.
            mTvSure.setEnabled(false);
        } else {
            mTvSure.setEnabled(true);
        }
        TxToastUtils.showCenterToast(msg);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();

            // Removes this fragment from the manager without regard to state loss, then shows it
            // under the fixed tag rechargeDialog and ignores the tag argument. Any exception is
            // printed and swallowed, so the dialog may simply not appear.
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "rechargeDialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxWeiXinPayEvent evett) {
        // Only a true result counts; a false event is ignored.
        if (evett.result) {
            if (getActivity() == null) {
                return;
            }
            payOk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TxEventBusBean bean) {
        // Events of other types are ignored; a recharge event is handled like a successful
        // payment.
        if ("recharge".equals(bean.getType())) {
            if (getActivity() == null) {
                return;
            }
            payOk();
        }
    }

    /**
     * Reached from PayManager's success callback and from both EventBus handlers.
     */
    private void payOk() {
        if (getActivity() == null) {
            return;
        }
        TxToastUtils.showCenterToast(R.string.recharge_success);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded()) {
                    BaseLoadingDialog.getInstance().done();
                }
                // Refreshes the profile so the shown balance is current. The OnRechargeListener
                // gets true whether the profile call succeeds or fails.
                TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                    @Override
                    public void onSuccess(String code, TxLoginModel model, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (mTvCoinNum != null) {
                            mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
                        }
                        if (listener != null) {
                            listener.onClick(true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.onClick(true);
                        }
                    }
                });
                // Also reloads the combo list, so the combos' first-recharge flags and the balance
                // come from the server again.
                if (mAccountBiz != null) {
                    mAccountBiz.getRechargeList();
                }
            }
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // PayManager is released before the fragment is torn down. Unregistering pairs with the
        // registration in onCreate, so payment events after dismissal no longer reach this dialog.
        if (payManager != null) {
            payManager.release();
        }
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
        BaseLoadingDialog.getInstance().done();
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

}
