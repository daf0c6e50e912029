package cn.nortetia.main.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.adapter.message.TxMessageListAdapter;
import cn.nortetia.main.biz.TxMessageBiz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxStrangerMsgEvent;
import com.seldarel.model.message.TxMessageListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 陌生人消息：折叠起来的陌生人会话，按服务端游标分页
 */
public class TxMessageStrangerActivity extends BaseActivity implements BaseRequestStateListener {

    TxLoadingLayout mLoadLayout;
    PtrClassicFrameLayout mRefresh;
    RecyclerView mRecycler;
    LinearLayout mRlEmpty;
    TextView mTvGoGo;

    private TxMessageBiz mMessageBiz;
    private TxMessageListAdapter mAdapter;
    private final List<TxMessageListModel.DBean.ListBean> mData = new ArrayList<>();
    private int mPage = 1;
    private String mLastCursor;
    private TxMessageListModel currentModel;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_message_stranger;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.stranger_message);
        mMessageBiz = new TxMessageBiz(this);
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
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TxMessageListAdapter(mData);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> fetchData(false));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= mData.size()) {
                return;
            }
            TxMessageListModel.DBean.ListBean bean = mData.get(position);
            TxMessageChatActivity.luncher(this, new TxChatFriendMsgBean(bean.getUser_id(), bean.getUser_avatar(),
                    bean.getUser_nickname(), false, bean.getTop_flg(), bean.getUnread()));
            bean.setUnread(0);
            mAdapter.notifyItemChanged(position);
        });
    }

    @Override
    public void getInitData() {
        fetchData(true);
    }

    private void fetchData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
            mLastCursor = null;
        } else {
            mPage++;
            if (currentModel != null && currentModel.getD() != null) {
                mLastCursor = currentModel.getD().getNext_cursor();
            }
        }
        mMessageBiz.getStrangerList(mLastCursor);
    }

    public void viewClick(View view) {
        if (view.getId() == R.id.mTvGoGo) {
            // 去首页找人聊天
            EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.MainActivity_SwitchPage, null));
            openActivity(TxMainActivity.class);
            finish();
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String api, String msg, Object data) {
        if (isFinishing() || mMessageBiz == null) {
            return;
        }
        if (mMessageBiz.MessageStrangerList.equals(api)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
            currentModel = (TxMessageListModel) data;
            List<TxMessageListModel.DBean.ListBean> rows = currentModel.getD() == null || currentModel.getD().getList() == null
                    ? new ArrayList<>() : currentModel.getD().getList();
            if (mPage == 1) {
                mData.clear();
                mData.addAll(rows);
                mAdapter.setList(mData);
                // 陌生人消息已查看，通知入口清掉未读
                EventBus.getDefault().post(new TxStrangerMsgEvent(TxStrangerMsgEvent.STRANGER_MSG_UPDATE));
            } else {
                mAdapter.addData(rows);
            }
            mRlEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    @Override
    public void requestFail(String api, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (mPage > 1) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
        mPage = Math.max(1, mPage - 1);
        TxUiUtils.closeRefresh(mRefresh);
        TxUiUtils.setLoadViewState(mData.isEmpty() ? TxLoadingLayout.Error : TxLoadingLayout.Success, mLoadLayout);
    }
}
