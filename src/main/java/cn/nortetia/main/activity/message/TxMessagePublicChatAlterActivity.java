/*
 * Shows a list of public chat entries for one room, fetched through TxPublicChatBiz. The activity
 * registers itself as the request listener: getInitData asks the biz object for the list, and the
 * answer arrives through requestSuccess or requestFail. Both callbacks are filtered by the
 * "PublicChatAlterList" request type. A successful response replaces the whole list rather than
 * appending to it. Either outcome closes any refresh and hands the current item count to TxUiUtils
 * together with the empty layout.
 */
package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.adapter.message.TxMessagePublicChatAlterAdapter;
import cn.nortetia.main.biz.TxPublicChatBiz;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.model.message.TxPublicChatAlterModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMessagePublicChatAlterActivity extends BaseActivity implements RequestStateListener {

  @BindView(R.id.recyclerview)
  RecyclerView mRecycler;
  @BindView(R.id.ptr_refresh)
  PtrClassicFrameLayout mRefresh;
  @BindView(R.id.loading)
  TxLoadingLayout mLoadLayout;

  private TxMessagePublicChatAlterAdapter mAdapter;
  private List<TxPublicChatAlterModel.DBean.ListBean> mData = new ArrayList<>();
  private TxPublicChatBiz mMsgBiz;
  private String mRoomId;
  private View mEmptyLayout;

  /**
   * Passes the room id under the "roomId" key, which onCreateNew reads back. A missing extra
   * leaves mRoomId null, and that null is what getInitData sends.
   */
  public static void luncher(Activity mActivity, String roomId) {
    mActivity.startActivity(new Intent(mActivity, TxMessagePublicChatAlterActivity.class)
        .putExtra("roomId", roomId));
  }

  @Override
  public int getContentViewId() {
    return R.layout.tx_common_layout;
  }

  @Override
  public void onCreateNew(Bundle savedInstanceState) {
    setShowBack(true);
    setTitle("@" + TxUiUtils.getString(R.string.my_msg));
    mRoomId = getIntent().getStringExtra("roomId");
    mMsgBiz = new TxPublicChatBiz(this);
    // The listener must be registered before getInitData runs, because results are delivered only
    // through it.
    mMsgBiz.setListener(this);
    initListener();
  }

  private void initListener() {
    // Mode NONE disables pull-to-refresh, so the handler set below only takes effect if the mode
    // is changed. A reload from the loading layout calls getInitData again.
    mRefresh.setMode(PtrFrameLayout.Mode.NONE);
    TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
    mLoadLayout.setOnReloadListener((view) -> getInitData());
    mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
    mAdapter = new TxMessagePublicChatAlterAdapter(mData);
    mAdapter.setAnimationFirstOnly(true);
    mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    mRecycler.setHasFixedSize(true);
    // The recycler's parent is passed only for layout parameters, since attachToRoot is false. The
    // view is handed to showEmptyView later rather than added to the hierarchy here.
    mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout,
        (ViewGroup) mRecycler.getParent(), false);
    //空布局
    TxLoadingLayout mLayout = mEmptyLayout.findViewById(R.id.mLoading);
    mLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(R.string.now_no_data);
    mLayout.setStatus(TxLoadingLayout.Empty);
    mRecycler.setAdapter(mAdapter);
    mRefresh.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        getInitData();
      }
    });
    mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    // Load more is closed at once, because every trigger calls loadMoreEnd(false), so the list
    // never grows beyond one response. A pre-load number of 0 means the trigger fires only when
    // the last item is reached.
    mAdapter.getLoadMoreModule().setPreLoadNumber(0);
    mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
      mAdapter.getLoadMoreModule().loadMoreEnd(false);
    });
  }

  @Override
  public void getInitData() {
    mMsgBiz.getPublicChatAlterList(mRoomId);
  }

  @Override
  public void requesting() {
  }

  @Override
  public void requestSuccess(String requestType, String url, Object data) {
    // Ignores responses that arrive after the activity has started finishing, or before mMsgBiz
    // exists.
    if (mMsgBiz == null || isFinishing()) return;
    if ("PublicChatAlterList".equals(requestType)) {
      TxUiUtils.closeRefresh(mRefresh);
      TxPublicChatAlterModel model = (TxPublicChatAlterModel) data;
      // A null list keeps the previous items. An empty list clears them, so mData.size() passed
      // below is 0.
      if (model.getD().getList() != null) {
        this.mData.clear();
        this.mData.addAll(model.getD().getList());
        mAdapter.notifyDataSetChanged();
      }
      TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
    }
  }

  @Override
  public void requestFail(String requestType, int errorType, String result, MessageInfo extr) {
    if (mMsgBiz == null || isFinishing()) return;
    if ("PublicChatAlterList".equals(requestType)) {
      TxUiUtils.closeRefresh(mRefresh);
      // On failure the data is left untouched, so a failed reload after a successful one still
      // reports the old item count.
      TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
    }
  }
}
