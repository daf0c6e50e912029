/*
 * Shows a bottom sheet listing past gift exchanges. onCreateDialog inflates and binds the layout,
 * creates a TxTurnBiz with this fragment as its listener, sets up the list and calls
 * getCompoundGiftLog(). The answer comes back through requestSuccess or requestFail. Both end in
 * setEmpty, which moves the loading layout to its empty or content state; on success with a list,
 * rows are first copied into the shared mData that the adapter reads. The views belong to the
 * binding made in onCreateDialog and are released in onDestroyView.
 */
package cn.nortetia.main.turnTable.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxCompoundGiftLogModel;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxTurnExChangeLogDialog extends AppCompatDialogFragment implements BaseRequestStateListener {
    private Unbinder mUnbinder;
    private TxTurnBiz mTurnBiz;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private CommRecyclerAdapter mAdapter;
    @BindView(R.id.mLoadingLayout)
    TxLoadingLayout mLoadingLayout;
    /**
     * Backing list for the adapter's getItemCount and onBindView; it is refilled in place, so the
     * adapter always reads the same reference.
     */
    private List<TxCompoundGiftLogModel.DBean.ListBean>mData=new ArrayList<>();
    public static TxTurnExChangeLogDialog newInstance(){
        TxTurnExChangeLogDialog dialog=new TxTurnExChangeLogDialog();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set only in onCreateDialog, so the check covers a view destroyed before any
        // dialog was built.
        if (mUnbinder!=null){
            mUnbinder.unbind();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view=View.inflate(getActivity(), R.layout.tx_dialog_turn_exchange_log,null);
        mUnbinder= ButterKnife.bind(this,view);
        mTurnBiz=new TxTurnBiz();
        mTurnBiz.setListener(this);
        TxUiUtils.setLoadViewState(4,mLoadingLayout);
        mLoadingLayout.setEmptyText(R.string.now_no_gift_echange_data)
                .setEmptyTextColor(Color.parseColor("#ccffffff"));
        initAdapter();
        // The listener is set before the request starts so the callback has a receiver;
        // requestSuccess still ignores the answer unless the dialog is showing.
        mTurnBiz.getCompoundGiftLog();
        Dialog dialog=new Dialog(getActivity(),R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The window spans the full display width and 60% of its height, truncated to whole
        // pixels: a 1920-pixel-high display gives 1152.
        params.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight()*0.6);
        win.setAttributes(params);
        return dialog;
    }

    private void initAdapter() {
        mAdapter=new CommRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adpter_turn_change_log;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                if (position >= mData.size()) {
                    return;
                }
                FrescoImageView mIvImg=(FrescoImageView)holder.getView(R.id.mIvImg);
                FrescoConfig.getSourceImageController(mIvImg,mData.get(position).getKnapsack_synthetic_log_gift_logo());
                holder.setTextViewText(R.id.mTvName,mData.get(position).getKnapsack_synthetic_log_gift_name());
                holder.setTextViewText(R.id.mTvTime,TxDateUtils.dateFormat(mData.get(position).getKnapsack_synthetic_log_create_time(),"MM-dd HH:mm:ss"));
            }
        };
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        // Fixed size tells RecyclerView that adapter changes do not alter its own bounds, so
        // refreshing the data skips relayout of the parent.
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Remove a previously added instance before showing it again
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, TxTurnExChangeLogDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String url, Object obj) {
        // Responses are dropped when the dialog is not on screen, so the adapter and loading
        // layout are not touched after the views are unbound.
        if(!isShowing()||getActivity()==null||mTurnBiz==null){
            return;
        }
        if("Compound_GiftLog".equals(tag)){
            TxCompoundGiftLogModel model=(TxCompoundGiftLogModel)obj;
            // A null body or null list keeps the current rows; otherwise the rows are replaced
            // wholesale, not appended.
            if(model.getD()!=null&&model.getD().getList()!=null){
                mData.clear();
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
            }

            // setEmpty runs for every response with this tag, so even a null list moves the
            // loading layout out of its initial state.
            setEmpty();
        }
    }

    private void setEmpty() {
        if(mData.isEmpty()){
            TxUiUtils.setLoadViewState(1,mLoadingLayout);
        }else{
            TxUiUtils.setLoadViewState(0,mLoadingLayout);
        }
        TxUiUtils.setNetwork(mLoadingLayout);
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // A failure leaves mData as it was and only refreshes the state, so rows from an earlier
        // success stay visible.
        if("Compound_GiftLog".equals(tag)){
            setEmpty();
        }
    }

    @OnClick(R.id.mIvBack)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    private boolean isShowing(){
        return getActivity()!=null&&!isDetached()&&getDialog()!=null&&getDialog().isShowing();
    }
}
