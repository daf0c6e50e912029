/*
 * Shows a centered modal that lists numbered rule lines and closes on a single button. newInstance
 * packs the strings into the arguments, and onCreateDialog copies them into mData, inflates the
 * layout, binds views with ButterKnife, builds the list and then sizes the window. The adapter
 * reads mData directly, so data must be loaded before initAdapter attaches the adapter. mActivity
 * is captured in onCreate and used to inflate and size the dialog, and the binding made in
 * onCreateDialog is released in onDestroyView.
 */
package cn.nortetia.main.dialog.invite;

import android.app.Activity;
import android.app.Dialog;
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

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxSpacesLinearDecoration;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxInviteRuleDialog extends AppCompatDialogFragment {

    private Activity mActivity;
    private Unbinder mUnbinder;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private CommRecyclerAdapter mAdapter;
    /**
     * Backing list for the adapter, created empty in the constructor so getItemCount returns 0
     * until onCreateDialog fills it.
     */
    private List<String> mData;

    /**
     * The list is passed under the key "content", which onCreateDialog reads back.
     */
    public static TxInviteRuleDialog newInstance(ArrayList<String> content) {
        TxInviteRuleDialog dialog = new TxInviteRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public TxInviteRuleDialog() {
        mData = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set only in onCreateDialog, so it is still null if the view is destroyed
        // before a dialog was built.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Assumes the fragment came from newInstance, because getArguments() is not null-checked.
        // Clearing first keeps a second call of onCreateDialog from listing every entry twice.
        if (getArguments().getStringArrayList("content") != null) {
            mData.clear();
            mData.addAll(getArguments().getStringArrayList("content"));
        }

        View view = View.inflate(mActivity, R.layout.tx_dialog_invite_rule, null);

        // Binding has to come before initAdapter, which uses the mRecycler field that this call
        // fills.
        mUnbinder = ButterKnife.bind(TxInviteRuleDialog.this, view);
        initAdapter();

        Dialog mDialog = new Dialog(mActivity, R.style.PXCenterDialog);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Window takes 80% of the screen width and 65% of its height, so a 1080x1920 display gives
        // 864 by 1248 pixels.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth()*0.8);
        params.height = (int)(mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.65);
        window.setAttributes(params);

        return mDialog;
    }

    private void initAdapter() {

        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against a bind call for a position past the end of mData.
                if (position >= mData.size()) return;
                // Numbering is 1-based, so position 0 shows "1".
                holder.setTextViewText(R.id.mTvNum, (position+1)+"");
                holder.setTextViewText(R.id.mTvContent, mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adpter_invite_rule;
            }
        };

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        // The 8 dp gap is converted to pixels for the item spacing.
        mRecycler.addItemDecoration(new TxSpacesLinearDecoration(TxDimenUtil.dp2px(getActivity(), 8.f)));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            // The tag argument is ignored, and the fixed tag "inviteRule" is always used.
            super.show(fragmentManager, "inviteRule");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.mTvKnow)
    public void onViewClicked() {
        // Allowing state loss lets the click close the dialog even after the host activity has
        // saved its state.
        dismissAllowingStateLoss();
    }
}
