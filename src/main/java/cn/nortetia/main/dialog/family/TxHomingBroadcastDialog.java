/*
 * Shows a full-width bottom sheet for writing a family recall broadcast and passing it to a
 * listener. onCreate caches the host BaseActivity. onCreateDialog finds the edit text, the counter
 * and the publish button by id, attaches a length watcher and the publish click, and builds the
 * window. Publishing rejects empty text with a toast; otherwise it passes the untrimmed text to
 * the listener and closes. show queues a removal and re-adds the dialog under a fixed tag.
 */
package cn.nortetia.main.dialog.family;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

/**
 * 家族召回广播
 */

public class TxHomingBroadcastDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private EditText mEtBroadcast;
    private TextView mTvBroadcastLength;
    private TextView mTvBroadcastPublish;
    private HomingBroadcastListener listener;

    /**
     * No arguments Bundle is set, because the dialog takes no input.
     */
    public static TxHomingBroadcastDialog newInstance() {
        TxHomingBroadcastDialog dialog = new TxHomingBroadcastDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails unless the host is a BaseActivity; onCreateDialog uses this field as the
        // Context for inflating and for the window width.
        mActivity = ((BaseActivity) getActivity());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mActivity, R.layout.tx_dialog_homing_broadcast, null);
        mEtBroadcast = view.findViewById(R.id.mEtBroadcast);
        mTvBroadcastLength = view.findViewById(R.id.mTvBroadcastLength);
        mTvBroadcastPublish = view.findViewById(R.id.mTvBroadcastPublish);
        mEtBroadcast.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only refreshes for lengths up to 20, so a paste that jumps from 15
                // to 30 characters leaves it showing 15. The format string gets the length as its
                // single argument.
                if (s.length() <= 20) {
                    mTvBroadcastLength.setText(String.format(TxUiUtils.getString(R.string.homing_broadcast_length), s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvBroadcastPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no trim here, so text made only of spaces passes this check and is
                // published as typed.
                if (TextUtils.isEmpty(mEtBroadcast.getText())) {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_the_broadcast_content));
                    return;
                }
                if (listener != null) {
                    listener.publishBroadcast(mEtBroadcast.getText().toString());
                }
                // Reached only with non-empty text; the listener, if one is set, runs before the
                // dialog closes.
                TxHomingBroadcastDialog.this.dismissAllowingStateLoss();
            }
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        // A touch outside closes the sheet without publishing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //底部出现
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();  //设置宽满屏
        window.setAttributes(wl);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The removal is queued before show; a fixed tag replaces the tag argument, so
            // findFragmentByTag must use that fixed tag.
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, "homingBroadcast");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the call can be chained after newInstance; the listener is not kept in the
     * arguments, so a re-created dialog has no listener.
     */
    public TxHomingBroadcastDialog setHomingBroadcastListener(HomingBroadcastListener listener) {
        this.listener = listener;
        return this;
    }

    public interface HomingBroadcastListener {
        void publishBroadcast(String text);
    }
}
