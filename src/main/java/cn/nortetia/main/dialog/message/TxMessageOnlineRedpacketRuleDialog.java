/*
 * Shows a centered dialog that lists the strings passed to newInstance, one row each, and closes
 * when the mTvKnow view is tapped. newInstance stores the list in the arguments under the key
 * data. onCreate keeps the host activity. onCreateDialog copies that list into mData, and the
 * anonymous adapter reads mData for both its item count and the text it binds. The dialog must be
 * built through newInstance, because onCreateDialog reads the arguments without a null check.
 */
package cn.nortetia.main.dialog.message;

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

import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxMessageOnlineRedpacketRuleDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Rows shown by the adapter. onCreateDialog clears the list before refilling it from the
     * arguments, so calling it again does not repeat rows.
     */
    private List<String> mData = new ArrayList<>();
    private CommRecyclerAdapter mAdapter;

    public static TxMessageOnlineRedpacketRuleDialog newInstance(ArrayList<String> data) {
        TxMessageOnlineRedpacketRuleDialog dialog = new TxMessageOnlineRedpacketRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mData.clear();
        mData.addAll(getArguments().getStringArrayList("data"));
        View view = View.inflate(mActivity, R.layout.tx_dialog_message_online_redpacket_rule, null);
        view.findViewById(R.id.mTvKnow).setOnClickListener(this);

        RecyclerView mRecycler = view.findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_message_online_redpacket_rule;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Guards against a position past the end of mData; such a position binds nothing.
                if (position >= mData.size())return;
                holder.setTextViewText(R.id.mTvTitle, mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecycler.setAdapter(mAdapter);

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the display width, cast to int: a 1080-pixel display gives 864
        // pixels.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        params.width = (int) (width * 0.8);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // No view id has its own case, so any click routed here just closes the dialog. The
        // state-loss variant of dismiss also works after the host has saved its state.
        switch (v.getId()) {
        }
        dismissAllowingStateLoss();
    }

    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this instance, using a commit that tolerates saved state,
            // so the same instance can be shown again. It is then added under the fixed tag
            // onlineRedpacketRule, whatever tag is passed in, and any exception is printed rather
            // than thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "onlineRedpacketRule");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
