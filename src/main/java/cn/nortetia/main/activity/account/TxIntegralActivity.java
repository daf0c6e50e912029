/*
 * Shows the user's dot balance screen: each onResume asks TxAccountBiz for the exchange list, and
 * the BaseRequestStateListener callbacks (requesting, requestSuccess, requestFail) fill the
 * balance texts, a two-column grid of exchange offers and a weekly-task level list. Tapping an
 * offer branches on its category ("coin", "rmb" or anything else) into a confirmation dialog whose
 * confirm button calls back into the biz. That response then arrives again in requestSuccess under
 * its own cmd. Error codes from failed requests open dialogs leading to real-name, real-person or
 * phone-binding screens. Scrolling blends the top bar from transparent to the toolbar color, using
 * the bar height measured once after layout.
 */
package cn.nortetia.main.activity.account;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.setting.TxServiceCenterActivity;
import cn.nortetia.main.adapter.account.TxIntegralAdapter;
import cn.nortetia.main.biz.TxAccountBiz;
import cn.nortetia.main.dialog.TxShareDialog;
import cn.nortetia.main.dialog.account.TxIntegralHintDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommChooseDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.statusbar.TxStatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.view.group.TxObservableScrollView;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.account.TxIntegralExchangeListModel;
import com.seldarel.model.account.TxWithdrawInfoModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义：我的-我的余额
 */

public class TxIntegralActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mIvBack)
    AppCompatImageButton mIvBack;
    @BindView(R.id.mTvDot)
    TextView mTvDot;//余额的数值
    @BindView(R.id.mTvDotName)
    TextView mTvDotName;//平台币名称
    @BindView(R.id.mTopBar)
    LinearLayout mTopBar;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.mTxExChange)
    TextView mTxExChange;


    @BindView(R.id.mTvMoney)
    SuperTextView mTvMoney;
    @BindView(R.id.mTvTodayGet)
    TextView mTvTodayGet;
    @BindView(R.id.mTvAllGet)
    TextView mTvAllGet;
    @BindView(R.id.mScrollView)
    TxObservableScrollView mScrollView;
    @BindView(R.id.mTvIntegralQuesion)
    TextView mTvIntegralQuesion;
    @BindView(R.id.mIvEmpty)
    ImageView mIvEmpty;
    @BindView(R.id.mRecycler2)
    RecyclerView mRecycler2;
    @BindView(R.id.mTvWeek)
    TextView mTvWeek;
    @BindView(R.id.mTvLastWeek)
    TextView mTvLastWeek;
    @BindView(R.id.mTvWeekIntegral)
    SuperTextView mTvWeekIntegral;
    @BindView(R.id.mTvNextDistance)
    TextView mTvNextDistance;
    @BindView(R.id.mLlContentData)
    LinearLayout mLlContentData;
    @BindView(R.id.mLlContentGirl)
    LinearLayout mLlContentGirl;
    /**
     * Top bar height in pixels, set once by the global layout listener in onCreateNew; it is the
     * distance over which the bar's color blend goes from 0 to full.
     */
    private int mTopBarHeight;
    /**
     * Scroll offset divided by mTopBarHeight; it can exceed 1, so it is clamped where it feeds the
     * color blend.
     */
    private float mScrollFactor;

    private TxIntegralAdapter mAdapter;
    private TxLoadingLayout mLoadLayout;
    private View mEmptyLayout;

    /**
     * Exchange offers shown by mAdapter; this list is handed to the adapter at construction, and
     * responses refill it in place with clear/addAll instead of assigning a new list.
     */
    private List<TxIntegralExchangeListModel.DBean.ListBean> mData = new ArrayList<>();

    /**
     * Weekly-task steps read directly by mWeekAdapter's onBindView and getItemCount, so it must be
     * refilled before notifyDataSetChanged.
     */
    private List<TxIntegralExchangeListModel.DBean.WeekBean.StepBean> mWeekData = new ArrayList<>();
    private TxAccountBiz mAccountBiz;
    private CommRecyclerAdapter mWeekAdapter;
    /**
     * Payload of the latest successful list response; stays null until the first one, which the
     * week rows, the invite button and the question link all check or depend on.
     */
    private TxIntegralExchangeListModel.DBean mBean;

    @Override
    public boolean forceShotScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_integral;
    }

    private ShareAction mShareAction;
    private UMShareAPI mShareAPI = null;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        mAccountBiz = new TxAccountBiz(this);
        mAccountBiz.setListener(this);

        mTvDotName.setText(String.format(TxUiUtils.getString(R.string.my_price_balance), TxAppConfigUtil.getInstance().getDotName()));
        mTvIntegralQuesion.setText(TxAppConfigUtil.getInstance().getDotName() + TxUiUtils.getString(R.string.question));

        initAdapter();
        initWeekAdapter();

        // Only the exact string "female" takes the first branch; a null or any other gender gets
        // the offer grid and hides the weekly-task block and exchange button.
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mLlContentGirl.setVisibility(View.VISIBLE);
            mTxExChange.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mLlContentGirl.setVisibility(View.GONE);
            mTxExChange.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }

        mScrollView.setScrollViewListener(new TxObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollX, int y, int oldX, int oldy) {
                // The status bar style is chosen from the factor kept from the previous scroll
                // event, because it is refreshed only after this check.
                if (mScrollFactor <= 0.5) {
                    TxStatusBarCompat.cancelLightStatusBar(TxIntegralActivity.this);
                } else if (mScrollFactor > 0.5) {
                    TxStatusBarCompat.changeToLightStatusBar(TxIntegralActivity.this);
                }

                // The arithmetic just turns y into a float so the division keeps fractions; e.g.
                // with a bar 150 px high, y = 75 gives 0.5 and y = 300 gives 2.0, which Math.min
                // below caps at 1.0.
                mScrollFactor = y * 10 * 0.1f / mTopBarHeight;
                // Blends from 0 (fully transparent) to the toolbar color; at factor 0.5 the bar is
                // halfway between the two.
                mTopBar.setBackgroundColor(
                        (Integer) new ArgbEvaluator().evaluate(Math.min(1.0f, mScrollFactor), 0, getResources().getColor(R.color.main_toolbar_color)));
            }
        });
        mTopBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is read after layout, because before the first layout pass
                // getHeight() returns 0.
                mTopBarHeight = mTopBar.getHeight();
                // The listener removes itself so the height is captured once and not on every
                // later layout.
                mTopBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached balance at once; the list request below then replaces it with the
        // server value in requestSuccess.
        if (mTvDot != null)
            mTvDot.setText(TxUserControl.getInstance().getUserDot());
        // The list is requested on every resume, so returning from withdrawal, binding or
        // certification screens refreshes balances and offers.
        mAccountBiz.getIntegralExchangeList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share API, which needs them to finish share flows started
        // from the invite dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initWeekAdapter() {
        mRecycler2.setHasFixedSize(true);
        // Vertical scrolling is turned off so the week list does not scroll by itself inside the
        // outer mScrollView.
        mRecycler2.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mWeekAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                LinearLayout mLlContent = (LinearLayout) holder.getView(R.id.mLlContent);
                TextView mTvLevel = (TextView) holder.getView(R.id.mTvLevel);
                TextView mTvDot = (TextView) holder.getView(R.id.mTvDot);
                TextView mTvReward = (TextView) holder.getView(R.id.mTvReward);
                mTvLevel.setText(mWeekData.get(position).getStep());
                mTvDot.setText(mWeekData.get(position).getDot());
                mTvReward.setText(mWeekData.get(position).getAward());

                // Levels below the current one are greyed, the current one is highlighted
                try {
                    // With level "2", row 0 is grey (2 > 1), row 1 is highlighted (2 == 2) and
                    // rows 2 onward get the translucent grey. A null mBean or a level that does
                    // not parse as an integer, such as "" or "-1"-free text, is caught below and
                    // leaves the row's colors as they were.
                    if (Integer.parseInt(mBean.getWeek_task().getLevel()) > (position + 1)) {
                        mTvLevel.setTextColor(Color.parseColor("#666666"));
                        mTvDot.setTextColor(Color.parseColor("#666666"));
                        mTvReward.setTextColor(Color.parseColor("#666666"));
                    } else if (Integer.parseInt(mBean.getWeek_task().getLevel()) == (position + 1)) {
                        mTvLevel.setTextColor(Color.parseColor("#D89F00"));
                        mTvDot.setTextColor(Color.parseColor("#D89F00"));
                        mTvReward.setTextColor(Color.parseColor("#D89F00"));
                    } else {
                        mTvLevel.setTextColor(Color.parseColor("#4d666666"));
                        mTvDot.setTextColor(Color.parseColor("#4d666666"));
                        mTvReward.setTextColor(Color.parseColor("#4d666666"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getItemCount() {
                return mWeekData.size();
            }

            @Override
            protected int getLayoutID(int i) {
                return R.layout.tx_adapter_week_task_item;
            }
        };
        mRecycler2.setAdapter(mWeekAdapter);
    }

    private void initAdapter() {
        mAdapter = new TxIntegralAdapter(mData);
        // Two columns per row; scrolling is disabled here too, so the grid lays out all items
        // inside the outer scroll view.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        // The empty layout is inflated without attaching it (false) so setEmpty can hand it to the
        // adapter as its empty view.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        mLoadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mLoadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        // Starts in the loading state until the first list response or failure calls
        // setEmpty(true).
        setEmpty(false);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Guards against a click delivered for a position that no longer exists after
                // mData was refilled.
                if (position < mData.size() && position >= 0) {
                    // Category "coin" trades dots for coins and needs only enough dots; "rmb" also
                    // needs a bound phone and real-name status; every other category goes straight
                    // to a generic exchange confirmation.
                    if ("coin".equals(mData.get(position).getExchange_combo_category())) {
                        // userDotEnough takes a String, so the dot cost is turned into one by
                        // concatenating with "".
                        if (TxUserControl.getInstance().userDotEnough(mData.get(position).getExchange_combo_dot() + "")) {

                            TxCommChooseDialog.newInstance(String.format(TxUiUtils.getString(R.string.exchange_coin_hint), mData.get(position).getExchange_combo_get_value(), TxAppConfigUtil.getInstance().getCoinName()),
                                    String.format(TxUiUtils.getString(R.string.exchange_need_hint), mData.get(position).getExchange_combo_dot(), TxAppConfigUtil.getInstance().getDotName()),
                                    TxUiUtils.getString(R.string.sure_exchange), true).setOnClickListener(new TxCommChooseDialog.OnClickListener() {
                                @Override
                                public void sure() {
                                    // The index is checked again on confirm because a list
                                    // response can clear and refill mData while the dialog is
                                    // open.
                                    if (position < mData.size() && position >= 0)
                                        mAccountBiz.getIntegralExchangeCoin(mData.get(position).getExchange_combo_id());
                                }

                                @Override
                                public void exit() {

                                }
                            }).show(getSupportFragmentManager(), "");
                        } else {
                            TxToastUtils.showCenterToast(String.format(TxUiUtils.getString(R.string.you_dot_not_enough), TxAppConfigUtil.getInstance().getDotName()));
                        }
                    } else if ("rmb".equals(mData.get(position).getExchange_combo_category())) {
                        if (TxUserControl.getInstance().isHavePhone()) { //绑定了手机号，才有权限提现
                            // The real-name flag must be exactly "Y"; any other value, including
                            // null, shows the real-name dialog through showErrorDialog.
                            if ("Y".equals(TxUserControl.getInstance().getUserRealNameCertificationFlg())) {
                                if (TxUserControl.getInstance().userDotEnough(mData.get(position).getExchange_combo_dot() + "")) {
                                    TxCommChooseDialog.newInstance(String.format(TxUiUtils.getString(R.string.exchange_money_hint), mData.get(position).getExchange_combo_get_value()),
                                            String.format(TxUiUtils.getString(R.string.exchange_need_hint), mData.get(position).getExchange_combo_dot(), TxAppConfigUtil.getInstance().getDotName()),
                                            TxUiUtils.getString(R.string.sure_exchange), true).setOnClickListener(new TxCommChooseDialog.OnClickListener() {
                                        @Override
                                        public void sure() {
                                            if (position < mData.size() && position >= 0)
                                                mAccountBiz.getWithdrawInfo(mData.get(position).getExchange_combo_id());
                                        }

                                        @Override
                                        public void exit() {

                                        }
                                    }).show(getSupportFragmentManager(), "");
                                } else {
                                    TxToastUtils.showCenterToast(String.format(TxUiUtils.getString(R.string.you_dot_not_enough), TxAppConfigUtil.getInstance().getDotName()));
                                }
                            } else {
                                // Reuses the error-code dialog so the local check and a server
                                // NEED_REAL_NAME failure lead to the same certification prompt.
                                showErrorDialog(TxServiceErrorUtil.NEED_REAL_NAME, "");
                            }
                        } else {
                            CommDialog.newInstance(TxIntegralActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    TxBindPhoneActivity.luncher(TxIntegralActivity.this, true, null);
                                }
                            }).setContent(R.string.bind_phone_can_exchange).showDialog();
                        }
                    } else {
                        // For other categories the offer's exchange text fills the first format
                        // slot and an empty string fills the second.
                        TxCommChooseDialog.newInstance(String.format(TxUiUtils.getString(R.string.exchange_coin_hint), mData.get(position).getExchange_text(), ""),
                                String.format(TxUiUtils.getString(R.string.exchange_need_hint), mData.get(position).getExchange_combo_dot(), TxAppConfigUtil.getInstance().getDotName()),
                                TxUiUtils.getString(R.string.sure_exchange), true).setOnClickListener(new TxCommChooseDialog.OnClickListener() {
                            @Override
                            public void sure() {
                                // Besides the index check, mAccountBiz is tested for null before
                                // calling exchange; the reply arrives as cmd "Exchange".
                                if (position < mData.size() && position >= 0 && mAccountBiz != null)
                                    mAccountBiz.exchange(mData.get(position).getExchange_combo_id(), getSupportFragmentManager());
                            }

                            @Override
                            public void exit() {

                            }
                        }).show(getSupportFragmentManager(), "");
                    }
                }
            }
        });
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String cmd, String requestUrl, Object obj) {
        // Responses arriving while the activity finishes are dropped before touching any views.
        if (isFinishing() || mAccountBiz == null) return;
        // done() runs before the cmd branches, so it is called for every command, including ones
        // not handled below.
        done();
        if ("IntegralExchangeList".equals(cmd)) {
            TxIntegralExchangeListModel model = (TxIntegralExchangeListModel) obj;
            if (model.getD() != null) {
                // A null list keeps the previously shown offers; only a non-null list replaces
                // them.
                if (model.getD().getList() != null) {
                    mData.clear();
                    mData.addAll(model.getD().getList());
                    mAdapter.notifyDataSetChanged();
                }
                // mBean is assigned before the week adapter is notified below, because its
                // onBindView reads the level from mBean.
                mBean = model.getD();
                // The server balance is stored in TxUserControl first, so the text and later
                // userDotEnough checks use the same value.
                TxUserControl.getInstance().setUserDot(mBean.getUser_dot());
                mTvDot.setText(TxUserControl.getInstance().getUserDot());
                mTvMoney.setText(String.format(TxUiUtils.getString(R.string.jiFen_to_money), mBean.getUser_rmb()));
                mTvTodayGet.setText(mBean.getToday_user_dot());
                mTvAllGet.setText(mBean.getTotal_user_dot());

                // The week block shows only when the task exists and its step list is non-empty;
                // otherwise the empty image replaces it.
                if (model.getD().getWeek_task() != null && model.getD().getWeek_task().getList() != null && !model.getD().getWeek_task().getList().isEmpty()) {
                    mIvEmpty.setVisibility(View.GONE);
                    mLlContentData.setVisibility(View.VISIBLE);
                    mWeekData.clear();
                    mWeekData.addAll(model.getD().getWeek_task().getList());

                    if (mWeekAdapter != null) {
                        mWeekAdapter.notifyDataSetChanged();
                    }
                    mTvWeek.setText(getLevel(mBean.getWeek_task().getLevel()));
                    mTvLastWeek.setText(getLevel(mBean.getWeek_task().getLast_level()));
                    mTvWeekIntegral.setText(String.format(TxUiUtils.getString(R.string.this_week_dot), mBean.getWeek_task().getDot()));
                    mTvNextDistance.setText(mBean.getWeek_task().getLevel_desc());
                } else {
                    mIvEmpty.setVisibility(View.VISIBLE);
                    mLlContentData.setVisibility(View.GONE);
                }
                // Runs after mData is refilled, since setEmpty attaches the empty view only when
                // mData is empty.
                setEmpty(true);
            }
        } else if ("WithdrawInfo".equals(cmd)) {
            TxWithdrawInfoModel model = (TxWithdrawInfoModel) obj;
            if (model.getD() != null) {
                TxWithdrawActivity.luncher(this, model.getD());
            }
        } else if ("IntegralExchangeCoin".equals(cmd)) {
            // Shows the balance held in TxUserControl; nothing here fetches it again, so the next
            // list refresh brings the server value.
            mTvDot.setText(TxUserControl.getInstance().getUserDot());
            setTipDialog(TxUiUtils.getString(R.string.exchange_success), TxTipDialog.ICON_TYPE_SUCCESS);
        } else if ("Exchange".equals(cmd)) {
            BaseResponseModel model = (BaseResponseModel) obj;
            // Shows the server message when present, otherwise the fixed Chinese success text.
            TxToastUtils.showCenterToast(model != null && !TextUtils.isEmpty(model.getM()) ? model.getM() : "兑换成功");
        }
    }

    /**
     * Turns a level string into display text: null, empty or "-1" give the calculating text, "0"
     * gives the not-up-to-standard text, and any other value such as "3" is returned unchanged.
     */
    public String getLevel(String level) {
        // TextUtils.isEmpty already returns true for null, so the first test only repeats that
        // case.
        if (level == null || TextUtils.isEmpty(level)) {
            return getString(R.string.calculating_result);
        } else {
            if ("-1".equals(level)) {
                return getString(R.string.calculating_result);//计算中
            } else if ("0".equals(level)) {
                return getString(R.string.not_up_to_standard);//不达标
            } else {
                return level;
            }
        }
    }

    @Override
    public void requestFail(String cmd, int code, String requestUrl) {
        if (isFinishing() || mAccountBiz == null) return;
        done();
        // A failed list request only switches the list to its empty state; every other command
        // goes to the error dialogs.
        if ("IntegralExchangeList".equals(cmd)) {
            setEmpty(true);
        } else {
            showErrorDialog(code, requestUrl);
        }
    }

    /**
     * Maps server error codes to dialogs whose right button opens the screen that removes the
     * block; for any unlisted code the toast shows the requestUrl argument as its text.
     */
    private void showErrorDialog(int code, String requestUrl) {
        if (TxServiceErrorUtil.NEED_REAL_NAME == code) {
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    openActivity(TxRealNameStateActivity.class);
                }
            }).setContent(R.string.real_name_can_dot_exchange).setRightText(R.string.to_certifi).showDialog();
        } else if (TxServiceErrorUtil.NEED_TO_REAL_USER_CERTIFI == code) {//真人认证
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    openActivity(TxImmortalFirstActivity.class);
                }
            }).setContent(R.string.real_user_can_dot_exchange).setRightText(R.string.to_certifi).showDialog();
        } else if (TxServiceErrorUtil.NOT_BIND_PHONE == code) {
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    TxBindPhoneActivity.luncher(TxIntegralActivity.this, true, null);
                }
            }).setContent(R.string.bind_phone_can_exchange).showDialog();
        } else {
            TxToastUtils.showCenterToast(requestUrl);
        }
    }

    /**
     * isDone false shows the loading state and always attaches the empty view; isDone true shows
     * the empty state and attaches the view only when mData has no items.
     */
    private void setEmpty(boolean isDone) {
        if (mLoadLayout == null) return;
        if (isDone) {
            mLoadLayout.setStatus(TxLoadingLayout.Empty);
            if (mData.size() == 0 && mAdapter != null && mEmptyLayout != null) {
                // A View can have only one parent, so it is detached before being set as the empty
                // view again, which avoids an IllegalStateException when it is re-added.
                if (mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        } else {
            mLoadLayout.setStatus(TxLoadingLayout.Loading);
            if (mAdapter != null && mEmptyLayout != null) {
                if (mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
    }

    @OnClick({R.id.mIvBack, R.id.mTvRecord, R.id.mTvInvite, R.id.mTvIntegralQuesion, R.id.mIvHintQues, R.id.mTxExChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvRecord:
                openActivity(TxDotBillActivity.class);
                break;
            case R.id.mTvInvite:
                // showCanClickTouch gates the tap and returns early when it reports false.
                if (!showCanClickTouch()) return;
                // The invite dialog needs share data from a loaded list response; before that, or
                // without share data, the tap does nothing.
                if (mBean != null && mBean.getShare() != null) {
                    TxShareDialog.newInstance(mShareAction,
                            mBean.getShare().getShare_title(),
                            mBean.getShare().getShare_content(),
                            mBean.getShare().getShare_icon(),
                            mBean.getShare().getShare_link(), "invite").setItemShareListener(new TxShareDialog.onShareDialogListener() {
                        @Override
                        public void sureClick() {

                        }
                    }).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTvIntegralQuesion:
                // The help screen opens only after the list has loaded at least once.
                if (mBean == null) return;
                openActivity(TxServiceCenterActivity.class);
                break;
            case R.id.mIvHintQues:
                if (showCanClickTouch())
                    TxIntegralHintDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.mTxExChange:
                openActivity(TxIntegralExchangeActivity.class);
                break;
        }
    }
}
