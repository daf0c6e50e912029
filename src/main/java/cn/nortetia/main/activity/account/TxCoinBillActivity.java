/*
 * Shows the user's coin bill as a paged list with pull-to-refresh, load-more and an
 * income/expense/all filter. Every request goes through getInitData, which asks TxAccountBiz for
 * page mPage of type mType. The reply arrives in requestSuccess or requestFail, matched by the
 * AccountCoinBill tag. Refresh, reload and each filter choice reset mPage to 1 so the reply
 * replaces mData, while load-more increments it so the reply is appended, and a failed load-more
 * steps it back. mData is the same list the adapter draws from, so it is changed in place and
 * followed by notifyDataSetChanged.
 */
package cn.nortetia.main.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.account.TxCoinBillAdapter;
import cn.nortetia.main.biz.TxAccountBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.seldarel.model.account.TxCoinBillModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */
public class TxCoinBillActivity extends BaseActivity implements BaseRequestStateListener {

    private TxCoinBillAdapter mAdapter;
    private TxAccountBiz mAccountBiz;
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TxCoinBillModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested; page 1 means the reply replaces all
     * rows.
     */
    private int mPage = 1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    /**
     * Placeholder handed to TxUiUtils.showEmptyView when no rows are loaded.
     */
    private View mEmptyLayout;
    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.my_bill);
        setShowBack(true);

        setShowSubTitle(true);
        // The title bar's subtitle acts as the button that opens the filter popup.
        mSubtitle.setText(R.string.filtrate);
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFunPop(v);
            }
        });

        mAccountBiz = new TxAccountBiz(this);
        // Biz results come back through requestSuccess and requestFail on this activity.
        mAccountBiz.setListener(this);
        initListener();
    }

    private void initListener() {
        // Pull-down only; loading further pages is left to the adapter's load-more module.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        // Reloading from the error view starts over at page 1.
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            getInitData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        mAdapter = new TxCoinBillAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        // Inflated against the list's parent for layout parameters but not attached; it is kept
        // for showEmptyView.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout,
                (ViewGroup) mRecycler.getParent(),false);
        TxLoadingLayout loadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        loadLayout.setStatus(TxLoadingLayout.Empty);

        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts when the list is scrolled to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; requestFail gives it back if the load
            // fails.
            mPage++;
            getInitData();
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a stale position and ignores rows with no counterpart user id.
                if (position < mData.size()
                        && !TextUtils.isEmpty(mData.get(position).getUser_coin_log_target_user_id())) {
                    if (view.getId() == R.id.mTvContent){
                        //打开对方用户主页
                        TxUserHomeActivity.luncher(TxCoinBillActivity.this,
                                mData.get(position).getUser_coin_log_target_user_id());
                    }
                }
            }
        });
    }

    @Override
    public void getInitData() {
        mAccountBiz.getCoinLog(mPage,mType);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // Replies that arrive after the activity starts finishing are dropped.
        if (null != mAccountBiz && !isFinishing()) {
            // Only the coin bill request is handled here; other tags from the same biz are
            // ignored.
            if (mAccountBiz.AccountCoinBill.equals(tag)) {
                TxUiUtils.closeRefresh(mRefresh);
                TxCoinBillModel coinBillModel = (TxCoinBillModel) data;
                // A reply with no d or no list leaves the rows as they were, but the empty view
                // and load-more state are still updated below.
                if (null != coinBillModel.getD() && null != coinBillModel.getD().getList()) {
                    // Example: page 1 returns 20 rows and replaces the list; page 2 then returns 5
                    // rows, which are appended for 25 in all.
                    if (mPage == 1) {
                        mData.clear();
                    }
                    mData.addAll(coinBillModel.getD().getList());
                    mAdapter.notifyDataSetChanged();
                }
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);
                // 20 is the page size handed over with the current page and row count.
                TxUiUtils.setRefreshMode(mAdapter,mPage,20,mData.size());
            }
        }
    }

    @Override
    public void requestFail(String tag, int errorType, String msg) {
        if (null != mAccountBiz && !isFinishing()) {
            if (mAccountBiz.AccountCoinBill.equals(tag)) {
                TxUiUtils.closeRefresh(mRefresh);
                // Existing rows are kept; the empty view and load-more state are refreshed from
                // the current row count.
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);
                TxUiUtils.setRefreshMode(mAdapter,mPage,20,mData.size());
                // Example: if loading page 3 fails, mPage returns to 2 so the next load-more asks
                // for page 3 again; page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }
    }

    // 类别 incr: 增加, desc:减少, all:变化记录
    // 增加:incr，减少:desc
    private String mType = "all";
    /**
     * The filter popup currently shown, or null once dismissed.
     */
    private TransformersTip mFunPop;
    /**
     * 关闭筛选弹窗
     */
    private void dismissFunTip() {
        // Any exception from dismissing is swallowed, and the field is cleared only when
        // dismissTip returns normally.
        try {
            if (null != mFunPop) {
                mFunPop.dismissTip();
                mFunPop = null;
            }
        } catch (Exception e) {
        }
    }
    private void showFunPop(View v) {
        // Closes any earlier popup first so only one filter popup exists at a time.
        dismissFunTip();
        mFunPop = new TransformersTip(v, R.layout.tx_pop_bill_filtrate) {
            @Override
            protected void initView(View tipView) {
                tipView.findViewById(R.id.mTvExpenditure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each filter choice restarts at page 1 with the loading state, so the
                        // reply replaces the list instead of being appended to it.
                        mPage = 1;
                        mType = "desc";
                        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
                        getInitData();
                        dismissTip();
                    }
                });

                tipView.findViewById(R.id.mTvIncome).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPage = 1;
                        mType = "incr";
                        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
                        getInitData();
                        dismissTip();
                    }
                });

                tipView.findViewById(R.id.mTvAll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPage = 1;
                        mType = "all";
                        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
                        getInitData();
                        dismissTip();
                    }
                });
            }
        }.setBgColor(ContextCompat.getColor(this, R.color.white))
                .setShadowColor(Color.parseColor("#1F000000"))
                .setArrowHeightDp(0)
                .setRadiusDp(4)
                .setTipGravity(TransformersTip.ALIGN_RIGHT | TransformersTip.TO_BOTTOM)
                .setTipOffsetXDp(-16)
                .setTipOffsetYDp(-10)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setArrowGravity(TransformersTip.ALIGN_LEFT | TransformersTip.TO_TOP)
                .setShadowSizeDp(2)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }
}
