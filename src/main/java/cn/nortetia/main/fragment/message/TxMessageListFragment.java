package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.message.TxMessageStrangerActivity;
import cn.nortetia.main.adapter.message.TxMessageListAdapter;
import cn.nortetia.main.biz.TxMessageBiz;
import cn.nortetia.main.event.TxInvisibleEvent;

import com.calnotix.chatui.bean.enity.MessageIMEvent;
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
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.message.TxMessageListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息tab的会话列表：家族群排在最前，之后是私聊会话，按服务端游标分页。
 */
public class TxMessageListFragment extends BaseLayFragment implements BaseRequestStateListener {

    RecyclerView mRecycler;
    PtrClassicFrameLayout mRefresh;
    TxLoadingLayout mLoadLayout;

    private TxMessageListAdapter mAdapter;
    private TxMessageBiz mMessageBiz;
    private View mEmptyLayout;
    private View mStrangerHeader;
    private int mPage = 1;
    /**
     * Null requests the first page.
     */
    private String mLastCursor = null;
    /**
     * 列表请求进行中；期间的刷新排到该请求返回之后
     */
    private boolean mListRequesting = false;
    private boolean mRefreshQueued = false;
    private TxMessageListModel currentModel;
    private final List<TxMessageListModel.DBean.ListBean> mData = new ArrayList<>();

    public static TxMessageListFragment getInstance() {
        return new TxMessageListFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mMessageBiz = new TxMessageBiz(mActivity);
        mMessageBiz.setListener(this);

        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> fetchData(true));
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData(true);
            }
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxMessageListAdapter(mData);
        mRecycler.setAdapter(mAdapter);

        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, mRecycler, false);
        TxLoadingLayout loading = mEmptyLayout.findViewById(R.id.mLoading);
        loading.setEmptyImage(R.drawable.empty_com);
        loading.setStatus(TxLoadingLayout.Empty);
        loading.setEmptyText(getString(R.string.now_no_data));

        // 陌生人消息入口：开启了陌生人消息折叠时显示
        mStrangerHeader = LayoutInflater.from(mActivity).inflate(R.layout.tx_adpater_stranger, mRecycler, false);
        ((TextView) mStrangerHeader.findViewById(R.id.mTvContent)).setText(R.string.no_new_friends);
        mStrangerHeader.findViewById(R.id.mTvRedpacket).setVisibility(View.GONE);
        mStrangerHeader.findViewById(R.id.mTvActiveAccost).setVisibility(View.GONE);
        mStrangerHeader.setOnClickListener(v -> openActivity(TxMessageStrangerActivity.class));

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> fetchData(false));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= mData.size()) {
                return;
            }
            TxMessageListModel.DBean.ListBean bean = mData.get(position);
            TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(bean.getUser_id(), bean.getUser_avatar(),
                    bean.getUser_nickname(), bean.isGroup(), bean.getTop_flg(), bean.getUnread()));
            // 进入聊天即已读，总未读数同步减去
            TxUserControl.getInstance().setUnReadTotalNumChange(-bean.getUnread());
            bean.setUnread(0);
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        });
    }

    @Override
    public void fetchData() {
        fetchData(true);
    }

    private void fetchData(boolean isRefresh) {
        if (mMessageBiz == null) {
            return;
        }
        if (mListRequesting) {
            if (isRefresh) {
                mRefreshQueued = true;
            }
            return;
        }
        if (isRefresh) {
            mPage = 1;
            mLastCursor = null;
        } else {
            mPage++;
            if (currentModel != null && currentModel.getD() != null) {
                mLastCursor = currentModel.getD().getNext_cursor();
            }
        }
        mListRequesting = true;
        mMessageBiz.getMessageList(mLastCursor);
    }

    /**
     * 家族消息免打扰改变后重新拉取，家族会话的状态随之更新
     */
    public void changeFamilyNotifyOpen() {
        fetchData(true);
    }

    /**
     * 删除全部会话
     */
    public void removeAllChat() {
        if (mMessageBiz != null) {
            mMessageBiz.removeAllChat();
        }
    }

    /**
     * 全部标为已读
     */
    public void clearUnread() {
        if (mMessageBiz != null) {
            mMessageBiz.clearAllUnread();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String api, String msg, Object data) {
        if (mMessageBiz == null || getActivity() == null) {
            return;
        }
        if (mMessageBiz.MessageList.equals(api)) {
            mListRequesting = false;
            if (mRefreshQueued) {
                mRefreshQueued = false;
                fetchData(true);
                return;
            }
            TxUiUtils.closeRefresh(mRefresh);
            TxMessageListModel model = (TxMessageListModel) data;
            currentModel = model;
            List<TxMessageListModel.DBean.ListBean> rows = new ArrayList<>();
            if (model.getD() != null) {
                // 家族会话只在第一页返回，放在最前
                if (mPage == 1) {
                    if (model.getD().getFamily() != null) {
                        rows.add(model.getD().getFamily());
                    }
                    if (model.getD().getFamily_tourists() != null) {
                        model.getD().getFamily_tourists().setFamilyTourist(true);
                        rows.add(model.getD().getFamily_tourists());
                    }
                }
                if (model.getD().getList() != null) {
                    rows.addAll(model.getD().getList());
                }
            }
            if (mPage == 1) {
                mData.clear();
                mData.addAll(rows);
                mAdapter.setList(mData);
                setStrangerHeader();
            } else {
                mAdapter.addData(rows);
            }
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        } else if (mMessageBiz.MessageRemoveAll.equals(api)) {
            mData.clear();
            mAdapter.setList(mData);
            TxUserControl.getInstance().setUnReadTotalNum(0);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
        } else if (mMessageBiz.MessageClearAllUnread.equals(api)) {
            for (TxMessageListModel.DBean.ListBean bean : mData) {
                bean.setUnread(0);
            }
            mAdapter.notifyDataSetChanged();
            TxUserControl.getInstance().setUnReadTotalNum(0);
        }
    }

    @Override
    public void requestFail(String api, int code, String msg) {
        if (mMessageBiz == null || getActivity() == null) {
            return;
        }
        if (mMessageBiz.MessageList.equals(api)) {
            mListRequesting = false;
            if (mRefreshQueued) {
                mRefreshQueued = false;
                fetchData(true);
                return;
            }
            if (mAdapter.getLoadMoreModule().isLoading()) {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
            mPage = Math.max(1, mPage - 1);
            TxUiUtils.closeRefresh(mRefresh);
            if (mPage == 1) {
                TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            }
        } else {
            TxToastUtils.showCenterToast(msg);
        }
    }

    private void setStrangerHeader() {
        boolean show = Hawk.get("Stranger_msg_Flag", false);
        if (show && mAdapter.getHeaderLayoutCount() == 0) {
            mAdapter.addHeaderView(mStrangerHeader);
        } else if (!show && mAdapter.getHeaderLayoutCount() > 0) {
            mAdapter.removeHeaderView(mStrangerHeader);
        }
    }

    /**
     * 收到新私聊或群消息时刷新列表，会话顺序和内容以服务端为准
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessageReceive(MessageIMEvent event) {
        if (event == null || event.getData() == null || getActivity() == null) {
            return;
        }
        fetchData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TxEventBusBean event) {
        if (event == null || getActivity() == null) {
            return;
        }
        if ("msg_chatUser_to_top".equals(event.getType()) || "msg_chat_clear_history".equals(event.getType())) {
            fetchData(true);
        } else if ("msg_chat_family_clear_unread".equals(event.getType())) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getUser_id() != null && mData.get(i).getUser_id().equals(event.getObj())) {
                    mData.get(i).setUnread(0);
                    mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                }
            }
        }
    }

    /**
     * 隐身状态改变：隐身的会话不在这里显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvisibleEvent(TxInvisibleEvent event) {
        if (getActivity() != null) {
            fetchData(true);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
