/*
 * Shows the user's coin balance, a grid of recharge packages and a choice of WeChat or Alipay,
 * then starts a payment for the chosen package. onCreateNew wires the views, adapters and channel
 * selection. getInitData then asks TxRechargeBiz for the package list, with this activity as
 * listener, and may show a first-recharge offer. requestSuccess fills the grid and hints from the
 * "RechargeList" response and hands "RechargeAli" or "RechargeWx" order data to PayManager.
 * Payment results arrive as EventBus events, which can refresh the balance and reload the list;
 * the EventBus registration made in onCreateNew is undone in onDestroy.
 */
package cn.nortetia.main.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.message.TxMessageServerActivity;

import com.adapter.RechargeAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.lanbefen.TxRechargeBiz;
import com.lanbefen.dialog.TxRechargeFirstDialog;
import com.lanbefen.dialog.TxRechargeSelectDialog;
import com.lanbefen.model.TxRechargeFirstModel;
import com.lanbefen.model.TxRechargeMsgModel;
import com.lanbefen.model.TxWeiXinPayEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxConfigModel;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.account.TxRechargeListModel;
import com.util.PayManager;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every TxRechargeBiz response made through mAccountBiz lands in requestSuccess or requestFail and
 * is routed there by its tag string.
 */
public class TxRechargeActivity extends BaseActivity implements BaseRequestStateListener{

    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mTvCoinName)
    TextView mTvCoinName;
    @BindView(R.id.mTvCoinNum)
    TextView mTvCoinNum;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * RechargeAdapter is built on this same list, so it is refilled in place with clear and addAll
     * rather than replaced by a new list.
     */
    private List<TxRechargeListModel.DBean.RechargeComboBean> mDate = new ArrayList<>();
    private List<String> mHintData = new ArrayList<>();
    private RechargeAdapter mAdapter;
    @BindView(R.id.mCbRule)
    CheckBox mCbRule;
    /**
     * Last loaded package payload; it stays null until the list request succeeds, and the confirm
     * and rule clicks return early while it is null.
     */
    private TxRechargeListModel.DBean mBean;
    @BindView(R.id.mTvCoinQuesion)
    TextView mTvCoinQuesion;
    @BindView(R.id.mTvCoinRecharge)
    TextView mTvCoinRecharge;
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    @BindView(R.id.mTvRechargeName)
    TextView mTvRechargeName;
    @BindView(R.id.mRecyclerHint)
    RecyclerView mRecyclerHint;
    @BindView(R.id.ll_wx)
    LinearLayout mLlwx;
    @BindView(R.id.ll_zfb)
    LinearLayout mLlZfb;
    @BindView(R.id.mCbZfb)
    CheckBox mCbZfb;
    @BindView(R.id.mCbWx)
    CheckBox mCbWx;
    /**
     * Pay channels from app config; when null, both channel rows are hidden and confirm stops with
     * the disable_pay toast.
     */
    private TxConfigModel.DBean.PayMethod mPayMethod;

    /**
     * Returns quietly on a null context instead of building the intent.
     */
    public static void luncher(Context context){
        if (context == null)return;
        Intent intent = new Intent(context,TxRechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_recharge;
    }

    private TxRechargeBiz mAccountBiz;

    private CommRecyclerAdapter mHintAdapter;

    /**
     * Id of the highlighted package; empty means none is chosen, which blocks both confirm and the
     * channel dialog.
     */
    private String mSelectRechargeId = "";
    private boolean isFirstRecharge = false; //选中的套餐是否为首充

    private PayManager payManager;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPayMethod = TxAppConfigUtil.getInstance().getPayMethod();
        // PayManager gets mFrame as its host view, and its success callback is routed through
        // payOk.
        payManager = new PayManager(this, mFrame, getString(R.string.member_id_is_invalid), new PayManager.OnPayResultListener() {
            @Override
            public void onPaySuccess() {
                payOk(false, true);
            }
        });

        setTitle(String.format(TxUiUtils.getString(R.string.my_coin),TxAppConfigUtil.getInstance().getCoinName()));
        setShowSubTitle(true);
        setSubTitle(R.string.my_bill);
        setShowBack(true);
        setSubTitleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(TxCoinBillActivity.class);
            }
        });
        mAccountBiz = new TxRechargeBiz(this);
        mAccountBiz.setListener(this);
        FrescoConfig.getHeadController(mIvImg,TxUserControl.getInstance().getUserAvatar());
        // Restores the rule checkbox from the flag that a fully validated confirm writes, so a
        // user who agreed once need not tick it again.
        mCbRule.setChecked(TxPrefUtils.getBoolean("recharge_cb_rule",false));
        mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
        mTvCoinQuesion.setText(TxAppConfigUtil.getInstance().getCoinName() + TxUiUtils.getString(R.string.question));
        mTvCoinName.setText(R.string.my_bill);
        mTvCoinRecharge.setText(TxAppConfigUtil.getInstance().getCoinName() + TxUiUtils.getString(R.string.recharge));

        mLlwx.setSelected(true);
        mAdapter = new RechargeAdapter(mDate);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside mDate are ignored so a stale index cannot throw.
                if (position >= mDate.size() || position < 0)return;
                mSelectRechargeId = mDate.get(position).getRecharge_combo_id();
                isFirstRecharge = mDate.get(position).isFirstRecharge();
                mAdapter.setSelectItem(position);
            }
        });

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapGridLayoutManager(this, 3));
        mRecycler.setAdapter(mAdapter);

        // The three calls settle the starting channel in order, and the last one wins: Alipay only
        // if the user is flagged for it and config enables it, then Alipay if WeChat is off, then
        // WeChat if Alipay is off. Example: both channels off hides both rows and leaves WeChat
        // selected.
        setRechargeTypeState(TxUserControl.getInstance().isAli() && mPayMethod != null && mPayMethod.isEnableAli());

        //支付显示
        if (mPayMethod != null && mPayMethod.isEnableWx()) {
            mLlwx.setVisibility(View.VISIBLE);
        }else{
            mLlwx.setVisibility(View.GONE);
            setRechargeTypeState(true);
        }

        if (mPayMethod != null && mPayMethod.isEnableAli()) {
            mLlZfb.setVisibility(View.VISIBLE);
        }else{
            mLlZfb.setVisibility(View.GONE);
            setRechargeTypeState(false);
        }

        // Hint rows are plain text from mHintData; onBindView checks the position against the list
        // size before reading it.
        mHintAdapter = new CommRecyclerAdapter(){
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mHintData.size())return;
                holder.setTextViewText(R.id.mTvContent,mHintData.get(position));
            }

            @Override
            public int getItemCount() {
                return mHintData.size();
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_recharge_hint;
            }
        };
        mRecyclerHint.setHasFixedSize(true);
        mRecyclerHint.setLayoutManager(new TxWrapLinearLayoutManager(this,TxWrapLinearLayoutManager.VERTICAL, false));
        mRecyclerHint.setAdapter(mHintAdapter);

        // Tapping a row selects that channel; setRechargeTypeState keeps the two rows and
        // checkboxes mutually exclusive.
        mLlwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRechargeTypeState(false);
            }
        });

        mLlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRechargeTypeState(true);
            }
        });
    }

    @Override
    public void getInitData() {
        // The package list is always requested, and its result returns to this activity's
        // requestSuccess under the tag "RechargeList".
        mAccountBiz.getRechargeList();
        // The first-recharge offer uses its own anonymous listener, so its result never reaches
        // requestSuccess. Each callback returns early once the activity is finishing, so no dialog
        // is shown on a closing window; choosing in the dialog calls setFirstRecharge.
        if (TxUserControl.getInstance().canHaveFirstRecharge()){
            TxRechargeBiz.getFirstRechargeList(new BaseRequestStateListener() {
                @Override
                public void requesting() {
                    if (isFinishing())return;
                    showDoing("",true,null);
                }

                @Override
                public void requestSuccess(String tag, String msg, Object object) {
                    if (isFinishing())return;
                    done();
                    TxRechargeFirstModel.DBean item = (TxRechargeFirstModel.DBean) object;
                    TxRechargeFirstDialog.newInstance(item)
                            .setOnRechargeListener(firstCharge -> TxUserControl.getInstance().setFirstRecharge())
                            .show(getSupportFragmentManager(),"");
                }

                @Override
                public void requestFail(String tag, int code, String msg) {
                    if (isFinishing())return;
                    done();
                }
            });
        }
    }

    /**
     * true means Alipay and false means WeChat; it decides which biz call confirm makes.
     */
    private boolean mSelectAli = false;

    /**
     * Only writer of mSelectAli; it keeps the label, the row selection and both checkboxes in step
     * with it.
     */
    private void setRechargeTypeState(boolean isAli) {
        mSelectAli = isAli;
        if (mTvRechargeName != null)
            mTvRechargeName.setText(isAli ? R.string.ali_recharge : R.string.wx_recharge);

        if (isAli) {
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

    /**
     * One handler for the five views that the binding class wires to onViewClicked, told apart by
     * view id.
     */
    @OnClick({R.id.mTvMyBill,R.id.mTvRule,R.id.mTvCoinQuesion,R.id.mTvSure,R.id.mTvRechargeName})
    public void onViewClicked(View v){
        switch(v.getId()){
            case R.id.mTvMyBill:
                openActivity(TxCoinBillActivity.class);
                break;
            case R.id.mTvSure:
                // Checks run in order: loaded data, click gate, rule agreement, a chosen package,
                // then channel config. The first two return silently; the rest show a toast.
                if (mBean == null)return;
                if (!showCanClickTouch())return;
                if (payManager != null)payManager.releaseWeb();
                if (!mCbRule.isChecked()){
                    TxToastUtils.showCenterToast(TxUiUtils.getString(R.string.please_agaree_and_read_recharge_rule));
                    return;
                }

                if(TextUtils.isEmpty(mSelectRechargeId)){
                    TxToastUtils.showCenterToast(R.string.please_select_recharge_coin);
                    return;
                }

                if (mPayMethod == null){
                    TxToastUtils.showCenterToast(R.string.disable_pay);
                    return;
                }
                // Agreement is saved only after every check has passed, and onCreateNew reads it
                // back into the rule checkbox.
                TxPrefUtils.setBoolean("recharge_cb_rule",true);
                TxWriteLogSDCard.writeLog("金币列表充值","SelectAli:" + mSelectAli + ",isFirstRecharge:"+isFirstRecharge);
                //判断是否首充
                if (mSelectAli){ //调取支付宝充值
                    if (isFirstRecharge){ //首充
                        mAccountBiz.rechargeFirstALi(mSelectRechargeId,mBean.getAlipay_model());
                    }else{
                        mAccountBiz.rechargeALi(mSelectRechargeId,mBean.getAlipay_model());
                    }
                }else{ //微信
                    if (isFirstRecharge){ //首充
                        mAccountBiz.rechargeFirstWx(mSelectRechargeId,mBean.getWechat_model());
                    }else{
                        mAccountBiz.rechargeWx(mSelectRechargeId,mBean.getWechat_model());
                    }
                }
                break;
            case R.id.mTvRule:
                if (mBean == null)return;
                if (payManager != null)payManager.releaseWeb();
                TxWebActivity.luncher(this,TxUiUtils.getString(R.string.recharge_rule),mBean.getRecharge_rule(),"Rule");
                break;
            case R.id.mTvCoinQuesion:
                if (payManager != null)payManager.releaseWeb();
                TxMessageServerActivity.luncher(this);
                break;

            case R.id.mTvRechargeName:
                // The channel dialog needs a chosen package, since it receives mSelectRechargeId
                // together with the current channel.
                if(TextUtils.isEmpty(mSelectRechargeId)){
                    TxToastUtils.showCenterToast(R.string.please_select_recharge_coin);
                    return;
                }
                TxRechargeSelectDialog.newInstance(mSelectRechargeId,mSelectAli)
                        .setOnSelectListener(new TxRechargeSelectDialog.OnSelectListener() {
                            @Override
                            public void onClick(boolean isAli) {
                                setRechargeTypeState(isAli);
                            }
                        }).show(getSupportFragmentManager(),"");
                break;
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String requestMsg, Object response) {
        // Late responses after finishing are dropped; otherwise done() runs before any tag is
        // handled, for every tag.
        if (isFinishing() || mAccountBiz == null)return;
        done();
        if ("RechargeList".equals(tag)){
            TxRechargeListModel item = (TxRechargeListModel) response;
            if (item.getD() == null)return;

            // Preselects the first package so confirm works without a tap. For a list [A, B, C],
            // A's id and first-recharge flag are stored and position 0 is highlighted. An empty or
            // missing list leaves the previous selection and the grid unchanged.
            if (item.getD().getRecharge_combo() != null && item.getD().getRecharge_combo().size()>0){
                mSelectRechargeId = item.getD().getRecharge_combo().get(0).getRecharge_combo_id();
                isFirstRecharge = item.getD().getRecharge_combo().get(0).isFirstRecharge();
                mDate.clear();
                mDate.addAll(item.getD().getRecharge_combo());
                mAdapter.setSelectItem(0);
            }
            // mBean is set even when no packages came back, which still enables the confirm and
            // rule clicks.
            mBean = item.getD();
            if (item.getD().getUser() != null) {
                // The server balance is stored in TxUserControl first and then read back for
                // display, so onResume later shows the same value.
                TxUserControl.getInstance().setUserCoin(item.getD().getUser().getUser_coin());
                mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
            }
            if (item.getD().getRecharge_remind() != null){
                mHintData.clear();
                mHintData.addAll(item.getD().getRecharge_remind());
                mHintAdapter.notifyDataSetChanged();
            }
        }else if ("RechargeAli".equals(tag)){
            // Order data goes straight to PayManager for the Alipay flow; WeChat data is handled
            // the same way below.
            TxRechargeMsgModel item = (TxRechargeMsgModel) response;
            if (payManager != null)
                payManager.processPayAli(item);
        }else if ("RechargeWx".equals(tag)){
            TxRechargeMsgModel item = (TxRechargeMsgModel) response;
            if (payManager != null )
                payManager.processPayWx(item);
        }
    }

    @Override
    public void requestFail(String tag, int code, String requestMsg) {
        // Every failure, whatever its tag, ends with a toast of the server's message.
        if (isFinishing() || mAccountBiz == null)return;
        done();
        TxToastUtils.showCenterToast(requestMsg);
    }

    private String mWeiXinHeadr;

    /**
     * Delivered on the main thread. Success goes through payOk(false, true); failure shows the
     * refill_fail toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxWeiXinPayEvent event) {
        if (event.result) {//支付成功
            if (isFinishing())return;
            payOk(false, true);
        } else {
            TxToastUtils.showCenterToast(R.string.refill_fail);
        }
    }

    /**
     * "recharge" refreshes with a success toast, "user_first_charge" refreshes silently, and any
     * other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxEventBusBean event) {
        if ("recharge".equals(event.getType())){
            if (isFinishing())return;
            payOk(true, true);
        }else if("user_first_charge".equals(event.getType())){
            if (isFinishing())return;
            payOk(true,false);
        }
    }

    /**
     * With ischange true, the profile is fetched to update the balance and getInitData reloads the
     * packages and, if still eligible, the first-recharge offer; isToast matters only in that
     * case. With ischange false the runnable changes nothing. runOnUiThread makes it callable from
     * any thread.
     */
    private void payOk(final boolean ischange, final boolean isToast) {
        if (isFinishing())return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ischange) {
                    if (isToast) TxToastUtils.showCenterToast(R.string.recharge_success);
                    TxUserControl.getInstance().getProfile(new TxUserControl.OnUserInfoListener() {
                        @Override
                        public void onSuccess(String tag, TxLoginModel item, String response) {
                            // The profile answer can arrive after the activity finishes, or after
                            // unbind has cleared mTvCoinNum, so both are checked.
                            if (isFinishing())return;
                            if (mTvCoinNum != null)
                                mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
                        }

                        @Override
                        public void onError(int code, String mes) {

                        }
                    });
                }

                if (mAccountBiz != null && ischange)getInitData();
            }
        });
    }

    private boolean isFirst = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (mTvCoinNum != null)
            mTvCoinNum.setText(TxUserControl.getInstance().getUserCoin());
        done();
        isFirst = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        done();
    }

    /**
     * PayManager is released before super.onDestroy, and the EventBus subscription is removed
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        if(payManager != null)
            payManager.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
