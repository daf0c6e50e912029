/*
 * Shows a list of families and lets the user open one or join its group. TxFamilyBiz loads the
 * list and reports back through this fragment's requesting, requestSuccess and requestFail
 * callbacks. The "id" argument picks the list. Only the value "-1" pages: load-more bumps mPage
 * and fetches again, while any other list ends load-more after its first response. mPage and mData
 * are shared by the fetch, success and failure paths, and reload and pull-to-refresh both reset
 * mPage to 1. initView must have run before fetchData, because it creates mSearchBiz and reads
 * mType.
 */
package com.eldevan.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.adapter.TxFamilyListAdapter;
import com.eldevan.library.entity.model.TxFamilySearchModel;
import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.BaseScollLayFragment;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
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

/**
 * Registers itself as mSearchBiz's listener, so list responses arrive here, while the join request
 * uses its own OkGo callback instead.
 */
public class TxFamilyListFragment extends BaseScollLayFragment implements RequestStateListener {
    private PtrClassicFrameLayout mRefresh;
    private TxLoadingLayout mLoadLayout;
    private RecyclerView mRecycler;
    private String mType;

    /**
     * Holds the row whose child view was last tapped. The join callbacks read this field when the
     * response arrives, not a copy made at tap time.
     */
    private TxFamilySearchModel.DBean.ListBean mFamilyBean;
    private TxFamilyBiz mSearchBiz;
    private TxFamilyListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<TxFamilySearchModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * 1-based page number sent with each fetch; it only moves past 1 for the "-1" list.
     */
    private int mPage = 1;
    /**
     * Inflated once in initListener and handed to showEmptyView whenever the row count changes.
     */
    private View mEmptyLayout;


    public static TxFamilyListFragment getInstance() {
        return new TxFamilyListFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSearchBiz = new TxFamilyBiz(mActivity);
        mSearchBiz.setListener(this);
        // The creator must attach an arguments Bundle, since getInstance sets none. A missing "id"
        // leaves mType null, which behaves as a non-paging list.
        mType = getArguments().getString("id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = view.findViewById(R.id.recyclerview);
        mRefresh = view.findViewById(R.id.ptr_refresh);
        mLoadLayout = view.findViewById(R.id.loading);
        initListener();
    }

    @Override
    public void fetchData() {
        // The flag is true only for the paged list; for example, mType "-1" with mPage 3 requests
        // page 3 with true.
        mSearchBiz.getFamilyRecommendAndRank(mType, mPage,
                "-1".equals(mType));
    }


    private void initListener() {
        // The fragment's own pull gesture is disabled; refresh comes in through pullToRefresh, and
        // refreshComplete reports back to the host.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        TxUiUtils.setLoadViewState(4, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> {
            // Restarting at page 1 makes requestSuccess clear mData instead of appending to it.
            mPage = 1;
            fetchData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity,
                RecyclerView.VERTICAL, false));
        mAdapter = new TxFamilyListAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated against the recycler's parent with attachToRoot false, so layout params resolve
        // without the view being added to the hierarchy.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadLayout.setEmptyImage(R.drawable.empty_search).setEmptyText(R.string.now_no_family_data);
        loadLayout.setStatus(1);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the user scrolls to within 6 items of the end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Other lists hold a single page, so instead of fetching, load-more is ended right
                // away.
                if ("-1".equals(mType)) {
                    mPage++;
                    fetchData();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards positions that no longer fit mData, for example after a page-1 response
                // cleared and refilled it.
                if (position >= mData.size() || position < 0) {
                    return;
                }
                mFamilyBean = mData.get(position);
                // Only the mTvRight child starts a join; taps on other child views just update
                // mFamilyBean.
                if (view.getId() == R.id.mTvRight) {
                    if (mSearchBiz == null || mFamilyBean.getFamily_id() == null) {
                        return;
                    }
                    // Multipart POST of family_id. A success response is taken as the join having
                    // gone through, so the group chat opens at once.
                    OkGo
                            .<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/joinGroup"))
                            .params("family_id", mFamilyBean.getFamily_id())
                            .isMultipart(true)
                            .execute(new JsonCallback<BaseResponseModel>() {
                                @Override
                                public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) {
                                    //直接进群
                                    TxARouterUtil.getInstance().startActivityChat(new TxChatFriendMsgBean(mFamilyBean.getFamily_id(), mFamilyBean.getFamily_avatar(), mFamilyBean.getFamily_name(), true));
                                }

                                @Override
                                public void onRequestFailure(int code, String msg) {
                                    //已是该家族成员时直接打开会话
                                    if (TxUserControl.getInstance().getMineFamilyId().equals(mFamilyBean.getFamily_id())) {
                                        TxARouterUtil.getInstance().startActivityChat(new TxChatFriendMsgBean(mFamilyBean.getFamily_id(), mFamilyBean.getFamily_avatar(), mFamilyBean.getFamily_name(), true));
                                        return;
                                    }
                                    // Server code 10033 opens a dialog offering to apply to the
                                    // family; any other failure code shows the server message as a
                                    // toast.
                                    if (10033 == code) {
                                        CommCenterDialog.newInstance(mActivity)
                                                .setContent(TxUiUtils.getString(R.string.system_notice), R.color.main_color_theme)
                                                .setHint(TxUiUtils.getString(R.string.add_family_must))
                                                .setLeftText(TxUiUtils.getString(R.string.go_go_go), R.color.comm_color_followed, R.drawable.tx_shape_stroke_23_gray)
                                                .setRightText(TxUiUtils.getString(R.string.apply_join_group), R.color.main_color, R.drawable.tx_shape_main_max)
                                                .setClickListen(new CommCenterDialog.TwoSelDialog() {
                                                    // The left button has no action of its own here.
                                                    @Override
                                                    public void leftClick() {
                                                    }

                                                    @Override
                                                    public void rightClick() {
                                                        // The application is sent only when the tapped row's
                                                        // status is "R"; for any other status the right
                                                        // button does nothing.
                                                        if ("R".equals(mData.get(position).getFamily_status())) {
                                                            // applyJoinFamily reports through this listener:
                                                            // requesting shows a progress overlay, and success
                                                            // or failure dismisses it with done().
                                                            TxUserControl.getInstance().applyJoinFamily(mFamilyBean.getFamily_id(), mFamilyBean.getFamily_name(), position, true, new BaseRequestStateListener() {
                                                                @Override
                                                                public void requesting() {
                                                                    if (mActivity == null) {
                                                                        return;
                                                                    }
                                                                    mActivity.showDoing("", true, null);
                                                                }

                                                                @Override
                                                                public void requestSuccess(String tag, String netTag, Object object) {
                                                                    if (mSearchBiz == null || mActivity == null) {
                                                                        return;
                                                                    }
                                                                    mActivity.done();
                                                                    TxFamilyJoinModel joinModel = (TxFamilyJoinModel) object;
                                                                    // A "Y" status toasts success and opens the family's
                                                                    // detail screen, "N" toasts that the application was
                                                                    // sent, and any other status shows nothing.
                                                                    if ("Y".equals(joinModel.getD().getFamily_status())) {
                                                                        TxToastUtils.showCenterToast(String.format(getString(R.string.add_family_success), joinModel.getD().getFamily_name()));
                                                                        // The detail screen opens only while the captured
                                                                        // position still fits mData.
                                                                        if (position < mData.size()) {
                                                                            TxFamilyDetailActivity.Companion.luncher(mActivity, joinModel.getD().getFamily_id());
                                                                        }
                                                                    } else if ("N".equals(joinModel.getD().getFamily_status())) {
                                                                        TxToastUtils.showCenterToast(String.format(getString(R.string.add_apply_family_success), joinModel.getD().getFamily_name()));
                                                                    }
                                                                }

                                                                @Override
                                                                public void requestFail(String tag, int limitType, String body) {
                                                                    if (mSearchBiz == null || mActivity == null) {
                                                                        return;
                                                                    }
                                                                    mActivity.done();
                                                                    // limitType and body go unchanged to the shared
                                                                    // error dialog, which decides what to show.
                                                                    TxErrorDialogUtil.getInstance().showErrorDialog(mActivity, limitType, body);
                                                                }
                                                            });
                                                        }
                                                    }
                                                })
                                                .show();
                                    } else {
                                        TxToastUtils.showCenterToast(msg);
                                    }
                                }
                            });
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Unlike the child-click handler, only the upper bound is checked here.
                if (position >= mData.size()) {
                    return;
                }
                TxFamilyDetailActivity.Companion.luncher(mActivity, mData.get(position).getFamily_id());
            }
        });
    }

    @Override
    public void requesting() {
        // Callbacks can arrive after the fragment has lost its activity, so the progress overlay
        // is shown only while mActivity is set.
        if (mActivity != null) {
            mActivity.showDoing("", true, null);
        }
    }

    @Override
    public void requestSuccess(String tag, String netTag, Object object) {
        // Responses that arrive after the activity is gone are dropped without touching the list.
        if (mSearchBiz == null || mActivity == null) {
            return;
        }
        mActivity.done();
        // Only list responses update the screen; any other tag only dismisses the progress
        // overlay.
        if ("FamilyPlazaList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFamilySearchModel familySearchModel = (TxFamilySearchModel) object;
            // Tells the host activity to close its own pull indicator as well as the fragment's.
            refreshComplete();
            // When isInformationMarket is true, the response is ignored and mData keeps whatever
            // rows it already had.
            if (familySearchModel.getD() != null && familySearchModel.getD().getList() != null
                    && !TxAppConfigUtil.getInstance().isInformationMarket()) {
                // Page 1 replaces the rows and later pages append. For example, page 1 with 20
                // rows gives 20, and page 2 with 5 more gives 25.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(familySearchModel.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            if ("-1".equals(mType)) {
                // Passes the page, a page size of 20 and the row count to setRefreshMode, which
                // sets load-more state for the paged list.
                TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            } else {
                // A non-paged list never offers more after its one response.
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        }
    }


    @Override
    public void requestFail(String tag, int code, String msg, MessageInfo info) {
        if (mSearchBiz == null || mActivity == null) {
            return;
        }
        mActivity.done();
        // A failed list load keeps the rows already shown; a failed later page gives its page
        // back and offers a retry.
        if ("FamilyPlazaList".equals(tag)) {
            refreshComplete();
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            if ("-1".equals(mType)) {
                TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
                // For example, a failed page 3 puts mPage back to 2, so the retry that
                // loadMoreFail offers asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        } else {
            // Failures of any other request are only reported as a toast.
            TxToastUtils.showCenterToast(msg);
        }
    }

    @Override
    public void pullToRefresh() {
        // Pull-to-refresh always reloads from the first page.
        mPage = 1;
        fetchData();
    }

    @Override
    public void refreshComplete() {
        // Only a TxFamilyPlazaActivity host is notified; under any other host this does nothing.
        if (getActivity() instanceof TxFamilyPlazaActivity) {
            ((TxFamilyPlazaActivity) getActivity()).refreshComplete();
        }
    }

    @Override
    public View getScrollableView() {
        // Gives the scroll layout the recycler; it is null until onViewCreated has run.
        return mRecycler;
    }
}
