/*
 * Shows a paged list of guard users for the user id held by TxUserControl, and opens a user's home
 * page when a row is tapped. initView builds the request helper and reads the id argument;
 * initListener then sets up the loading layout, adapter, empty view and paging. fetchData asks
 * TxUserBiz for the page in mPage, and the result comes back through requestSuccess or
 * requestFail, matched by the "UserGuardList" tag. mData is the list the adapter was built on, so
 * each change to it is followed by an adapter refresh, and mPage is rolled back when a load-more
 * fails.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.user.TxUserLvAndGuardActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.userhome.TxUserGuardAdapter;
import cn.nortetia.main.biz.TxUserBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.user.TxUserGuardModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TxMineGuardFragment extends BaseLayFragment implements BaseRequestStateListener {


    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxUserBiz mUserBiz;

    private TxUserGuardAdapter mAdapter;
    /**
     * Shared with the adapter, which was constructed on this same list; rows are cleared and added
     * here, then notifyDataSetChanged is called.
     */
    private List<TxUserGuardModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * A 1-based page number. Load-more increments it before fetching and a failed load-more rolls
     * it back, while reload and refresh reset it to 1.
     */
    private int mPage = 1;
    private View mEmptyLayout;
    /**
     * Passed to both the adapter and the list request; it also picks which no-data text the empty
     * view shows.
     */
    private boolean mIsGuardMe = true;


    public static TxMineGuardFragment getInstance() {

        return new TxMineGuardFragment();
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mUserBiz = new TxUserBiz(mActivity);
        mUserBiz.setListener(this);
        // A missing "id" argument is read as "0", so the flag stays true unless some other id is
        // passed.
        mIsGuardMe = "0".equals(getArguments().getString("id", "0"));

        initListener();
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxUserGuardAdapter(mData, mIsGuardMe);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        // Inflated against the recycler's parent without attaching, so it gets that parent's
        // layout parameters; it is handed to showEmptyView after each response.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout emptyLoadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        emptyLoadLayout.setErrorImage(R.drawable.empty_rank)
                .setErrorText(mIsGuardMe ? R.string.now_no_data_guard_me : R.string.now_no_data_me_guard)
                .setErrorBtnText(R.string.looking_for_the_fate);

        // The empty view is fixed in its error state. Its button leaves this screen by posting the
        // main-page switch event and finishing the activity.
        emptyLoadLayout.setStatus(TxLoadingLayout.Error);
        emptyLoadLayout.setOnReloadListener(new TxLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
                mActivity.finish();
            }
        });
        mRecycler.setAdapter(mAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires while six items still remain past the visible rows, before the user
        // reaches the end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against click positions that have no matching entry in mData.
                if (position >= mData.size()) {
                    return;
                }
                TxUserHomeActivity.luncher(mActivity, mData.get(position).getUser_id());
            }
        });

    }

    @Override
    public void fetchData() {
        mUserBiz.getGuardUserList(mPage, TxUserControl.getInstance().getUserId(), mIsGuardMe);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object obj) {
        // Responses that arrive after the fragment is detached, or before initView ran, are
        // dropped so that no view is touched.
        if (getActivity() == null || mUserBiz == null) {
            return;
        }
        if ("UserGuardList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUserGuardModel userGuardModel = (TxUserGuardModel) obj;
            if (userGuardModel.getD() != null && userGuardModel.getD().getList() != null) {
                // Page 1 replaces the list and later pages append: a first page of 20 followed by
                // a second page of 5 leaves 25 rows.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(userGuardModel.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            // Runs even when the response carried no list, so the empty view and the load-more
            // state follow mData after every response for this tag.
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // The hosting activity receives the guardian state from the same response, but only
            // when it is a TxUserLvAndGuardActivity.
            if (getActivity() instanceof TxUserLvAndGuardActivity && userGuardModel.getD() != null) {
                ((TxUserLvAndGuardActivity) getActivity()).showQuesionView(userGuardModel.getD().getGuardian_state());
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (getActivity() == null || mUserBiz == null) {
            return;
        }
        if ("UserGuardList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // A failed load-more undoes its increment. If loading page 3 fails, mPage returns to 2
            // and the next load-more asks for page 3 again. A failed page 1 leaves mPage at 1.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

}
