/*
 * Shows a family's tourist members as a selectable list inside the gift user-selection dialog, and
 * mirrors which users that dialog already holds. fetchData loads the whole list into mAllUsers and
 * mData. searchUser narrows mData from mAllUsers, and each check-state change is written to both
 * lists so that a selection survives a filter reset. A click asks the parent dialog through
 * UserSelected before it changes an item's check flag, and clearSelect and clearOneSelect let the
 * dialog undo selections from outside. showEmptyView runs after each load or filter to end the
 * loading state and attach the empty view.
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

/**
 * 家族游客-
 */
public class TxFamilyTouristFragment extends BaseLayFragment {
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    /**
     * Rows currently shown. The adapter is built on this same list, so it is changed in place and
     * never reassigned.
     */
    private ArrayList<TxFamilyMemberModel.DBean.ListBean> mData = new ArrayList<>();
    private String mRoodId;
    private TxGiftSelectFamilyUserAdapter mAdapter;
    private View mEmptyLayout;  //空view
    /**
     * Replaced on each successful fetch by the parent dialog's list, or left empty when there is
     * no parent dialog.
     */
    private ArrayList<TxGiftSelectUserBean> mSelectUser = new ArrayList<>();  //已经选择的用户
    /**
     * Full result of the last fetch. searchUser rebuilds mData from it, so its check flags must
     * stay current.
     */
    private ArrayList<TxFamilyMemberModel.DBean.ListBean> mAllUsers = new ArrayList<>();

    public static TxFamilyTouristFragment newInstance() {

        Bundle args = new Bundle();

        TxFamilyTouristFragment fragment = new TxFamilyTouristFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fetchData does nothing while this id is empty, so the fragment loads data only when an
        // "id" argument is present.
        mRoodId = getArguments().getString("id");
        initListener();
    }

    /**
     * Returns null when the fragment is hosted anywhere other than the selection dialog, and each
     * caller then does nothing.
     */
    public TxGiftSelectFamilyUserDialog getMyParentFragment() {
        if (getParentFragment() instanceof TxGiftSelectFamilyUserDialog) {
            return (TxGiftSelectFamilyUserDialog) getParentFragment();
        }
        return null;
    }

    /**
     * Matches in both directions: with nickname "abc", the keys "ab" and "xabc" both match. An
     * empty key restores every user, and users with empty nicknames match only the empty key.
     */
    public void searchUser(String key) {
        mData.clear();
        if (TextUtils.isEmpty(key)) {
            mData.addAll(mAllUsers);
        } else {
            for (TxFamilyMemberModel.DBean.ListBean listBean : mAllUsers) {
                if ((!TextUtils.isEmpty(listBean.getUser_nickname()) && key.contains(listBean.getUser_nickname())) ||
                        (!TextUtils.isEmpty(listBean.getUser_nickname()) && listBean.getUser_nickname().contains(key))) {
                    mData.add(listBean);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        showEmptyView();
    }

    /**
     * Resets the check flag in both lists. Only mData needs a redraw because mAllUsers is never
     * shown directly.
     */
    public void clearSelect() {
        for (TxFamilyMemberModel.DBean.ListBean list : mData) {
            list.setCheck(false);
        }
        mAdapter.notifyDataSetChanged();
        for (TxFamilyMemberModel.DBean.ListBean list : mAllUsers) {
            list.setCheck(false);
        }
    }

    /**
     * Clears the first user with this id in each list and redraws only that row. A user hidden by
     * the current filter is still cleared in mAllUsers, so it stays unchecked after the filter is
     * reset.
     */
    public void clearOneSelect(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        for (TxFamilyMemberModel.DBean.ListBean list : mData) {
            if (userId.equals(list.getUser_id())) {
                list.setCheck(false);
                mAdapter.notifyItemChanged(mData.indexOf(list));
                break;
            }
        }
        for (TxFamilyMemberModel.DBean.ListBean list : mAllUsers) {
            if (userId.equals(list.getUser_id())) {
                list.setCheck(false);
                break;
            }
        }
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        mRefresh.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        // The refresh handler and the reload action of the loading layout both lead to fetchData.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> fetchData());

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new TxGiftSelectFamilyUserAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        // Inflated against the recycler's parent only to get layout params, without attaching it.
        // showEmptyView hands it to the adapter later.
        mEmptyLayout = LayoutInflater.from(mActivity).
                inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadingLayout.setEmptyImage(R.drawable.empty_com);
        loadingLayout.setEmptyText("暂时还没有家族游客哦~");

        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a stale position after mData shrank, and against clicks before
                // any fetch has filled mAllUsers.
                if (position >= mData.size()) return;
                if (mAllUsers.isEmpty()) return;
                if (mData.get(position).isCheck()) {
                    // A deselection tells the dialog first and ignores its result.
                    if (getMyParentFragment() != null) {
                        getMyParentFragment().UserSelected(mData.get(position), false);
                        mData.get(position).setCheck(false);
                        mAdapter.notifyItemChanged(position);
                        for (TxFamilyMemberModel.DBean.ListBean listBean : mAllUsers) {
                            if (mData.get(position).getUser_id().equals(listBean.getUser_id())) {
                                listBean.setCheck(false);
                                break;
                            }
                        }
                    }
                } else {
                    if (getMyParentFragment() != null) {
                        // When the dialog refuses the user, the row is left unchanged.
                        boolean isSelected = getMyParentFragment().UserSelected(mData.get(position), true);
                        if (!isSelected) return;
                        mData.get(position).setCheck(true);
                        mAdapter.notifyItemChanged(position);
                        // Keeps the matching entry in mAllUsers in step, so the check survives a
                        // later searchUser call.
                        for (TxFamilyMemberModel.DBean.ListBean listBean : mAllUsers) {
                            if (mData.get(position).getUser_id().equals(listBean.getUser_id())) {
                                listBean.setCheck(true);
                                break;
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    public void fetchData() {
        if (TextUtils.isEmpty(mRoodId)) return;
        OkGo.<TxFamilyMemberModel>post(TxNetConstant.setHttpUrl("/live/family/memberList"))
                .params("family_id", mRoodId)
                .params("page", 1)
                .params("pagesize", 600)
                .params("type", "Y")
                .isMultipart(true)
                .execute(new JsonCallback<TxFamilyMemberModel>() {
                    @Override
                    public void onRequestSuccess(TxFamilyMemberModel dataPage, String msg) {
                        // Drops the response when the fragment has left its activity, since its
                        // views may be gone.
                        if (getActivity() == null || isDetached()) return;
                        mData.clear();
                        // Starts from an empty selection, which the parent dialog's list replaces
                        // when a parent exists.
                        mSelectUser = new ArrayList<>();
                        mAllUsers.clear();
                        if (getMyParentFragment() != null) {
                            mSelectUser = getMyParentFragment().getSelectedUser();
                        }
                        if (dataPage.getD().getTourists_list() != null) {
                            // Check flags are rebuilt from the dialog's selection. A tourist whose
                            // user_id equals the userId of any selected user, e.g. "12" against a
                            // selection holding "12", is shown checked.
                            for (TxFamilyMemberModel.DBean.ListBean list : dataPage.getD().getTourists_list()) {
                                list.setCheck(false);
                                if (mSelectUser != null && mSelectUser.size() > 0) {
                                    for (TxGiftSelectUserBean gift : mSelectUser) {
                                        if (list.getUser_id().equals(gift.getUserId())) {
                                            list.setCheck(true);
                                        }
                                    }
                                }
                            }
                            // The same objects go into both lists, so the shown rows and the
                            // master list start with equal check flags.
                            mAllUsers.addAll(dataPage.getD().getTourists_list());
                            mData.addAll(dataPage.getD().getTourists_list());
                        }
                        mAdapter.notifyDataSetChanged();
                        showEmptyView();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure the old rows stay and only the loading state is ended.
                        if (getActivity() == null || isDetached()) return;
                        showEmptyView();
                    }

                });
    }

    /**
     * 显示空view
     */
    public synchronized void showEmptyView() {
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
        // The adapter gets the empty view only when mData is empty. mAdapter is null until
        // initListener has run.
        if (mData.isEmpty() && mAdapter != null) {
            if (mEmptyLayout != null) {
                // A view can have only one parent, so it is detached from any earlier parent
                // before the adapter adds it again.
                if ((ViewGroup) mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
        TxUiUtils.setNetwork(mLoadLayout);
    }
}
