/*
 * Runs a lottery wheel screen: it loads prize cells into a four-column grid, spends the user's
 * ticket count on 1, 10 or 100 draws, and moves a highlight around the grid's outer ring until it
 * stops on the prize the server picked. TxTurnBiz sends both requests and calls back
 * requestSuccess or requestFail with the tag "Turn_lucky_List" or "turn_start". A successful draw
 * feeds startTurntableAnim, whose ValueAnimator steps updatePressState along arr. If the highlight
 * ends on the wrong cell, mHandler walks it one cell every 200 ms until it matches, and showReward
 * then opens the award dialog. The isDrawing flag blocks draw clicks from the moment a request is
 * sent until showReward or a failure path clears it, while two background threads blink the
 * marquee lights until the view is destroyed.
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

public class TxTurnLuxuryFragment extends BaseLayFragment implements BaseRequestStateListener {

    /**
     * The three draw buttons; a button's selected state marks it as pressed, and setClickState
     * clears all three.
     */
    @BindView(R.id.mIvOne)
    ImageView mIvOne;

    @BindView(R.id.mIvTen)
    ImageView mIvTen;

    @BindView(R.id.mIvHundred)
    ImageView mIvHundred;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.mRlLuckyContent)
    TxRelativeLayout mRlLuckyContent;

    @BindView(R.id.mTvTurnTicketNum)
    TextView mTvTurnTicketNum;

    @BindView(R.id.mTvTurnTicketBuy)
    TextView mTvTurnTicketBuy;

    /**
     * Animated overlays on the draw buttons; the pressed button's overlay is hidden during its
     * draw, and setSvgaVisibility shows all three again.
     */
    @BindView(R.id.mSVGALuxuryOnce)
    SVGAImageView mSVGALuxuryOnce;

    @BindView(R.id.mSVGALuxuryTen)
    SVGAImageView mSVGALuxuryTen;

    @BindView(R.id.mSVGALuxuryHundred)
    SVGAImageView mSVGALuxuryHundred;

    //跑马灯
    @BindView(R.id.mIvLight1)
    ImageView mIvLight1;
    @BindView(R.id.mIvLight2)
    ImageView mIvLight2;
    @BindView(R.id.mIvLight3)
    ImageView mIvLight3;
    @BindView(R.id.mIvLight4)
    ImageView mIvLight4;

    private TxTurnLuckyAdapter adapter;

    /**
     * Created in initView with this fragment as its listener; the null checks in fetchData and
     * turnLucky skip requests made before initView.
     */
    private TxTurnBiz turnBiz;

    /**
     * Draw count of the last accepted draw (1, 10 or 100), which the award dialog's again button
     * replays; 0 means no draw yet.
     */
    private int numType = 0;
    /**
     * Ticket count shown in mTvTurnTicketNum, narrowed from the long the server returns; turnLucky
     * compares it with the requested draw count.
     */
    private int mLuxuryTime = 0;

    private final String TAG = "TxTurnLuxuryFragment";

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_turn_luxury;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        turnBiz = new TxTurnBiz();
        turnBiz.setListener(this);

        //开始跑马灯
        startMarquee(mIvLight1, mIvLight2);
        startMarquee(mIvLight3, mIvLight4);

        initListener();
    }


    @Override
    public void fetchData() {
        if (turnBiz != null) {
            TxTurnBiz.getTurnListDataNew(this, "luxury", "10");
        }
    }

    /**
     * Index into arr of the next ring cell to highlight; it carries over between spins, so each
     * spin continues from where the last one left the highlight.
     */
    private int mLastArrPosition = 0;

    private void initListener() {
        // The adapter starts empty and is filled in requestSuccess.
        adapter = new TxTurnLuckyAdapter(new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        // With four columns, giving position 5 two spans lays out 11 items as rows 0-3, then 4, 5
        // (double width), 6, then 7-10, so position 5 sits in the centre and the other ten form
        // the ring listed in arr.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 5) {
                    return 2;
                }
                return 1;
            }
        });

        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
    }

    @OnClick({R.id.mIvOne, R.id.mIvTen, R.id.mIvHundred, R.id.mTvTurnTicketBuy,R.id.mTvTurnTicketNum})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mIvOne:
                // Ignores draw clicks while a request or spin is in progress; the award dialog's
                // replay also passes through this check.
                if (isDrawing)return;
                mSVGALuxuryOnce.setVisibility(View.GONE);
                mIvOne.setSelected(true);
                turnLucky(1);
                break;
            case R.id.mIvTen:
                if (isDrawing)return;
                mSVGALuxuryTen.setVisibility(View.GONE);
                mIvTen.setSelected(true);
                turnLucky(10);
                break;
            case R.id.mIvHundred:
                if (isDrawing)return;
                mSVGALuxuryHundred.setVisibility(View.GONE);
                mIvHundred.setSelected(true);
                turnLucky(100);
                break;
            case R.id.mTvTurnTicketBuy:
            case R.id.mTvTurnTicketNum:
                // Both the ticket count and the buy label open the purchase dialog; a purchase
                // reports the new count to updateTurnTicket.
                TxTurnBuyTicketDialog.newInstance(false)
                        .setOnBuyListener(this::updateTurnTicket)
                        .show(mActivity.getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Starts a draw only if the ticket count covers it; for example, 7 tickets allow a draw of 1,
     * but a draw of 10 shows the toast and restores the buttons.
     */
    public void turnLucky(int number) {
        if (turnBiz != null) {
            if (mLuxuryTime >= number) {
                turnBiz.startTurnTableNew(number, "luxury");
                numType = number;
                // Set as soon as the request is sent, so repeated clicks are ignored until the
                // response is handled.
                isDrawing = true;
            } else {
                TxToastUtils.showCenterToast(R.string.luxury_time_empty);
                setClickState();
                setSvgaVisibility();
            }
        }
    }

    private int mLastPosition = -1; //记录列表中最后一个按下的位置

    /**
     * Ring index (into arr) where the previous spin stopped, used to size the next spin's range so
     * it lands on the target.
     */
    private int lastStopPosition = 0;
    /**
     * Integer animator value last handled; the highlight moves only when the integer part changes,
     * so it advances once per whole unit of the range.
     */
    private int lastProgress = -1;
    /**
     * Grid position of the winning cell, derived from the reward's sort value; -1 means none, and
     * showReward resets it to -1.
     */
    private int adapterPosition = -1;
    private ArrayList<TxTurnStartModel.DBean.RewardBean> showRewardList = new ArrayList<>();
    //外圈按顺时针排列的列表下标，位置5是中间的占位数据
    private List<Integer> arr = Arrays.asList(0, 1, 2, 3, 6, 10, 9, 8, 7, 4);

    /*
    处理自动转动的动画效果
    user_turntable_sort 是奖励下标，列表中位置5是占位数据
     */
    private boolean isDrawing = false;//定义标识，转动期间不添加事件

    /**
     * Uses the last reward in the list to pick the stop cell; each early return below clears
     * isDrawing so the buttons accept clicks again.
     */
    public void startTurntableAnim(ArrayList<TxTurnStartModel.DBean.RewardBean> stopPositions) {
        this.showRewardList = stopPositions;

        if (showRewardList.size() <= 0) {
            isDrawing = false;
            TxLogUtils.e(TAG + "---startTurntableAnim--", "\u8c6a\u534e\u8f6c\u76d8\uff1a\u5956\u52b1\u4e3a\u7a7a");
            return;
        }

        TxTurnStartModel.DBean.RewardBean rewardBean = showRewardList.get(showRewardList.size() - 1);


        // A negative sort aborts the spin; a non-numeric sort makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(rewardBean.getUser_turntable_sort()) < 0) {
            isDrawing = false;
            TxLogUtils.e(TAG + "---startTurntableAnim--", "\u8c6a\u534e\u8f6c\u76d8\uff1a\u540e\u53f0\u5956\u52b1sort\u4e0b\u6807\u5c0f\u4e8e0");
            return;
        }


        // Requires the full 11-item grid (ten prizes plus the placeholder) and a non-empty extra
        // id; otherwise adapterPosition is left unchanged.
        if (adapter.getData().size() >= 11 && !TextUtils.isEmpty(rewardBean.getUser_turntable_extra_id())) {
            //sort 从1开始；列表第5位是占位数据，故 sort 小于6时减1
            if (Integer.parseInt(rewardBean.getUser_turntable_sort()) < 6) {
                // For example, sort 3 maps to position 2 and sort 6 maps to position 6, skipping
                // the placeholder at 5.
                adapterPosition = Integer.parseInt(rewardBean.getUser_turntable_sort()) - 1;
            } else {
                adapterPosition = Integer.parseInt(rewardBean.getUser_turntable_sort());
            }
        }

        if (adapterPosition < 0) {
            isDrawing = false;
            TxLogUtils.e(TAG + "---startTurntableAnim--", "\u8c6a\u534e\u8f6c\u76d8\uff1a\u6ca1\u6709\u53ef\u663e\u793a\u7684\u4e2d\u5956\u4e0b\u6807");
            return;
        }

        //arr.indexOf(adapterPosition) 是adapterPosition的真实位置
        int realPosition = arr.indexOf(adapterPosition);
        // indexOf returns -1 for any position arr does not list, such as 11 from sort 11.
        if (realPosition < 0) {
            isDrawing = false;
            TxLogUtils.e(TAG + "---startTurntableAnim--", "\u8c6a\u534e\u8f6c\u76d8\uff1aarr\u771f\u5b9e\u4f4d\u7f6e\u9519\u8bef");
            return;
        }


        if (lastStopPosition < 0) {
            lastStopPosition = 0;
        }
        //开始动画
        ValueAnimator animator = ValueAnimator.ofFloat(0, 30 + realPosition - lastStopPosition);
        // The range is 30 plus the ring distance from the last stop, so the highlight makes three
        // laps of ten cells and then aims at the target; for example, going from ring index 2 to 5
        // runs 0 to 33 over four seconds, easing in and out.
        animator.setDuration(4000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) ((float) animation.getAnimatedValue());

                // Skips updates whose integer part has not changed; on the first spin lastProgress
                // is -1, so value 0 also moves the highlight, while later spins start with it
                // reset to 0.
                if (lastProgress == value) return;

                if (adapter != null) {
                    // Highlights the cell at the current ring index, then advances the index,
                    // wrapping from the tenth cell back to 0.
                    updatePressState(arr.get(mLastArrPosition));
                    mLastArrPosition++;
                    if (mLastArrPosition >= arr.size()) {
                        mLastArrPosition = 0;
                    }
                }
                lastProgress = value;

            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                boolean needCorrection = false;//下标校准

                // Finds the highlighted cell and compares its ring index with the target; if more
                // than one cell is pressed, the last one in list order decides.
                for (TxTurnDateModel.DBean.TurntableBean turntableBean : adapter.getData()) {
                    if (turntableBean.isPress()) {
                        if (realPosition != arr.indexOf(adapter.getData().indexOf(turntableBean))) {
                            TxLogUtils.e(TAG + "---onAnimationEnd--", "\u8c6a\u534e\u8f6c\u76d8\uff1a\u4f4d\u7f6e\u6821\u51c6" + arr.indexOf(adapter.getData().indexOf(turntableBean)) + "\u771f\u5b9e\u4f4d\u7f6e\uff1a" + realPosition);

                            needCorrection = true;
                        } else {
                            needCorrection = false;
                        }
                    }
                }

                if (needCorrection) {
                    // Hands off to mHandler, which steps one cell every 200 ms until the highlight
                    // reaches adapterPosition; arg2 carries the ring index that showReward stores.
                    Message message = mHandler.obtainMessage();
                    message.what = TxTurnConstant.Turn_Update;
                    //adapter选中位置
                    message.arg1 = adapterPosition;
                    //arr.indexOf(adapterPosition) 是adapterPosition的真实位置
                    message.arg2 = realPosition;
                    mHandler.sendMessageDelayed(message, 200);
                } else {
                    showReward(realPosition);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    //转动结束显示奖励对话框
    private void showReward(int position) {
        // Resets state for the next spin: lastStopPosition sizes its animator range, and
        // lastProgress 0 means that spin's starting value 0 does not move the highlight.
        lastProgress = 0;
        lastStopPosition = position;
        adapterPosition = -1;
        isDrawing = false;
        if (showRewardList == null) return;
        if (mRlLuckyContent != null) {
            // The dialog opens 500 ms after the spin ends, posted on the content view; nothing is
            // shown when mRlLuckyContent is null.
            mRlLuckyContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TxTurnAwardDialog.newInstance(showRewardList).setOnAgainListener(new TxTurnAwardDialog.OnAgainListener() {
                        @Override
                        public void sureClick() {//再来一次
                            // Replays the last draw by clicking the same button, so the isDrawing
                            // guard and the ticket check in onViewClick and turnLucky apply again.
                            if (numType != 0) {
                                switch (numType) {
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
                        }
                    }).show(getChildFragmentManager(), "");
                }
            }, 500);
        }
    }

    //高亮指定位置，并取消上一个位置的高亮
    public void updatePressState(int position) {
        //将当前位置设为按下
        if (position <= adapter.getData().size()) {
            // Marks the new cell as pressed.
            TxTurnDateModel.DBean.TurntableBean turntableBean = adapter.getData().get(position);
            turntableBean.setPress(true);
        }
        adapter.notifyItemChanged(position);

        //把上一次点击的位置恢复为正常状态
        if (mLastPosition >= 0 && mLastPosition < adapter.getData().size()) {
            TxTurnDateModel.DBean.TurntableBean turntableBean = adapter.getData().get(mLastPosition);
            turntableBean.setPress(false);
        }
        adapter.notifyItemChanged(mLastPosition);

        //记录
        mLastPosition = position;
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // The list response sets the ticket count and the grid, then inserts the placeholder at
        // position 5 so the ten prizes fill the ring positions that arr uses.
        if ("Turn_lucky_List".equals(tag)) {
            TxTurnDateModel.DBean d = (TxTurnDateModel.DBean) data;
            updateTurnTicket(d.getTurntable_coupon_number());
            if (d.getTurntable().size() > 0) {
                if (adapter != null) {
                    adapter.setList(d.getTurntable());
                    //在位置5插入占位数据
                    adapter.addData(5, new TxTurnDateModel.DBean.TurntableBean("-999", "Y", false));
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if ("turn_start".equals(tag)) {
                TxTurnStartModel model = (TxTurnStartModel) data;
                // A draw response starts the spin when it has rewards; the buttons and overlays
                // are restored right away, while isDrawing stays set until the spin finishes.
                if (model.getD().getReward().size() > 0) {
                    startTurntableAnim(model.getD().getReward());
                } else {
                    isDrawing = false;
                }
                setClickState();
                setSvgaVisibility();
                updateTurnTicket(model.getD().getUser_turntable_coupon_number());
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // A failed list load only shows the message; a failed draw also clears isDrawing and
        // restores the buttons, as turnLucky does when tickets run short.
        if ("Turn_lucky_List".equals(tag)) {
            //请求豪华数据失败
            TxToastUtils.showCenterToast(msg);
        } else {
            if ("turn_start".equals(tag)) {
                //请求转盘失败
                TxToastUtils.showCenterToast(msg);
                isDrawing = false;//定义标识，转动期间不添加事件
                setClickState();//恢复显示
                setSvgaVisibility();
            }
        }
    }

    private void setSvgaVisibility() {
        if (mSVGALuxuryOnce != null) {
            mSVGALuxuryOnce.setVisibility(View.VISIBLE);
        }

        if (mSVGALuxuryTen != null) {
            mSVGALuxuryTen.setVisibility(View.VISIBLE);
        }

        if (mSVGALuxuryHundred != null) {
            mSVGALuxuryHundred.setVisibility(View.VISIBLE);
        }
    }

    private void setClickState() {
        if (mIvOne != null) {
            mIvOne.setSelected(false);
        }
        if (mIvTen != null) {
            mIvTen.setSelected(false);
        }
        if (mIvHundred != null) {
            mIvHundred.setSelected(false);
        }
    }

    private void updateTurnTicket(long number) {
        if (mTvTurnTicketNum != null) {
            // Shows the count through the turn_user_ticket format string; mLuxuryTime is updated
            // only while the text view is bound.
            mTvTurnTicketNum.setText(String.format(getString(R.string.turn_user_ticket), String.valueOf(number)));
            mLuxuryTime = (int) number;
        }
    }

    private boolean isMarqueeRunning;

    //实现跑马灯效果
    private void startMarquee(View view1, View view2) {
        // Both marquee threads read this one flag, and onDestroyView clears it to end both loops.
        isMarqueeRunning = true;

        // Each thread sleeps 250 ms per round and posts the toggle to the UI thread through
        // mRlLuckyContent, since views must be changed on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isMarqueeRunning) {
                    try {
                        Thread.sleep(250);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (view1 != null && view2 != null && mRlLuckyContent != null) {
                        mRlLuckyContent.post(new Runnable() {
                            @Override
                            public void run() {
                                // Swaps which of the two lights is visible, so each pair
                                // alternates every 250 ms.
                                if (view1.getVisibility() == View.VISIBLE) {
                                    view1.setVisibility(View.GONE);
                                    view2.setVisibility(View.VISIBLE);
                                } else {
                                    view1.setVisibility(View.VISIBLE);
                                    view2.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                }
            }
        }).start();
    }

    /**
     * Reports whether a draw request or spin is in progress.
     */
    public boolean getTurnState() {
        return isDrawing;
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TxTurnConstant.Turn_Update == msg.what) {
                // Moves the highlight one cell; if that cell is not the target grid position,
                // advances the ring index and reschedules itself in 200 ms, otherwise shows the
                // reward using the ring index from arg2.
                updatePressState(arr.get(mLastArrPosition));

                if (msg.arg1 != arr.get(mLastArrPosition)) {
                    mLastArrPosition++;
                    if (mLastArrPosition < 0 || mLastArrPosition >= arr.size()) {
                        mLastArrPosition = 0;
                    }
                    //停到实际的位置
                    Message m = mHandler.obtainMessage();
                    m.what = TxTurnConstant.Turn_Update;
                    m.arg1 = msg.arg1;
                    m.arg2 = msg.arg2;
                    mHandler.sendMessageDelayed(m, 200);
                } else {
                    showReward(msg.arg2);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops both marquee loops after their current sleep.
        isMarqueeRunning = false;
    }
}
