/*
 * A centred confirmation dialog, 70% of the screen width, shown before a community post is
 * published. Building the dialog stores "Publish_Community_Hint" as true in Hawk, so the hint
 * counts as seen even if the user cancels. Cancel only dismisses; Sure dismisses and then opens
 * TxCommunityPublishActivity through the host BaseActivity captured in onCreate.
 */
package cn.nortetia.main.dialog.community;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.nortetia.main.activity.community.TxCommunityPublishActivity;

import com.hn.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

public class TxPublishHintDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;

    public static TxPublishHintDialog newInstance() {

        Bundle bundle = new Bundle();
        TxPublishHintDialog fragment = new TxPublishHintDialog();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the dialog can only be added from a BaseActivity; the field is used both
        // to build the dialog and to start the publish screen.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Written on every dialog creation, before any button is pressed.
        Hawk.put("Publish_Community_Hint", true);
        View view = View.inflate(mActivity, R.layout.tx_dailog_publish_hint, null);
        view.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mTvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // Uses the activity captured in onCreate, so the publish screen opens even though
                // this fragment is already dismissing.
                mActivity.openActivity(TxCommunityPublishActivity.class);

            }
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 弹窗宽度为屏幕宽度的70%
        WindowManager.LayoutParams lp = window.getAttributes();
        // The display width in pixels is scaled by 0.7 and truncated; for example, 1080 gives 756.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            // The caller's tag is ignored in favour of a fixed one, and any exception is printed
            // and swallowed, so a failed show is silent.
            super.show(manager, "TxPublishHintDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
