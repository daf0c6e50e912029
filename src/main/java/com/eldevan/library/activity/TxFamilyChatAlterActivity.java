/*
 * Shows one room's list of chat mentions under the title "@" plus the my_msg string, for the room
 * id passed in the launch intent. onCreateNew finds the views, creates a TxFamilyBiz with this
 * activity as its listener and wires up the list. getInitData asks that object for the list, and
 * the answer comes back through requestSuccess or requestFail, matched by the FamilyChatAlterList
 * function name. Each success replaces the whole list, and load-more ends at once because nothing
 * is paged.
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
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.adapter.TxFamilyChatAlterAdapter;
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
import com.seldarel.model.message.TxPublicChatAlterModel;

import java.util.ArrayList;
import java.util.List;

public class TxFamilyChatAlterActivity extends BaseActivity implements RequestStateListener {
    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private TxFamilyChatAlterAdapter mAdapter;
    private View mEmptyLayout;
    /**
     * This is the backing list shared with the adapter; it is cleared and refilled in place, so
     * the adapter keeps the same reference.
     */
    private List<TxPublicChatAlterModel.DBean.ListBean> mData = new ArrayList<>();
    private TxFamilyBiz mMsgBiz;
    private String mRoomId;

    /**
     * The key "roomId" must match the one onCreateNew reads back.
     */
    public static void luncher(Activity mActivity, String roomId) {
        mActivity.startActivity(new Intent(mActivity, TxFamilyChatAlterActivity.class)
                .putExtra("roomId", roomId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mRecycler = findViewById(R.id.recyclerview);
        mRefresh = findViewById(R.id.ptr_refresh);
        mLoadLayout = findViewById(R.id.loading);

        setShowBack(true);
        setTitle("@" + TxUiUtils.getString(R.string.my_msg));

        // This is null if the extra is absent, and it is passed unchanged to the list request.
        mRoomId = getIntent().getStringExtra("roomId");

        mMsgBiz = new TxFamilyBiz(this);
        mMsgBiz.setListener(this);
        initListener();
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            getInitData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxFamilyChatAlterAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        // The view is inflated against the list's parent with attachToRoot false, so it is not
        // added to the hierarchy here; showEmptyView receives it later.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        mLoading.setStatus(1);
        mRecycler.setAdapter(mAdapter);

        //下拉刷新，上拉加载更多相关设置
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // A preload count of 0 means load-more fires only at the last item, where the listener
        // below ends it.
        mAdapter.getLoadMoreModule().setPreLoadNumber(0);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            //列表不分页，直接结束加载更多
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        });
    }


    @Override
    public void getInitData() {
        mMsgBiz.getFamilyChatAlterList(mRoomId);
    }

    @Override
    public void requestSuccess(String fun, String message, Object data) {
        // This drops callbacks that arrive once the activity is finishing.
        if (mMsgBiz == null || isFinishing()) {
            return;
        }
        // The biz object can report several request types to one listener, so only the chat
        // mention list is handled here.
        if (mMsgBiz.FamilyChatAlterList.equals(fun)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxPublicChatAlterModel model = (TxPublicChatAlterModel) data;
            // A null list leaves the previous rows in place; for example, with 3 rows shown and a
            // null list, showEmptyView still sees a size of 3.
            if (model.getD().getList() != null) {
                mData.clear();
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
        }
    }

    @Override
    public void requestFail(String fun, int status, String message, MessageInfo info) {
        if (mMsgBiz == null || isFinishing()) {
            return;
        }
        if (mMsgBiz.FamilyChatAlterList.equals(fun)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout , mData.size(), mAdapter, mEmptyLayout);
        }
        // Status 10022 is checked whatever the function is, and it shows the family_have_dissolve
        // tip and closes this screen when the tip is dismissed.
        if (10022 == status){
            setTipDialog(getString(R.string.family_have_dissolve), 0, new OnTipDismissListener() {
                @Override
                public void onTipDisMiss() {
                    // The dismiss can arrive after the activity has already begun finishing, and
                    // this check avoids calling finish again.
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public void requesting() {

    }
}
