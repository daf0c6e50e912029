/*
 * Shows one paged, pull-to-refresh list of users for a single relation type (follow, friend or
 * fans), with an optional mode that sends family invites instead of chatting. The type, invite
 * flag and family id arrive as arguments and are read in initView; the type and invite flag drive
 * both the request and the empty text. TxMessageBiz loads the pages and calls back into
 * requestSuccess or requestFail on this fragment, which replace or append rows and keep mPage in
 * step. Tapping a row opens a profile. Its action button invites, follows back or opens a chat,
 * and follow-state events posted on EventBus patch the rows in place without a reload.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.message.TxMessageFriendActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.message.TxMessageFriendAdapter;
import cn.nortetia.main.biz.TxMessageBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxSendMsgSuccessEvent;
import com.seldarel.model.message.TxAddFollowModel;
import com.seldarel.model.message.TxFriendListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for list requests from its own TxMessageBiz; invite requests pass a
 * separate inline listener that handles their progress, success and failure.
 */
public class TxMessageFriendFragment extends BaseLayFragment implements BaseRequestStateListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    /**
     * These strings are both the relation type sent with list requests and the values compared
     * against each row's follow_flg, so changing a row's flag between Type_Fans and Type_Friend
     * changes what its button does.
     */
    public static final String Type_Follow = "concerned_follow";
    public static final String Type_Friend = "mutual_follow";
    public static final String Type_Fans = "fans_follow";
    public static final String Type_Chat = "chat";

    public static final String Type_Have_Chat = "have_Chat";//已聊过天的

    /**
     * Page number of the next request, starting at 1; it is reset to 1 on refresh or reload,
     * incremented before a load-more, and stepped back when that page fails.
     */
    private int mPage = 1;
    private String mType = Type_Friend;
    private TxMessageFriendAdapter mAdapter;
    private View mEmptyLayout;
    private TxMessageBiz mMsgBiz;
    private boolean mInvite = false;//是否发起成员邀请
    private String mFamilyId;//家族id

    /**
     * Maps type 0 to follow, 1 to friend and any other value to fans, with invite mode off; for
     * example getInstance(5) yields a fans list.
     */
    public static TxMessageFriendFragment getInstance(int type) {
        TxMessageFriendFragment fragment = new TxMessageFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type == 0 ? Type_Follow : (type == 1 ? Type_Friend : Type_Fans));
        bundle.putBoolean("invite", false);
        bundle.putString("familyId", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the same type mapping as above, but takes invite mode and the family id from the
     * caller.
     */
    public static TxMessageFriendFragment getInstance(int type, boolean invite, String familyId) {
        TxMessageFriendFragment fragment = new TxMessageFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type == 0 ? Type_Follow : (type == 1 ? Type_Friend : Type_Fans));
        bundle.putBoolean("invite", invite);
        bundle.putString("familyId", familyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber is registered twice, which can
        // happen if the view is created again while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mMsgBiz = new TxMessageBiz(mActivity);
        mMsgBiz.setListener(this);
        // Arguments must be present, as getInstance sets them, or getArguments() returns null and
        // this line throws. These reads must run before initListener, which uses mType and
        // mInvite.
        mType = getArguments().getString("type");
        mFamilyId = getArguments().getString("familyId");
        mInvite = getArguments().getBoolean("invite");
        initListener();
    }


    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        // Retrying from the loading layout restarts at the first page, so the response replaces
        // the rows rather than appending to them.
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter takes mInvite once at construction, so the flag must already be read from
        // the arguments at this point.
        mAdapter = new TxMessageFriendAdapter(new ArrayList<>(), mInvite);
        mAdapter.setAnimationFirstOnly(true);
        ((SimpleItemAnimator) Objects.requireNonNull(mRecycler.getItemAnimator())).setSupportsChangeAnimations(false);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        // Inflated with attachToRoot false, so it stays a detached view that is handed to
        // showEmptyView later; its own loading layout is put into the Empty state up front.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout,
                mRecycler, false);
        TxLoadingLayout mLoadingView = mEmptyLayout.findViewById(R.id.mLoading);
        mLoadingView.setEmptyImage(R.drawable.empty_com);
        mLoadingView.setStatus(TxLoadingLayout.Empty);
        // Unknown types fall through to the follow text, the same as the follow case.
        switch (mType) {
            case Type_Friend:
                mLoadingView.setEmptyText(R.string.now_no_friend_hint);
                break;
            case Type_Fans:
                mLoadingView.setEmptyText(R.string.now_no_fans_hint);
                break;
            case Type_Follow:
            default:
                mLoadingView.setEmptyText(R.string.now_no_follow_hint);
                break;
        }
        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the user scrolls within 6 items of the end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        // The page is advanced before the request; if it fails, requestFail steps it back so the
        // same page is asked for again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();

        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions at or past the data size, such as the load-more footer, have no item
                // and are ignored.
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                TxUserHomeActivity.luncher(mActivity, mAdapter.getItem(position).getUser_id());
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                if (view.getId() == R.id.mTvFollow) {
                    // In invite mode the button only sends a family invite and never follows or
                    // opens a chat.
                    if (mInvite) {
                        //发起邀请
                        if ("Y".equals(mAdapter.getItem(position).getDay_invite())) {
                            return;
                        }
                        // Each callback first checks that the fragment is still attached, since
                        // the response may arrive after the fragment has left its activity.
                        mMsgBiz.inviteFamily(mAdapter.getItem(position).getUser_id(), position, new BaseRequestStateListener() {
                            @Override
                            public void requesting() {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.showDoing("", true, null);
                            }

                            @Override
                            public void requestSuccess(String tag, String msg, Object model) {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.done();
                                // The position was captured at tap time, so it is re-checked
                                // against the current size before the row is marked invited. An
                                // invite message event is then posted with a timestamp in seconds.
                                if (position >= 0 && position < mAdapter.getData().size()) {
                                    mAdapter.getItem(position).setDay_invite("Y");
                                    mAdapter.notifyItemChanged(position);
                                    EventBus.getDefault().post(new TxSendMsgSuccessEvent(mAdapter.getItem(position).getUser_avatar(), mAdapter.getItem(position).getUser_nickname(),
                                            mAdapter.getItem(position).getUser_id(),
                                            System.currentTimeMillis() / 1000, TxUiUtils.getString(R.string.message_invite_family_content), "private"));

                                }
                                // The tip dialog is shown even when the row has since gone out of
                                // range.
                                mActivity.setTipDialog(TxUiUtils.getString(R.string.have_send_invite), 2);
                            }

                            @Override
                            public void requestFail(String tag, int code, String msg) {
                                if (getActivity() == null || mActivity == null) {
                                    return;
                                }
                                mActivity.done();
                                TxEventBusOrErrorUtil.getInstance().showErrorDialog(getActivity(), code, msg);
                            }
                        });
                        return;
                    }
                    // Outside invite mode the button acts on the row's follow_flg: a fan is
                    // followed back, and any other flag opens a chat with that user.
                    switch (mAdapter.getItem(position).getFollow_flg()) {
                        case Type_Fans:
                            if (getActivity() == null || mActivity == null) {
                                return;
                            }
                            // The user id is saved because the list may change while the follow
                            // request runs, and the success callback finds the row again by id
                            // rather than by position. For example, if a row above it were removed
                            // in the meantime, the old position would point at a different user.
                            final String followUserId = mAdapter.getItem(position).getUser_id();
                            mActivity.showDoing("", true, null);
                            TxUserControl.getInstance().followAddOrCancelUser(mAdapter.getItem(position).getUser_id(), new TxUserControl.OnUserFollowListener() {
                                @Override
                                public void onSuccess(String type, String followState, Object data) {
                                    if (getActivity() == null || mActivity == null) {
                                        return;
                                    }
                                    mActivity.done();
                                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                                        if (mAdapter.getData().get(i).getUser_id().equals(followUserId)) {
                                            // Following a fan back makes the relation mutual, so
                                            // the row becomes a friend and its button then opens a
                                            // chat.
                                            mAdapter.getData().get(i).setFollow_flg(Type_Friend);
                                            mAdapter.notifyItemChanged(i);
                                            break;
                                        }
                                    }
                                    TxToastUtils.showCenterToast(R.string.you_have_friends);
                                }

                                @Override
                                public void onError(int requestId, String msg) {
                                    if (getActivity() == null || mActivity == null) {
                                        return;
                                    }
                                    mActivity.done();
                                    TxToastUtils.showCenterToast(msg);
                                }
                            });
                            break;
                        case Type_Follow:
                        case Type_Friend:
                        default:
                            TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mAdapter.getItem(position).getUser_id(),
                                    mAdapter.getItem(position).getUser_avatar(), mAdapter.getItem(position).getUser_nickname()));
                            break;
                    }
                }

            }
        });
    }

    /**
     * List requests show no progress of their own; the loading layout and the pull-to-refresh
     * header already cover that.
     */
    @Override
    public void requesting() {

    }

    /**
     * Sends the current page, type and invite flag; the reply comes back through requestSuccess or
     * requestFail under the tag checked there.
     */
    @Override
    public void fetchData() {
        mMsgBiz.getFriendList(mPage, mType, mInvite);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object model) {
        // Late replies that arrive after the fragment has left its activity are dropped.
        if (mMsgBiz == null || getActivity() == null) {
            return;
        }
        if ("MessageFriendList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFriendListModel mDBean = (TxFriendListModel) model;
            if (mDBean.getD().getList() != null) {
                // Page 1 replaces all rows and later pages append. A null list leaves the rows as
                // they are but still updates the empty and load-more state below.
                if (mPage == 1) {
                    mAdapter.setList(mDBean.getD().getList());
                } else {
                    mAdapter.addData(mDBean.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
            // Tab counts are set only when fewer than 20 rows are held (the same number passed to
            // setRefreshMode) and only when the host is TxMessageFriendActivity. For example, 12
            // rows on the friend list set the friend tab to 12, while 20 or more rows leave the
            // tab unchanged.
            if (mAdapter.getData().size() < 20 && getActivity() instanceof TxMessageFriendActivity) {
                switch (mType) {
                    case Type_Friend:
                        ((TxMessageFriendActivity) getActivity()).setFriendTabNum(mAdapter.getData().size());
                        break;
                    case Type_Fans:
                        ((TxMessageFriendActivity) getActivity()).setFansTabNum(mAdapter.getData().size());
                        break;
                    case Type_Follow:
                    default:
                        ((TxMessageFriendActivity) getActivity()).setFollowTabNum(mAdapter.getData().size());
                        break;
                }
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mMsgBiz == null || getActivity() == null) {
            return;
        }
        // Rows already shown are kept on failure; refresh and empty states are updated, and a
        // failed later page is stepped back.
        if ("MessageFriendList".equals(tag)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }


    //关注状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followChange(TxAddFollowModel.DBean followStateEvent) {
        // A "Y" event adds a missing user to the top of the friend list or drops them from the
        // fans list. Any other value marks a fan row as not followed back, or drops the user from
        // the follow and friend lists. Rows are matched by user id, and only the first match is
        // used.
        if (getActivity() == null) {
            return;
        }
        // Events without a target user id cannot be matched to a row and are ignored.
        if (followStateEvent.getTo_user_info() == null || TextUtils.isEmpty(followStateEvent.getTo_user_info().getUser_id())) {
            return;
        }
        if ("Y".equals(followStateEvent.getFollow())) {
            switch (mType) {
                case Type_Friend:
                    //不在列表中的话添加
                    int toId = -1;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getUser_id().equals(followStateEvent.getTo_user_info().getUser_id())) {
                            toId = i;
                            break;
                        }
                    }
                    // A row that is already present keeps its data and is only redrawn; a new user
                    // is stamped as a friend before being inserted at position 0.
                    if (toId != -1) {
                        mAdapter.notifyItemChanged(toId);
                    } else {
                        followStateEvent.getTo_user_info().setFollow_flg(Type_Friend);
                        mAdapter.addData(0, followStateEvent.getTo_user_info());
                    }

                    break;
                case Type_Fans:
                    //粉丝列表处理关注事件
                    if (mAdapter.getData().size() == 0) {
                        return;
                    }
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getUser_id().equals(followStateEvent.getTo_user_info().getUser_id())) {
                            //移除
                            mAdapter.removeAt(i);
                            break;
                        }
                    }
                    break;
                case Type_Follow:
                default:
                    break;
            }
        } else {
            // An empty list has nothing to update, so this return also skips refreshing the empty
            // view.
            if (mAdapter.getData().size() == 0) {
                return;
            }
            switch (mType) {
                case Type_Fans:
                    //粉丝列表处理取关事件
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getUser_id().equals(followStateEvent.getTo_user_info().getUser_id())) {
                            //更改标示
                            mAdapter.getData().get(i).setFollow_flg(Type_Fans);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;
                case Type_Follow:
                case Type_Friend:
                default:
                    //关注列表和好友列表处理取关事件
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getUser_id().equals(followStateEvent.getTo_user_info().getUser_id())) {
                            //移除
                            mAdapter.removeAt(i);
                            break;
                        }
                    }
                    break;
            }
        }
        // Recomputes the empty view after any insert or removal; for example, removing the last
        // friend shows the friend empty text.
        TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    /**
     * Unregistering here pairs with the guarded register in initView, so events stop reaching a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
