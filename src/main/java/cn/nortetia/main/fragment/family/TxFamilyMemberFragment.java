/*
 * Shows a family's members as a selectable list inside a member-picker dialog and keeps each
 * member's check flag in step with the parent dialog's selection. fetchData loads up to 600
 * members in one request into mAllUsers and mData. Before that, it marks members whom the parent
 * already reports as selected. searchUser narrows mData from mAllUsers. Item taps ask the parent
 * to accept or drop a user before the flag changes. clearSelect and clearOneSelect let the parent
 * reset flags from its side.
 */
package cn.nortetia.main.fragment.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.gift.adapter.TxGiftSelectFamilyUserAdapter;
import cn.nortetia.main.gift.bean.TxGiftSelectUserBean;
import cn.nortetia.main.gift.dialog.TxGiftSelectFamilyUserDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.library.entity.model.TxFamilyMemberModel;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.config.TxNetConstant;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxFamilyMemberFragment extends BaseLayFragment {

    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    private TxGiftSelectFamilyUserAdapter mAdapter;
    /**
     * Family id sent as "family_id"; when it is empty, fetchData does nothing.
     */
    private String mRoodId;
    /**
     * Rows the adapter shows; it is refilled from mAllUsers by searchUser, so both lists hold the
     * same bean objects.
     */
    private ArrayList<TxFamilyMemberModel.DBean.ListBean> mData = new ArrayList<>();
    private ArrayList<TxGiftSelectUserBean> mSelectUser = new ArrayList<>();
    private View mEmptyLayout;
    /**
     * Every member from the last successful fetch, unfiltered, used as the source for searches.
     */
    private ArrayList<TxFamilyMemberModel.DBean.ListBean> mAllUsers = new ArrayList<>();

    public static TxFamilyMemberFragment newInstance() {
        Bundle args = new Bundle();
        TxFamilyMemberFragment fragment = new TxFamilyMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // newInstance puts no "id" into the bundle, so the caller must add it before the view is
        // created.
        mRoodId = getArguments().getString("id");
        initListener();
    }

    /**
     * Returns null when this fragment is not hosted by the picker dialog; every selection path
     * then leaves the flags unchanged.
     */
    public TxGiftSelectFamilyUserDialog getMyParentFragment() {
        if (getParentFragment() instanceof TxGiftSelectFamilyUserDialog) {
            return (TxGiftSelectFamilyUserDialog) getParentFragment();
        } else {
            return null;
        }
    }

    /**
     * A member matches when the nickname contains the query or the query contains the nickname, so
     * "Ann" matches "Anna" and "Anna B" also matches "Anna". Members with an empty nickname never
     * match, and an empty query restores the full list.
     */
    public void searchUser(String searchTrim) {
        mData.clear();
        if (TextUtils.isEmpty(searchTrim)) {
            mData.addAll(mAllUsers);
        } else {
            for (TxFamilyMemberModel.DBean.ListBean bean : mAllUsers) {
                if (!TextUtils.isEmpty(bean.getUser_nickname())
                        && (searchTrim.contains(bean.getUser_nickname()) || bean.getUser_nickname().contains(searchTrim))) {
                    mData.add(bean);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        showEmptyView();
    }

    /**
     * Only the visible rows are redrawn; members hidden by a search just have their flag reset.
     */
    public void clearSelect() {
        for (TxFamilyMemberModel.DBean.ListBean bean : mData) {
            bean.setCheck(false);
        }
        mAdapter.notifyDataSetChanged();
        for (TxFamilyMemberModel.DBean.ListBean bean : mAllUsers) {
            bean.setCheck(false);
        }
    }

    /**
     * Unchecks only the first member with this id in each list; an empty id is ignored.
     */
    public void clearOneSelect(String mUserId) {
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        for (TxFamilyMemberModel.DBean.ListBean bean : mData) {
            if (mUserId.equals(bean.getUser_id())) {
                bean.setCheck(false);
                mAdapter.notifyItemChanged(mData.indexOf(bean));
                break;
            }
        }
        for (TxFamilyMemberModel.DBean.ListBean bean : mAllUsers) {
            if (mUserId.equals(bean.getUser_id())) {
                bean.setCheck(false);
                break;
            }
        }
    }

    private void initListener() {
        // Mode NONE turns off pull gestures, so loading is started by the fetch path and by the
        // reload listener rather than by pulling.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        mRefresh.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });
        // The spinner stays up until showEmptyView switches the layout to Success.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);

        mLoadLayout.setOnReloadListener(view -> fetchData());

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new TxGiftSelectFamilyUserAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        // Inflated with the recycler's parent only for layout params and not attached;
        // showEmptyView hands it to the adapter.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com);
        mLoading.setEmptyText(getString(R.string.no_family_members));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Ignores stale positions, and taps made before any members are loaded.
                if (position >= mData.size() || mAllUsers.isEmpty()) {
                    return;
                }
                if (mData.get(position).isCheck()) {
                    // Deselection is reported to the parent first; the row is unchecked only when
                    // a parent exists.
                    if (getMyParentFragment() != null) {
                        getMyParentFragment().UserSelected(mData.get(position), false);
                        mData.get(position).setCheck(false);
                        mAdapter.notifyItemChanged(position);
                        for (TxFamilyMemberModel.DBean.ListBean bean : mAllUsers) {
                            if (mData.get(position).getUser_id().equals(bean.getUser_id())) {
                                bean.setCheck(false);
                                break;
                            }
                        }
                    }
                } else {
                    // The parent returns false to refuse the selection, for example once its
                    // maximum is reached, and the row then stays unchecked.
                    if (getMyParentFragment() != null && getMyParentFragment().UserSelected(mData.get(position), true)) {
                        mData.get(position).setCheck(true);
                        mAdapter.notifyItemChanged(position);
                        for (TxFamilyMemberModel.DBean.ListBean bean : mAllUsers) {
                            if (mData.get(position).getUser_id().equals(bean.getUser_id())) {
                                bean.setCheck(true);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void fetchData() {
        if (TextUtils.isEmpty(mRoodId)) {
            return;
        }
        // Requests page 1 with a page size of 600, so only the first 600 members are ever listed.
        OkGo.<TxFamilyMemberModel>post(TxNetConstant.setHttpUrl("/live/family/memberList"))
                .params("family_id", mRoodId)
                .params("page", 1)
                .params("pagesize", 600)
                .params("type", "Y")
                .isMultipart(true)
                .execute(new JsonCallback<TxFamilyMemberModel>() {
                    @Override
                    public void onRequestSuccess(TxFamilyMemberModel model, String msg) {
                        // The response can arrive after the fragment has left its activity;
                        // touching views or the parent then is skipped.
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        mData.clear();
                        mSelectUser = new ArrayList<>();
                        mAllUsers.clear();
                        // The server's per-send user limit is passed to the parent; a non-numeric
                        // value would make Long.parseLong throw.
                        if (!TextUtils.isEmpty(model.getD().getChat_max_send_user()) && getMyParentFragment() != null) {
                            getMyParentFragment().setMaxSelect(Long.parseLong(model.getD().getChat_max_send_user()));
                        }
                        if (getMyParentFragment() != null) {
                            mSelectUser = getMyParentFragment().getSelectedUser();
                        }
                        // Each member starts unchecked and is checked only if its id equals the id
                        // of one of the parent's selected users, so selections made earlier
                        // survive a reload.
                        if (model.getD().getList() != null) {
                            for (TxFamilyMemberModel.DBean.ListBean bean : model.getD().getList()) {
                                bean.setCheck(false);
                                if(mSelectUser != null && mSelectUser.size() > 0) {
                                    for (TxGiftSelectUserBean userBean : mSelectUser) {
                                        if (bean.getUser_id().equals(userBean.getUserId())) {
                                            bean.setCheck(true);
                                        }
                                    }
                                }
                            }
                            mAllUsers.addAll(model.getD().getList());
                            mData.addAll(model.getD().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Also called on failure, so the spinner is always cleared, and whatever
                        // rows were loaded before stay shown.
                        showEmptyView();
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String errorMsg) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        showEmptyView();
                    }
                });
    }

    /**
     * Sets the layout to Success, and installs the empty view only when there are no rows.
     */
    public synchronized void showEmptyView() {
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
        if (mData.isEmpty() && mAdapter != null && mEmptyLayout != null) {
            // A view can belong to only one parent, so the empty view is detached first; otherwise
            // re-adding it after a second empty result would fail.
            if (((ViewGroup) mEmptyLayout.getParent()) != null) {
                ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            }
            mAdapter.setEmptyView(mEmptyLayout);
        }
        TxUiUtils.setNetwork(mLoadLayout);
    }
}
