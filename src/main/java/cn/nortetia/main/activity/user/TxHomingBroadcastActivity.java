/*
 * Shows a paged list of family broadcasts that TxMessageBiz fetches, with this activity as the
 * request listener. Replies come back through requestSuccess and requestFail under the action
 * "MessageHomingBroadcast". mPage is the state they share: pull-to-refresh and reload set it to 1,
 * load-more increments it, and a failed later page rolls it back. Page 1 replaces the list, and
 * later pages append to it. Tapping a row posts a join-group request and then opens that family's
 * chat, and tapping a child view opens the family detail screen. When the information-market flag
 * is set, no fetch is made and the loading layout shows its Empty state.
 */
package cn.nortetia.main.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.adapter.user.TxHomingBroadcastAdapter;
import cn.nortetia.main.biz.TxMessageBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommCenterDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxFamilyJoinModel;
import com.seldarel.model.message.TxFamilyHomingBroadcastModel;
import com.util.TxErrorDialogUtil;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxHomingBroadcastActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;

    private TxMessageBiz mMessageBiz;
    private TxHomingBroadcastAdapter mAdapter;
    /**
     * Page number of the most recent request, starting at 1. requestSuccess compares it with 1 to
     * choose between replacing and appending, and requestFail undoes a load-more increment with
     * it.
     */
    private int mPage = 1;
    /**
     * Empty-data view passed to TxUiUtils.showEmptyView after each response, so the adapter can
     * show it when there are no items.
     */
    private View mEmptyLayout;

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.missing_person_broadcast));

        // getInitData dereferences mMessageBiz, so the biz and its listener must be set before any
        // fetch; the requesting/requestSuccess/requestFail callbacks below are driven by it.
        mMessageBiz = new TxMessageBiz(this);
        mMessageBiz.setListener(this);
        initListener();
    }

    @Override
    public void getInitData() {
        // With the information-market flag on, nothing is requested, so refresh, reload and
        // load-more all become no-ops and the Empty state set in initListener stays.
        if(!TxAppConfigUtil.getInstance().isInformationMarket()){
            mMessageBiz.getFamilyHomingBroadcast(mPage);
        }
    }

    public void initListener(){
        // Only pull-down refresh is enabled here; paging down goes through the adapter's load-more
        // module instead.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes requestSuccess replace the list instead of appending
                // to it.
                mPage = 1;
                getInitData();
            }
        });
        if(TxAppConfigUtil.getInstance().isInformationMarket()){
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
        } else {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        }
        // The reload button on the error or empty state restarts from page 1, the same as
        // pull-to-refresh.
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            getInitData();
        });
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new TxHomingBroadcastAdapter(new ArrayList<>());
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mRecycler.setHasFixedSize(true);

        // The layout is inflated against the recycler's parent without attaching it, so its layout
        // params resolve while the adapter still decides where it is shown.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout,
                                                         (ViewGroup)mRecycler.getParent(), false);
        TxLoadingLayout emptyLoadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        emptyLoadLayout.setEmptyImage(R.drawable.empty_com);
        emptyLoadLayout.setEmptyText(getString(R.string.no_search_broadcast));
        // The inner loading layout is fixed in its Empty status, so this view only ever shows the
        // no-broadcast image and text.
        emptyLoadLayout.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts when the user scrolls within six items of the end, so the next page is
        // usually ready before the bottom is reached.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; requestFail decrements it again if this
                // page fails, so a retry asks for the same page.
                mPage++;
                getInitData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Guards against a click position that no longer matches the adapter's data, for
                // example after a refresh replaced the list.
                if (i >= mAdapter.getData().size()) {
                    return;
                }
                // JoinFamilyChatGroup returns without any request if the id, avatar or name of the
                // tapped broadcast is empty.
                JoinFamilyChatGroup(mAdapter.getData().get(i).getFamily_hiring_station_family_id(),
                        mAdapter.getData().get(i).getFamily_hiring_station_family_avatar(),
                        mAdapter.getData().get(i).getFamily_hiring_station_family_name(), -1);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (i >= mAdapter.getData().size()) {
                    return;
                }

                // Any child view that has a click registration opens the detail screen for the
                // same row's family id; which child was hit is not checked.
                TxFamilyDetailActivity.Companion
                        .luncher(TxHomingBroadcastActivity.this,
                                mAdapter.getData().get(i).getFamily_hiring_station_family_id());
            }
        });
    }

    @Override
    public void requesting() {
        // Shows the progress indicator for a biz request; done() in both result callbacks
        // dismisses it.
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String action, String obj, Object mode) {
        // Results that arrive after the screen is finishing, or before the biz exists, are dropped
        // so that no views are touched.
        if (mMessageBiz == null || isFinishing()) {
            return;
        }
        // The progress indicator is closed for every action, even though only the broadcast action
        // is handled below.
        done();
        if ("MessageHomingBroadcast".equals(action)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxFamilyHomingBroadcastModel model = (TxFamilyHomingBroadcastModel) mode;
            if(model.getD() != null) {
                if(model.getD().getList() != null) {
                    // Page 1 also sets the adapter's red flag from the task field. If the data or
                    // its list is null, the adapter keeps its old items, but the empty view and
                    // load-more state are still updated below.
                    if (mPage == 1) {
                        mAdapter.setRedFlag(model.getD().getTask());
                        mAdapter.setList(model.getD().getList());
                    } else {
                        mAdapter.addData(model.getD().getList());
                    }
                }
            }

            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter,
                    mEmptyLayout);
            // Passes the page size of 20 and the current total item count, so TxUiUtils can set
            // the adapter's load-more state from how many items have arrived.
            TxUiUtils.setRefreshMode(mAdapter, mPage,
                    20, mAdapter.getItemCount());
        }
    }

    @Override
    public void requestFail(String action, int nErrId, String errMsg) {
        if (mMessageBiz == null || isFinishing()) {
            return;
        }
        done();
        if ("MessageHomingBroadcast".equals(action)) {
            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getItemCount(), mAdapter,
                    mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage,
                    20, mAdapter.getItemCount());
            // Only a failed load-more rolls the page back and marks the load as failed, so the
            // user can retry it. A failed first page leaves mPage at 1, and the existing items
            // stay on screen.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    private void JoinFamilyChatGroup(final String familyId, final String familyAvatar,
                                     final String familyName, final int chatType) {
        if(TextUtils.isEmpty(familyId)
                || TextUtils.isEmpty(familyAvatar)
                || TextUtils.isEmpty(familyName)) {
            return;
        }
        // Posts the family id as a multipart form. On success the chat opens with the given id,
        // avatar and name, and the flag true.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/joinGroup"))
                .params("family_id", familyId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String msg) {

                TxMessageChatActivity.luncher(TxHomingBroadcastActivity.this,
                        new TxChatFriendMsgBean(familyId, familyAvatar, familyName,
                                true));
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                // When the request fails but the family is the current user's own family, the chat
                // is opened anyway, since the user is already a member.
                if (TxUserControl.getInstance().getMineFamilyId().equals(familyId)) {
                    TxMessageChatActivity.luncher(TxHomingBroadcastActivity.this,
                            new TxChatFriendMsgBean(familyId, familyAvatar, familyName,
                                    true));
                    return;
                }

                // A non-member error shows a two-button dialog whose right button applies to join
                // the family. Any other error code just shows the server message as a toast.
                if(TxServiceErrorUtil.FAMILY_NO_TOURIST == code){
                    CommCenterDialog.newInstance(TxHomingBroadcastActivity.this)
                            .setContent(TxUiUtils.getString(R.string.system_notice), R.color.main_color_theme)
                            .setHint(TxUiUtils.getString(R.string.add_family_must))
                            .setLeftText(TxUiUtils.getString(R.string.go_go_go), R.color.comm_color_followed, R.drawable.tx_shape_stroke_23_gray)
                            .setRightText(TxUiUtils.getString(R.string.apply_join_group), R.color.main_color, R.drawable.tx_shape_main_max)
                            .setClickListen(new CommCenterDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    // Applies with -1 and true. The callbacks below each check
                                    // isFinishing first, because they can fire after this screen
                                    // has closed.
                                    TxUserControl.getInstance().applyJoinFamily(familyId, familyName, -1,
                                            true, new BaseRequestStateListener() {
                                                @Override
                                                public void requesting() {
                                                    if(isFinishing()){
                                                        return;
                                                    }
                                                    showDoing("", true, null);
                                                }

                                                @Override
                                                public void requestSuccess(String action, String obj, Object mode) {
                                                    if(isFinishing()){
                                                        return;
                                                    }
                                                    done();
                                                    TxFamilyJoinModel joinModel = (TxFamilyJoinModel) mode;
                                                    // Status "Y" means the user joined directly, so a
                                                    // success toast is shown and the family detail
                                                    // screen opens. "N" means only an application was
                                                    // filed. Any other status just closes the progress
                                                    // indicator.
                                                    if("Y".equals(joinModel.getD().getFamily_status())){
                                                        TxToastUtils.showCenterToast(String.format(getString(R.string.add_family_success), joinModel.getD().getFamily_name()));
                                                        TxFamilyDetailActivity.Companion
                                                                .luncher(TxHomingBroadcastActivity.this, joinModel.getD().getFamily_id());
                                                    }else if("N".equals(joinModel.getD().getFamily_status())){
                                                        TxToastUtils.showCenterToast(String.format(getString(R.string.add_apply_family_success), joinModel.getD().getFamily_name()));
                                                    }
                                                }

                                                @Override
                                                public void requestFail(String action, int nErrId, String errMsg) {
                                                    if(isFinishing()){
                                                        return;
                                                    }
                                                    done();
                                                    // Error display is passed to TxErrorDialogUtil with
                                                    // the server's error id and message.
                                                    TxErrorDialogUtil.getInstance().showErrorDialog(TxHomingBroadcastActivity.this, nErrId, errMsg);
                                                }
                                            });
                                }

                                @Override
                                public void leftClick() {
                                }
                            })
                            .show();
                }else{
                    TxToastUtils.showCenterToast(msg);
                }
            }
        });
    }
}
