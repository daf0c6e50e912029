/*
 * Shows the daily sign-in dialog: a four-column grid of sign days, a sign button, a VIP prompt and
 * a reward hint. Its data comes from a Parcelable TxSignDetailModel.DBean passed through
 * newInstance, or, when none was passed, from TxSignBiz.getSignDetail(), whose result arrives in
 * requestSuccess as "SignDetail". Tapping the sign button calls addSign(). On "SignAdd" success
 * the code marks today signed, increments the streak and refreshes the grid, then either hands a
 * box reward to OnSignDialogListener.onSign or toasts and calls onDismiss, closing the dialog in
 * both cases. Failure code 10007 offers the phone-binding screen; other failures toast the
 * message.
 */
package cn.nortetia.main.dialog.sign;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.user.TxMineMemberActivity;
import cn.nortetia.main.adapter.sign.TxSignDayAdapter;
import cn.nortetia.main.biz.TxSignBiz;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.sign.TxSignAddModel;
import com.seldarel.model.sign.TxSignDetailModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxSignDialog extends DialogFragment implements BaseRequestStateListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Cast from getActivity() in onCreate, so the host must be a BaseActivity. It is also the
     * Dialog context and a null guard in the request callbacks.
     */
    private BaseActivity mActivity;
    @BindView(R.id.mIvSign)
    ImageView mIvSign;
    @BindView(R.id.mTvSignHint)
    TextView mTvSignHint;
    @BindView(R.id.mTvGoVip)
    SuperTextView mTvGoVip;
    @BindView(R.id.mTvVipTitle)
    TextView mTvVipTitle;

    private TxSignDayAdapter mAdapter;
    /**
     * Created in onCreateDialog and nulled in onDismiss; the request callbacks return early once
     * it is null, so responses that arrive after dismissal are dropped.
     */
    private TxSignBiz mSignBiz;

    /**
     * The adapter and the span lookup share this one list, so it is refilled in place and never
     * reassigned.
     */
    private List<TxSignDetailModel.DBean.SigninConfigBean> mData = new ArrayList<>();
    /**
     * Null until the arguments or a SignDetail response provide it; the sign button does nothing
     * while it is null.
     */
    private TxSignDetailModel.DBean mDbean;

    /**
     * The bean may be null, which makes onCreateDialog fetch the details from the network instead.
     */
    public static TxSignDialog newInstance(TxSignDetailModel.DBean bean) {
        TxSignDialog dialog = new TxSignDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    private Unbinder mUnbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The biz and its listener are set before getSignDetail below can be called, because that
        // request reports back to this dialog.
        mSignBiz = new TxSignBiz(mActivity);
        mSignBiz.setListener(this);
        mDbean = getArguments().getParcelable("bean");
        View view = View.inflate(mActivity, R.layout.tx_dialog_sign, null);
        mUnbinder = ButterKnife.bind(this, view);

        // VIP users see the double-reward title and no upgrade button; everyone else sees the
        // open-VIP title and the button.
        if (TxUserControl.getInstance().isVip()) {
            mTvVipTitle.setText(TxUiUtils.getString(R.string.vip_double_reward));
            mTvGoVip.setVisibility(View.GONE);
        } else {
            mTvVipTitle.setText(TxUiUtils.getString(R.string.vip_go_open));
            mTvGoVip.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before setMessage runs so it can take today's state and the
        // refresh.
        initAdapter();
        // With no bean, the grid stays empty until requestSuccess delivers "SignDetail".
        if (mDbean == null) {
            mSignBiz.getSignDetail();
        } else {
            setMessage();
        }

        Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
        dialog.setContentView(view);
        // Outside touches do not close the dialog, so normal closing goes through the close icon,
        // which tells the listener.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = TxDimenUtil.dp2px(mActivity, 295);
        window.setAttributes(params);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new TxSignDayAdapter(mData);
        mRecycler.setAdapter(mAdapter);
        // Items of type 2 take two of the four columns and all others take one. Six single days
        // plus a double seventh day fill 6 + 2 = 8 columns, two full rows. Positions at or past
        // mData.size() count as one column, so the lookup never indexes outside the list.
        GridLayoutManager gridManager = new GridLayoutManager(mActivity, 4);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= mData.size()) {
                    return 1;
                } else if (2 == mData.get(position).getItemType())
                    return 2;
                else {
                    return 1;
                }
            }
        });
        mRecycler.setLayoutManager(gridManager);
        mRecycler.setHasFixedSize(true);
    }

    /**
     * Same remove-then-show pattern as the box dialog, always under the tag "signDialog";
     * exceptions are printed and swallowed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "signDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mIvClose, R.id.mIvSign, R.id.mTvGoVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener is told before the dismissal.
            case R.id.mIvClose:
                if (mListener != null) {
                    mListener.onDismiss();
                }
                dismissAllowingStateLoss();

                break;
            case R.id.mIvSign:
                // There is nothing to sign while the details are still loading. A tap when today
                // is already "Y" sends no request.
                if (mDbean == null) {
                    return;
                }
                if (!"Y".equals(mDbean.getToday_is_signin())) {
                    mSignBiz.addSign();
                }

                break;
            // This cast also requires a BaseActivity host. This path calls neither listener
            // method.
            case R.id.mTvGoVip:
                ((BaseActivity) getActivity()).openActivity(TxMineMemberActivity.class);
                dismissAllowingStateLoss();
                break;
        }

    }

    private void setMessage() {
        setSignState();
        // Days replace the contents of mData, so this can run again when the dialog is re-shown.
        if (mDbean.getSignin_config() != null) {
            mData.clear();
            mData.addAll(mDbean.getSignin_config());
            if (mAdapter != null) {
                mAdapter.setTodaySign(mDbean.getToday_is_signin(), mDbean.getUser_signin_serial_total());
                mAdapter.notifyDataSetChanged();
            }
        }
        // Female users see the hint in the dot currency and others in the coin currency, each
        // formatted with its configured name.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mTvSignHint.setText(String.format(TxUiUtils.getString(R.string.sign_seven_award), TxAppConfigUtil.getInstance().getDotName()));
        } else {
            mTvSignHint.setText(String.format(TxUiUtils.getString(R.string.sign_seven_coin_award), TxAppConfigUtil.getInstance().getCoinName()));
        }

    }

    /**
     * The sign button shows only while today is unsigned; the null check covers calls made after
     * the views are unbound.
     */
    private void setSignState() {
        if (mIvSign == null) {
            return;
        }
        if (!"Y".equals(mDbean.getToday_is_signin())) {
            mIvSign.setVisibility(View.VISIBLE);
        } else {
            mIvSign.setVisibility(View.GONE);
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestName, String msg, Object data) {
        if (mActivity == null || mSignBiz == null) {
            return;
        }
        // A SignDetail response without d leaves the dialog unchanged.
        if ("SignDetail".equals(requestName)) {
            TxSignDetailModel model = (TxSignDetailModel) data;
            if (model.getD() != null) {
                mDbean = model.getD();
                setMessage();
            }
        } else if ("SignAdd".equals(requestName)) {
            TxSignAddModel model = (TxSignAddModel) data;
            // Updates local state without refetching, so a streak of 3 becomes 4 and the grid
            // redraws with today marked signed.
            mDbean.setToday_is_signin("Y");
            mDbean.setUser_signin_serial_total(mDbean.getUser_signin_serial_total() + 1);

            if (mAdapter != null) {
                mAdapter.setTodaySign(mDbean.getToday_is_signin(), mDbean.getUser_signin_serial_total());
                mAdapter.notifyDataSetChanged();

            }
            setSignState();
            // If d is absent, or its special_goods_flg is not "Y", the result is a plain success
            // toast and onDismiss. With "Y", the box reward bean goes to onSign with no toast. The
            // dialog closes either way.
            if (model.getD() == null) {
                if (mListener != null) {
                    mListener.onDismiss();
                }
                TxToastUtils.showToastShort(TxUiUtils.getString(R.string.sign_success));
                dismissAllowingStateLoss();
            } else {
                if ("Y".equals(model.getD().getSpecial_goods_flg())) {
                    //宝箱
                    if (mListener != null) {
                        mListener.onSign(model.getD());
                    }

                    dismissAllowingStateLoss();
                } else {
                    if (mListener != null) {
                        mListener.onDismiss();
                    }
                    TxToastUtils.showToastShort(TxUiUtils.getString(R.string.sign_success));
                    dismissAllowingStateLoss();
                }

            }

        }
    }

    @Override
    public void requestFail(String requestName, int code, String msg) {
        // Also checks getActivity(), since CommDialog is built on the live activity.
        if (mActivity == null || mSignBiz == null || getActivity() == null) {
            return;
        }
        // Shows a two-button dialog where only the right button acts, opening TxBindPhoneActivity,
        // and the left does nothing.
        if (10007 == code) {
            //未绑定手机号
            CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void rightClick() {
                    // Checked again because the click can come after this fragment has lost its
                    // activity.
                    if (mActivity == null || getActivity() == null) {
                        return;
                    }
                    TxBindPhoneActivity.luncher(getActivity(), true, null);
                }

                @Override
                public void leftClick() {

                }
            })
                    .setContent(R.string.sign_need_bind_phone).showDialog();
        } else {
            TxToastUtils.showToastShort(msg);
        }
    }

    /**
     * Nulling mSignBiz makes the guard in both request callbacks ignore any later response.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        mSignBiz = null;
    }

    private OnSignDialogListener mListener;

    /**
     * onDismiss is called on the close icon and on a plain sign success; onSign is called instead
     * when the sign-in yields a box reward.
     */
    public interface OnSignDialogListener {
        void onDismiss();

        void onSign(TxSignAddModel.DBean bean);
    }

    /**
     * Returns this for chaining after newInstance.
     */
    public TxSignDialog setOnSignDialogListener(OnSignDialogListener listener) {
        mListener = listener;
        return this;
    }
}
