/*
 * Shows the user's block list as a paged RecyclerView with pull-to-refresh, load-more and an
 * empty-state view. Every load goes through getInitData, which asks TxUserBiz for page mPage.
 * TxUserBiz answers through requestSuccess or requestFail, and each reply is told apart by its
 * request tag. mData is the list backing the adapter, so list loads and removals change it in
 * place and then notify the adapter. Refresh and reload set mPage back to 1, load-more increments
 * it, and a failed load-more decrements it again.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.user.TxBlackSettingAdapter;
import cn.nortetia.main.biz.TxUserBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.model.user.TxUserBlackModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表
 */
public class TxBlackSettingActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * The three views are filled in by TxBlackSettingActivity_ViewBinding before onCreateNew uses
     * them.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxUserBiz mUserBiz;
    private TxBlackSettingAdapter mAdapter;
    /**
     * Same list instance the adapter was built with; it must be changed in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<TxUserBlackModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * 1-based page number; page 1 replaces the list, higher pages append to it.
     */
    private int mPage = 1;
    private View mEmptyLayout;

    /**
     * Required by BaseRequestStateListener; nothing is shown while a request is running.
     */
    @Override
    public void requesting() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.black_list);
        mUserBiz = new TxUserBiz(this);
        mUserBiz.setListener(this);
        initListener();
    }

    private void initListener() {

        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // Starts in the loading state; showEmptyView in the response handlers replaces it.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            getInitData();

        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxBlackSettingAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        //添加空布局
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mTxLoadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mTxLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_black);
        mTxLoadingLayout.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();

            }

        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //预加载6个
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; if it fails, requestFail steps it back.
            mPage++;
            getInitData();

        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against a click on a row index that is no longer in mData, for example
                // after a removal.
                if (position >= mData.size()) {
                    return;
                }

                int vID = view.getId();
                switch (vID) {
                    case R.id.mIvImg:
                        //查看用户资料
                        TxUserHomeActivity.luncher(TxBlackSettingActivity.this, mData.get(position).getUser_black_to_user_id());
                        break;
                    case R.id.mTvRemove:
                        // The row position is passed along so the success reply can tell which row
                        // to drop.
                        mUserBiz.removeBlackUser(mData.get(position).getUser_black_to_user_id(), position);
                        break;

                }
            }
        });

    }


    @Override
    public void getInitData() {
        mUserBiz.getBlackUserList(mPage);
    }

    @Override
    public void requestSuccess(String requestTag, String showMsg, Object data) {

        // Ignores replies that arrive after the activity has begun finishing.
        if (mUserBiz == null || isFinishing()) {
            return;
        }

        if ("UserBlackList".equals(requestTag)) {

            TxUiUtils.closeRefresh(mRefresh);

            TxUserBlackModel mode = (TxUserBlackModel) data;

            if (mode.getD() != null && mode.getD().getList() != null) {

                if (mPage == 1) {
                    // A first-page reply replaces the old rows, so pull-to-refresh does not
                    // duplicate entries.
                    mData.clear();
                }
                mData.addAll(mode.getD().getList());
                mAdapter.notifyDataSetChanged();
            }

            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            // Passes page size 20 with the current page and row count to TxUiUtils, which sets the
            // adapter's load-more state.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            return;

        }


        if ("UserBlackRemove".equals(requestTag)) {

            // showMsg carries the removed row's index as text; a non-numeric value would throw
            // NumberFormatException here.
            int removePosition = Integer.parseInt(showMsg);

            // Skips the removal if the index is past the end of the list, which can happen if the
            // list was reloaded in the meantime.
            if (removePosition >= mData.size()) {
                return;
            }

            mData.remove(removePosition);
            mAdapter.notifyDataSetChanged();
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);

        }

    }

    @Override
    public void requestFail(String requestTag, int state, String errorMsg) {

        if (mUserBiz == null || isFinishing()) {
            return;
        }


        if ("UserBlackList".equals(requestTag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // The failed page was never loaded, so the next load-more requests it again.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }


        // Any failure other than a list load, such as a removal, is only reported as a toast.
        TxToastUtils.showCenterToast(errorMsg);

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }
}
