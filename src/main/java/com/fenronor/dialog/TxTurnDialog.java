/*
 * Shows a bottom-anchored lucky-wheel dialog built from a parcelled activity bean. It pads the
 * wheel to eight slots, lets the user pick 1, 10 or 100 draws, and sends draw and notice requests
 * through TxTurnBiz. Results come back through requestSuccess and requestFail, keyed by a flag
 * string. A successful draw starts the wheel spinning, and three seconds later a handler message
 * tells the wheel which slot to stop on; when the wheel's animation ends, a reward dialog appears
 * if the response held rewards. Separately, a notice line cycles through winner broadcasts with
 * slide-in and slide-out animations, fed by the notice request and by EventBus events, and
 * onDismiss releases the wheel, the pending draw request and the EventBus registration.
 */
package com.fenronor.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxTurnDateModel;
import com.fenronor.entity.TxTurnNoticeModel;
import com.fenronor.entity.TxTurnStartModel;
import com.fenronor.view.TxFenroNorView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @discription 抽奖转盘活动界面
 */

public class TxTurnDialog extends AppCompatDialogFragment implements View.OnClickListener, BaseRequestStateListener {
    /**
     * Set in onCreate by casting the host to BaseActivity; its support fragment manager hosts
     * every child dialog opened from this one.
     */
    private AppCompatActivity mActivity;
    //转盘
    private TxFenroNorView mTxFenroNorView;
    //Start
    private RelativeLayout mRlStart;
    /**
     * Each draw option (ten, one, hundred) has a container and two text views whose selected state
     * setSelectTurnNumState toggles together; the second text of each option shows its coupon
     * cost.
     */
    private LinearLayout mLlDrawTen;
    private TextView mTvDrawTen1;
    private TextView mTvDrawTen2;
    private LinearLayout mLlDrawOne;
    private TextView mTvDrawOne1;
    private TextView mTvDrawOne2;
    //抽奖状态
    private ImageView mIvDrawState;
    private LinearLayout mLlDrawHundred;
    private TextView mTvDrawHundred1;
    private TextView mTvDrawHundred2;
    //抽奖券数量
    private TextView mTvVouchersNum;
    private LinearLayout mLlNotice;
    //礼物滚动消息，提示，更多
    private TextView mTvNotice, mTvDrawHint;
    private ImageView mIvQuestion, mIvLogs;
    //购买抽奖卡
    private TextView mTvBuy;

    /**
     * Created in onViewCreated and set to null in onDismiss; the request callbacks check it for
     * null so that results arriving after dismissal are dropped.
     */
    private TxTurnBiz mTxTurnBiz;
    //抽取的次数
    public final int TYPE_Turn_One = 1;
    public final int TYPE_Turn_Ten = 10;
    public final int TYPE_Turn_Hundred = 100;
    //当前选择的抽取的次数
    private int mTypeTurnNum = 1;
    //一次所需要的数量
    private long mOneRatioNum = 1;
    //抽奖活动相关数据
    private TxTurnDateModel.DBean mBean;
    //礼物滚动消息
    private List<TxTurnNoticeModel.DBean.ListBean> mNoticeData = new ArrayList<>();
    /**
     * Re-parsed from the current notice item's JSON detail string every time updateTvData shows an
     * item.
     */
    private List<TxTurnNoticeModel.UserTurntableBroadcastDetailBean> mNoticeDetailBeanList;
    /**
     * Pixel width the notice text may use before its display time grows; it stays 600 until the
     * first layout replaces it with the container width minus 50.
     */
    private int mNoticeWidth = 600;
    /**
     * In seconds; multiplied by 1000 when the slide-out is posted.
     */
    private long mNoticeDelayTime = 3;
    /**
     * Created lazily on the first notice that needs parsing, then reused.
     */
    private Gson mGson;
    /**
     * Handles the delayed stop message posted by requestSuccess; the isShow check keeps it from
     * touching the wheel once the dialog is gone.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (!isShow()) {
                return;
            }
            // 10021 is the what code that requestSuccess puts on its message, and arg1 carries the
            // already converted wheel slot index.
            if (10021 == msg.what) {
                mTxFenroNorView.tryToStop(msg.arg1);
            }
        }
    };
    /**
     * Latest draw response, kept until the wheel animation ends so the end listener can decide
     * whether to show the reward dialog.
     */
    private TxTurnStartModel.DBean mNowTurnAwardBean;

    /**
     * Binds every view, routes all clickable views to onClick, and measures the notice container
     * once.
     */
    private void initView(View view) {
        mTvVouchersNum = (TextView) view.findViewById(R.id.mTvVouchersNum);
        mTvDrawHint = (TextView) view.findViewById(R.id.mTvDrawHint);
        mTvBuy = (TextView) view.findViewById(R.id.mTvBuy);
        mTvNotice = (TextView) view.findViewById(R.id.mTvNotice);
        mIvQuestion = (ImageView) view.findViewById(R.id.mIvQuestion);
        mIvLogs = (ImageView) view.findViewById(R.id.mIvLogs);
        mIvDrawState = (ImageView) view.findViewById(R.id.mIvDrawState);
        //转盘
        mTxFenroNorView = (TxFenroNorView) view.findViewById(R.id.mTxFenroNorView);
        //Start
        mRlStart = (RelativeLayout) view.findViewById(R.id.mRlStart);
        mLlDrawTen = (LinearLayout) view.findViewById(R.id.mLlDrawTen);
        mLlDrawOne = (LinearLayout) view.findViewById(R.id.mLlDrawOne);
        mLlDrawHundred = (LinearLayout) view.findViewById(R.id.mLlDrawHundred);
        mTvDrawTen1 = (TextView) view.findViewById(R.id.mTvDrawTen1);
        mTvDrawTen2 = (TextView) view.findViewById(R.id.mTvDrawTen2);
        mTvDrawOne1 = (TextView) view.findViewById(R.id.mTvDrawOne1);
        mTvDrawOne2 = (TextView) view.findViewById(R.id.mTvDrawOne2);
        mTvDrawHundred1 = (TextView) view.findViewById(R.id.mTvDrawHundred1);
        mTvDrawHundred2 = (TextView) view.findViewById(R.id.mTvDrawHundred2);
        mLlNotice = (LinearLayout) view.findViewById(R.id.mLlNotice);
        mRlStart.setOnClickListener(this);
        mLlDrawTen.setOnClickListener(this);
        mLlDrawOne.setOnClickListener(this);
        mLlDrawHundred.setOnClickListener(this);
        mIvQuestion.setOnClickListener(this);
        mIvLogs.setOnClickListener(this);
        mTvVouchersNum.setOnClickListener(this);
        mTvBuy.setOnClickListener(this);
        // Fires after layout, when the width is known, and removes itself so only the first
        // measurement is kept; e.g. a 650 px container gives a notice width of 600.
        mLlNotice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mNoticeWidth = mLlNotice.getWidth() - 50;
                mLlNotice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The bean travels in the arguments so a recreated fragment still has it; onCreateView reads
     * it back under the same "bean" key.
     */
    public static TxTurnDialog newInstance(TxTurnDateModel.DBean dBean) {
        TxTurnDialog dialog = new TxTurnDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", dBean);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title bottom style; onStart then stretches the window to full width at the bottom
        // edge.
        setStyle(STYLE_NO_TITLE, R.style.PXBottomDialog);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getDialog().setCanceledOnTouchOutside(true);
        // Read here, before onViewCreated, which dismisses the dialog if the bean is null.
        mBean = getArguments().getParcelable("bean");
        View view = inflater.inflate(R.layout.tx_dialog_fenronor, container);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start so the window spans the screen width, wraps its content height
        // and sits at the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTxTurnBiz = new TxTurnBiz();
        mTxTurnBiz.setListener(this);
        // Without a bean there is nothing to draw, so the dialog closes; allowing state loss
        // avoids an exception if the host state is already saved.
        if (mBean == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The per-draw cost comes from the bean and feeds every cost label, e.g. a cost of 5 shows
        // 5, 50 and 500 on the three options.
        mOneRatioNum = mBean.getLucky_turntable_every_time_coupon();
        mTvDrawHint.setText(String.format(TxUiUtils.getString(R.string.one_ticket_draw_trun_num), mOneRatioNum));
        mTvDrawOne2.setText(String.format(TxUiUtils.getString(R.string.need_how_much_num_draw), mOneRatioNum));
        mTvDrawTen2.setText(String.format(TxUiUtils.getString(R.string.need_how_much_num_draw), (mOneRatioNum * 10)));
        mTvDrawHundred2.setText(String.format(TxUiUtils.getString(R.string.need_how_much_num_draw), (mOneRatioNum * 100)));
        // Pads the wheel to eight slots with "-1" placeholder slots, which requestSuccess targets
        // when a draw wins nothing; e.g. six prizes get placeholders at indices 6 and 7.
        if (mBean.getTurntable() == null) {
            mBean.setTurntable(new ArrayList<TxTurnDateModel.DBean.TurntableBean>());
        }
        if (mBean.getTurntable().size() < 8) {
            for (int i = 0, n = 8 - mBean.getTurntable().size(); i < n; i++) {
                mBean.getTurntable().add(new TxTurnDateModel.DBean.TurntableBean("-1"));
            }
        }
        mTxFenroNorView.setGiftData(mBean.getTurntable());
        initListener();
        // One draw is selected by default.
        setSelectTurnNumState(TYPE_Turn_One);
        //设置当前拥有的券
        setNowTurnNum();
        // The notice list arrives later in requestSuccess under the flag "turn_notice".
        mTxTurnBiz.getTurnNotice();
    }

    /**
     * Guards against missing views because it is also called from the purchase callback and from
     * the draw result.
     */
    private void setNowTurnNum() {
        if (mTvVouchersNum != null) {
            mTvVouchersNum.setText(String.format(TxUiUtils.getString(R.string.surplus_turn_ticket_num), mBean.getTurntable_coupon_number()));
        }
    }

    /**
     * When the wheel stops, waits 500 ms, restores the start icon, and shows the reward dialog if
     * the stored response has rewards; that dialog's again button calls startTurnGame, which
     * rechecks the coupon balance.
     */
    private void initListener() {
        mTxFenroNorView.setGameListener(new TxFenroNorView.LuckyMonkeyAnimationListener() {
            @Override
            public void onAnimationEnd() {
                //转盘结束
                if (mLlNotice == null) {
                    return;
                }
                mLlNotice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The posted runnable may run after the dialog has closed, so it returns
                        // without touching any view.
                        if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing()) {
                            return;
                        }
                        mIvDrawState.setImageResource(R.drawable.tx_icon_turn_start);
                        if (mNowTurnAwardBean != null) {
                            if (mNowTurnAwardBean.getReward() != null && mNowTurnAwardBean.getReward().size() > 0) {
                                //有奖励显示结果
                                TxTurnAwardDialog
                                        .newInstance(mNowTurnAwardBean.getReward())
                                        .setOnAgainListener(new TxTurnAwardDialog.OnAgainListener() {
                                            @Override
                                            public void sureClick() {
                                                startTurnGame();
                                            }
                                        })
                                        .show(mActivity.getSupportFragmentManager(), "");
                            }
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Same liveness test that other callbacks here write inline: host attached, dialog present and
     * showing.
     */
    private boolean isShow() {
        return getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing();

    }

    /**
     * Removes any existing instance of this fragment before adding it again, always under the tag
     * "turn" whatever tag is passed; exceptions are printed, not thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "turn");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws only when the balance covers count times cost; e.g. 100 draws at 1 coupon with 99
     * coupons left only shows the not-enough toast. The start button stays disabled until
     * requestSuccess or requestFail enables it again.
     */
    private synchronized void startTurnGame() {
        if (mBean != null && (mTypeTurnNum * mOneRatioNum) <= mBean.getTurntable_coupon_number()) {
            //游戏运行中, 直接返回
            if (mTxFenroNorView.isGameRunning()) {
                return;
            }
            //防止重复点击
            mRlStart.setEnabled(false);
            mTxTurnBiz.startTurnTable(mTypeTurnNum);
        } else {
            TxToastUtils.showCenterToast(R.string.you_tuen_ticket_not_enought_please_buy);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: start, the three draw-count options, help, records, and the
        // balance or buy button.
        if (v.getId() == R.id.mRlStart) {
            //开始抽奖
            startTurnGame();
        } else if (v.getId() == R.id.mLlDrawTen) {
            //十次
            setSelectTurnNumState(TYPE_Turn_Ten);
        } else if (v.getId() == R.id.mLlDrawOne) {
            //单次
            setSelectTurnNumState(TYPE_Turn_One);
        } else if (v.getId() == R.id.mLlDrawHundred) {
            //百抽
            setSelectTurnNumState(TYPE_Turn_Hundred);
        } else if (v.getId() == R.id.mIvQuestion) {
            //抽奖提问
            if (mBean == null || TextUtils.isEmpty(mBean.getTurntable_how_play_url())) {
                // The help dialog opens only when the bean holds a non-empty how-to-play URL.
                return;
            }
            TxTurnQuestionDialog.getInstance(mBean.getTurntable_how_play_url()).show(mActivity.getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.mIvLogs) {
            //中奖记录
            TxTurnLogsDialog.getInstance().show(mActivity.getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.mTvVouchersNum || v.getId() == R.id.mTvBuy) {
            //点击抽奖券数量或者点击购买按钮都都进入购买界面
            TxTurnBuyTicketDialog
                    .newInstance(true)
                    .setOnBuyListener(nowTurnNum -> {
                        //个人的抽奖券数量更新
                        mBean.setTurntable_coupon_number(nowTurnNum);
                        setNowTurnNum();
                    })
                    .show(mActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * 选择抽的次数
     */
    private void setSelectTurnNumState(int selectNum) {
        // The draw count is locked while the wheel spins, so a running draw cannot change its
        // count.
        if (mTxFenroNorView.isGameRunning()) {
            TxToastUtils.showCenterToast(getString(R.string.the_drawing_is_underway));
            return;
        }
        mTypeTurnNum = selectNum;
        // Clears all nine views first and then selects only the chosen group, so any value other
        // than 1, 10 or 100 leaves every option unselected.
        mLlDrawOne.setSelected(false);
        mTvDrawOne1.setSelected(false);
        mTvDrawOne2.setSelected(false);
        mLlDrawTen.setSelected(false);
        mTvDrawTen1.setSelected(false);
        mTvDrawTen2.setSelected(false);
        mLlDrawHundred.setSelected(false);
        mTvDrawHundred1.setSelected(false);
        mTvDrawHundred2.setSelected(false);
        switch (mTypeTurnNum) {
            case TYPE_Turn_One:
                mLlDrawOne.setSelected(true);
                mTvDrawOne1.setSelected(true);
                mTvDrawOne2.setSelected(true);
                break;
            case TYPE_Turn_Ten:
                mLlDrawTen.setSelected(true);
                mTvDrawTen1.setSelected(true);
                mTvDrawTen2.setSelected(true);
                break;
            case TYPE_Turn_Hundred:
                mLlDrawHundred.setSelected(true);
                mTvDrawHundred1.setSelected(true);
                mTvDrawHundred2.setSelected(true);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mTxFenroNorView != null) {
            mTxFenroNorView.reset();
        }
        OkGo.getInstance().cancelTag("/live/turntable/start");
        mTxTurnBiz = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestSuccess(String flag, String message, Object response) {
        // Drops results that arrive after the host is gone or after onDismiss has cleared the biz.
        if (getActivity() == null || mTxTurnBiz == null) {
            return;
        }
        if ("turn_start".equals(flag)) {
            //抽奖请求
            TxTurnStartModel model = (TxTurnStartModel) response;
            // Stays 0 if no slot matches, so the wheel then stops on the first slot.
            int index = 0;
            // With no reward the wheel stops on the first "-1" placeholder; otherwise it stops on
            // the slot whose id equals the first reward's extra id, so for 10 or 100 draws only
            // the first reward picks the slot.
            if (model.getD() == null || model.getD().getReward() == null || model.getD().getReward().size() <= 0) {
                //没有值 找个没有奖励的位置
                for (int i = 0; i < mBean.getTurntable().size(); i++) {
                    TxTurnDateModel.DBean.TurntableBean item = mBean.getTurntable().get(i);
                    if ("-1".equals(item.getTurntable_detail_extra_id())) {
                        //找到位置
                        index = i;
                        break;
                    }
                }
            } else {
                //找到当前的拥有的那个礼物的位置
                for (int i = 0; i < mBean.getTurntable().size(); i++) {
                    TxTurnDateModel.DBean.TurntableBean item = mBean.getTurntable().get(i);
                    if (item.getTurntable_detail_extra_id().equals(model.getD().getReward().get(0).getUser_turntable_extra_id())) {
                        //找到位置
                        index = i;
                        break;
                    }
                }
            }
            //UI转盘中的位置和请求转盘里位置的位置不一致，需要进行转换
            if (index == 3) {
                index = 7;
            } else if (index == 4) {
                index = 3;
            } else if (index == 5) {
                index = 6;
            } else if (index == 6) {
                index = 5;
            } else if (index == 7) {
                index = 4;
            }
            // The balance comes from the response before setNowTurnNum shows it.
            if (model.getD() != null) {
                mBean.setTurntable_coupon_number(model.getD().getUser_turntable_coupon_number());
            }
            //抽奖完成 设置新的个人抽奖券数量
            setNowTurnNum();
            mIvDrawState.setImageResource(R.drawable.tx_icon_turn_drawing);
            // The spin starts now; the button is enabled again at once, but startTurnGame still
            // refuses while isGameRunning is true.
            mTxFenroNorView.startGame();
            //可以抽奖了
            if (mRlStart != null) {
                mRlStart.setEnabled(true);
            }
            Message msg = mHandler.obtainMessage();
            msg.what = 10021;
            msg.arg1 = index;
            // Kept for the wheel's end listener, which runs after the stop message sent 3000 ms
            // later.
            mNowTurnAwardBean = model.getD();
            //延迟3秒之后抽奖结束
            mHandler.sendMessageDelayed(msg, 3000);
        } else if ("turn_notice".equals(flag)) {
            //底部消息通知
            TxTurnNoticeModel model = (TxTurnNoticeModel) response;
            // The stored list is replaced only by a non-empty one, so an empty response keeps the
            // old items.
            if (model.getD().getList() != null && model.getD().getList().size() > 0) {
                //有列表数据
                mNoticeData.clear();
                mNoticeData.addAll(model.getD().getList());
            }
            // Starts the notice cycle when there is data; otherwise showNoticeCanAnim shows the
            // placeholder text.
            if (showNoticeCanAnim()) {
                updateTvData();
            }
        }
    }

    @Override
    public void requestFail(String flag, int errorCode, String message) {
        if (getActivity() == null || mTxTurnBiz == null) {
            return;
        }
        // A failed draw shows the server message and enables the button again so the user can
        // retry.
        if ("turn_start".equals(flag)) {
            //抽奖请求
            TxToastUtils.showCenterToast(message);
            //可以抽奖了
            if (mRlStart != null) {
                mRlStart.setEnabled(true);
            }
        } else if ("turn_notice".equals(flag)) {
            //底部消息通知
            showNoticeCanAnim();
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * 判断是否能显示消息的进入动画
     */
    private boolean showNoticeCanAnim() {
        if (mTvNotice == null) {
            return false;
        }
        if (mNoticeData.size() == 0) {
            mTvNotice.setSelected(false);
            mTvNotice.setText(R.string.now_no_turn_user);
            return false;
        }
        return true;
    }

    /**
     * Cancels any running animation on the view and attaches the slide-in animation.
     */
    private void translateAnimIn(View view) {
        view.clearAnimation();
        TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right);
        view.setAnimation(anim);
    }

    /**
     * Attaches the slide-out animation; when it ends, the position advances and updateTvData shows
     * the next item, which with updateTvData's delayed post forms the notice loop.
     */
    private void translateAnimOut(final View view) {
        view.clearAnimation();
        TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_left);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TxLogUtils.e("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the loop once the dialog is gone.
                if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing() || mTvNotice == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNoticeShowPos++;
                        updateTvData();
                    }
                });
            }
        });
        view.setAnimation(anim);
    }

    /**
     * Index of the item to show next; updateTvData wraps it to 0 when it passes the end of the
     * list.
     */
    private int mNoticeShowPos = 0;
    /**
     * Counts invalid items skipped in a row so that a list holding only invalid items stops after
     * one full pass instead of recursing forever.
     */
    private int mNoticeSkipCount = 0;
    private String mNoticeShowContent;

    /**
     * Shows the item at mNoticeShowPos, skipping items with an empty or empty-array detail, builds
     * and colours the text, slides it in, and posts its slide-out after a delay based on the text
     * width.
     */
    private void updateTvData() {
        if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing() || mTvNotice == null) {
            return;
        }
        if (mNoticeData.size() == 0) {
            showNoticeCanAnim();
        } else {
            // E.g. with 3 items, position 3 wraps back to 0.
            if (mNoticeShowPos >= mNoticeData.size()) {
                mNoticeShowPos = 0;
            }
            TxTurnNoticeModel.DBean.ListBean item = mNoticeData.get(mNoticeShowPos);
            //判断传入的数据是否合法
            if (TextUtils.isEmpty(item.getUser_turntable_broadcast_detail())) {
                mNoticeShowPos++;
                if (++mNoticeSkipCount >= mNoticeData.size()) {
                    mNoticeSkipCount = 0;
                    return;
                }
                updateTvData();
                return;
            } else {
                if (mGson == null) {
                    mGson = new Gson();
                }
                // The detail is a JSON array of gift entries; an empty array is skipped the same
                // way as an empty detail.
                mNoticeDetailBeanList = mGson.fromJson(item.getUser_turntable_broadcast_detail(), new TypeToken<List<TxTurnNoticeModel.UserTurntableBroadcastDetailBean>>() {
                }.getType());
                if (mNoticeDetailBeanList.size() <= 0) {
                    mNoticeShowPos++;
                    if (++mNoticeSkipCount >= mNoticeData.size()) {
                        mNoticeSkipCount = 0;
                        return;
                    }
                    updateTvData();
                    return;
                }
            }

            // A valid item was found, so the run of skips starts over.
            mNoticeSkipCount = 0;
            //根据子条目的个数判断不同的信息拼装输出
            if (TextUtils.isEmpty(item.getGiftContent())) {
                //之前没有拼装信息, 现在拼装好, 放在数据里
                if ("1".equals(item.getUser_turntable_broadcast_number())) {
                    //只有一个 只显示一条数据内容即可
                    item.getGiftContent().append(mNoticeDetailBeanList.get(0).getUser_turntable_extra_name());
                } else {
                    //多个 拼装所有数据
                    for (TxTurnNoticeModel.UserTurntableBroadcastDetailBean detail : mNoticeDetailBeanList) {
                        item.getGiftContent().append(detail.getUser_turntable_extra_name());
                        item.getGiftContent().append("x");
                        item.getGiftContent().append(detail.getUser_turntable_extra_number());
                        item.getGiftContent().append("   ");
                    }
                }
            }
            //展示出来的内容
            mNoticeShowContent = String.format(getString(R.string.draw_how), item.getUser_turntable_broadcast_user_name(),
                    item.getUser_turntable_broadcast_number(), item.getGiftContent());

            SpannableString spannable = new SpannableString(mNoticeShowContent);
            //给变化的文案加高亮
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.turn_notice_color)), 0, item.getUser_turntable_broadcast_user_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TxUiUtils.getContext(), R.color.comm_text_color_white)), mNoticeShowContent.indexOf(item.getGiftContent().toString()), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNotice.setText(spannable);
            translateAnimIn(mTvNotice);
            mTvNotice.setSelected(true);
            //计算字符串的长度 - 重新计算显示到停滞播放的时间
            long textWidth = (long) mTvNotice.getPaint().measureText(spannable.toString());
            if (textWidth <= mNoticeWidth) {
                mNoticeDelayTime = 3;
            } else {
                mNoticeDelayTime = textWidth / (mNoticeWidth / 5);
            }
            // After the delay the item slides out, or the placeholder shows if the list has been
            // emptied meanwhile.
            mTvNotice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || isDetached() || getDialog() == null || !getDialog().isShowing() || mTvNotice == null) {
                        return;
                    }
                    if (mNoticeData.size() == 0) {
                        showNoticeCanAnim();
                    } else {
                        translateAnimOut(mTvNotice);
                    }
                }
            }, mNoticeDelayTime * 1000);
        }
    }

    /**
     * Runs on the main thread and only appends items that have a non-empty detail; the running
     * loop reaches them as its position advances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUpdata(TxTurnNoticeModel.DBean.ListBean item) {
        //增加消息
        if (item == null || TextUtils.isEmpty(item.getUser_turntable_broadcast_detail())) {
            return;
        }
        //传过来一条数据
        mNoticeData.add(item);
    }
}
