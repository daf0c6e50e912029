/*
 * Shows a pull-to-refresh list of users read from local Hawk storage under the key
 * USER_ONLINE_DATA, with a placeholder when the stored list is empty. onCreateNew calls
 * initListener, which sets up the loading state, the adapter, the empty view and a refresh
 * handler. getInitData needs mAdapter to exist, so it must run after initListener. Each pull runs
 * getInitData again, which reloads the list, closes the refresh indicator and marks loading as
 * Success.
 */
package cn.nortetia.main.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.adapter.user.TxUserOnlineAdapter;
import cn.nortetia.main.model.TxOnlineUserModel;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxOnlineNoticeActivity extends BaseActivity {
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    private List<TxOnlineUserModel> mList=new ArrayList<>();
    private TxUserOnlineAdapter mAdapter;
    private View mEmptyLayout;


    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.online_notification));
        initListener();
    }
    @Override
    public void getInitData() {
        mList.clear();
        // Clearing first keeps repeated refreshes from duplicating rows, and the default empty
        // list means a missing key yields zero rows rather than null.
        mList.addAll(Hawk.get("USER_ONLINE_DATA",new ArrayList<TxOnlineUserModel>()));
        TxUiUtils.closeRefresh(mRefresh);
        mAdapter.setList(mList);
        // The status is set only when it differs, so a pull after the first load does not reset a
        // layout that already shows Success.
        if (mLoadLayout.getStatus() != TxLoadingLayout.Success) {
            mLoadLayout.setStatus(TxLoadingLayout.Success);
        }
        if (mList.size() < 1) {
            if (mAdapter != null&&mEmptyLayout!=null) {
                // A view can have only one parent, so on a second empty refresh the placeholder
                // must be detached before the adapter takes it again.
                if (((ViewGroup) mEmptyLayout.getParent()) != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
    }
    public void initListener() {
        //刷新
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });
        // The layout shows Loading until getInitData switches it to Success.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with its own empty list, and getInitData later supplies mList through
        // setList.
        mAdapter = new TxUserOnlineAdapter(new ArrayList<TxOnlineUserModel>());
        // Passing the parent with attachToRoot false gives the placeholder correct layout params
        // without adding it to the hierarchy yet.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout emptyView = mEmptyLayout.findViewById(R.id.mLoading);
        emptyView.setEmptyImage(R.drawable.empty_com);
        emptyView.setEmptyText(getString(R.string.no_user_is_online));
        // The placeholder is fixed in the Empty state, so it always shows the no-users message and
        // image when the adapter displays it.
        emptyView.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
    }
}
