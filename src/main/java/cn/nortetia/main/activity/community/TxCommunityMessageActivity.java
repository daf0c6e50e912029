/*
 * Shows a paged list of community notification messages and lets the user open, delete or clear
 * them. Pull-to-refresh, the reload button and load-more all set mPage and call getInitData(),
 * which asks TxCommunityBiz for that page. The biz reports back through
 * requestSuccess/requestFail, and the method-name string there picks which branch updates the
 * list. The shared mData list is mutated in place, because the adapter was built on that same
 * instance. Taps on items open the matching screen, and the delete and clear actions go through a
 * confirm dialog before the biz call.
 */
package cn.nortetia.main.activity.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.community.TxCommunityMessageAdapter;
import cn.nortetia.main.biz.TxCommunityBiz;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.model.community.TxCommunityMessageModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxCommunityMessageActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;

    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;

    private TxCommunityMessageAdapter mAdapter;

    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private View mEmptyLayout;

    /**
     * One-based number of the page most recently requested; load-more raises it before the
     * request, and requestFail lowers it again if that request fails.
     */
    private int mPage = 1;

    private TxCommunityBiz mCommunityBiz;

    /**
     * The same instance is handed to the adapter, so it is only cleared, added to or removed from,
     * never reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<TxCommunityMessageModel.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Visible only while mData holds at least one message (see empty()).
     */
    @BindView(R.id.mTvHint)
    TextView mTvHint;

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_community_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);

        setTitle(R.string.community_notify_message);

        setShowSubTitle(true);

        // The subtitle text acts as the clear-all button.
        mSubtitle.setText(R.string.clear_empty);

        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CommDialog.newInstance(TxCommunityMessageActivity.this)
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {

                                // Clearing is only requested when there is something to clear, so
                                // confirming on an empty list sends nothing.
                                if (mAdapter != null && !(mData.size() == 0)){

                                    mCommunityBiz.deleteAllCommunityMessage();
                                }
                            }
                        }).setContent(R.string.sure_clear_empty_community_mesage)
                        .showDialog();
            }
        });

        // The listener must be set so that list and delete results come back to
        // requestSuccess/requestFail here; the handlers set up in initListener all call
        // mCommunityBiz.
        mCommunityBiz = new TxCommunityBiz(this);
        mCommunityBiz.setListener(this);
        initListener();
    }

    private void initListener() {

        // Pull-to-refresh ignores drags that are mainly horizontal.
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, so on success mData is cleared before the new page
                // is added.
                mPage = 1;
                getInitData();
            }
        });

        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            getInitData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, TxWrapLinearLayoutManager.VERTICAL, false));

        mAdapter = new TxCommunityMessageAdapter(mData);
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationEnable(true);
        mRecycler.setHasFixedSize(true);
        // Inflated against the parent only for layout params (attach is false); it is passed to
        // showEmptyView whenever the list size changes.
        mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout emptyLoadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        emptyLoadLayout.setEmptyImage(R.drawable.empty_com)
                .setEmptyText(R.string.now_no_data_community_message);
        emptyLoadLayout.setStatus(TxLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when the list scrolls to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page is advanced before the request. If it fails, requestFail steps it back,
                // so the next load-more asks for the same page again; for example, page 2 fails,
                // mPage returns to 1, and the retry requests 2.
                mPage++;
                getInitData();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Drops clicks whose position no longer exists, for example after the list was
            // cleared.
            if (position >= mData.size()) return;
            final String message_type;
            switch (view.getId()){

                case R.id.mIvHead:

                    TxUserHomeActivity.luncher(this, mData.get(position).getUser_id());
                    break;

                case R.id.mRlItem:

                    message_type = mData.get(position).getMessage_type();
                    // Any message_type other than the four listed leaves type at -1, which matches
                    // no case below, so the tap does nothing.
                    int type = -1;

                    switch (message_type) {

                        case "like":
                            type = 0;
                            break;

                        case "comment":
                            type = 1;
                            break;

                        case "comment_delete":
                            type = 2;
                            break;

                        case "posts_delete":
                            type = 3;
                            break;
                    }
                    switch (type){

                        case 0:

                            TxCommunityDetailActivity.luncher(this, mData.get(position).getShort_posts_id(), null);
                            break;

                        case 1:

                            // A comment message with a comment id opens the comment screen for
                            // that comment; without an id, or for other comment types, it opens
                            // the post detail instead.
                            if ("comment".equals(mData.get(position).getComment_type()) ){

                                if (!TextUtils.isEmpty(mData.get(position).getComment_id())){

                                    TxCommunityCommentActivity.luncher(this,mData.get(position).getShort_posts_id(),mData.get(position).getComment_id() );
                                }else {

                                    TxCommunityDetailActivity.luncher(this, mData.get(position).getShort_posts_id(), null);
                                }

                            }else {

                                TxCommunityDetailActivity.luncher(this, mData.get(position).getShort_posts_id(), null);
                            }
                            break;

                        // Messages about deleted content only show a toast, because there is
                        // nothing to open.
                        case 2:

                            TxToastUtils.showCenterToast(R.string.this_community_is_detele);
                            break;

                        case 3:
                            TxToastUtils.showCenterToast(R.string.this_community_comment_is_delete);
                            break;
                    }
                    break;

                case R.id.mTvDelete:

                    CommDialog.newInstance(this)
                            .setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {

                                    // Rechecked because the list can change while the dialog is
                                    // open.
                                    if (position < mData.size() && position >= 0 && mCommunityBiz != null){

                                        // The position travels with the request and returns as
                                        // param in requestSuccess, where it selects the row to
                                        // remove.
                                        mCommunityBiz.deleteCommunityMessage(mData.get(position).getMessage_id(), position);
                                    }
                                }
                            })
                            .setContent(R.string.sure_delete_this_community_message)
                            .show();
                    break;
            }
        });
    }

    @Override
    public void getInitData() {

        // The result arrives asynchronously under the method name "CommunityMessage".
        mCommunityBiz.getCommunityMessageList(mPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String method, String param, Object obj) {

        // Results that arrive after the screen is finishing are ignored, so no views are touched.
        if (mCommunityBiz == null || isFinishing())return;

        if ("CommunityMessage".equals(method)){

            TxUiUtils.closeRefresh(mRefresh);
            TxCommunityMessageModel model = (TxCommunityMessageModel) obj;

            // With a null list, mData is left as it is, but the empty view, refresh mode and hint
            // are still updated below.
            if (model.getD().getList() != null){

                // Page 1 replaces the whole list; later pages append to it.
                if (mPage == 1){

                    mData.clear();
                }

                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
            }

            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            // 20 is passed as the page size along with the current page and the item count.
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            empty();

        }else if ("CommunityDeleteMessage".equals(method)){

            // param carries the list position of the deleted message
            int position = Integer.parseInt(param);
            // A position past the end (the list shrank after the request was sent) is ignored.
            if (position >= mData.size()) return;

            mData.remove(position);
            mAdapter.notifyDataSetChanged();

            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            empty();

        }else if ("CommunityDeleteAllMessage".equals(method)){

            mData.clear();
            mAdapter.notifyDataSetChanged();

            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            empty();
        }
    }

    @Override
    public void requestFail(String method, int statusCode, String error) {

        if (mCommunityBiz == null || isFinishing())return;

        // Only list-load failures change the list UI; failed deletes just show the server error as
        // a toast.
        if ("CommunityMessage".equals(method)) {

            TxUiUtils.closeRefresh(mRefresh);
            TxUiUtils.showEmptyView(mLoadLayout, mData.size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            // Only load-more pages are rolled back; a failed page-1 load leaves mPage at 1.
            if (mPage > 1) {
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
            empty();
        }else {

            TxToastUtils.showCenterToast(error);
        }
    }

    /**
     * The hint is visible exactly when the list is non-empty, and each success or failure path
     * calls this after changing mData.
     */
    private void empty() {

        if (mData.size() == 0){

            mTvHint.setVisibility(View.GONE);

        }else {

            mTvHint.setVisibility(View.VISIBLE);
        }
    }
}
