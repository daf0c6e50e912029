/*
 * Shows a user's gift wall: a header with the avatar, the nickname and a count of lit gifts over
 * the total, above a four-column grid of gifts. The user id, name and avatar arrive as intent
 * extras through lancher and are read in onCreateNew, which fills the header, shows the loading
 * state and builds the adapter. getInitData posts the user id once and fills the grid and the
 * header from the reply. Refresh also goes through getInitData, and load-more ends at once because
 * a single request returns the whole list.
 */
package cn.nortetia.main.activity.userhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.adapter.userhome.TxUserHomeGiftAllAdapter;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapGridLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.seldarel.model.user.TxUserHomeGiftAllModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxUserHomeGiftActivity extends BaseActivity {

    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mTvToolbarTitle)
    AppCompatTextView mTvToolbarTitle;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvGiftNum)
    TextView mTvGiftNum;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    private View mEmptyLayout;
    private String mUserId;

    private TxUserHomeGiftAllAdapter mAdapter;


    /**
     * Puts the extras under the keys that onCreateNew reads back; any of them may be null, and the
     * name and avatar are then just left for the server reply to fill.
     */
    public static void lancher(Activity activity, String userId, String userName, String userHead) {
        activity.startActivity(new Intent(activity, TxUserHomeGiftActivity.class)
                .putExtra("userId", userId)
                .putExtra("userName", userName)
                .putExtra("userHead", userHead)
        );
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_userhome_gift;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setImmersionStatue();
        mTvToolbarTitle.setText(R.string.gift_wall);
        // Kept in a field because each getInitData call, including refreshes, sends it as user_id.
        mUserId = getIntent().getStringExtra("userId");
        String userName = getIntent().getStringExtra("userName");
        String userHead = getIntent().getStringExtra("userHead");
        if (!TextUtils.isEmpty(userName)) {
            mTvName.setText(userName);
        }
        // Shows the header from the intent at once; a successful reply later overwrites both the
        // name and the avatar.
        if (!TextUtils.isEmpty(userHead)) {
            FrescoConfig.getStaticController(mIvImg, userHead);
        }
        // The loading state stays until a reply arrives and showEmptyView picks between the list
        // and the empty view.
        mLoadLayout.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // The refresh mode is set to NONE, but the handler still routes any refresh to the same
        // request as the first load.
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        RecyclerView.LayoutManager layoutManager = new TxWrapGridLayoutManager(this, 4);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new TxUserHomeGiftAllAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated against the recycler's parent for layout params but not attached (false); it is
        // handed to showEmptyView when a reply shows no items.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout mLoading = mEmptyLayout.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data));
        mLoading.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // A preload number of 0 makes load-more fire only once the last item is reached.
        mAdapter.getLoadMoreModule().setPreLoadNumber(0);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging is not used: the one request already returned every gift, so load-more is
                // ended as soon as it starts.
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        });
    }


    @Override
    public void getInitData() {
        // Sent as a multipart POST whose only parameter is the user id from the intent.
        OkGo.<TxUserHomeGiftAllModel>post(TxNetConstant.setHttpUrl("/live/gift/presentsWall"))
                .params("user_id", mUserId)
                .isMultipart(true)
                .execute(new JsonCallback<TxUserHomeGiftAllModel>() {
                    @Override
                    public void onRequestSuccess(TxUserHomeGiftAllModel model, String msg) {
                        // The reply may arrive after the screen began finishing, so no view is
                        // touched then.
                        if (isFinishing()) return;
                        TxUiUtils.closeRefresh(mRefresh);
                        // An empty list leaves the adapter's current items in place, so a refresh
                        // that returns nothing keeps the gifts already shown.
                        if (!model.getD().getList().isEmpty())
                            mAdapter.setList(model.getD().getList());
                        // The lit count and the total fill the string resource in that order, e.g.
                        // light 12 and total_light 40 give both numbers in one line.
                        String giftNum = String.format(TxUiUtils.getString(R.string.gift_have_get_num_and_all_1),
                                model.getD().getLight(), model.getD().getTotal_light());
                        mTvGiftNum.setText(giftNum);
                        mTvName.setText(model.getD().getUser_nickname());
                        FrescoConfig.getStaticController(mIvImg, model.getD().getUser_avatar());
                        // The item count after the update decides whether the grid or the empty
                        // layout is shown.
                        TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        TxUiUtils.closeRefresh(mRefresh);
                        // On failure the items already shown stay, and only the empty check and
                        // the load-more end run.
                        TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                });
    }


    /**
     * Bound to the toolbar back icon; closing the screen is all it does.
     */
    @OnClick(R.id.mIvToolbarBack)
    public void onViewClicked() {
        finish();
    }
}
