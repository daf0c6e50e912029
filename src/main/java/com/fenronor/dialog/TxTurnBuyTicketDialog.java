/*
 * Lets the user buy turntable tickets from a bottom-anchored dialog, for either the lucky or the
 * luxury turntable as chosen by the isLucky argument. onCreateDialog creates a TxTurnBiz with this
 * fragment as its request listener and asks for the matching ticket packages. requestSuccess then
 * fills mData and preselects the first package. The buy button checks the coin balance and then
 * asks TxTurnBiz to buy the selected package's ticket number. A successful purchase stores the
 * returned ticket count and dismisses the dialog, and onDismiss hands that count to the
 * OnBuyListener.
 */
package com.fenronor.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxTurnTicketListModel;
import com.lanbefen.dialog.TxRechargeDialog;
import com.seldarel.model.sign.TxSingleStringModel;

import java.util.ArrayList;
import java.util.List;

public class TxTurnBuyTicketDialog extends AppCompatDialogFragment implements View.OnClickListener,
        BaseRequestStateListener {
    private AppCompatActivity mActivity;
    private TextView mTvTitle;
    private RecyclerView mRecycler;
    private List<TxTurnTicketListModel.DBean.CouponListBean> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;
    /**
     * Holds the time in milliseconds of the last accepted buy click, and its starting value of 0
     * lets the first click through.
     */
    protected long mClickTime = 0;
    private boolean isLucky;
    private TextView mTvSureBuy, mTvCoinNum;
    private TxTurnBiz mTxTurnBiz;
    /**
     * Holds the index of the selected package in mData, or -1 for none. The buy button refuses to
     * proceed while it is -1.
     */
    private int mSelectBuyId = -1;
    private OnBuyListener listener;
    /**
     * Holds the ticket count returned by a successful purchase, where -1 means nothing was bought.
     * onDismiss notifies the listener only when the value is not -1.
     */
    private long mNowMyTicket = -1;

    public static TxTurnBuyTicketDialog newInstance(Boolean isLucky) {
        TxTurnBuyTicketDialog dialog = new TxTurnBuyTicketDialog();
        Bundle b = new Bundle();
        b.putBoolean("isLucky", isLucky);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        mActivity = (AppCompatActivity) getActivity();
    }

    /*
     * 屏蔽快速点击
     * */
    protected boolean showCanClickTouch() {
        long time = System.currentTimeMillis();
        // 大于1S能点击
        if (time - mClickTime < 1000) {
            return false;
        }
        mClickTime = time;
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new TxTurnBiz is created each time the dialog is built, and onDismiss clears it. After
        // that, both request callbacks return early and ignore late responses.
        mTxTurnBiz = new TxTurnBiz();
        mTxTurnBiz.setListener(this);

        View main = View.inflate(this.mActivity, R.layout.tx_dialog_turn_buy_ticket, null);
        isLucky = getArguments().getBoolean("isLucky");
        mTvTitle = main.findViewById(R.id.mTvTitle);
        mRecycler = main.findViewById(R.id.mRecycler);
        mTvCoinNum = main.findViewById(R.id.mTvCoinNum);
        mTvSureBuy = main.findViewById(R.id.mTvSureBuy);
        mTvSureBuy.setOnClickListener(this);

        mTvCoinNum.setOnClickListener(this);
        // The title and the list request both follow isLucky, and the same flag later picks the
        // buy call in onClick.
        if (isLucky) {
            mTvTitle.setText(R.string.lucky_turn_ticket);
            mTxTurnBiz.getTurnTicket();
        } else {
            mTvTitle.setText(R.string.luxury_turn_ticket);
            mTxTurnBiz.getLuxuryTurnTicket();
        }

        initAdapter();

        // Shows the stored balance right away. The list response may update the stored value, but
        // this label is refreshed only after a purchase or a recharge callback.
        if (mTvCoinNum != null)
            mTvCoinNum.setText(String.format(TxUiUtils.getString(R.string.num_rechage), TxUserControl.getInstance().getUserCoin()));

        // 将布局设置给Dialog
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(main);
        Window window = dialog.getWindow();

        // 底部显示
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();

        // 一定要重新设置, 才能生效
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    private void initAdapter() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                //防止下标溢出
                if (position >= mData.size()) return;

                // The number, price and container views are all selected or cleared together, so
                // the three match the chosen package.
                if (mSelectBuyId == position) {
                    holder.getView(R.id.mTvTicket).setSelected(true);
                    holder.getView(R.id.mTvCoin).setSelected(true);
                    holder.getView(R.id.mLlClick).setSelected(true);
                } else {
                    holder.getView(R.id.mTvCoin).setSelected(false);
                    holder.getView(R.id.mTvTicket).setSelected(false);
                    holder.getView(R.id.mLlClick).setSelected(false);
                }
                holder.setTextViewText(R.id.mTvTicket, String.format(getString(R.string.text_zhang),
                        mData.get(position).getNumber()));
                // The price is turned into a String before formatting, and the configured coin
                // name is passed as the second argument.
                holder.setTextViewText(R.id.mTvCoin, String.format(getString(R.string.text_zhang2),
                        mData.get(position).getPrice() + "", TxAppConfigUtil.getInstance().getCoinName()));
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_turn_buy_ticket;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //防止下标溢出
                if (position >= mData.size()) return;

                // Rebinds the whole grid so the previously selected cell is cleared as well.
                mSelectBuyId = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTvSureBuy) {
            if (!showCanClickTouch()) return;
            if (-1 == mSelectBuyId) {
                TxToastUtils.showCenterToast(R.string.please_select_buy_ticket_num);
                return;
            }

            // The price is passed to userCoinEnough as a string. If that reports too little
            // balance, the user gets a toast and the recharge dialog instead of a request.
            if (!TxUserControl.getInstance().userCoinEnough(String.valueOf(mData.get(mSelectBuyId).getPrice()))) {
                //表示余额不足
                showRechargeHintDialog();
                return;
            }
            // The button stays disabled until a response arrives, since requestSuccess and
            // requestFail both re-enable it.
            mTvSureBuy.setEnabled(false);
            if (isLucky) {
                // Sends the package's ticket number with the purchase, not its index or its price.
                mTxTurnBiz.buyTurnTicket(mData.get(mSelectBuyId).getNumber());
            } else {
                mTxTurnBiz.buyLuxuryTurnTicket(mData.get(mSelectBuyId).getNumber());
            }
        } else if (id == R.id.mTvCoinNum) {
            showRechargeDialog();
        }
    }

    private void showRechargeDialog() {
        TxRechargeDialog.newInstance().setOnRechargeListener(new TxRechargeDialog.OnRechargeListener() {
            @Override
            public void onClick(boolean isDismiss) {
                // Refreshes the balance label whenever the recharge dialog reports back, whatever
                // the value of isDismiss.
                if (mTvCoinNum != null)
                    mTvCoinNum.setText(String.format(TxUiUtils.getString(R.string.num_rechage),
                            TxUserControl.getInstance().getUserCoin()));
            }
        }).show(mActivity.getSupportFragmentManager(), "");
    }

    private void showRechargeHintDialog() {
        TxToastUtils.showCenterToast(R.string.user_coin_not_enough);

        showRechargeDialog();
    }

    public TxTurnBuyTicketDialog setOnBuyListener(OnBuyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, including the one requestSuccess triggers after a purchase, so
        // the listener receives the bought count whenever the dialog closes after a buy.
        if (listener != null && -1 != mNowMyTicket) {
            listener.sureClick(mNowMyTicket);
        }
        mTxTurnBiz = null;
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String url, String msg, Object t) {
        // Ignores responses that arrive once the fragment has left its activity or after dismissal
        // has cleared mTxTurnBiz.
        if (getActivity() == null || mTxTurnBiz == null) return;

        if ("turn_ticketList".equals(url)) {
            TxTurnTicketListModel model = (TxTurnTicketListModel) t;

            // A null package list leaves mData unchanged, and a non-empty one resets the selection
            // to the first package.
            if (model.getD().getCoupon_list() != null) {
                mData.clear();
                mData.addAll(model.getD().getCoupon_list());
                if (mData.size() > 0) {
                    mSelectBuyId = 0;
                }
            }
            mAdapter.notifyDataSetChanged();

            // Updates the stored balance only when the response carries a non-empty coin value.
            if (!TextUtils.isEmpty(model.getD().getUser_coin()))
                TxUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
        } else if ("turn_ticketBuy".equals(url)) {
            TxSingleStringModel model = (TxSingleStringModel) t;
            // Stored for onDismiss, which passes it to the listener once dismissAllowingStateLoss
            // below closes the dialog.
            mNowMyTicket = model.getD().getTurntable_coupon_number();
            Toast.makeText(getActivity(), R.string.buy_success, Toast.LENGTH_SHORT).show();
            if (mTvSureBuy != null)
                mTvSureBuy.setEnabled(true);
            if (mTvCoinNum != null)
                mTvCoinNum.setText(String.format(TxUiUtils.getString(R.string.num_rechage),
                        TxUserControl.getInstance().getUserCoin()));
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void requestFail(String url, int code, String msg) {
        if (getActivity() == null || mTxTurnBiz == null) return;

        if (mTvSureBuy != null)
            mTvSureBuy.setEnabled(true);
        // Code 10009 takes the same toast-and-recharge path as a local balance failure, and any
        // other code shows the server message.
        if (10009 == code) {
            showRechargeHintDialog();
        } else {
            TxToastUtils.showCenterToast(msg);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Detaches any earlier instance of this fragment, then shows it under the fixed tag
            // "turnBuyTicket", ignoring the tag passed in. Any exception is only printed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "turnBuyTicket");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnBuyListener {
        void sureClick(long mNowMyTicket);
    }
}
