/*
 * Shows the invite ranking in a scrollable tab from one unpaged request. initListener builds the
 * adapter and empty view and wires the reload view to fetchData; there is no load-more and no page
 * state. Each successful response replaces the whole ranking in mData and also stores the share
 * link it carries with Hawk under "share_invite_url". On failure the previous rows stay and only
 * the refresh and empty views are updated.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.adapter.user.TxInviteRankAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.account.TxInviteDataModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class TxInviteRankFragment extends BaseScollLayFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxInviteRankAdapter mAdapter;
    /**
     * Backing list shared with the adapter; replaced in full on each success and never appended.
     */
    private List<TxInviteDataModel.DBean.InviteRankingBean> mData = new ArrayList();
    private View mEmptyLayout;

    public static TxInviteRankFragment getInstance() {
        return new TxInviteRankFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        initListener();
    }

    private void initListener(){
        // Pull mode is NONE and no refresh handler is set, so new data comes only through
        // fetchData and the reload view.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success,mLoadLayout);
        mLoadLayout.setOnReloadListener((v)->{
            fetchData();
        });
        //RecyclerView初始化
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL,false));
        mAdapter=new TxInviteRankAdapter(mData);

        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout,(ViewGroup) mRecycler.getParent(),false);
        TxLoadingLayout mLoadLayout=mEmptyLayout.findViewById(R.id.mLoading);
        mLoadLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
        mLoadLayout.setStatus(TxLoadingLayout.Empty);

        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void fetchData() {
        getInviteData();
    }

    public void getInviteData(){
        // Sends no page parameters: one response carries the whole ranking together with the share
        // content.
        OkGo.<TxInviteDataModel>post(TxNetConstant.setHttpUrl("/user/profile/InviteFriends"))
                .execute(new JsonCallback<TxInviteDataModel>() {

            @Override
            public void onRequestSuccess(TxInviteDataModel model, String message) {
                if (mActivity == null) {
                    return;
                }
                TxUiUtils.closeRefresh(mRefresh);
                // Clears before adding, so repeated loads never duplicate entries; a missing
                // ranking keeps the old rows.
                if(model.getD() != null && model.getD().getInvite_ranking() != null){
                        mData.clear();
                    mData.addAll(model.getD().getInvite_ranking());
                    mAdapter.notifyDataSetChanged();
                }
                // The share link is saved independently of the ranking, so a response without a
                // ranking still updates it.
                if(model.getD()!=null&&model.getD().getShare_content()!=null){
                    Hawk.put("share_invite_url",model.getD().getShare_content().getShare_link());
                }
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);
            }
            @Override
            public void onRequestFailure(int code, String message) {
                if (mActivity == null) {
                    return;
                }
                TxUiUtils.closeRefresh(mRefresh);
                // Failure keeps the current rows; only the refresh indicator and empty view are
                // updated.
                TxUiUtils.showEmptyView(mLoadLayout,mData.size(),mAdapter,mEmptyLayout);

            }
        });
    }

    /**
     * 该布局
     */
    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    /**
     * Only defers to the base class; this tab reports no totals to the host.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 列表有数据时滚动回顶部
     */
    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when the ranking has rows.
        if (mRecycler != null && mData != null && mData.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * 返回可滚动的列表视图
     */
    @Override
    public View getScrollableView() {
        // Returns the RecyclerView as this fragment's scrollable view for the base class.
        return mRecycler;
    }

}
