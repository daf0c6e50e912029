/*
 * Bottom dialog fragment that offers two choices, shooting or picking a photo, and reports the
 * pick through OnItemClickListener. onCreate caches the host activity, and onCreateDialog uses it
 * to inflate the shared photo-or-video layout, relabel its two rows, and pin the window full width
 * at the bottom. Each choice calls sureClick, false for shoot and true for photo, if a listener is
 * set, and then dismisses.
 */
package com.calnotix.chatui.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.calnotix.chatui.R;

public class ChatSelectPhotoOrShootDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private OnItemClickListener listener;

    public static ChatSelectPhotoOrShootDialog newInstance() {
        return new ChatSelectPhotoOrShootDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws. onCreate runs before
        // onCreateDialog, so mActivity is ready there.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View mView = View.inflate(mActivity, R.layout.dialog_chat_select_photo_or_video, null);
        TextView mTvVideo = (TextView) mView.findViewById(R.id.mTvVideo);
        TextView mTvPhoto = (TextView) mView.findViewById(R.id.mTvPhoto);
        // The layout's video row is reused as the shoot option, so its click still reports false.
        mTvVideo.setText(R.string.shoot);
        mTvPhoto.setText(R.string.select_photo);

        mTvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sureClick(false);
                }
                // dismissAllowingStateLoss lets a tap close the dialog even after the activity has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        mTvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sureClick(true);
                }
                dismissAllowingStateLoss();
            }
        });

        Dialog mDialog = new Dialog(mActivity, R.style.PXBottomDialog);
        mDialog.setContentView(mView);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting the width to the whole display makes the sheet span the screen edge to edge.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        return mDialog;
    }

    /**
     * Returns this so it can be chained after newInstance(). With no listener set, a tap only
     * dismisses the dialog.
     */
    public ChatSelectPhotoOrShootDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first keeps a repeated show from adding it twice. It is then
            // shown under the fixed tag "chatSelectFun" whatever tag is passed. Any exception is
            // printed, and the dialog stays hidden.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "chatSelectFun");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnItemClickListener {
        void sureClick(boolean isSelectPhoto);
    }
}
