/*
 * Shows a centered dialog, 70% of the display width, with the user's profile completion: a
 * percentage label, a circular progress bar, the user's avatar, and an anchor view shifted along
 * the progress row to match the percentage. The model bean comes in through the arguments as a
 * Parcelable and is read in onCreateDialog. The edit button opens TxUserMessageActivity. The
 * no-hint button notifies the optional listener, and the close button only closes. Each of the
 * three buttons dismisses the dialog.
 */
package cn.nortetia.main.dialog.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.nortetia.main.activity.edit.TxUserMessageActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.seldarel.model.user.TxUserDataEditModel;
import com.xg.shuimi.R;

public class TxFinishDataHintDialog extends AppCompatDialogFragment {


    @BindView(R.id.mTvEditData)
    TextView mTvEditData;
    @BindView(R.id.mProgressCircle)
    MagicProgressBar mProgressCircle;
    @BindView(R.id.mViewAnchor)
    RelativeLayout mViewAnchor;
    @BindView(R.id.mRlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mIvClose)
    ImageView mIvClose;
    @BindView(R.id.mTvPercent)
    TextView mTvPercent;
    @BindView(R.id.mTvNoHint)
    TextView mTvNoHint;
    private BaseActivity mActivity;
    private DataHintNoListen listener;
    private Unbinder mUnbinder;
    /**
     * mBean is read again from the arguments on each onCreateDialog call, and a missing "bean"
     * argument makes the next line throw NullPointerException.
     */
    private TxUserDataEditModel.DBean mBean;

    public TxFinishDataHintDialog() {
    }

    public static TxFinishDataHintDialog newInstance(TxUserDataEditModel.DBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        TxFinishDataHintDialog fragment = new TxFinishDataHintDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_finish_data_hint, null);
        mUnbinder = ButterKnife.bind(this, view);
        mBean = getArguments().getParcelable("bean");
        // Progress is treated as a percent from 0 to 100: 45 becomes "45%" and a bar fraction of
        // 0.45. The float cast keeps the division fractional if getProgress returns an integer.
        mTvPercent.setText(mBean.getProgress() + "%");
        mProgressCircle.setPercent(mBean.getProgress() / (float) 100);

        // The avatar address comes from the shared TxUserControl instance, not from mBean.
        FrescoConfig.getController(mIvImg, TxUserControl.getInstance().getUserAvatar());
        // Move the anchor to the progress position once the bar has been measured
        mRlProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast requires the anchor's parent to be a LinearLayout. A row 600 px wide at
                // 0.45 gives a left margin of 270 px.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewAnchor.getLayoutParams();
                params.setMargins((int) (mRlProgress.getWidth() * mProgressCircle.getPercent()), 0, 0, 0);
                mViewAnchor.setLayoutParams(params);
                // Removing the listener after the first pass sets the margin once, so later
                // layouts do not run this again.
                mRlProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // Touching outside does not close the dialog, which keeps the buttons as the way to leave
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // For a display 1080 px wide, the dialog is (int) 756.0 = 756 px wide.
        params.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        window.setAttributes(params);
        return dialog;
    }


    @OnClick({R.id.mTvEditData, R.id.mIvClose, R.id.mTvNoHint})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mTvEditData:
                // The activity is opened before dismissing, while mActivity is still attached.
                mActivity.openActivity(TxUserMessageActivity.class);
                dismissAllowingStateLoss();
                break;
            case R.id.mTvNoHint:
                if (listener != null) {
                    listener.setNoHint();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.mIvClose:
                dismissAllowingStateLoss();
                break;

        }
    }

    public TxFinishDataHintDialog setDataHintNOListener(DataHintNoListen listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The caller's tag is replaced by "TxFinishDataHintDialog", and any exception from the
            // remove or the show is printed rather than rethrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "TxFinishDataHintDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onCreateDialog bound it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface DataHintNoListen {
        void setNoHint();
    }
}
