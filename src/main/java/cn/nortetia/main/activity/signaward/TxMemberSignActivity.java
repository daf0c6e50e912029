/*
 * Drives a member sign-in screen with a VIP header, a row of recent days joined by a progress
 * line, a sign button, and either a coin rebate panel or a gift record list. getInitData and the
 * reload listener put the loading layout into Loading and ask TxMemberBiz for sign info. The
 * result comes back through requestSuccess or requestFail, and a good result is spread over the
 * views by bindSignInfo. A click on the sign button shows a busy state and claims the reward; a
 * successful claim sets mSilentRefresh and fetches the info again. While that flag is set, the
 * next info callback ends with done() instead of changing the loading layout.
 */
package cn.nortetia.main.activity.signaward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.adapter.sign.TxSignProcessDayAdapter;
import cn.nortetia.main.adapter.sign.TxSignRecordAdapter;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.model.sign.TxSignProcessDayBean;
import cn.nortetia.main.model.sign.TxSignRecordBean;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.model.member.TxMemberSignInfoModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员签到。
 */
public class TxMemberSignActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mLoadingLayout)
    TxLoadingLayout mLoadingLayout;
    @BindView(R.id.mIvHead)
    ImageView mIvHead;
    @BindView(R.id.iv_avatar_vip)
    ImageView mIvAvatarVip;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mIvStateSmall)
    ImageView mIvStateSmall;
    @BindView(R.id.mIvStateBig)
    ImageView mIvStateBig;

    @BindView(R.id.mTvProcessProgress)
    TextView mTvProcessProgress;

    @BindView(R.id.mFlProcessTrack)
    View mFlProcessTrack;
    @BindView(R.id.mLlProcessLine)
    LinearLayout mLlProcessLine;
    @BindView(R.id.mRecyclerProcess)
    RecyclerView mRecyclerProcess;
    @BindView(R.id.mViewProcessLineDone)
    View mViewProcessLineDone;
    @BindView(R.id.mViewProcessLineTodo)
    View mViewProcessLineTodo;

    @BindView(R.id.mBtnSign)
    TextView mBtnSign;

    @BindView(R.id.mLlMaleRebate)
    LinearLayout mLlMaleRebate;
    @BindView(R.id.mTvRebateGot)
    TextView mTvRebateGot;
    @BindView(R.id.mTvRebateTotal)
    TextView mTvRebateTotal;

    @BindView(R.id.mLlFemaleRecord)
    LinearLayout mLlFemaleRecord;
    @BindView(R.id.mRecyclerRecord)
    RecyclerView mRecyclerRecord;

    private TxSignProcessDayAdapter mProcessAdapter;
    private TxSignRecordAdapter mRecordAdapter;
    private TxMemberBiz mMemberBiz;
    /**
     * Set only after a successful claim and cleared in every Member_Sign_Info callback path, so
     * just the one refetch after a claim is treated as silent.
     */
    private boolean mSilentRefresh;

    /**
     * Both lists belong to the activity and are cleared and refilled in place, so the adapters
     * built on them always get the same instances through setList.
     */
    private final List<TxSignProcessDayBean> mProcessData = new ArrayList<>();
    private final List<TxSignRecordBean> mRecordData = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_member_sign;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("会员签到");
        // The listener must be set before getInitData issues the first request, or its results
        // would not reach requestSuccess or requestFail.
        mMemberBiz = new TxMemberBiz(this);
        mMemberBiz.setListener(this);
        initVipHeader();
        initProcessList();
        initRecordList();

        // Both gender-specific panels stay hidden until bindSignInfo sees which kind of data the
        // server returned.
        mLlMaleRebate.setVisibility(View.GONE);
        mLlFemaleRecord.setVisibility(View.GONE);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        // Reload repeats the first load: it shows Loading again, and the outcome then sets
        // Success, Empty or Error.
        mLoadingLayout.setOnReloadListener(v -> {
            mLoadingLayout.setLoadViewState(TxLoadingLayout.Loading, mLoadingLayout);
            mMemberBiz.getMemberSignInfo();
        });
    }

    @Override
    public void getInitData() {
        mLoadingLayout.setLoadViewState(TxLoadingLayout.Loading, mLoadingLayout);
        mMemberBiz.getMemberSignInfo();
    }

    private void initVipHeader() {
        FrescoConfig.getGlideGifRoundController(this,
                mIvHead,
                TxUserControl.getInstance().getUserAvatar(),
                12);
        mTvName.setText(TxUserControl.getInstance().getUserName());
        // Shows the non-member state until real VIP data arrives.
        setVipState("N", "");
    }

    /**
     * 根据会员状态与到期时间刷新头部 VIP 展示与说明文案。
     */
    public void setVipState(String vipState, String vipTime) {
        // Switching on a null String throws NullPointerException, so a null or empty state falls
        // back to "N"; a null time becomes "" so String.format does not print "null".
        if (TextUtils.isEmpty(vipState)) {
            vipState = "N";
        }
        if (vipTime == null) {
            vipTime = "";
        }
        TxUserControl.getInstance().setVipAvatar(mIvAvatarVip, vipState);
        // "S" and "Y" differ only in the small badge and both show the expiry time, "R" shows the
        // lapsed text, and any unknown code is handled like "N".
        switch (vipState) {
            case "S":
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big);
                mIvStateBig.setVisibility(View.VISIBLE);
                mIvStateSmall.setImageResource(R.drawable.ic_min_svip);
                mIvStateSmall.setVisibility(View.VISIBLE);
                mTvContent.setText(String.format(TxUiUtils.getString(R.string.you_vip_time), vipTime));
                break;
            case "Y":
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big);
                mIvStateBig.setVisibility(View.VISIBLE);
                mIvStateSmall.setImageResource(R.drawable.ic_min_vip);
                mIvStateSmall.setVisibility(View.VISIBLE);
                mTvContent.setText(String.format(TxUiUtils.getString(R.string.you_vip_time), vipTime));
                break;
            case "R":
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big_lose);
                mIvStateBig.setVisibility(View.VISIBLE);
                mIvStateSmall.setVisibility(View.GONE);
                mTvContent.setText(R.string.you_vip_is_lose);
                break;
            case "N":
            default:
                mIvStateBig.setImageResource(R.drawable.tx_icon_vip_big_lose);
                mIvStateBig.setVisibility(View.VISIBLE);
                mIvStateSmall.setVisibility(View.GONE);
                mTvContent.setText(R.string.you_not_open_vip);
                break;
        }
    }

    /**
     * Returns without touching any view when info is null. Otherwise it refreshes the header,
     * progress text, button, rebate or records, and day row, in that order. With signed_days 3 and
     * can_signin_days 7 the progress text reads "已签到3/7天".
     */
    private void bindSignInfo(TxMemberSignInfoModel.DBean info) {
        if (info == null) {
            return;
        }

        TxMemberSignInfoModel.VipInfoBean vipInfoBean = info.getVip_info();
        if (vipInfoBean != null) {
            setVipState(vipInfoBean.getVip_state(), vipInfoBean.getVip_time());
        } else {
            setVipState("N", "");
        }

        setProgressText("已签到" + info.getSigned_days() + "/" + info.getCan_signin_days() + "天");
        setSignedToday(info.isTodaySigned());

        TxMemberSignInfoModel.MaleCoinBean maleCoinBean = info.getMale_coin();
        // Only the presence of male_coin decides the mode: without it the day adapter is put into
        // its girl mode and the rebate panel is hidden.
        if (mProcessAdapter != null) {
            mProcessAdapter.setGirl(maleCoinBean == null);
        }
        if (maleCoinBean != null) {
            mLlMaleRebate.setVisibility(View.VISIBLE);
            setRebateText(maleCoinBean.getSigned_coin_total() + "金币", maleCoinBean.getTotal_can_get_coin() + "金币");
        } else {
            mLlMaleRebate.setVisibility(View.GONE);
        }

        List<TxMemberSignInfoModel.FemaleGiftBean> giftList = info.getFemale_gift();
        if (giftList != null && !giftList.isEmpty()) {
            mLlFemaleRecord.setVisibility(View.VISIBLE);
            // Null gift entries are skipped, so the record list can end up shorter than the server
            // list.
            List<TxSignRecordBean> records = new ArrayList<>();
            for (TxMemberSignInfoModel.FemaleGiftBean gift : giftList) {
                if (gift == null) {
                    continue;
                }
                records.add(new TxSignRecordBean(gift.getDate(), gift.getReward(), gift.getStatus()));
            }
            setRecordData(records);
        } else {
            mLlFemaleRecord.setVisibility(View.GONE);
            // Passing null clears any records left from an earlier response.
            setRecordData(null);
        }

        // Always builds a list, even an empty one, so setProcessData also clears old days when
        // recent_7_days is missing.
        List<TxSignProcessDayBean> processList = new ArrayList<>();
        List<TxMemberSignInfoModel.RecentDayBean> recentDays = info.getRecent_7_days();
        if (recentDays != null) {
            for (TxMemberSignInfoModel.RecentDayBean day : recentDays) {
                if (day == null) {
                    continue;
                }
                processList.add(new TxSignProcessDayBean(day.isSigned(), day.getDay()));
            }
        }
        setProcessData(processList);
    }

    private void initProcessList() {
        mProcessAdapter = new TxSignProcessDayAdapter(mProcessData);
        mRecyclerProcess.setNestedScrollingEnabled(false);
        mRecyclerProcess.setAdapter(mProcessAdapter);
        // GridLayoutManager throws IllegalArgumentException for a span count below 1, so an empty
        // list still gets one column.
        applyProcessLayoutManager(Math.max(mProcessData.size(), 1));
    }

    private void initRecordList() {
        mRecordAdapter = new TxSignRecordAdapter(mRecordData);
        mRecyclerRecord.setNestedScrollingEnabled(false);
        // Vertical scrolling is turned off along with nested scrolling, so the record list does
        // not scroll on its own.
        mRecyclerRecord.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerRecord.setAdapter(mRecordAdapter);
    }

    /**
     * The column count equals the day count, so every day sits in a single row; 7 days give 7
     * columns. A null list clears the row, and the progress line is then recomputed for the new
     * data.
     */
    public void setProcessData(List<TxSignProcessDayBean> list) {
        mProcessData.clear();
        if (list != null) {
            mProcessData.addAll(list);
        }
        applyProcessLayoutManager(Math.max(mProcessData.size(), 1));
        mProcessAdapter.setList(mProcessData);
        updateProcessLine(mProcessData);
    }

    /**
     * A null list empties the record list.
     */
    public void setRecordData(List<TxSignRecordBean> list) {
        mRecordData.clear();
        if (list != null) {
            mRecordData.addAll(list);
        }
        mRecordAdapter.setList(mRecordData);
    }

    public void setProgressText(String text) {
        // These null guards make the call a quiet no-op once the view bindings have been cleared.
        if (mTvProcessProgress != null) {
            mTvProcessProgress.setText(text);
        }
    }

    public void setRebateText(String got, String total) {
        if (mTvRebateGot != null) {
            mTvRebateGot.setText(got);
        }
        if (mTvRebateTotal != null) {
            mTvRebateTotal.setText(total);
        }
    }

    public void setSignedToday(boolean signedToday) {
        if (mBtnSign == null) {
            return;
        }
        // A disabled button is also what onSignClick checks, so a day that is already signed
        // cannot be claimed again from this screen.
        if (signedToday) {
            mBtnSign.setText("今日已签到");
            mBtnSign.setBackgroundResource(R.drawable.tx_shape_sign_btn_done);
            mBtnSign.setEnabled(false);
        } else {
            mBtnSign.setText(R.string.sign);
            mBtnSign.setBackgroundResource(R.drawable.tx_shape_sign_btn);
            mBtnSign.setEnabled(true);
        }
    }

    private void applyProcessLayoutManager(int spanCount) {
        // A new manager is made on each call because the span count changes with the data;
        // scrolling is blocked in both directions so the row stays fixed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerProcess.setLayoutManager(layoutManager);
    }

    private void updateProcessLine(List<TxSignProcessDayBean> data) {
        final int dayCount = data == null ? 0 : data.size();
        int lastSignedIndex = -1;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                TxSignProcessDayBean bean = data.get(i);
                if (bean != null && bean.isSigned()) {
                    lastSignedIndex = i;
                }
            }
        }
        float doneWeight;
        float todoWeight;
        if (dayCount <= 1) {
            doneWeight = 0f;
            todoWeight = 1f;
        } else if (lastSignedIndex <= 0) {
            doneWeight = 0f;
            todoWeight = dayCount - 1f;
        } else {
            doneWeight = lastSignedIndex;
            todoWeight = dayCount - 1f - lastSignedIndex;
        }

        Runnable applyMargin = () -> {
            final int trackWidth = mFlProcessTrack.getWidth();
            if (trackWidth > 0 && dayCount > 0) {
                // Line starts and ends at the centre of the first and last day cells
                final int margin = trackWidth / (dayCount * 2);
                FrameLayout.LayoutParams lineParams =
                        (FrameLayout.LayoutParams) mLlProcessLine.getLayoutParams();
                lineParams.setMarginStart(margin);
                lineParams.setMarginEnd(margin);
                mLlProcessLine.setLayoutParams(lineParams);
            }

            LinearLayout.LayoutParams doneParams =
                    (LinearLayout.LayoutParams) mViewProcessLineDone.getLayoutParams();
            LinearLayout.LayoutParams todoParams =
                    (LinearLayout.LayoutParams) mViewProcessLineTodo.getLayoutParams();
            doneParams.weight = doneWeight;
            todoParams.weight = todoWeight;
            mViewProcessLineDone.setLayoutParams(doneParams);
            mViewProcessLineTodo.setLayoutParams(todoParams);
        };

        // A width of 0 means the track has not been laid out yet. Posting runs the block after
        // layout, so the margin and the weights are applied together.
        if (mFlProcessTrack.getWidth() == 0) {
            mFlProcessTrack.post(applyMargin);
        } else {
            applyMargin.run();
        }
    }

    @Override
    public void requestSuccess(String apiName, String message, Object object) {
        if (mMemberBiz == null) {
            return;
        }
        if ("Member_Sign_Claim".equals(apiName)) {
            mSilentRefresh = true;
            mMemberBiz.getMemberSignInfo();
            return;
        }
        if ("Member_Sign_Info".equals(apiName)) {
            TxMemberSignInfoModel signInfoModel = (TxMemberSignInfoModel) object;
            // A missing body ends a silent refresh without changing the screen; on a normal load
            // it shows the Empty state.
            if (signInfoModel == null || signInfoModel.getD() == null) {
                if (mSilentRefresh) {
                    mSilentRefresh = false;
                    done();
                    return;
                }
                mLoadingLayout.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
                return;
            }
            bindSignInfo(signInfoModel.getD());
            if (mSilentRefresh) {
                mSilentRefresh = false;
                done();
                return;
            }
            mLoadingLayout.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
        }
    }

    @Override
    public void requestFail(String apiName, int errorCode, String message) {
        if (mMemberBiz == null) {
            return;
        }
        if ("Member_Sign_Claim".equals(apiName)) {
            done();
            TxToastUtils.showCenterToast(message);
            return;
        }
        if ("Member_Sign_Info".equals(apiName)) {
            if (mSilentRefresh) {
                mSilentRefresh = false;
                done();
            } else {
                mLoadingLayout.setLoadViewState(TxLoadingLayout.Error, mLoadingLayout);
            }
            TxToastUtils.showCenterToast(message);
        }
    }

    @OnClick(R.id.mBtnSign)
    public void onSignClick() {
        if (mBtnSign == null || !mBtnSign.isEnabled()) {
            return;
        }
        showDoing("", false, null);
        mMemberBiz.claimMemberSignReward();
    }

    /**
     * Does nothing: callers set the loading or busy state themselves before each request.
     */
    @Override
    public void requesting() {

    }
}
