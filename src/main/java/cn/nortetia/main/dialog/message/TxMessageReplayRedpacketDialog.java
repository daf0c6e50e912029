/*
 * Shows a centered dialog with a coin amount, the app's configured coin name and a formatted
 * message containing a count, and dismisses it when the close view is tapped. newInstance stores
 * both values as strings in the arguments. onCreateDialog reads them back, binds views through
 * ButterKnife and fills in the text, and onDestroyView releases the binding. isShow lets callers
 * check whether the dialog is currently on screen.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxMessageReplayRedpacketDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    @BindView(R.id.mTvNum)
    TextView mTvNum;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvContent)
    TextView mTvContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity.
        mActivity = (BaseActivity) getActivity();
    }

    public static TxMessageReplayRedpacketDialog newInstance(String coin, String readCount) {
        TxMessageReplayRedpacketDialog dialog = new TxMessageReplayRedpacketDialog();
        Bundle bundle = new Bundle();
        bundle.putString("coin", coin);
        // The count is stored under the key num, which onCreateDialog reads back.
        bundle.putString("num", readCount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)mUnbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String coin = getArguments().getString("coin");
        String num = getArguments().getString("num");
        View view = View.inflate(mActivity, R.layout.tx_dialog_message_reply_redpacket, null);
        mUnbinder = ButterKnife.bind(this, view);
        // The count goes through String.format, so the resource string needs a specifier that
        // accepts a String, such as %s; a null count prints as the text null.
        mTvContent.setText(String.format(TxUiUtils.getString(R.string.finish_replay_message_award),num));
        mTvNum.setText(coin);
        mTvName.setText(TxAppConfigUtil.getInstance().getCoinName());

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed at 266 dp, converted to pixels, rather than following the screen
        // width as the other dialogs do.
        params.width = TxDimenUtil.dp2px(mActivity, 266);
        window.setAttributes(params);
        return dialog;
    }

    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this instance, then shows it under the fixed tag
            // replyRedpacket; exceptions are printed, not thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "replyRedpacket");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isShow() {
        // Returns true only while the dialog is attached to an activity, not detached, and has a
        // dialog that is showing. getDialog is null before onCreateDialog runs, which the null
        // check covers.
        return getActivity() != null && !isDetached() && getDialog() != null && getDialog().isShowing();
    }

    @OnClick(R.id.mIvClose)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
