package com.eldevan.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.adapter.TxFamilyApplyAdapter;
import com.eldevan.library.entity.model.TxFamilyApplyModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族入会申请：逐条通过/拒绝，或进入批量模式勾选后一起通过/拒绝，也可全部忽略
 */
public class TxFamilyApplyActivity extends BaseActivity implements RequestStateListener {

    /**
     * 供 Java 以 TxFamilyApplyActivity.Companion.luncher(...) 调用（与 Kotlin 写的家族页面一致）
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void luncher(Context context, String familyId) {
            TxFamilyApplyActivity.luncher(context, familyId);
        }
    }

    public static void luncher(Context context, String familyId) {
        context.startActivity(new Intent(context, TxFamilyApplyActivity.class).putExtra("familyId", familyId));
    }

    private TxFamilyBiz mFamilyBiz;
    private TxFamilyApplyAdapter mAdapter;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private View mEmptyLayout;
    private View mLlBatch;
    private String mFamilyId;
    private int mPage = 1;
    private boolean mAllMode;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_family_apply;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.family_apply_title);
        setShowSubTitle(true);
        setSubTitle(R.string.family_apply_batch);
        setSubTitleOnClick(v -> setAllMode(!mAllMode));
        mFamilyId = getIntent().getStringExtra("familyId");
        mFamilyBiz = new TxFamilyBiz(this);
        mFamilyBiz.setListener(this);

        mRefresh = findViewById(R.id.ptr_refresh);
        mLoadLayout = findViewById(R.id.loading);
        mLlBatch = findViewById(R.id.mLlBatch);
        RecyclerView recycler = findViewById(R.id.recyclerview);
        findViewById(R.id.mTvBatchAgree).setOnClickListener(v -> batch(true));
        findViewById(R.id.mTvBatchRefuse).setOnClickListener(v -> batch(false));
        findViewById(R.id.mTvIgnoreAll).setOnClickListener(v -> mFamilyBiz.getFamilyApplyIgnore(mFamilyId));

        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            getInitData();
        });
        recycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxFamilyApplyAdapter(new ArrayList<>());
        recycler.setAdapter(mAdapter);
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) recycler.getParent(), false);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            getInitData();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TxFamilyApplyModel.DBean.ListBean bean = mAdapter.getItem(position);
            if (view.getId() == R.id.mTvPass) {
                mFamilyBiz.getFamilyApplyAgree(bean.getFamily_examine_id(), position);
            } else if (view.getId() == R.id.mTvRefuse) {
                mFamilyBiz.getFamilyApplyRefuse(bean.getFamily_examine_id(), position);
            } else if (view.getId() == R.id.mIvItemCheck) {
                bean.setCheck(!bean.isCheck());
                mAdapter.notifyItemChanged(position);
            }
        });
        setAllMode(false);
    }

    @Override
    public void getInitData() {
        mFamilyBiz.getFamilyApplyList(mFamilyId, mPage);
    }

    private void setAllMode(boolean allMode) {
        mAllMode = allMode;
        mAdapter.setMode(allMode);
        mLlBatch.setVisibility(allMode ? View.VISIBLE : View.GONE);
        setSubTitle(allMode ? R.string.cancel : R.string.family_apply_batch);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 勾选的申请一起通过或拒绝，id 用逗号分隔
     */
    private void batch(boolean agree) {
        List<String> ids = new ArrayList<>();
        for (TxFamilyApplyModel.DBean.ListBean bean : mAdapter.getData()) {
            if (bean.isCheck()) {
                ids.add(bean.getFamily_examine_id());
            }
        }
        if (ids.isEmpty()) {
            TxToastUtils.showCenterToast(R.string.family_apply_select_first);
            return;
        }
        if (agree) {
            mFamilyBiz.getFamilyApplyMoreAgree(TextUtils.join(",", ids));
        } else {
            mFamilyBiz.getFamilyApplyMoreRefuse(TextUtils.join(",", ids));
        }
    }

    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String key, String code, Object response) {
        if (mFamilyBiz == null || isFinishing()) {
            return;
        }
        done();
        if (mFamilyBiz.FamilyApplyList.equals(key)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFamilyApplyModel model = (TxFamilyApplyModel) response;
            if (model.getD() != null && model.getD().getList() != null) {
                if (mPage == 1) {
                    mAdapter.setList(model.getD().getList());
                } else {
                    mAdapter.addData(model.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        } else if (mFamilyBiz.FamilyApplyAgree.equals(key) || mFamilyBiz.FamilyApplyRefuse.equals(key)) {
            // code 是被处理那一行的位置
            int pos = Integer.parseInt(code);
            if (pos >= 0 && pos < mAdapter.getData().size()) {
                mAdapter.removeAt(pos);
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
        } else if (mFamilyBiz.FamilyApplyMore.equals(key) || mFamilyBiz.FamilyApplyMoreRefuse.equals(key)
                || mFamilyBiz.FamilyApplyIgnore.equals(key)) {
            setAllMode(false);
            mPage = 1;
            getInitData();
        }
    }

    @Override
    public void requestFail(String key, int errorType, String msg, MessageInfo messageInfo) {
        if (isFinishing()) {
            return;
        }
        done();
        TxUiUtils.closeRefresh(mRefresh);
        if (mFamilyBiz.FamilyApplyList.equals(key)) {
            mPage = Math.max(1, mPage - 1);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
        } else {
            TxToastUtils.showCenterToast(msg);
        }
    }
}
