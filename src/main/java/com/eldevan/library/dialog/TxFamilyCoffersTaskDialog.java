/*
 * Bottom dialog that loads one family's vault tasks for today and lets the user act on a task.
 * onCreateDialog builds the list and the empty view, registers this fragment as the
 * RequestStateListener of a new TxFamilyBiz, and then calls getFamilyCoffersTask. requestSuccess
 * copies the returned list into mData, refreshes the adapter and the percentage text, and switches
 * between the list and the empty view; requestFail only makes that switch. Tapping the state view
 * of a task whose reward flag is "N" passes the task's flag to the listener and closes the dialog.
 * onDismiss clears mFamilyBiz so later callbacks are ignored.
 */
package com.eldevan.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.library.R;
import com.eldevan.library.TxFamilyBiz;
import com.eldevan.library.adapter.TxFamilyCoffersTaskAdapter;
import com.eldevan.library.entity.model.TxFamilyCoffersTaskModel;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族小金库今日任务列表对话框
 */

public class TxFamilyCoffersTaskDialog extends AppCompatDialogFragment implements RequestStateListener {

    private TxFamilyCoffersTaskAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is replaced in place so the adapter keeps the same
     * list reference.
     */
    private List<TxFamilyCoffersTaskModel.DBean.ListBean> mData = new ArrayList<>();
    private Activity mActivity;
    /**
     * Optional receiver for task taps; set through setOnClickListener before showing.
     */
    private OnClickListener mListener;
    private String mFamilyId;
    private TextView mTvAddProportion;
    private View mEmptyLayout;
    /**
     * Created in onCreateDialog and nulled in onDismiss; both callbacks check it and return early
     * once the dialog is gone.
     */
    private TxFamilyBiz mFamilyBiz;
    /**
     * Loading layout in the main view. A local variable with the same name in onCreateDialog
     * refers to the empty view's layout instead, and does not change this field.
     */
    private TxLoadingLayout mLoadingLayout;

    public static TxFamilyCoffersTaskDialog newInstance(String familyId)
    {
        Bundle args = new Bundle();

        TxFamilyCoffersTaskDialog fragment = new TxFamilyCoffersTaskDialog();
        args.putString("familyId",familyId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // getArguments returns null when the fragment was not made through newInstance, and then
        // this line throws.
        mFamilyId = getArguments().getString("familyId");
        mFamilyBiz = new TxFamilyBiz(mActivity) ;
        // Registered before the request at the end of this method is sent, so its outcome reaches
        // requestSuccess or requestFail.
        mFamilyBiz.setListener(this);
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_coffers_task, null);
        mTvAddProportion = view.findViewById(R.id.mTvAddProportion);
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout);
        // 4: 加载中
        mLoadingLayout.setLoadViewState(4,mLoadingLayout);
        view.findViewById(R.id.mIvBack).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView mRecycler = view.findViewById(R.id.mRecycler) ;
        mAdapter = new TxFamilyCoffersTaskAdapter(mData);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        // Inflated with the recycler's parent only for layout parameters (attach is false); the
        // view is kept unattached and handed to showEmptyView later.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        // Shadows the field: only the empty view's own loading layout is set up here, as an
        // empty-state image and text.
        final TxLoadingLayout mLoadingLayout = mEmptyLayout.findViewById(R.id.mLoading);
        mLoadingLayout.setEmptyImage(R.drawable.empty_com).setEmptyText(TxUiUtils.getString(R.string.now_no_family_coffers_task));
        // 1: 空数据
        mLoadingLayout.setStatus(1);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
            {
                if (position>=mData.size()){
                    return;
                }
                if (view.getId() == R.id.mTvState) {
                    // Only a reward flag of exactly "N" reacts. Any other value, including null,
                    // returns without notifying and without closing; the constant-first equals
                    // avoids a null dereference.
                    if (!"N".equals(mData.get(position).getReward_flg())){
                        return;
                    }
                    if (mListener!=null)
                        mListener.onClick(mData.get(position).getFamily_vault_task_flg());
                    dismissAllowingStateLoss();
                }
            }

        });
        // Sent after the adapter and the empty view exist, since the result callbacks use both.
        mFamilyBiz.getFamilyCoffersTask(mFamilyId);


        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full display width; the height is left to the window's current attributes.
        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Returns this so calls can chain, as in newInstance(id).setOnClickListener(l).show(manager,
     * tag).
     */
    public TxFamilyCoffersTaskDialog setOnClickListener(OnClickListener listener)
    {
        mListener = listener;
        return this;
    }

    public interface OnClickListener
    {
        /**
         * taskId carries the tapped task's family_vault_task_flg value.
         */
        void onClick(String taskId);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String name, String requestUrl, Object data) {
        // Results are dropped once the dialog is dismissed (mFamilyBiz is null) or while the
        // dialog is not showing, as checked by isShow.
        if (mFamilyBiz==null ||!isShow()){
            return;
        }
        // Only responses named "FamilyCoffersTask" are handled; other request names from the same
        // biz object are ignored.
        if ("FamilyCoffersTask".equals(name)){
            TxFamilyCoffersTaskModel mModel= (TxFamilyCoffersTaskModel) data;

            // The rows are replaced only when both d and its list are non-null; otherwise any
            // earlier rows stay in place.
            if (mModel.getD()!=null&&mModel.getD().getList()!=null){
                mData.clear();
                mData.addAll(mModel.getD().getList());
                mAdapter.notifyDataSetChanged();
            }
            if (mTvAddProportion!=null && mModel.getD()!=null)
                mTvAddProportion.setText(String.format(TxUiUtils.getString(R.string.family_coffers_today_add_task_proportion),mModel.getD().getDivided(),"%"));

            // showEmptyView is given the current row count, so whether the list or the empty view
            // appears depends on how many rows are held.
            TxUiUtils.showEmptyView(mLoadingLayout,mData.size(),mAdapter,mEmptyLayout);
        }
    }

    @Override
    public void requestFail(String name, int type, String requestUrl, MessageInfo errorInfo)
    {
        if (mFamilyBiz==null ||!isShow()){
            return;
        }
        if ("FamilyCoffersTask".equals(name)){
            // A failure leaves mData unchanged; when nothing was loaded earlier, showEmptyView
            // gets a count of 0.
            TxUiUtils.showEmptyView(mLoadingLayout,mData.size(),mAdapter,mEmptyLayout);
        }
    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // After this, both result callbacks return at their first check.
        mFamilyBiz =null;
    }


    /**
     * 重写show方法,先移除旧实例再以固定tag显示
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The tag argument is ignored, and any exception is printed and swallowed.
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyCoffersTask");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private boolean isShow(){
        // True only while the fragment has an activity, is not detached, and its dialog exists and
        // is visible.
        return getActivity()!=null &&! isDetached() && getDialog()!=null && getDialog().isShowing();
    }
}
