/*
 * Bottom-sheet dialog that loads a live room's members, lets the user tick up to a server-given
 * number of them, and hands the ticked users back through OnSureListener. getInstance packs type,
 * roomId and the preselected users into the arguments. onCreateView reads them, and onViewCreated
 * sets up the list and starts getData, whose response marks the rows that match those users.
 * mSelectNum counts ticked rows and must stay in step with the adapter's check flags, since
 * setAllState and the limit check read it. Confirming with mTvAdd rebuilds mSelectUser from the
 * ticked rows and dismisses.
 */
package cn.nortetia.main.gift.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.gift.adapter.TxGiftSelectPublicUserAdapter;
import cn.nortetia.main.gift.bean.TxGiftSelectUserBean;
import cn.nortetia.main.gift.bean.TxRoomUserSelectModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.dialog.BaseFullBottomSheetFragment;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxGiftSelectPublicUserDialog extends BaseFullBottomSheetFragment {

	@BindView(R.id.recyclerview)
	RecyclerView mRecycler;              // 用户recycler
	@BindView(R.id.ptr_refresh)
	PtrClassicFrameLayout mRefresh;      // 刷新
	@BindView(R.id.loading)
	TxLoadingLayout mLoadLayout;         // 加载VIEW
	@BindView(R.id.mTvAll)
	TextView mTvAll;                     // 全选
	@BindView(R.id.mTvAdd)
	TextView mTvAdd;                     // +
	private Unbinder mUnbinder;          // Unbinder
	private String mType;                // 类型
	private String mRoomId;              // roomId
	private View mEmptyLayout;           // 空布局
	private StringBuilder mUserIds;      // userIds
	private int mSelectNum = 0;          // 已经选中人数
	/**
	 * Default cap of 200 until getData reads chat_max_send_user from the response.
	 */
	private long mMaxSelectNum = 200;    // 最多选择
	private OnSureListener mListener;
	private TxGiftSelectPublicUserAdapter mAdapter;                                  // 用户适配器
	/**
	 * Users passed in through the "data" argument; getData uses them to pre-tick rows, and mTvAdd
	 * replaces them with the ticked rows.
	 */
	private ArrayList<TxGiftSelectUserBean> mSelectUser = new ArrayList<>();        // 已选用户

	public static TxGiftSelectPublicUserDialog getInstance(String type, String roomId, ArrayList<TxGiftSelectUserBean> data) {
		TxGiftSelectPublicUserDialog dialog = new TxGiftSelectPublicUserDialog();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("roomId", roomId);
		bundle.putParcelableArrayList("data", data);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tx_dialog_gift_select_user, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		mType = getArguments().getString("type");
		mRoomId = getArguments().getString("roomId");
		// Cleared first so that, if the view is recreated for the same instance, the argument
		// users are not appended a second time.
		mSelectUser.clear();
		if (getArguments().getParcelableArrayList("data") != null) {
			mSelectUser.addAll(getArguments().getParcelableArrayList("data"));
		}
		setTopOffset(400);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initAdapter();
		getData();
	}

	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		setAllState();
		mRefresh.setMode(PtrFrameLayout.Mode.NONE);
		setLoadViewState(4, mLoadLayout);
		// The reload listener and the refresh handler both re-run getData.
		mLoadLayout.setOnReloadListener(view -> {
			getData();
		});
		mRefresh.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				getData();
			}
		});
		mRecycler.setHasFixedSize(true);
		mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mAdapter = new TxGiftSelectPublicUserAdapter(new ArrayList<>());
		// Inflated against the recycler's parent only for layout params and left unattached;
		// showEmptyView later hands it to the adapter.
		mEmptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
		TxLoadingLayout loadingView = mEmptyLayout.findViewById(R.id.mLoading);
		loadingView.setEmptyImage(R.drawable.empty_com)
				.setEmptyText(TxUiUtils.getString(R.string.now_no_data));
		loadingView.setStatus(1);
		mRecycler.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				// Ignores a position beyond the current data.
				if (position >= mAdapter.getData().size()) {
					return;
				}
				// The cap blocks only new ticks: with a cap of 200 and 200 ticked, tapping an
				// unticked row shows the toast, while tapping a ticked row still unticks it and
				// leaves 199.
				if (!mAdapter.getItem(position).isCheck() && mSelectNum >= mMaxSelectNum) {
					TxToastUtils.showCenterToast(String.format(TxUiUtils.getString(R.string.max_select_people), mMaxSelectNum));
					return;
				}
				if (mAdapter.getItem(position).isCheck()) {
					mAdapter.getItem(position).setCheck(false);
					mSelectNum--;
				} else {
					mAdapter.getItem(position).setCheck(true);
					mSelectNum++;
				}
				mAdapter.notifyItemChanged(position);
				setAllState();
			}
		});
	}

	/**
	 * 设置全选状态
	 */
	private void setAllState() {
		// With nothing ticked, mTvAll is hidden only for type "SendPublicUser"; for other types it
		// keeps its current visibility and text. Any tick shows it with the clear text, and
		// tapping it then unticks every row.
		if (mSelectNum == 0) {
			if ("SendPublicUser".equals(mType)) {
				mTvAll.setVisibility(View.GONE);
			}
		} else {
			mTvAll.setVisibility(View.VISIBLE);
			mTvAll.setText(R.string.clear_empty);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Cancels requests that getData tagged with this dialog and that are still running.
		OkGo.getInstance().cancelTag(this);
	}

	/**
	 * 获取直播间用户
	 */
	private void getData() {
		OkGo.<TxRoomUserSelectModel>post(TxNetConstant.setHttpUrl("/live/publicchat/MemberAllList"))
				.params("room_id", mRoomId)
				.isMultipart(true)
				.tag(this)
				.execute(new JsonCallback<TxRoomUserSelectModel>() {
					@Override
					public void onRequestSuccess(TxRoomUserSelectModel model, String msg) {
						// The callback can arrive after the fragment has lost its activity, so it
						// returns before touching any view.
						if (getActivity() == null || isDetached()) {
							return;
						}
						if (!TextUtils.isEmpty(model.getD().getChat_max_send_user())) {
							try {
								// For example "50" sets the cap to 50, "abc" falls back to 200,
								// and an empty value keeps the previous cap.
								mMaxSelectNum = Long.parseLong(model.getD().getChat_max_send_user());
							} catch (Exception e) {
								mMaxSelectNum = 200;
							}
						}
						refreshFinish();
						mAdapter.getData().clear();
						// The count is rebuilt from scratch because the list is replaced; ticks
						// made before a reload are lost unless that user is in mSelectUser.
						mSelectNum = 0;
						if (model.getD().getList() != null) {
							for (TxRoomUserSelectModel.DBean.ListBean l : model.getD().getList()) {
								// A row is checked only if its user_id matches a user passed in
								// through "data", and each checked row is counted in mSelectNum.
								l.setCheck(false);
								for (TxGiftSelectUserBean b : mSelectUser) {
									if (l.getUser_id().equals(b.getUserId())) {
										l.setCheck(true);
									}
								}
								if (l.isCheck()) {
									mSelectNum++;
								}
							}
							mAdapter.addData(model.getD().getList());
						}
						showEmptyView();
						setAllState();
					}

					@Override
					public void onRequestFailure(int code, String msg) {
						if (getActivity() == null || isDetached()) {
							return;
						}
						refreshFinish();
						showEmptyView();
					}
				});
	}

	/**
	 * 显示空布局
	 */
	public synchronized void showEmptyView() {
		setLoadViewState(0, mLoadLayout);
		// The empty view is removed from any earlier parent before it is set, since a View can
		// have only one parent.
		if (mAdapter != null && mAdapter.getData().size() < 1 && mAdapter != null && mEmptyLayout != null) {
			if (mEmptyLayout.getParent() != null) {
				((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
			}
			mAdapter.setEmptyView(mEmptyLayout);
		}
		setNetwork(mLoadLayout);
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		try {
			// Removes any earlier add of this same instance before showing. It always shows under
			// the tag "giftSelectUser" and ignores the tag argument, and failures are printed
			// rather than thrown.
			manager.beginTransaction().remove(this).commitAllowingStateLoss();
			super.show(manager, "giftSelectUser");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新完成
	 */
	protected void refreshFinish() {
		if (mRefresh != null) {
			mRefresh.refreshComplete();
		}
	}

	@OnClick({R.id.mTvAll, R.id.mTvAdd})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mTvAll: {
				for (TxRoomUserSelectModel.DBean.ListBean l : mAdapter.getData()) {
					l.setCheck(false);
				}
				mSelectNum = 0;
				mAdapter.notifyDataSetChanged();
				setAllState();
				break;
			}
			case R.id.mTvAdd: {
				// Disabling the button stops further confirm taps while the dialog is dismissing.
				mTvAdd.setEnabled(false);
				mSelectUser.clear();
				for (TxRoomUserSelectModel.DBean.ListBean l : mAdapter.getData()) {
					if (l.isCheck()) {
						mSelectUser.add(new TxGiftSelectUserBean(l.getUser_id(), l.getUser_avatar()));
					}
				}
				if (mSelectUser.size() > 0) {
					mUserIds = new StringBuilder();
					for (TxGiftSelectUserBean b : mSelectUser) {
						mUserIds.append(b.getUserId()).append(",");
					}
					// Drops the trailing comma: users "12" and "34" give "12,34," and then
					// "12,34".
					mUserIds.delete(mUserIds.length() - 1, mUserIds.length());
				}
				if (mListener != null) {
					// A null mUserIds, as when no user has been ticked at any confirm, is passed
					// on as an empty string.
					mListener.OnSureListener(mSelectUser, TextUtils.isEmpty(mUserIds) ? "" : mUserIds.toString());
				}
				dismissAllowingStateLoss();
				break;
			}
		}
	}

	/**
	 * 回调监听
	 */
	public interface OnSureListener {
		/**
		 * Receives the selected users and their ids joined by commas.
		 */
		void OnSureListener(ArrayList<TxGiftSelectUserBean> data, String userIds);
	}

	public TxGiftSelectPublicUserDialog setOnSureListener(OnSureListener l) {
		mListener = l;
		return this;
	}
}
