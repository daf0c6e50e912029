/*
 * Shows a centered dialog with the signed-in user's avatar, another user's avatar, the current
 * intimacy level and a config hint. It offers a left button and an open-VIP button. newInstance
 * stores the avatar and levels in the arguments, and onCreateDialog binds the views with
 * ButterKnife and fills them. Each button click calls the optional SHowWxListener and then
 * dismisses, and onDestroy unbinds.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

public class TxWxOpenVipDialog extends AppCompatDialogFragment {
    @BindView(R.id.mTvIntimacyNow)
    TextView mTvIntimacyNow;
    @BindView(R.id.mIvImg1)
    FrescoImageView mIvImg1;
    @BindView(R.id.mIvImg2)
    FrescoImageView mIvImg2;
    @BindView(R.id.mTvIntimacyRequest)
    TextView mTvIntimacyRequest;
    @BindView(R.id.mTvIntimacyHint)
    TextView mTvIntimacyHint;
    @BindView(R.id.mTvLeft)
    TextView mTvLeft;
    @BindView(R.id.mTvOpenVip)
    TextView mTvOpenVip;
    private BaseActivity mActivity;
    private Unbinder mUnbinder;
    /**
     * Set through setShowWxListener; while it is null, the buttons only dismiss.
     */
    private SHowWxListener showWxListener;

    public static TxWxOpenVipDialog newInstance(String avatar, int currentLevel, int requestLevel) {
        Bundle args = new Bundle();
        args.putString("avatar", avatar);
        args.putInt("currentLevel", currentLevel);
        args.putInt("requestLevel", requestLevel);
        TxWxOpenVipDialog fragment = new TxWxOpenVipDialog();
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
        View view = View.inflate(mActivity, R.layout.tx_dialog_open_vip_wx, null);
        mUnbinder = ButterKnife.bind(this, view);
        //初始化
        mTvIntimacyHint.setText(TxAppConfigUtil.getInstance().getWeChatHint());
        // The left image is the signed-in user's avatar; the right one is the avatar argument.
        FrescoConfig.getController(mIvImg1, TxUserControl.getInstance().getUserAvatar());
        FrescoConfig.getController(mIvImg2, getArguments().getString("avatar"));
        // Example: currentLevel 2 shows as "LV.2".
        mTvIntimacyNow.setText("LV." + getArguments().getInt("currentLevel"));


        final Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        // A touch outside does not close the dialog, so it closes only through the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // 80 percent of the display width, truncated; 1080 pixels gives 864.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.80d);
        win.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Removes this instance before super.show adds it, under the same fixed tag that
        // TxWxIntimacyDialog uses; the caller's tag is not used.
        try {
            FragmentTransaction beginTransaction = fm.beginTransaction();
            beginTransaction.remove(this).commitAllowingStateLoss();
            super.show(fm, "TxWxIntimacyDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
    @OnClick({R.id.mTvLeft, R.id.mTvOpenVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left button reports through call(), the same callback name the intimacy dialog
            // uses for its call image.
            case R.id.mTvLeft:
                if (showWxListener != null) {
                    showWxListener.call();
                }
                break;
            case R.id.mTvOpenVip:
                if (showWxListener != null) {
                    showWxListener.openVip();
                }
                break;
        }
        // Runs after either button, whether or not a listener is set.
        dismissAllowingStateLoss();
    }

    /**
     * Returns this for chaining after newInstance; the listener is not kept across fragment
     * re-creation.
     */
    public TxWxOpenVipDialog setShowWxListener(SHowWxListener showWxListener) {
        this.showWxListener = showWxListener;
        return this;
    }

    /**
     * Both methods are called from a button click on the main thread, just before the dialog
     * dismisses.
     */
    public interface SHowWxListener {
        void call();

        void openVip();
    }
}
