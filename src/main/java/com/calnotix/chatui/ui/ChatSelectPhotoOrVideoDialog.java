/*
 * Bottom dialog fragment offering a video or a photo choice, reported through OnItemClickListener.
 * onCreate caches the host activity, and onCreateDialog uses it to inflate the layout with its
 * default labels and dock the window full width at the bottom. Tapping the video row calls
 * sureClick(false), tapping the photo row calls sureClick(true), and either tap then dismisses the
 * dialog.
 */
package com.calnotix.chatui.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.calnotix.chatui.R;

public class ChatSelectPhotoOrVideoDialog extends AppCompatDialogFragment {
    public static final int SELECT_Camera = 10020;
    public static final int SELECT_Photo = 10005;
    public static final int SELECT_Video = 10006;
    private BaseActivity mActivity;
    private OnItemClickListener listener;

    public static ChatSelectPhotoOrVideoDialog newInstance() {
        return new ChatSelectPhotoOrVideoDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws. The cached activity is used to
        // inflate the view and to read the display width.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View mView = View.inflate(mActivity, R.layout.dialog_chat_select_photo_or_video, null);
        // Video and photo map to false and true; the layout's own text is kept here.
        mView.findViewById(R.id.mTvVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sureClick(false);
                }
                // The dismiss still runs when no listener is set, so a tap always closes the
                // sheet.
                dismissAllowingStateLoss();
            }
        });

        mView.findViewById(R.id.mTvPhoto).setOnClickListener(new View.OnClickListener() {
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
        // Setting the width to the display width, along with the bottom gravity, gives a
        // full-width bottom sheet.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        return mDialog;
    }

    /**
     * Returns this so it can be chained after newInstance() before show.
     */
    public ChatSelectPhotoOrVideoDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier add of this fragment is removed first. It is shown under the fixed tag
            // "chatSelectFun" regardless of the tag argument, and a thrown exception is printed
            // instead of shown.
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
