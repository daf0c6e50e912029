/*
 * Shows a bottom sheet of lucky-draw winners. onCreate captures the host activity. onCreateDialog
 * inflates and binds the layout, installs an empty TxTurnLuckyListAdapter and asks TxTurnBiz for
 * the list, with this fragment as the callback. A successful response with rows replaces the
 * adapter's list, while failures are ignored, so the sheet keeps whatever it already showed. The
 * back image dismisses it, and onDestroyView releases the bindings.
 */
package cn.nortetia.main.turnTable.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.turnTable.adapter.TxTurnLuckyListAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.fenronor.TxTurnBiz;
import com.fenronor.entity.TxTurnLuckyListModel;
import com.xg.shuimi.R;

import java.util.ArrayList;

public class TxTurnLuckyListDialog extends AppCompatDialogFragment implements BaseRequestStateListener {
    private TxTurnLuckyListAdapter adapter;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private BaseActivity mActivity;
    @BindView(R.id.mIvDialogBack)
    ImageView mIvDialogBack;
    private Unbinder mUnbinder;
    private TxTurnBiz turnBiz;

    public static TxTurnLuckyListDialog newInstance() {
        Bundle args = new Bundle();
        TxTurnLuckyListDialog dialog = new TxTurnLuckyListDialog();
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity; onCreateDialog relies on mActivity,
        // which works because the fragment lifecycle calls onCreate first.
        mActivity = (BaseActivity) getActivity();
    }
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_turn_lucky_list, null);
        mUnbinder = ButterKnife.bind(this, view);
        turnBiz = new TxTurnBiz();
        turnBiz.setListener(this);
        initAdapter();
        if (turnBiz != null) {
            turnBiz.getTurnLuckyList();
        }
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        // Tapping outside does not close the sheet; the back image is the on-screen way to dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(params);
        return dialog;
    }


    private void initAdapter() {
        // The adapter starts with an empty list, so no rows appear until the first successful
        // non-empty response.
        adapter = new TxTurnLuckyListAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
    }

    @OnClick(R.id.mIvDialogBack)
    public void onViewClicked(View view) {
        // Switches on the clicked id, so the back image dismisses and any other id does nothing.
        switch (view.getId()) {
            case R.id.mIvDialogBack:
                dismissAllowingStateLoss();
                break;
            default:
                break;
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
    public void show(FragmentManager manager, String tag) {
        try {
            // Remove a previously added instance before showing it again
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, TxTurnLuckyListDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String url, Object obj) {
        if ("Turn_Reward_lucky_List".equals(tag)) {
            TxTurnLuckyListModel model = (TxTurnLuckyListModel) obj;
            // Only a non-empty list replaces the rows, so an empty response leaves the previous
            // winners on screen.
            if (model.getD().getList().size() > 0) {
                if (adapter != null) {
                    adapter.setList(model.getD().getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {

    }
}
