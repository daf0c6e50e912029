/*
 * Lists the users of a public chat group, paged through TxPublicChatBiz, with results returned to
 * requestSuccess or requestFail under the tag "PublicChatUserList". The "type" argument decides
 * what a row tap does. For "user" and "gift" it opens either the caller's own home page or a
 * dialog offering profile, chat or gift; for "alter" it returns the chosen user to the calling
 * activity and finishes it. The "position" argument sets mIsGirl, which together with the type
 * shapes every list request. The adapter is given mData itself, so updates change mData and then
 * notify the adapter.
 */
package cn.nortetia.main.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.message.TxMessagePublicChatPeopleAdapter;
import cn.nortetia.main.biz.TxPublicChatBiz;
import cn.nortetia.main.dialog.message.TxMessagePublicChatFunDialog;
import cn.nortetia.main.gift.TxOnSendGiftListener;
import cn.nortetia.main.gift.dialog.TxGiftDialog;
import cn.nortetia.main.utils.OnAccostClickSuccessListener;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.config.TxConstants;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.hn.library.view.text.alter.method.MethodUser;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.model.message.TxPublicChatUserListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是公屏聊天消息界面
 * *          @公屏人列表
 */
public class TxMessagePublicChatPeopleFragment extends BaseLayFragment implements RequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.mRlAccostAnim)
    TxAccostAnimLayout mRlAccostAnim;

    private TxPublicChatBiz mMessageBiz;
    private View mEmptyLayout;

    private TxMessagePublicChatPeopleAdapter mAdapter;
    /**
     * Shared with the adapter. It is cleared when page 1 arrives and appended to for later pages.
     */
    private List<TxPublicChatUserListModel.DBean.ListBean> mData = new ArrayList<>();

    private int mPage = 1;
    private boolean mIsGirl = true;
    private String mGroupId, mType;

    /**
     * Returns a fragment with no arguments. Since initView reads "position", "id" and "type" from
     * getArguments(), the caller must set that bundle before the view is created.
     */
    public static TxMessagePublicChatPeopleFragment getInstance() {
        return new TxMessagePublicChatPeopleFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mMessageBiz = new TxPublicChatBiz(mActivity);
        mMessageBiz.setListener(this);
        int position = getArguments().getInt("position", 0);
        // Position 0 gives true; any other position gives false.
        mIsGirl = (position == 0);
        mGroupId = getArguments().getString("id");
        mType = getArguments().getString("type");
        initListener();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_comm_layout_accost;
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            fetchData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter receives mData itself rather than a copy, so later changes to mData need
        // only a notify call.
        mAdapter = new TxMessagePublicChatPeopleAdapter(mData, mType);

        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        // Inflated against the recycler's parent so its layout params match that container.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loading = mEmptyLayout.findViewById(R.id.mLoading);
        loading.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data_user_online);
        loading.setStatus(TxLoadingLayout.Empty);
        // Reloading from the empty view finishes the activity instead of retrying the request.
        loading.setOnReloadListener(new TxLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(@NonNull View v) {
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
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Positions past the data, such as the load-more footer, are ignored.
                if (position >= mData.size()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.mRlItem:
                        // mType must not be null here, because a switch on a null String throws
                        // NullPointerException. Values other than the three cases do nothing.
                        switch (mType) {
                            case "user":
                            case "gift":
                                // Tapping one's own row opens one's own home page directly, with
                                // no dialog.
                                if (TxUserControl.getInstance().isMe(mData.get(position).getUser_id())) {
                                    TxUserHomeActivity.luncher(mActivity, TxUserControl.getInstance().getUserId());
                                    return;
                                }
                                TxMessagePublicChatFunDialog.newInstance(false).setOnItemClickListener(new TxMessagePublicChatFunDialog.OnItemClickListener() {
                                    @Override
                                    public void sureClick(boolean cancel, boolean userInfo, boolean chat, boolean sendGift) {
                                        // The list may change while the dialog is open, so the
                                        // position is checked again.
                                        if (position >= mData.size()) {
                                            return;
                                        }
                                        // Only one action runs: the first true flag in the order
                                        // userInfo, chat, sendGift.
                                        if (!cancel) {
                                            if (userInfo) {
                                                TxUserHomeActivity.luncher(mActivity, mData.get(position).getUser_id());
                                            } else if (chat) {
                                                TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mData.get(position).getUser_id(), mData.get(position).getUser_avatar(), mData.get(position).getUser_nickname()));
                                            } else if (sendGift) {
                                                TxGiftDialog.newInstance(mGroupId, mData.get(position).getUser_id(), mData.get(position).getUser_avatar(), "SendPublicUser").setOnSendGiftListener(new TxOnSendGiftListener() {
                                                    @Override
                                                    public void onSuccess(TxGiftSendSucceccBean sendSuccessBean) {

                                                    }
                                                }).show(mActivity.getSupportFragmentManager(), "");
                                            }
                                        }
                                    }
                                }).show(mActivity.getSupportFragmentManager(), "");
                                break;

                            case "alter":
                                // Returns result code PUBLIC_CHAT_ALTER with a MethodUser extra
                                // holding the user's id and nickname, then closes the picker.
                                mActivity.setResult(TxConstants.IntegerNum.PUBLIC_CHAT_ALTER, new Intent().putExtra("bean", new MethodUser(mData.get(position).getUser_id(), mData.get(position).getUser_nickname())));
                                mActivity.finish();
                                break;
                        }
                        break;
                    case R.id.mIvSelect:
                        // Flips the row's check flag and redraws only that row.
                        mData.get(position).setCheck(!mData.get(position).isCheck());
                        mAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });

        // The adapter's accost-animation status is true between the start and the end of the
        // animation.
        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (mAdapter != null) {
                    mAdapter.setAccostAnimStatus(false);
                }
            }

            @Override
            public void onAnimationStart() {
                if (mAdapter != null) {
                    mAdapter.setAccostAnimStatus(true);
                }
            }
        });

        mAdapter.setAccostClickSuccessListener(new OnAccostClickSuccessListener() {
            @Override
            public void onAccostSuccess(String content) {
                showAccostAnim(content);
            }
        });
    }

    public void showAccostAnim(String content) {

    }

    @Override
    public void fetchData() {
        // Example: with position 0 and type "gift", the request is (groupId, page, false, true).
        // The last flag is false only for type "user".
        mMessageBiz.getPublicChatUserList(mGroupId, mPage, !mIsGirl, !"user".equals(mType));
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String from, String message, Object object) {
        if (mMessageBiz == null || getActivity() == null) {
            return;
        }
        if ("PublicChatUserList".equals(from)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxPublicChatUserListModel model = (TxPublicChatUserListModel) object;
            // A missing d or list leaves mData unchanged, but the empty view and the refresh mode
            // are still updated.
            if (model.getD() != null && model.getD().getList() != null) {
                // Page 1 clears mData first, so a refresh replaces the list; any later page is
                // appended.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    @Override
    public void requestFail(String from, int errorCode, String message, MessageInfo object) {
        if (mMessageBiz == null || getActivity() == null) {
            return;
        }
        // On failure mData is kept. The refresh, empty and load-more state are updated, and a
        // failed later page is stepped back.
        if ("PublicChatUserList".equals(from)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    public int getSelectNum() {
        return 0;
    }

    public List<String> getSelectData() {
        return null;
    }

    public void selectAll(boolean isChecked) {

    }
}
