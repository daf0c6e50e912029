/*
 * Shows paged family search results for a keyword in a pull-to-refresh list, and lets the user
 * open a family's detail page or join its chat group. The keyword comes from the "id" argument and
 * later from refreshData. getData sends the keyword with mPage to TxFamilyBiz, which answers
 * through the RequestStateListener callbacks tagged "SearchData". requestSuccess replaces the list
 * on page 1 and appends on later pages, while requestFail steps mPage back so the next load-more
 * asks for the same page again. getData relies on mSearchBiz and mKeyWord, which are set in
 * initView. Joining posts to the join-group endpoint, and on error code 10033 it offers an
 * apply-to-join dialog.
 */
package com.eldevan.library.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.eldevan.library.adapter.TxSearchFamilyResultAdapter;
import com.eldevan.library.entity.model.TxFamilySearchModel;
import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommCenterDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxFamilyJoinModel;
import com.util.TxErrorDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class TxSearchFamilyResultFragment extends BaseLayFragment implements RequestStateListener {

    private TxFamilyBiz mSearchBiz;
    private RecyclerView mRecycler;
    private PtrClassicFrameLayout mRefresh;
    private TxSearchFamilyResultAdapter mAdapter;
    /**
     * Rows shown by mAdapter, which receives this list at construction; the list is only cleared
     * and appended in place, never reassigned.
     */
    private List<TxFamilySearchModel.DBean.ListBean> mData = new ArrayList<>();
    private View mEmptyLayout;
    /**
     * 1-based page index. Reload and refreshData reset it to 1, load-more raises it, and a failed
     * page above 1 lowers it again.
     */
    private int mPage = 1;
    private TxLoadingLayout mLoadLayout;
    private String mKeyWord;

    public static TxSearchFamilyResultFragment getInstance() {
        TxSearchFamilyResultFragment fragment = new TxSearchFamilyResultFragment();
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment registers itself as listener, so search results arrive in requestSuccess
        // and requestFail below.
        mSearchBiz = new TxFamilyBiz(mActivity);
        mSearchBiz.setListener(this);
        // The search keyword is read from the argument stored under the key "id".
        mKeyWord = getArguments().getString("id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = view.findViewById(R.id.recyclerview);
        mRefresh = view.findViewById(R.id.ptr_refresh);
        mLoadLayout = view.findViewById(R.id.loading);
        initListener();
        // The first page is requested as soon as the views are bound, with the keyword read in
        // initView.
        getData();
    }

    private void getData() {
        mSearchBiz.getSearchData(mKeyWord, mPage);
    }

    /***
     *数据列表的页面
     */
    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        // A reload from the loading layout starts again at page 1, so the reply replaces the list
        // instead of appending to it.
        mLoadLayout.setOnReloadListener((v) -> {
            mPage = 1;
            getData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxSearchFamilyResultAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);

        // Inflated against the recycler's parent for layout params but not attached;
        // TxUiUtils.showEmptyView receives it along with the current row count.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mEmptyView = mEmptyLayout.findViewById(R.id.mLoading);
        mEmptyView.setEmptyImage(R.drawable.empty_search).setEmptyText(R.string.now_no_search_family_data);
        mEmptyView.setStatus(1);
        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the user scrolls within six items of the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page is advanced before the request; if that page fails, requestFail moves
                // it back.
                mPage = mPage + 1;
                getData();

            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions at or past the end of mData are ignored, so mData.get(position) below
                // cannot throw.
                if (position >= mData.size()) {
                    return;
                }
                if (view.getId() == R.id.mTvRight) {
                    // Only the mTvRight child of a row starts a join, using that row's family id,
                    // avatar and name.
                    JoinFamilyChatGroup(mData.get(position).getFamily_id(), mData.get(position).getFamily_avatar(), mData.get(position).getFamily_name(), -1);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position >= mData.size()) {
                    return;
                }
                // A tap anywhere else on the row opens that family's detail page by its id.
                TxFamilyDetailActivity.Companion.luncher(mActivity, mData.get(position).getFamily_id());
            }
        });
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void requesting() {
        if (mActivity != null) {
            mActivity.showDoing("", true, null);
        }
    }

    @Override
    public void requestSuccess(String Tag, String msg, Object o) {
        // Replies can arrive after the activity is gone; returning early keeps the callback from
        // touching it.
        if (mSearchBiz == null || mActivity == null) {
            return;
        }
        // Dismisses the progress shown by requesting.
        mActivity.done();
        if ("SearchData".equals(Tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFamilySearchModel mModel = (TxFamilySearchModel) o;
            if (mAdapter != null) {
                // The adapter is given the keyword that the current results were fetched for.
                mAdapter.setKeyword(mKeyWord);
            }
            // A reply with no body or no list leaves mData unchanged, even on page 1, but the
            // empty view and refresh mode are still updated below.
            if (mModel.getD() != null && mModel.getD().getList() != null) {
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(mModel.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            // 20 is passed as the page size together with the current page and the total row
            // count.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    @Override
    public void requestFail(String Tag, int code, String msg, MessageInfo messageInfo) {
        if (mSearchBiz == null || mActivity == null) {
            return;
        }
        mActivity.done();
        if ("SearchData".equals(Tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // Example: load-more moves mPage from 2 to 3 and page 3 fails, so mPage returns to 2
            // and the next load-more asks for page 3 again. Page 1 is never lowered.
            if (mPage > 1) {
                mPage = mPage - 1;
            }
        } else {
            // Failures with any other tag are shown as a centered toast with the server message.
            TxToastUtils.showCenterToast(msg);
        }
    }

    /**
     * A new search starts over at page 1. Old rows stay visible until the first page arrives,
     * because the clearing happens in requestSuccess.
     */
    public void refreshData(String searchContent) {  //刷新搜索的数据
        mKeyWord = searchContent;
        mPage = 1;
        getData();
    }

    /**
     * Returns without a request if the id, avatar or name is empty. On success, it opens the chat
     * screen with a bean built from those three values.
     */
    private void JoinFamilyChatGroup(String familyId, String familyAvatar, String familyName, int groupSize) {
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(familyAvatar) || TextUtils.isEmpty(familyName)) {
            return;
        }

        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/joinGroup"))
                .params("family_id", familyId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {

                        TxARouterUtil.getInstance().startActivityChat(new TxChatFriendMsgBean(familyId, familyAvatar, familyName, true));
                    }

                    @Override
                    public void onRequestFailure(int errorNo, String msg) {

                        // When the request fails but the family is the user's own, the chat is
                        // opened anyway.
                        if (TxUserControl.getInstance().getMineFamilyId().equals(familyId)) {
                            TxARouterUtil.getInstance().startActivityChat(new TxChatFriendMsgBean(familyId, familyAvatar, familyName, true));
                        } else {

                            // Error code 10033 shows a dialog whose right button applies to join
                            // the family. Any other code only shows the server message as a toast.
                            if (10033 == errorNo) {

                                CommCenterDialog.newInstance(mActivity)
                                        .setContent(TxUiUtils.getString(R.string.system_notice), R.color.main_color_theme)
                                        .setHint(TxUiUtils.getString(R.string.add_family_must))
                                        .setLeftText(TxUiUtils.getString(R.string.go_go_go), R.color.comm_color_followed, R.drawable.tx_shape_stroke_23_gray)
                                        .setRightText(TxUiUtils.getString(R.string.apply_join_group), R.color.main_color, R.drawable.tx_shape_main_max)
                                        .setClickListen(new CommCenterDialog.TwoSelDialog() {
                                            @Override
                                            public void rightClick() {
                                                // The left button does nothing, so the dialog simply
                                                // closes.
                                                TxUserControl.getInstance().applyJoinFamily(familyId, familyName, -1, true, new BaseRequestStateListener() {
                                                    @Override
                                                    public void requesting() {
                                                        if (mActivity == null) {
                                                            return;
                                                        }
                                                        mActivity.showDoing("", true, null);
                                                    }

                                                    @Override
                                                    public void requestSuccess(String Tag, String msg, Object o) {
                                                        if (mActivity == null) {
                                                            return;
                                                        }
                                                        mActivity.done();
                                                        TxFamilyJoinModel familyModel = (TxFamilyJoinModel) o;
                                                        // Status "Y" shows the add_family_success toast and
                                                        // opens the family's detail page. "N" only shows the
                                                        // add_apply_family_success toast. Any other value
                                                        // just dismisses the progress.
                                                        if ("Y".equals(familyModel.getD().getFamily_status())) {
                                                            TxToastUtils.showCenterToast(String.format(getString(R.string.add_family_success), familyModel.getD().getFamily_name()));
                                                            TxFamilyDetailActivity.Companion.luncher(mActivity, familyModel.getD().getFamily_id());
                                                        } else if ("N".equals(familyModel.getD().getFamily_status())) {
                                                            TxToastUtils.showCenterToast(String.format(getString(R.string.add_apply_family_success), familyModel.getD().getFamily_name()));
                                                        }
                                                    }

                                                    @Override
                                                    public void requestFail(String Tag, int code, String msg) {
                                                        if (mActivity == null) {
                                                            return;
                                                        }
                                                        mActivity.done();
                                                        // Join-application errors go to the shared error
                                                        // dialog with their code and message.
                                                        TxErrorDialogUtil.getInstance().showErrorDialog(mActivity, code, msg);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void leftClick() {

                                            }
                                        }).show();

                            } else {
                                TxToastUtils.showCenterToast(msg);
                            }
                        }
                    }
                });
    }
}
