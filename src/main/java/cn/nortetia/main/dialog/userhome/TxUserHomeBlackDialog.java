/*
 * Shows a centred confirmation dialog whose message is a string resource formatted with the text
 * passed to newInstance. The text travels through the fragment arguments. onCreate captures the
 * host activity, and onCreateDialog then uses it to inflate the layout and size the window. Either
 * button closes the dialog, but only the right button reports the confirmation to
 * OnSureDialogListener.
 */
package cn.nortetia.main.dialog.userhome;

import android.app.Activity;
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

import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxUserHomeBlackDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private  Activity mActivity;
    private OnSureDialogListener listener;

    //获取页面实例
    public static TxUserHomeBlackDialog newInstance(String content){
        TxUserHomeBlackDialog dialog = new TxUserHomeBlackDialog();

        Bundle args = new Bundle();
        args.putString("content",content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so mActivity is already set when the layout is
        // inflated there.
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_user_home_black, null);

        view.findViewById(R.id.mTvLeft).setOnClickListener(this);
        view.findViewById(R.id.mTvRight).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.mTvContent)).setText(String.format(TxUiUtils.getString(R.string.black_dialog_title),getArguments().getString("content")));

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the width to 78% of the display width, truncated. For example, 1080 px gives 842.4,
        // which becomes 842.
        lp.width = (int) (mActivity.getWindowManager()
                .getDefaultDisplay().getWidth() * 0.78); // 宽度
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The right button calls sureClick only if a listener has been set. Every click, from
        // either button, then falls through to the dismiss.
        if (view.getId() == R.id.mTvRight){
            if (listener != null)
                listener.sureClick();
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any pending add of this same instance before showing it. The passed tag is
            // ignored in favour of "userHomeBlack". If showing throws, for example after the state
            // has been saved, the error is printed and no dialog appears.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager,"userHomeBlack");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnSureDialogListener{
        void sureClick();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public TxUserHomeBlackDialog setOnSureDialogListener(OnSureDialogListener listener){
        this.listener = listener;
        return this;
    }
}
