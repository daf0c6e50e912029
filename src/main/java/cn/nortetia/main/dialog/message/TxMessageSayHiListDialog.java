/*
 * Shows a bottom-sheet list of greeting phrases for one chat target, loaded by a single POST keyed
 * by the target user id, with the user's own phrases placed before the system ones. Tapping a
 * phrase, or choosing send in its long-press popup, passes the text to the registered
 * OnItemClickListener and closes the sheet. Choosing delete posts a delete request and removes the
 * row once the server answers. Phrases added elsewhere arrive as an EventBus event and are
 * inserted at the top. Every request is tagged with this fragment, so dismissing the sheet cancels
 * any still pending and also stops bus delivery.
 */
package cn.nortetia.main.dialog.message;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.activity.message.TxAddSayHiActivity;
import cn.nortetia.main.adapter.message.TxMessageSayHiListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.hn.library.TxSmAntiTrackUtil;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.dialog.BaseFullBottomSheetFragment;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.lzy.okgo.OkGo;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.message.TxMessageSayHiListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function 打招呼对话框
 */
public class TxMessageSayHiListDialog extends BaseFullBottomSheetFragment {
    /**
     * ButterKnife.bind in onCreateView fills the views below, and unbind in onDestroyView nulls
     * them, so they hold only between those calls.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private Unbinder mUnbinder;
    /**
     * Read from the "userId" argument and sent as to_user_id when the list is loaded.
     */
    private String mUserId;
    /**
     * 长按弹框
     */
    private TransformersTip mLongClickFunPop;
    /**
     * Built once in initAdapter and given to the adapter as its empty view by showEmptyView when
     * there are no rows.
     */
    private View mEmptyLayout;
    private TxMessageSayHiListAdapter mAdapter;

    /**
     * Use this rather than the constructor: onCreateView reads the id from the arguments bundle
     * set here, and getArguments() is null otherwise.
     */
    public static TxMessageSayHiListDialog getInstance(String userId) {
        TxMessageSayHiListDialog dialog = new TxMessageSayHiListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because onCreateView can run again on the same instance, and EventBus throws if
        // an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.tx_dialog_message_say_hi_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mUserId = getArguments().getString("userId");
        setTopOffset(400);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before getData, because its callbacks write into mAdapter.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        setLoadViewState(4, mLoadLayout);
        // Tapping reload in the loading layout requests the whole list again.
        mLoadLayout.setOnReloadListener(view -> getData());
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        mRecycler.setHasFixedSize(true);
        //创建默认的线性LayoutManager
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Starts empty; getData fills it.
        mAdapter = new TxMessageSayHiListAdapter(new ArrayList<>());
        //空布局
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        TxLoadingLayout loading = empty.findViewById(R.id.mLoading);
        loading.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_data));
        loading.setStatus(1);
        this.mEmptyLayout = empty;
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(0);
        // The whole list comes in one response, so any load-more trigger is ended at once with no
        // further pages.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mAdapter.getLoadMoreModule().loadMoreEnd(false));
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 越界检查
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                // Only taps on the content text act: a click event is tracked with the view id,
                // the phrase goes to mListener if one is set, and the sheet closes either way.
                if (view.getId() == R.id.mTvContent) {
                    TxSmAntiTrackUtil.getInstance().setClickTrack("Message_Send_Word", String.valueOf(view.getId()));
                    if (mListener != null) {
                        mListener.OnItemClickListener(mAdapter.getData().get(position).getSay_hi_content());
                    }
                    dismissAllowingStateLoss();
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 越界检查
                if (position >= mAdapter.getData().size()) {
                    return false;
                }
                if (view.getId() == R.id.mTvContent) {
                    // Opens the send/delete popup for this row, passing isSys so system phrases
                    // hide delete; returning true consumes the long press.
                    showPop(view, mAdapter.getData().get(position).getSay_hi_content(), position, mAdapter.getData().get(position).isSys());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops pending list and delete requests so their callbacks don't run after the sheet
        // closes, then stops receiving bus events.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addContent(TxEventBusBean addContent) {
        // Only events of this type are handled, and the payload's toString() is the new phrase.
        // Blank text is ignored. Otherwise the phrase is inserted at row 0 as a non-system phrase,
        // which keeps delete available, and the list scrolls to it.
        if (TxConstants.EventBus.Add_Message_Chat_Custom_Idioms.equals(addContent.getType())) {
            if (TextUtils.isEmpty(addContent.getObj().toString())) {
                return;
            }
            mAdapter.addData(0, new TxMessageSayHiListModel.DBean.SayHiBean(addContent.getObj().toString(), false));
            if (mRecycler != null) {
                mRecycler.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Fetches the whole list in one tagged POST. On success the rows are replaced with user
     * phrases, each marked non-system, followed by the system phrases as received. For example, 2
     * user and 3 system phrases give user rows 0–1 and system rows 2–4.
     */
    private void getData() {
        OkGo.<TxMessageSayHiListModel>post(TxNetConstant.setHttpUrl("/user/message/sayHiList"))//
                .params("to_user_id",mUserId)
                .isMultipart(true)//
                .tag(this)//
                .execute(new JsonCallback<TxMessageSayHiListModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageSayHiListModel txMessageSayHiListModel, String msg) {
                        // The response can arrive after the fragment has left its activity; the
                        // views are not touched in that case.
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        refreshFinish();
                        // Cleared in place so that a reload replaces the rows instead of appending
                        // to them.
                        mAdapter.getData().clear();
                        if (txMessageSayHiListModel.getD().getUser_say_hi() != null) {
                            for (TxMessageSayHiListModel.DBean.SayHiBean sayHiBean : txMessageSayHiListModel.getD().getUser_say_hi()) {
                                sayHiBean.setSys(false);
                            }
                            mAdapter.addData(txMessageSayHiListModel.getD().getUser_say_hi());
                        }
                        if (txMessageSayHiListModel.getD().getSystem_say_hi() != null)
                            mAdapter.addData(txMessageSayHiListModel.getD().getSystem_say_hi());
                        showEmptyView();
                        // Load-more is marked finished, since this single response held the whole
                        // list.
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        // On failure the current rows are kept, and only the refresh and empty
                        // states are updated.
                        refreshFinish();
                        showEmptyView();
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                });
    }

    /**
     * Puts the outer loading layout in state 0. When the adapter has no rows, it sets mEmptyLayout
     * as the adapter's empty view, first removing it from any current parent, since a View can
     * have only one parent.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(0, mLoadLayout);
        if (mAdapter != null && mAdapter.getData().size() < 1) {
            if (mAdapter != null && mEmptyLayout != null) {
                if ((ViewGroup) mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
        setNetwork(mLoadLayout);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "messageSayHiList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }


    @OnClick({R.id.mIvBack, R.id.mTvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvAdd:
                TxAddSayHiActivity.launcher(getActivity());
                break;
        }
    }

    /**
     * Receives the chosen phrase. It may be null, in which case a choice only closes the sheet.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * 发送打招呼的消息
         *
         * @param content 打招呼的消息
         */
        void OnItemClickListener(String content);
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public TxMessageSayHiListDialog setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * @param view     显示控件
     * @param content  打招呼的内容
     * @param pos      adapter位置
     * @param isSys    是否是系统消息
     */
    private void showPop(View view, String content, int pos, boolean isSys) {
        mLongClickFunPop = new TransformersTip(view, R.layout.tx_popup_message_say_hi_list) {
            @Override
            protected void initView(View popView) {
                if (isSys) {
                    popView.findViewById(R.id.mViewLine).setVisibility(View.GONE);
                    popView.findViewById(R.id.mTvDelete).setVisibility(View.GONE);
                }
                popView.findViewById(R.id.mTvSend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.OnItemClickListener(content);
                        }
                        dismissLongClickFunPopTip();
                        dismissAllowingStateLoss();
                    }
                });
                popView.findViewById(R.id.mTvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(pos, content);
                        dismissLongClickFunPopTip();
                    }
                });
            }
        }
                .setBgColor(Color.parseColor("#7f000000"))
                .setArrowHeightDp(6)//箭头长度
                .setRadiusDp(6)
                .setTipGravity(TransformersTip.CENTER | TransformersTip.TO_TOP)
                .setTipOffsetXDp(0)
                .setTipOffsetYDp(-2)
                .setArrowOffsetXDp(0)
                .setArrowOffsetYDp(0)
                .setArrowGravity(TransformersTip.CENTER | TransformersTip.TO_BOTTOM)
                .setShadowSizeDp(0)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    /**
     * Dismisses the current popup, if any, and forgets it; an exception from dismissTip is
     * swallowed.
     */
    private void dismissLongClickFunPopTip() {
        try {
            if (mLongClickFunPop != null) {
                mLongClickFunPop.dismissTip();
                mLongClickFunPop = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 删除打招呼item
     *
     * @param pos:     位置
     * @param content: 提交的内容
     */
    private void deleteItem(int pos, String content) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/delUserSayHi"))//
                .params("say_hi_content", content)
                .isMultipart(true)//
                .tag(this)//
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        refreshFinish();
                        mAdapter.removeAt(pos);
                        showEmptyView();
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (getActivity() == null || isDetached()) {
                            return;
                        }
                        refreshFinish();
                        showEmptyView();
                    }
                });
    }
}
