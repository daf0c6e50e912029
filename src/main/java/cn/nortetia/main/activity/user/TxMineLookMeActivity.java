/*
 * Lists the users who viewed the current user's profile, loaded page by page through
 * TxMemberBiz.getLookMeList. Results come back to requestSuccess or requestFail with the tag
 * "MINE_LookMe". The shared mPage is reset to 1 on pull-to-refresh, on reload, and on a
 * "user_member_opening" event. It goes up only when a VIP user scrolls to load more, and it goes
 * back down when a later page fails. Non-female users who are not VIP are limited to the first
 * page, and tapping an item opens the VIP purchase dialog for them. setVipState refreshes the
 * membership banner after each load and on resume, and onPause stops any playing voice clip.
 */
package cn.nortetia.main.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.user.TxMineLookMeAdapter;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.member.TxLookMeModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 谁看过我
 */
public class TxMineLookMeActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.mTvLookNumHint)
    TextView mTvLookNumHint;
    @BindView(R.id.mTvOpenMember)
    TextView mTvOpenMember;
    @BindView(R.id.mLlVipState)
    LinearLayout mLlVipState;

    /**
     * Sends its request results back to this activity, which is set as its listener.
     */
    private TxMemberBiz mMemberBiz;
    private TxMineLookMeAdapter mAdapter;
    /**
     * One-based page number sent with each list request; requestSuccess reads it to choose between
     * replacing and appending.
     */
    private int mPage = 1;
    /**
     * Inflated once and passed to TxUiUtils.showEmptyView each time a load finishes.
     */
    private View mEmptyLayout;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws if the same subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
        }

        setShowBack(true);
        setTitle(R.string.who_look_me);

        mMemberBiz = new TxMemberBiz(this);
        mMemberBiz.setListener(this);

        initListener();

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_mine_look_me;
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The loading layout starts in the Success state; a reload from it starts again at page 1.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            getInitData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxMineLookMeAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        //添加空数据展示
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        // The empty view is inflated against the recycler's parent for its layout params but is
        // not attached (attachToRoot is false). It is fixed in the Empty state with its own image
        // and text.
        TxLoadingLayout emptyLayout = mEmptyLayout.findViewById(R.id.mLoading);
        emptyLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data_look_me);
        emptyLayout.setStatus(TxLoadingLayout.Empty);

        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });

        //上拉加载
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when one item is left before the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(1);

        // For users who are not VIP, paging is ended at once with loadMoreEnd(false), so they see
        // only the first page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!TxUserControl.getInstance().isVip()) {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
                return;
            }
            mPage += 1;
            getInitData();
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
               // Female users open the viewer's home page without any VIP check.
               if( "female".equals(TxUserControl.getInstance().getUserGender())){
                   TxUserHomeActivity.luncher(TxMineLookMeActivity.this,mAdapter.getItem(position).getUser_id());
                   return;
               }
                boolean isVip = TxUserControl.getInstance().isVip();
                if(isVip){
                    TxUserHomeActivity.luncher(TxMineLookMeActivity.this,mAdapter.getItem(position).getUser_id());
                }else {
                    buyVipDialog();
                }

            }
        });
    }

    @Override
    public void getInitData() {
        // Requests whatever page mPage currently holds, so callers set mPage first.
        mMemberBiz.getLookMeList(mPage);
    }

    @OnClick(R.id.mTvOpenMember)
    public void onViewClicked() {
        buyVipDialog();
    }

    /**
     * Fetches the membership plans while a progress indicator shows, then opens TxVipBuyDialog
     * with the returned data, or hides the indicator and toasts the message on failure. Each
     * callback does nothing once the activity is finishing.
     */
    private void buyVipDialog() {
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {
            @Override
            public void requesting() {
                if (isFinishing()) {
                    return;
                }
                showDoing("", true, null);
            }

            @Override
            public void requestSuccess(String tag, String msg, Object data) {
                if (isFinishing()) {
                    return;
                }
                done();

                // The success data is cast to TxMemberBuyListModel.DBean; the recharge callback is
                // left empty, and a refresh after purchase comes from the EventBus event instead.
                TxVipBuyDialog.newInstance((TxMemberBuyListModel.DBean) data, false).setOnRechargeListener(new TxVipBuyDialog.OnRechargeListener() {
                    @Override
                    public void onClick(boolean isPayed) {

                    }
                }).show(getSupportFragmentManager(), "");
            }

            @Override
            public void requestFail(String tag, int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                TxToastUtils.showCenterToast(msg);
            }
        });
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // Ignores callbacks that arrive before the biz object exists or while the activity is
        // finishing; only the "MINE_LookMe" tag is handled.
        if (mMemberBiz == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        if ("MINE_LookMe".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);

            TxLookMeModel lookMeList = (TxLookMeModel) data;

            if (lookMeList.getD() != null) {
                // The server's member flag is stored first, because the adapter's VIP state and
                // setVipState below both read it.
                TxUserControl.getInstance().setVipState(lookMeList.getD().getUser_member_flg());

                mTvLookNumHint.setText(String.format(getString(R.string.how_much_look_me_user_num), lookMeList.getD().getUser_look_me()));
            }
            mAdapter.setVIPState(TxUserControl.getInstance().isVip());
            if (lookMeList.getD() != null && lookMeList.getD().getList() != null) {
                // Page 1 replaces the whole list, and later pages append to it; a null list leaves
                // the items unchanged.
                if (mPage == 1) {
                    mAdapter.setList(lookMeList.getD().getList());
                } else {
                    mAdapter.addData(lookMeList.getD().getList());
                }
            }

            setVipState();

            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            // Passes the current page, 10 as the page size, and the item count to
            // TxUiUtils.setRefreshMode.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 10, mAdapter.getItemCount());
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mMemberBiz == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if ("MINE_LookMe".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);

            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 10, mAdapter.getItemCount());
            // A failed later page moves mPage back so the next load-more asks for the same page
            // again. For example, if page 3 fails, mPage returns to 2 and the next scroll asks for
            // 3 again; a failure on page 1 leaves mPage at 1.
            if (mPage > 1) {
                mPage -= 1;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * Hides the banner for female users, for an empty list, for an empty VIP state, and for state
     * "Y". It shows the "buy" text for state "R" and the "open" text for any other value.
     */
    private void setVipState() {
        if ("female".equals(TxUserControl.getInstance().getUserGender())) {
            mLlVipState.setVisibility(View.GONE);
            return;
        }


        if (null == mAdapter || mAdapter.getItemCount() == 0) {
            mLlVipState.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(TxUserControl.getInstance().getVipState()) || mAdapter.getItemCount() == 0) {
            mLlVipState.setVisibility(View.GONE);
            return;
        }

        switch (TxUserControl.getInstance().getVipState()) {
            case "Y":
                mLlVipState.setVisibility(View.GONE);
                break;
            case "R":
                mLlVipState.setVisibility(View.VISIBLE);
                mTvOpenMember.setText(R.string.buy_vip_look_all_look_me_user);
                break;
            default:
                mLlVipState.setVisibility(View.VISIBLE);
                mTvOpenMember.setText(R.string.open_vip_look_all_look_me_user);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here too, so the banner matches any VIP change made while the screen was in
        // the background.
        setVipState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TxEventBusBean bean) {
        // Reloads from page 1 after a membership opening, which refreshes both the VIP flag and
        // the list.
        if ("user_member_opening".equals(bean.getType())) {
            mPage = 1;
            getInitData();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        stopVoicePlay();
    }

    /**
     * 停止正在播放的语音
     */
    private void stopVoicePlay() {
        // The shared player is paused and released first, and then the adapter's playing marker is
        // cleared.
        MediaManager.pause();
        MediaManager.release();
        if (null != mAdapter) {
            mAdapter.setPlayingStop();
        }
    }
}
