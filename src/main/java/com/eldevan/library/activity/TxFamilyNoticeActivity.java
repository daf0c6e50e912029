/*
 * Shows a paged list of announcements, 20 at a time, for the group id passed as the "mGroupId"
 * extra. mPage tracks the page being requested: pull-to-refresh and reload reset it to 1, and
 * load-more increments it. A success replaces the list on page 1 and appends on later pages. A
 * failure on a later page rolls mPage back, so the next load-more asks for the same page again.
 * requesting opens a progress dialog, and both callbacks close it with done().
 */
package com.eldevan.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.adapter.TxFamilyNoticeAdapter;
import com.eldevan.library.entity.model.TxFamilyNoticeModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;

import java.util.ArrayList;

public class TxFamilyNoticeActivity extends BaseActivity implements RequestStateListener {
    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private TxFamilyNoticeAdapter mAdapter;
    private View mEmptyLayout;
    private TxFamilyBiz familyBiz;
    private String mGroupId;

    /**
     * This is the 1-based page of the latest request, and requestSuccess uses it to choose between
     * replacing the list and appending to it.
     */
    private int mPage = 1;

    /**
     * The key "mGroupId" must match the one onCreateNew reads.
     */
    public static void launch(Activity mActivity, String gid) {
        mActivity.startActivity(new Intent(mActivity, TxFamilyNoticeActivity.class)
                .putExtra("mGroupId", gid));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("公告列表");
        mGroupId = getIntent().getStringExtra("mGroupId");
        familyBiz = new TxFamilyBiz(this);
        familyBiz.setListener(this);
        mLoadLayout = findViewById(R.id.loading);
        mRefresh = findViewById(R.id.ptr_refresh);
        mRecycler = findViewById(R.id.recyclerview);
        initListener();
    }

    public void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // Pulling down restarts from page 1, while later pages come only from the adapter's
        // load-more module.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        // A reload after an error also restarts from the first page.
        mLoadLayout.setOnReloadListener(view ->{
                mPage = 1;
                getInitData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxFamilyNoticeAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com);
        mLoading.setEmptyText(getString(R.string.no_announcement));
        mRecycler.setAdapter(mAdapter);


        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts once the list scrolls within six items of its end, so the next page is
        // fetched before the bottom is reached.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request; for example, if page 2 fails,
                // requestFail sets it back to 1 and the next load-more asks for page 2 again.
                mPage++;
                getInitData();
            }
        });
    }

    @Override
    public void getInitData() {
        // With no group id, no request is sent and neither callback follows.
        if (mGroupId != null)
            familyBiz.getFamilyNotice(mGroupId,mPage,20);
    }

    @Override
    public void requesting() {
        // The dialog appears for every page, including load-more pages, and done() in both
        // callbacks closes it.
        showDoing("",true,null);
    }

    @Override
    public void requestSuccess(String fun, String message, Object data) {
        if (familyBiz == null || isFinishing()) {
            return;
        }
        done();
        if (familyBiz.FamilyNotice.equals(fun)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFamilyNoticeModel mModel = (TxFamilyNoticeModel) data;
            // If d or its list is null, the adapter is left as it was, but the empty-view and
            // paging updates below still run.
            if (mModel.getD() != null && mModel.getD().getList() != null) {
                // Page 1 replaces the rows, for example after a pull-to-refresh, and later pages
                // are appended.
                if (mPage == 1) {
                    mAdapter.setList(mModel.getD().getList());
                } else {
                    mAdapter.addData(mModel.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            // The page size of 20 passed here must match the 20 in getInitData so the paging check
            // agrees with the request.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
        }
    }

    @Override
    public void requestFail(String fun, int stat, String message, MessageInfo info) {
        if (familyBiz == null || isFinishing()) {
            return;
        }
        done();
        if (familyBiz.FamilyNotice.equals(fun)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
            // A failed first page leaves mPage at 1, and only later pages are rolled back and
            // marked as a failed load so the footer can retry.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }
}
