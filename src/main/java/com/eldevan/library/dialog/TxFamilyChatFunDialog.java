/*
 * Builds a bottom-sheet action menu for a member tapped in a family group chat. It picks which of
 * the @, kick and mute actions to show from the viewer's role, the tapped user's role and whether
 * that user is the viewer. newInstance packs the roles, mute state and user id into arguments, and
 * onCreateDialog reads them back to set texts and visibility. onClick turns each tap into one call
 * of OnItemClickListener.sureClick with a flag pattern, then dismisses. The static dialog field
 * holds the instance last built by newInstance and is cleared when that instance's view is
 * destroyed.
 */
package com.eldevan.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eldevan.library.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxUiUtils;

/**
 * 家族群聊功能弹窗
 */
public class TxFamilyChatFunDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private BaseActivity mActivity;
    private TextView mTvShutUp, mTvKick, mTvAt;
    private OnItemClickListener listener;
    /**
     * Last instance built by newInstance. onDestroyView resets it to null only when the destroyed
     * instance is still the one stored, so an older instance cannot clear a newer one.
     */
    private static TxFamilyChatFunDialog dialog;

    public static TxFamilyChatFunDialog newInstance(String mineRole, String userRole, boolean shutUp, String userId) {
        dialog = new TxFamilyChatFunDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("shutup", shutUp);
        bundle.putString("mineRole", mineRole);
        bundle.putString("userRole", userRole);
        bundle.putString("userId", userId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) getActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog == this) {
            dialog = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_famliy_chat_fun, null);

        // A missing shutup argument counts as already muted, so the button then shows the
        // cancel-mute text.
        boolean shutUp = getArguments().getBoolean("shutup", true);
        String mineRole = getArguments().getString("mineRole");
        String userRole = getArguments().getString("userRole");
        String userId = getArguments().getString("userId");

        mTvAt = view.findViewById(R.id.mTvAt);
        mTvKick = view.findViewById(R.id.mTvKick);
        mTvShutUp = view.findViewById(R.id.mTvShutUp);

        // Only the tourists role gets the tourist-specific kick label; any other or null role gets
        // the normal one.
        if ("tourists".equals(userRole)) {
            mTvKick.setText(TxUiUtils.getString(R.string.family_kick_tourist));
        } else {
            mTvKick.setText(TxUiUtils.getString(R.string.family_kick));
        }


        // 看自己不显示功能
        if (TxUserControl.getInstance().isMe(userId)) {
            // isMe is checked before any role rule, so on one's own entry every action except
            // view-home and cancel is hidden, whatever the roles are.
            mTvAt.setVisibility(View.GONE);
            mTvKick.setVisibility(View.GONE);
            mTvShutUp.setVisibility(View.GONE);
            view.findViewById(R.id.mTvChat).setVisibility(View.GONE);
            view.findViewById(R.id.mTvGift).setVisibility(View.GONE);
        } else {
            // 族长
            if ("patriarch".equals(mineRole)) {
                mTvAt.setVisibility(View.VISIBLE);
                mTvKick.setVisibility(View.VISIBLE);
                mTvShutUp.setVisibility(View.VISIBLE);
            }
            // 我的角色是副族长
            else if ("deputy".equals(mineRole)) {
                // 点击的是副族长或族长
                if ("deputy".equals(userRole) || "patriarch".equals(userRole)) {
                    mTvKick.setVisibility(View.GONE);
                    mTvShutUp.setVisibility(View.GONE);
                } else {
                    mTvKick.setVisibility(View.VISIBLE);
                    mTvShutUp.setVisibility(View.VISIBLE);
                }
                mTvAt.setVisibility(View.VISIBLE);
            }
            // 我的角色是长老
            else if ("elder".equals(mineRole)) {
                // 点击的是副族长 或 族长 或 长老
                if ("deputy".equals(userRole)
                        || "patriarch".equals(userRole)
                        || "elder".equals(userRole)) {
                    // An elder can mute only members below elder. The kick view is not touched in
                    // this branch, so it keeps the visibility it was inflated with.
                    mTvShutUp.setVisibility(View.GONE);
                } else {
                    mTvShutUp.setVisibility(View.VISIBLE);
                }
                mTvAt.setVisibility(View.VISIBLE);
            }
            // 其他
            else {
                // Viewers with any other or null role only have the @ action switched on; kick and
                // mute keep their inflated visibility.
                mTvAt.setVisibility(View.VISIBLE);
            }
        }


        // The label follows the target's current state: muted shows the cancel-mute text,
        // otherwise the mute text. The same view fires the shutUp flag either way, so the listener
        // decides which action applies.
        if (shutUp) {
            mTvShutUp.setText(R.string.shut_up_cancel);
        } else {
            mTvShutUp.setText(R.string.shut_up);
        }

        mTvAt.setText("@TA");

        mTvAt.setOnClickListener(this);
        mTvKick.setOnClickListener(this);
        mTvShutUp.setOnClickListener(this);
        view.findViewById(R.id.mTvLookHome).setOnClickListener(this);
        view.findViewById(R.id.mTvChat).setOnClickListener(this);
        view.findViewById(R.id.mTvCancel).setOnClickListener(this);
        view.findViewById(R.id.mTvGift).setOnClickListener(this);

        // Bottom-anchored window stretched to the full display width, e.g. 1080 px on a screen
        // 1080 px wide.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * Stores the listener on this instance and returns the static field, which is the instance
     * most recently built by newInstance, so the call chains after newInstance.
     */
    public TxFamilyChatFunDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return dialog;
    }


    /**
     * Maps each tap to one sureClick call whose flags follow the order at, homepage, chat, gift,
     * kick, shutUp. View-home sets both homepage and chat, giving (false, true, true, false,
     * false, false). Listener calls are skipped when no listener is set. Every tap, cancel
     * included, ends with a dismiss that does not throw if state has already been saved.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.mTvShutUp) {
            if (listener != null) {
                listener.sureClick(false, false, false, false, false, true);
            }
        } else if (i == R.id.mTvAt) {
            if (listener != null) {
                listener.sureClick(true, false, false, false, false, false);
            }
        } else if (i == R.id.mTvGift) {
            if (listener != null) {
                listener.sureClick(false, false, false, true, false, false);
            }

        } else if (i == R.id.mTvChat) {
            if (listener != null) {
                listener.sureClick(false, false, true, false, false, false);
            }
        } else if (i == R.id.mTvKick) {
            if (listener != null) {
                listener.sureClick(false, false, false, false, true, false);
            }
        } else if (i == R.id.mTvLookHome) {
            if (listener != null) {
                listener.sureClick(false, true, true, false, false, false);
            }

        } else if (i == R.id.mTvCancel) {

        }
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // 先移除已有实例再显示
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "familyChatFun");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Exactly one flag is true for each action except view-home, which sets homepage and chat
     * together.
     */
    public interface OnItemClickListener {
        void sureClick(boolean at, boolean homepage, boolean chat, boolean gift, boolean kick, boolean shutUp);
    }
}
