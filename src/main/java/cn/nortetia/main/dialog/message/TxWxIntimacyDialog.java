/*
 * Shows a centered dialog that compares intimacy levels between the signed-in user and another
 * user. It shows both avatars side by side, the current level, the level required and a hint from
 * app config. newInstance packs the avatar and both levels into the fragment arguments, and
 * onCreateDialog reads them back, so instances must come from newInstance. ButterKnife binds the
 * views and the two image clicks in onCreateDialog, and onDestroy releases that binding. Each
 * click reports to the optional SHowWxListener and then dismisses the dialog.
 */
package cn.nortetia.main.dialog.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

public class TxWxIntimacyDialog extends AppCompatDialogFragment {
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
    @BindView(R.id.mIvCall)
    ImageView mIvCall;
    @BindView(R.id.mIvGift)
    ImageView mIvGift;

    /**
     * Host activity, cast once in onCreate; showing this dialog from an activity that is not a
     * BaseActivity fails there with a ClassCastException.
     */
    private BaseActivity mActivity;
    /**
     * Set by ButterKnife.bind in onCreateDialog and null before that, which is why onDestroy
     * checks it.
     */
    private Unbinder mUnbinder;
    private SHowWxListener showWxListener;

    /**
     * Arguments survive fragment re-creation, unlike constructor fields, so onCreateDialog reads
     * the avatar and levels from this Bundle.
     */
    public static TxWxIntimacyDialog newInstance(String avatar, int currentLevel, int requestLevel) {
        Bundle args = new Bundle();
        args.putString("avatar", avatar);
        args.putInt("currentLevel", currentLevel);
        args.putInt("requestLevel", requestLevel);
        TxWxIntimacyDialog fragment = new TxWxIntimacyDialog();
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
        View view = View.inflate(mActivity, R.layout.tx_dialog_intimacy_wx, null);
        mUnbinder = ButterKnife.bind(this, view);
        //初始化
        mTvIntimacyHint.setText(TxAppConfigUtil.getInstance().getWeChatHint());
        // The left image is the signed-in user's avatar from TxUserControl; the right one is the
        // avatar passed to newInstance.
        FrescoConfig.getController(mIvImg1, TxUserControl.getInstance().getUserAvatar());
        FrescoConfig.getController(mIvImg2, getArguments().getString("avatar"));
        // Example: currentLevel 3 shows as "LV.3".
        mTvIntimacyNow.setText("LV." + getArguments().getInt("currentLevel"));
        // requestLevel is turned into a string before formatting, so request_level needs a string
        // placeholder; 5 is inserted as "5".
        mTvIntimacyRequest.setText(String.format(TxUiUtils.getString(R.string.request_level), getArguments().getInt("requestLevel") + ""));


        final Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        // Only the two buttons close the dialog; a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is 80 percent of the display width, truncated; a 1080-pixel display gives 864.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.80d);
        win.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Queues removal of this instance before super.show queues the add, so the two run in
        // order; commitAllowingStateLoss avoids the state-saved exception, and any other exception
        // is only printed.
        try {
            FragmentTransaction beginTransaction = fm.beginTransaction();
            beginTransaction.remove(this).commitAllowingStateLoss();
            // Registers under this fixed tag; the tag argument is not used.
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


    @OnClick({R.id.mIvCall, R.id.mIvGift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvCall:
                if (showWxListener != null) {
                    showWxListener.call();
                }
                break;
            case R.id.mIvGift:
                if (showWxListener != null) {
                    showWxListener.gift();
                }
                break;
        }
        // Runs for both buttons even when no listener is set, so every click closes the dialog.
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener is a plain field, so
     * a re-created instance has none.
     */
    public TxWxIntimacyDialog setShowWxListener(SHowWxListener showWxListener) {
        this.showWxListener = showWxListener;
        return this;
    }

    public interface SHowWxListener {
        void call();

        void gift();
    }
}
