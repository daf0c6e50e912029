/*
 * Shows a bottom-anchored, full-width list of strings and passes the tapped one to an optional
 * TimeListen before closing. newInstance puts the list in the fragment arguments, and
 * onCreateDialog reads it back, where an inline adapter binds each row and wires its tap. Every
 * row closes the dialog when tapped, but the last row never reaches the listener.
 */
package cn.nortetia.main.dialog.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxUserDataTimeDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;

    private RecyclerView mRecycler;

    /**
     * Replaced by the argument list in onCreateDialog; this empty list only covers the time before
     * that.
     */
    private List<String> mData = new ArrayList<>();

    public static TxUserDataTimeDialog newInstance(ArrayList<String> data) {
        Bundle args = new Bundle();
        // data must not be null, because getItemCount calls size() on whatever list comes back
        // under this key.
        args.putStringArrayList("strings", data);
        TxUserDataTimeDialog fragment = new TxUserDataTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View v = View.inflate(mActivity, R.layout.tx_dailog_data_time_choose, null);

        mData = getArguments().getStringArrayList("strings");

        mRecycler = (RecyclerView) v.findViewById(R.id.mRecycler);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(new CommRecyclerAdapter() {

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                holder.setTextViewText(R.id.mTvData, mData.get(position));
                holder.getView(R.id.mRlContent).setOnClickListener(ve -> {
                    // position is the index captured when the row was bound. With three rows, taps
                    // on rows 0 and 1 pass their text to listen, while a tap on row 2, the last,
                    // only dismisses. With no listener set, every tap only dismisses.
                    if (listen != null && position != mData.size() - 1) {
                        listen.time(mData.get(position));
                    }
                    dismissAllowingStateLoss();
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.tx_adapter_time_choose_item;
            }
        });


        // 布局初始化
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Spans the full display width; paired with bottom gravity, the list sits along the lower
        // edge of the screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier commit of this instance and shows it under a fixed tag, ignoring
            // the one passed in. Exceptions are printed and swallowed, so the caller sees no
            // failure.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxUserDataTimeDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface TimeListen {
        void time(String time);
    }

    /**
     * Held only on this instance, not in the arguments, so a recreated fragment starts with no
     * listener.
     */
    private TimeListen listen;

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public TxUserDataTimeDialog setListen(TimeListen listen) {
        this.listen = listen;
        return this;
    }
}
