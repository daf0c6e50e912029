/*
 * Shows the paged list of system notifications in a pull-to-refresh recycler. Pull-to-refresh, the
 * reload button and an EventBus event of type system_notify_signal each reset mPage to 1 and
 * request data through TxMessageBiz. Scrolling near the end of the list increments mPage for the
 * next page instead. Results come back through requestSuccess and requestFail under the type
 * MessageSystem, which replace or append adapter data and update the empty view and load-more
 * state. The activity registers with EventBus on create and unregisters on destroy.
 */
package cn.nortetia.main.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.adapter.message.TxMessageSystemAdapter;
import cn.nortetia.main.biz.TxMessageBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.message.TxSystemMessageModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：系统消息
 */

public class TxMessageSystemActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxMessageBiz mMsgBiz;
    /**
     * One-based page number, shared by refresh, load-more and the event handler, and read by the
     * response callbacks to choose between replacing and appending.
     */
    private int mPage = 1;
    private TxMessageSystemAdapter mAdapter;
    private View mEmptyLayout;

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Checking first avoids EventBus throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setShowBack(true);
        setTitle(R.string.system_notify);
        mMsgBiz = new TxMessageBiz(this);
        mMsgBiz.setListener(this);
        initListener();
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(mView -> {
            mPage = 1;
            getInitData();
        });
        mRefresh.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxMessageSystemAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);
        // Inflated with the recycler's parent only for layout params and not attached; it is
        // handed to showEmptyView for when there is no data.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data));
        mLoading.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once six items remain before the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            getInitData();
        });
    }

    /**
     * Synchronized on the activity, so calls from refresh, load-more, reload and the event handler
     * enter one at a time.
     */
    @Override
    public synchronized void getInitData() {
        mMsgBiz.getSystemMsg(mPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String type, String msg, Object object) {
        // Ignores responses that arrive after the activity has begun finishing.
        if (mMsgBiz == null || isFinishing()) return;
        if ("MessageSystem".equals(type)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxSystemMessageModel mModel = (TxSystemMessageModel) object;

            // A null list leaves the adapter untouched. Page 1 replaces everything, so a refresh
            // returning 5 items after 40 were shown leaves 5, while page 3 appends to the 40.
            if(mModel.getD().getList() != null){
                if(mPage == 1){
                    mAdapter.setList(mModel.getD().getList());
                }else {
                    mAdapter.addData(mModel.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            // Load-more state is recomputed from the page, the constant 20 and the item count
            // after every response.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        }
    }

    @Override
    public void requestFail(String type, int errorCode, String msg) {
        if (mMsgBiz == null || isFinishing()) return;
        if ("MessageSystem".equals(type)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
            // Undoes the increment made by load-more, so after page 3 fails mPage returns to 2 and
            // the next load-more asks for page 3 again; a failed first page keeps mPage at 1.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void chatMsgToTopChange(TxEventBusBean mEventBusBean) {
        if ("system_notify_signal".equals(mEventBusBean.getType())) {
            mPage = 1;
            getInitData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
