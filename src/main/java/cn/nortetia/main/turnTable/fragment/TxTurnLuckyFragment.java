/*
 * Runs a ten-cell prize wheel laid out around the edge of a four-column grid. fetchData loads the
 * cells, and a click spends tickets and sends a draw request. The draw result drives a
 * ValueAnimator that walks a highlight around the cells in the order held in arr. turnBiz reports
 * back through requestSuccess and requestFail, which fill the adapter, update the ticket count and
 * start or abort the spin. If the animation stops on the wrong cell, mHandler steps the highlight
 * on every 200 ms until it reaches the prize, and showReward then resets the spin state and opens
 * the award dialog.
 */
package cn.nortetia.main.turnTable.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.turnTable.TxTurnConstant;
import cn.nortetia.main.turnTable.adapter.TxTurnLuckyAdapter;

import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.group.TxRelativeLayout;
import com.fenronor.TxTurnBiz;
import com.fenronor.dialog.TxTurnAwardDialog;
import com.fenronor.dialog.TxTurnBuyTicketDialog;
import com.fenronor.entity.TxTurnDateModel;
import com.fenronor.entity.TxTurnStartModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered as turnBiz's listener in initView, so request results arrive in requestSuccess and
 * requestFail.
 */
public class TxTurnLuckyFragment extends BaseLayFragment implements BaseRequestStateListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRlLuckyContent)
    TxRelativeLayout mRlLuckyContent;
    @BindView(R.id.mIvOne)
    ImageView mIvOne;
    @BindView(R.id.mIvTen)
    ImageView mIvTen;
    @BindView(R.id.mIvHundred)
    ImageView mIvHundred;
    @BindView(R.id.mTvTurnTicketNum)
    TextView mTvTurnTicketNum;
    @BindView(R.id.mTvTurnTicketBuy)
    TextView mTvTurnTicketBuy;
    @BindView(R.id.mSVGALuckyOnce)
    SVGAImageView mSVGALuckyOnce;
    @BindView(R.id.mSVGALuckyHundred)
    SVGAImageView mSVGALuckyHundred;
    @BindView(R.id.mSVGALuckyTen)
    SVGAImageView mSVGALuckyTen;
    private TxTurnLuckyAdapter adapter;
    private TxTurnBiz turnBiz;
    /**
     * Ticket count (1, 10 or 100) of the last draw that was sent; the award dialog's again button
     * re-clicks the matching button from it.
     */
    private int numType = 0;
    /**
     * Ticket balance as last shown; turnLucky refuses a draw that needs more tickets than this.
     */
    private int mLuckyTime = 0;
    private final String TAG = "TxTurnLuckyFragment";

    /**
     * Adapter index currently highlighted, or -1 before the first step; updatePressState clears it
     * when moving on.
     */
    private int mLastPosition = -1;//上一个位置
    /**
     * Index into arr of the next cell to light; it carries over between spins, so each spin
     * continues from where the last one stopped.
     */
    private int mLastArrPosition = 0;

    /**
     * Integer part of the animated value at the last step, so repeated frames with the same
     * integer do not move the highlight; showReward sets it to 0.
     */
    private int lastProgress = -1;//记录上一次状态
    /**
     * Adapter index of the prize cell for the current spin, -1 when none is mapped.
     */
    private int adapterPosition = -1;
    /**
     * Rewards of the current draw; the award dialog shows the whole list, while the last entry
     * picks the stop cell.
     */
    private ArrayList<TxTurnStartModel.DBean.RewardBean> showRewardList = new ArrayList<>();

    //旋转顺序
    private List<Integer> arr = Arrays.asList(0, 1, 2, 3, 6, 10, 9, 8, 7, 4);
    /**
     * True from a sent draw request until showReward or a failure path clears it; the click
     * handlers return early while it is set.
     */
    private boolean isDrawing;

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_turn_lucky;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Biz gets this fragment as listener, so draw results come back to requestSuccess and
        // requestFail.
        turnBiz = new TxTurnBiz();
        turnBiz.setListener(this);

        initListener();
    }

    @Override
    public void fetchData() {
        if (turnBiz != null) {
            // requestSuccess fills the grid from a "Turn_lucky_List" result, and requestFail only
            // shows a toast for it.
            TxTurnBiz.getTurnListDataNew(this, "lucky", "10");
        }
    }

    private void initListener() {
        adapter = new TxTurnLuckyAdapter(new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        // Position 5 spans two columns, so 11 items fill rows of 4, 3 and 4 cells: 0-3 on top,
        // then 4, 5 and 6, then 7-10 below. The wide center cell 5 is the placeholder inserted in
        // requestSuccess and is left out of arr.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 5) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
    }

    @OnClick({R.id.mIvOne, R.id.mIvTen, R.id.mIvHundred, R.id.mTvTurnTicketBuy, R.id.mTvTurnTicketNum})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mIvOne:
                // Ignore taps while a draw or spin is running; the button is marked selected and
                // its SVGA hidden before the draw is sent, and setClickState and setSvgaState undo
                // both.
                if (isDrawing) {
                    return;
                }
                mSVGALuckyOnce.setVisibility(View.GONE);
                mIvOne.setSelected(true);
                turnLucky(1);
                break;
            case R.id.mIvTen:
                if (isDrawing) {
                    return;
                }
                mSVGALuckyTen.setVisibility(View.GONE);
                mIvTen.setSelected(true);
                turnLucky(10);
                break;
            case R.id.mIvHundred:
                if (isDrawing) {
                    return;
                }
                mSVGALuckyHundred.setVisibility(View.GONE);
                mIvHundred.setSelected(true);
                turnLucky(100);
                break;
            case R.id.mTvTurnTicketNum:
            case R.id.mTvTurnTicketBuy:
                // Both ticket views open the purchase dialog; its buy callback feeds the new count
                // into updateTurnTicket.
                TxTurnBuyTicketDialog.newInstance(true)
                        .setOnBuyListener(this::updateTurnTicket)
                        .show(mActivity.getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    public void turnLucky(int numType) {
        if (turnBiz != null) {
            // A draw of n costs n tickets; for example, with 7 tickets the 10 and 100 draws are
            // refused here.
            if (mLuckyTime >= numType) {
                turnBiz.startTurnTableNew(numType, "lucky");
                this.numType = numType;
                // Set before the response arrives, so further taps are ignored while the request
                // is in flight.
                isDrawing = true;
            } else {
                TxToastUtils.showCenterToast(R.string.lucky_time_empty);
                // Undo the selected state and hidden SVGA set by onViewClick, since no draw
                // started.
                setClickState();
                setSvgaState();
            }
        }
    }

    /**
     * 活力转盘开始转动动画
     */
    public void startTurntableAnim(ArrayList<TxTurnStartModel.DBean.RewardBean> showRewardList) {
        this.showRewardList = showRewardList;
        // Each early return below clears isDrawing, so the buttons work again without a spin.
        if (showRewardList.size() <= 0) {
            isDrawing = false;
            TxLogUtils.e("TxTurnLuckyFragment---startTurntableAnim--", "活力转盘：奖励为空");
            return;
        }
        // Only the last reward decides where the wheel stops.
        TxTurnStartModel.DBean.RewardBean rewardBean = showRewardList.get(showRewardList.size() - 1);
        if (Integer.parseInt(rewardBean.getUser_turntable_sort()) < 0) {
            isDrawing = false;
            TxLogUtils.e("TxTurnLuckyFragment---startTurntableAnim--", "活力转盘：后台奖励sort下标小于0");
            return;
        }
        // Server sorts are 1-based and skip the center cell. Sorts 1-5 map to positions 0-4, and
        // sorts 6 and up keep their number, so sort 6 becomes position 6, jumping over placeholder
        // 5. The mapping needs the full 11-item grid and a non-empty extra id.
        if (adapter.getData().size() >= 11 && !TextUtils.isEmpty(rewardBean.getUser_turntable_extra_id())) {
            if (Integer.parseInt(rewardBean.getUser_turntable_sort()) < 6) {
                adapterPosition = Integer.parseInt(rewardBean.getUser_turntable_sort()) - 1;
            } else {
                adapterPosition = Integer.parseInt(rewardBean.getUser_turntable_sort());
            }
        }
        if (adapterPosition < 0) {
            isDrawing = false;
            TxLogUtils.e("TxTurnLuckyFragment---startTurntableAnim--", "活力转盘：没有可显示的中奖下标");
            return;
        }
        // arr lists the ten outer cells clockwise: 0-3 across the top, 6 on the right, 10-7 back
        // along the bottom and 4 on the left. realStopPosition is the prize cell's index in this
        // loop; for example, position 6 gives 4.
        int realStopPosition = arr.indexOf(adapterPosition);
        if (realStopPosition < 0) {
            isDrawing = false;
            TxLogUtils.e("TxTurnLuckyFragment---startTurntableAnim--", "活力转盘：arr真实位置错误");
            return;
        }
        if (lastStopPosition < 0) {
            lastStopPosition = 0;
        }
        //从上次结束的位置，加3圈再加结束的位置减上次结束的位置 目前已经加3圈 然后必须停在相应的下标
        ValueAnimator anim = ValueAnimator.ofFloat(0, 30 + realStopPosition - lastStopPosition);
        anim.setDuration(4000);
        anim.setRepeatCount(0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Truncates the float to its integer part.
                int progress = (int) (float) (Float) animation.getAnimatedValue();
                // Steps once per new integer value, not per frame; an integer skipped between two
                // frames is not made up, and onAnimationEnd checks where the highlight really
                // stopped.
                if (lastProgress == progress) {
                    return;
                }
                if (adapter != null) {
                    updatePressState(arr.get(mLastArrPosition));
                    mLastArrPosition++;
                    // Wrap to the start of arr after the tenth cell.
                    if (mLastArrPosition >= arr.size()) {
                        mLastArrPosition = 0;
                    }
                }
                lastProgress = progress;

            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                boolean needCorrection = false;    //是否需要矫正
                // Looks for the highlighted cell; the flag reflects the last pressed item found,
                // matched against realStopPosition through its place in arr.
                for (TxTurnDateModel.DBean.TurntableBean bean : adapter.getData()) {    //矫正位置
                    if (bean.isPress()) {
                        if (realStopPosition != arr.indexOf(adapter.getData().indexOf(bean))) {
                            TxLogUtils.e("TxTurnLuckyFragment---onAnimationEnd--", "活力转盘：位置校准" + arr.indexOf(adapter.getData().indexOf(bean)) + "真实位置：" + realStopPosition);
                            needCorrection = true;
                        } else {
                            needCorrection = false;
                        }
                    }
                }
                // On a mismatch, mHandler walks the highlight on at 200 ms per cell, carrying the
                // target adapter position in arg1 and the arr index in arg2; otherwise the reward
                // shows right away.
                if (needCorrection) {
                    Message message = mHandler.obtainMessage();
                    message.what = TxTurnConstant.Turn_Update;
                    message.arg1 = adapterPosition;
                    message.arg2 = realStopPosition;
                    mHandler.sendMessageDelayed(message, 200);
                } else {
                    showReward(realStopPosition);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    private int lastStopPosition;//记录上次停止的位置

    /**
     * Ends a spin: stores the stop for the next lap count, clears the target and isDrawing, then
     * shows the award dialog.
     */
    private void showReward(int realStopPosition) {
        //显示奖励
        lastProgress = 0;
        lastStopPosition = realStopPosition;
        adapterPosition = -1;
        isDrawing = false;
        if (showRewardList == null) {
            return;
        }

        if (mRlLuckyContent != null) {
            // Waits 500 ms after the stop before the dialog appears; with mRlLuckyContent null, no
            // dialog is shown.
            mRlLuckyContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TxTurnAwardDialog.newInstance(showRewardList)
                            .setOnAgainListener(new TxTurnAwardDialog.OnAgainListener() {
                                @Override
                                public void sureClick() {
                                    // Again re-clicks the button of the same draw size, so it
                                    // passes through the isDrawing and ticket checks like a tap.
                                    switch (numType) {
                                        //进入弹窗再来一次
                                        case 1:
                                            if (mIvOne != null) {
                                                mIvOne.performClick();
                                            }
                                            break;
                                        case 10:
                                            if (mIvTen != null) {
                                                mIvTen.performClick();
                                            }
                                            break;
                                        case 100:
                                            if (mIvHundred != null) {
                                                mIvHundred.performClick();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .show(getChildFragmentManager(), "");
                }
            }, 500);
        }
    }

    /**
     * 刷新当前选中,取消高亮
     *
     * @param position 需要高亮的位置
     */
    public void updatePressState(int position) {
        // Marks position pressed and clears mLastPosition, notifying both rows so only one cell
        // stays highlighted.
        if (position <= adapter.getData().size()) {
            adapter.getData().get(position).setPress(true);
        }
        adapter.notifyItemChanged(position);

        if (mLastPosition >= 0 && mLastPosition < adapter.getData().size()) {
            adapter.getData().get(mLastPosition).setPress(false);
        }
        adapter.notifyItemChanged(mLastPosition);
        // Remembered so the next call can unhighlight this cell.
        mLastPosition = position;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String type, String msg, Object data) {
        // Cell list: set the ticket count, then fill the grid and insert the center placeholder at
        // 5, which is why startTurntableAnim requires at least 11 items.
        if ("Turn_lucky_List".equals(type)) {
            TxTurnDateModel.DBean dBean = (TxTurnDateModel.DBean) data;
            updateTurnTicket(dBean.getTurntable_coupon_number());
            if (dBean.getTurntable().size() > 0) {
                if (adapter != null) {
                    adapter.setList(dBean.getTurntable());
                    adapter.addData(5, new TxTurnDateModel.DBean.TurntableBean("-999", "Y", true));
                    adapter.notifyDataSetChanged();
                }
            }

        } else if ("turn_start".equals(type)) {
            TxTurnStartModel startModel = (TxTurnStartModel) data;
            // An empty reward list starts nothing and only clears isDrawing.
            if (startModel.getD().getReward().size() > 0) {
                startTurntableAnim(startModel.getD().getReward());
            } else {
                isDrawing = false;
            }
            // Buttons and animations are restored as soon as the response arrives. While a spin
            // runs, isDrawing stays true until showReward.
            setClickState();
            setSvgaState();
            // The response carries the balance after the draw.
            updateTurnTicket(startModel.getD().getUser_turntable_coupon_number());
        }
    }

    @Override
    public void requestFail(String type, int errorcode, String errormsg) {
        if ("Turn_lucky_List".equals(type)) {
            TxToastUtils.showCenterToast(errormsg);
        } else if ("turn_start".equals(type)) {
            TxToastUtils.showCenterToast(errormsg);
            // A failed draw clears isDrawing and restores the buttons, so the user can retry.
            isDrawing = false;
            setClickState();
            setSvgaState();
        }
    }

    /**
     * Drives the slow correction after the spin: each Turn_Update message lights one cell of arr
     * and then either reposts itself after 200 ms or finishes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TxTurnConstant.Turn_Update:
                    updatePressState(arr.get(mLastArrPosition));
                    // Compares the lit adapter position with the target; if it is not reached,
                    // advance with wraparound and post the next step. For example, lit 3 with
                    // target 10 steps through 6 and then 10.
                    if (msg.arg1 != arr.get(mLastArrPosition)) {
                        mLastArrPosition++;
                        if (mLastArrPosition < 0 || mLastArrPosition >= arr.size()) {
                            mLastArrPosition = 0;
                        }
                        Message message = mHandler.obtainMessage();
                        message.what = TxTurnConstant.Turn_Update;
                        message.arg1 = msg.arg1;
                        message.arg2 = msg.arg2;
                        mHandler.sendMessageDelayed(message, 200);
                    } else {
                        // Target lit: finish using the arr index passed in arg2.
                        showReward(msg.arg2);
                    }

                    break;
            }
        }

    };

    /**
     * 重新为点击按钮设置背景
     */
    private void setClickState() {
        // Deselects all three draw buttons; each view is checked because the bound fields become
        // null once the bindings are cleared.
        if (mIvOne != null) mIvOne.setSelected(false);
        if (mIvTen != null) mIvTen.setSelected(false);
        if (mIvHundred != null) mIvHundred.setSelected(false);
    }

    /**
     * 重新设置svg豆豆
     */
    private void setSvgaState() {
        // Shows the three SVGA views again after onViewClick hid one.
        if (mSVGALuckyOnce != null) mSVGALuckyOnce.setVisibility(View.VISIBLE);
        if (mSVGALuckyTen != null) mSVGALuckyTen.setVisibility(View.VISIBLE);
        if (mSVGALuckyHundred != null) mSVGALuckyHundred.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新券张数
     *
     * @param count 券张数
     */
    private void updateTurnTicket(long count) {
        if (mTvTurnTicketNum != null) {
            mTvTurnTicketNum.setText(String.format(getString(R.string.turn_user_ticket), String.valueOf(count)));
            // mLuckyTime follows the shown text, is narrowed from long to int, and is not updated
            // while the ticket view is unbound.
            mLuckyTime = (int) count;
        }
    }

    /**
     * 是否不可点击
     *
     * @return 是否正在抽奖
     */
    public boolean getTurnState() {
        // True while a draw is pending or spinning.
        return isDrawing;
    }
}
