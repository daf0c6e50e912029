package com.fenronor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.library.R;
import com.fenronor.adapter.TxTurnLogsAdapter;
import com.fenronor.entity.TxTurnLogsModel;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘抽奖记录，底部弹出，上拉加载下一页
 */
public class TxTurnLogsDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    private TxTurnLogsAdapter mAdapter;
    private View mEmpty;
    private int mPage = 1;

    public static TxTurnLogsDialog getInstance() {
        return new TxTurnLogsDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_turn_logs, null);
        view.findViewById(R.id.mIvClose).setOnClickListener(v -> dismissAllowingStateLoss());
        mEmpty = view.findViewById(R.id.mTvEmpty);
        RecyclerView recycler = view.findViewById(R.id.mRecycler);
        recycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new TxTurnLogsAdapter(new ArrayList<>());
        recycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            getLogs();
        });
        getLogs();

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.6);
        window.setAttributes(lp);
        return dialog;
    }

    private void getLogs() {
        OkGo.<TxTurnLogsModel>post(TxNetConstant.setHttpUrl("/live/turntable/usageRecord"))
                .params("page", mPage)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxTurnLogsModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnLogsModel model, String msg) {
                        if (getDialog() == null) {
                            return;
                        }
                        // 每页按日期分组，这里摊平成一条条记录
                        List<TxTurnLogsModel.DBean.ListBean.UsageRecordBean> rows = new ArrayList<>();
                        if (model.getD() != null && model.getD().getList() != null) {
                            for (TxTurnLogsModel.DBean.ListBean bean : model.getD().getList()) {
                                if (bean.getUsage_record() != null) {
                                    rows.addAll(bean.getUsage_record());
                                }
                            }
                        }
                        if (mPage == 1) {
                            mAdapter.setList(rows);
                        } else {
                            mAdapter.addData(rows);
                        }
                        if (rows.isEmpty()) {
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        mEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (getDialog() == null) {
                            return;
                        }
                        mPage = Math.max(1, mPage - 1);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }
}
