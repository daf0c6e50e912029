/*
 * Shows one community comment (author, time, text and reply count) above a paged list of its
 * replies, and lets the user reply, reply to a specific person, delete a reply, or open a user's
 * home page. TxCommunityBiz runs the network calls and reports back through requestSuccess and
 * requestFail, keyed by the flags "CommunityCommentReplyList", "CommunityDeleteComment" and
 * "CommunitySendComment". mPage is shared by pull-to-refresh, reload, load-more and failure
 * rollback. mReplyUserId and mReplyUserName, set before the lazily built input dialog opens,
 * decide whom a sent reply addresses. After any successful send or delete, onDestroy posts the new
 * counts on EventBus.
 */
package cn.nortetia.main.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.adapter.community.TxCommunityCommentReplyAdapter;
import cn.nortetia.main.biz.TxCommunityBiz;
import cn.nortetia.main.dialog.community.TxCommunityInputTextDialog;
import cn.nortetia.main.utils.OnTextSendListener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.emoji.TxEmojiUtil;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.event.TxCommunityEvent;
import com.seldarel.model.community.TxCommunityCommentBean;
import com.seldarel.model.community.TxCommunityCommentReplyModel;
import com.seldarel.model.community.TxCommunityOperationModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * DESC:  社区 评论列表类
 */

public class TxCommunityCommentActivity extends BaseActivity implements BaseRequestStateListener {
	@BindView(R.id.recyclerview)
	RecyclerView mRecycler;
	@BindView(R.id.ptr_refresh)
	PtrClassicFrameLayout mRefresh;
	@BindView(R.id.mHnLoadingLayout)
	TxLoadingLayout mLoadingLayout;
	@BindView(R.id.mIvUserHead)
	FrescoImageView mIvUserHead;
	@BindView(R.id.mTvUserName)
	TextView mTvUserName;
	@BindView(R.id.mTvTime)
	TxSkinTextView mTvTime;
	@BindView(R.id.mTvCommentNum)
	TextView mTvCommentNum;
	@BindView(R.id.mTvContent)
	TextView mTvContent;

	@BindView(R.id.mIvEmjo)
	ImageView mIvEmjo;

	@BindView(R.id.mTvSendContent)
	TextView mTvSendContent;

	@BindView(R.id.mTvSend)
	TextView mTvSend;

	/**
	 * 1-based page index. Refresh and reload reset it to 1, load-more increments it, and a failed
	 * load-more rolls it back.
	 */
	private int mPage = 1;
	private String mCommentId;
	private String mPostId;
	private TxCommunityBiz mCommunityBiz;
	private View mEmptyLayout;
	private TxCommunityCommentReplyAdapter mAdapter;
	private TxCommunityInputTextDialog mInputDialog;
	/**
	 * Person being answered. It is null when replying to the main comment and is passed to
	 * sendCommunityComment as is.
	 */
	private String mReplyUserId;
	private String mReplyUserName;
	/**
	 * -1 means no send or delete has succeeded, and onDestroy then posts no event; otherwise it
	 * holds the post's comment count from the last such response.
	 */
	private int mCommunityCommentNum = -1;
	private int mCommentNum = -1;
	/**
	 * Author of the main comment, filled by the first successful list load; until then a head
	 * click is ignored.
	 */
	private String mCommentUserId;

	@Override
	public int getContentViewId() {
		return R.layout.tx_activity_community_commend;
	}

	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		setShowBack(true);
		setTitle(R.string.commend_detail);
		mCommunityBiz = new TxCommunityBiz(this);
		mCommunityBiz.setListener(this);
		// Both ids come from the extras set in luncher and are sent with every request.
		mCommentId = getIntent().getStringExtra("commentId");
		mPostId = getIntent().getStringExtra("postId");
		initAdapter();
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		mRefresh.disableWhenHorizontalMove(true);
		mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);

		mLoadingLayout.setEmptyText(R.string.this_community_comment_have_delete);
		mRefresh.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				mPage = 1;
				getInitData();
			}
		});
		// The loading state stays until the first list response replaces it.
		TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadingLayout);
		mLoadingLayout.setOnReloadListener(view -> {
			mPage = 1;
			getInitData();
		});

		mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.VERTICAL, false));
		mAdapter = new TxCommunityCommentReplyAdapter(new ArrayList<>());
		mAdapter.setAnimationFirstOnly(true);
		mAdapter.setAnimationEnable(true);
		mRecycler.setHasFixedSize(true);

		// Inflated against the recycler's parent for layout parameters but not attached; it is
		// handed to showEmptyView when the list is empty.
		mEmptyLayout = LayoutInflater.from(this).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
		TxLoadingLayout mEmptyDataView = mEmptyLayout.findViewById(R.id.mLoading);
		mEmptyDataView.setEmptyImage(R.drawable.empty_com)
				.setEmptyText(TxUiUtils.getString(R.string.now_no_data_mine_community));
		mEmptyDataView.setStatus(TxLoadingLayout.Empty);

		mRecycler.setAdapter(mAdapter);

		mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
		// Asks for the next page once six items remain below the visible ones.
		mAdapter.getLoadMoreModule().setPreLoadNumber(6);
		mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				mPage++;
				getInitData();
			}
		});
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// Ignores clicks whose position is no longer in the adapter.
			if (position >= mAdapter.getItemCount()) return;
			switch (view.getId()) {
				case R.id.mTvDelete:
					CommDialog.newInstance(this)
							.setClickListen(new CommDialog.TwoSelDialog() {
								@Override
								public void rightClick() {
									if (mCommunityBiz != null) {
										// The position travels through the biz and returns as the
										// params string of the "CommunityDeleteComment" success.
										mCommunityBiz.deleteCommunityComment(mPostId, mAdapter.getItem(position).getComment_id(), position);
									}
								}

								@Override
								public void leftClick() {

								}
							})
							.setContent(TxUiUtils.getString(R.string.community_delete_comment))
							.show();
					break;
				case R.id.mRlItem:
					mReplyUserId = mAdapter.getItem(position).getUser_id();
					mReplyUserName = mAdapter.getItem(position).getUser_nickname();
					// showInputMsgDialog first restores the draft, then the next line overwrites
					// it with an empty string, so replying to a person always starts blank under
					// an "@name" hint.
					showInputMsgDialog();
					mInputDialog.setContent("");
					mInputDialog.setHintText("@" + mReplyUserName, true);
					break;
				case R.id.mIvHead:
					TxUserHomeActivity.luncher(this, mAdapter.getItem(position).getUser_id());
					break;
			}
		});
	}

	@Override
	public void getInitData() {
		//获取社区评论回复列表
		mCommunityBiz.getCommunityCommentReplyList(mPostId, mCommentId, mPage);
	}

	/**
	 * 初始化输入框Dialog
	 */
	private void initInputDialog() {
		// Built once and reused. onTextSend ignores empty text, clears the draft preview and sends
		// under mCommentId with the current reply target; onTextMsg mirrors typing into
		// mTvSendContent so the draft survives closing the dialog.
		mInputDialog = TxCommunityInputTextDialog.newInstance().setmOnTextSendListener(new OnTextSendListener() {
			@Override
			public void onTextSend(String msg, boolean tag) {
				if (isFinishing()) return;
				if (TextUtils.isEmpty(msg)) return;

				if (mTvSendContent != null) mTvSendContent.setText("");
				mCommunityBiz.sendCommunityComment(mPostId, msg, mCommentId, -1, mReplyUserId, mReplyUserName);
			}

			@Override
			public void onTextMsg(String msg) {
				if (mTvSendContent != null) mTvSendContent.setText(msg);
			}
		});
		mInputDialog.setHintText(TxUiUtils.getString(R.string.please_input_chat_room), false);
	}

	/**
	 * 显示输入
	 */
	private void showInputMsgDialog() {
		if (mInputDialog == null) {
			initInputDialog();
		}
		// Restores the draft shown in mTvSendContent each time the dialog opens.
		mInputDialog.setContent(mTvSendContent.getText().toString());
		mInputDialog.show(getSupportFragmentManager(), "");
	}

	@OnClick({R.id.mTvSend, R.id.mIvEmjo, R.id.mIvUserHead, R.id.mTvSendContent})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mIvUserHead:
				if (TextUtils.isEmpty(mCommentUserId)) return;
				TxUserHomeActivity.luncher(this, mCommentUserId);
				break;
			case R.id.mIvEmjo:
			case R.id.mTvSend:
			case R.id.mTvSendContent:
				// Clearing the target makes the next send a reply to the main comment rather than
				// to a person.
				mReplyUserId = null;
				mReplyUserName = null;
				showInputMsgDialog();
				break;
		}
	}

	@Override
	public void requestSuccess(String flag, String params, Object o) {
		// Drops responses that arrive after the activity has started finishing.
		if (mCommunityBiz == null || isFinishing()) return;
		if ("CommunityCommentReplyList".equals(flag)) {
			//评论列表
			TxUiUtils.closeRefresh(mRefresh);
			TxCommunityCommentReplyModel model = (TxCommunityCommentReplyModel) o;
			if (model.getD() != null) {
				if (model.getD().getCommentList() != null) {
					// Page 1 replaces the list and later pages append. A null list leaves the
					// adapter unchanged, but the header is still refreshed.
					if (mPage == 1) {
						mAdapter.setList(model.getD().getCommentList());
					} else {
						mAdapter.addData(model.getD().getCommentList());
					}
				}
				mCommentUserId = model.getD().getUser_id();
				FrescoConfig.getHeadController(mIvUserHead, model.getD().getUser_avatar());
				mTvUserName.setText(model.getD().getUser_nickname());
				mTvTime.setText(DataTimeUtils.timeCommunity(model.getD().getComment_update_time()));

				// Falls back to plain text if emoji rendering throws.
				try {
					TxEmojiUtil.handlerEmojiText(mTvContent, model.getD().getComment_content(), this, false);
				} catch (Exception ignore) {
					mTvContent.setText(model.getD().getComment_content());
				}

				setCommentNum(model.getD().getCommentListCount());
			}
			TxUiUtils.showEmptyView(mLoadingLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
			// Passes the page size of 20 together with the current item count to decide the
			// load-more state.
			TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
		} else if ("CommunityDeleteComment".equals(flag)) {
			// Counts are updated before the bounds check, so they refresh even when the position
			// is stale. For example, with three items and position 3, nothing is removed.
			int position = Integer.parseInt(params);

			TxCommunityOperationModel model = (TxCommunityOperationModel) o;
			setCommentNum(model.getD().getComment_num());
			mCommunityCommentNum = model.getD().getPosts_comment_num();

			if (position >= mAdapter.getData().size() || position < 0) return;
			mAdapter.getData().remove(position);
			mAdapter.notifyDataSetChanged();
		} else if ("CommunitySendComment".equals(flag)) {
			//评论成功
			TxCommunityOperationModel model = (TxCommunityOperationModel) o;

			// Builds the new reply locally from the response and the signed-in user instead of
			// reloading the list.
			TxCommunityCommentBean commentBean = new TxCommunityCommentBean();
			commentBean.setComment_id(model.getD().getComment_id());
			commentBean.setComment_content(model.getD().getComment_content());
			commentBean.setComment_update_time(model.getD().getCreate_time());
			commentBean.setComment(new TxCommunityCommentBean.CommentBean(0));
			commentBean.setUser_avatar(TxUserControl.getInstance().getUserAvatar());
			commentBean.setUser_id(TxUserControl.getInstance().getUserId());
			commentBean.setUser_nickname(TxUserControl.getInstance().getUserName());
			commentBean.setUser_number(TxUserControl.getInstance().getUserNumber());

			// Sets the @ fields only when the reply id is non-empty and not "0".
			if (!TextUtils.isEmpty(model.getD().getmReplyUserId()) && !"0".equals(model.getD().getmReplyUserId())) {
				commentBean.setComment_at_user_id(model.getD().getmReplyUserId());
				commentBean.setComment_at_user_nickname(model.getD().getmReplyUserName());
			}
			// Inserted at the top and scrolled to, so the new reply is visible at once.
			mAdapter.addData(0, commentBean);
			mCommunityCommentNum = model.getD().getPosts_comment_num();
			setCommentNum(model.getD().getComment_num());
			mRecycler.scrollToPosition(0);
		}
	}

	/**
	 * 设置评论数
	 */
	private void setCommentNum(int num) {
		mCommentNum = num;
		String content = String.format(TxUiUtils.getString(R.string.reply_and_num), "" + num);
		mTvCommentNum.setText(content);
	}

	@Override
	public void requestFail(String flag, int state, String msg) {
		if (mCommunityBiz == null || isFinishing()) return;
		if ("CommunityCommentReplyList".equals(flag)) {
			TxUiUtils.closeRefresh(mRefresh);
			TxUiUtils.showEmptyView(mLoadingLayout, mAdapter.getItemCount(), mAdapter, mEmptyLayout);
			TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getItemCount());
			// A failed load-more rolls the page back so the next attempt asks for the same page.
			// For example, page 3 fails, mPage becomes 2, and the next load-more requests 3 again.
			if (mPage > 1) {
				mPage--;
				mAdapter.getLoadMoreModule().loadMoreFail();
			}
			// Every failed list load ends with the loading layout set to Empty.
			TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
		} else {
			// Failures of send and delete only show the server message.
			TxToastUtils.showCenterToast(msg);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The event carries the post comment count as a string and the reply count. It also
		// carries a bean with the first reply's content and nickname, or null when no replies
		// remain.
		if (mCommunityCommentNum != -1) {
			if (mAdapter.getItemCount() == 0) {
				EventBus.getDefault().post(new TxCommunityEvent("commentReplyAddOrDelete", mPostId, mCommentId, mCommunityCommentNum + "", mCommentNum, null));
			} else {
				TxCommunityCommentBean commentBean = new TxCommunityCommentBean();
				commentBean.setComment_content(mAdapter.getItem(0).getComment_content());
				commentBean.setUser_nickname(mAdapter.getItem(0).getUser_nickname());
				EventBus.getDefault().post(new TxCommunityEvent("commentReplyAddOrDelete", mPostId, mCommentId, mCommunityCommentNum + "", mCommentNum, commentBean));
			}
		}
	}

	@Override
	public void requesting() {

	}

	/**
	 * Sets the extras that onCreateNew reads; both ids are required for the requests to work.
	 */
	public static void luncher(Activity ctx, String postId, String commentId) {
		Intent intent = new Intent(ctx, TxCommunityCommentActivity.class);
		intent.putExtra("postId", postId);
		intent.putExtra("commentId", commentId);
		ctx.startActivity(intent);
	}
}
