/*
 * Shows a centered dialog with the outcome of grabbing a family gift air drop, in one of two
 * panels chosen by the isEmpty argument. newInstance stores a parcelable DBean and the flag.
 * onCreateDialog binds the views and reads both values back. It then fills either the empty panel
 * or the result panel with formatted, highlighted text, and sizes the window to three quarters of
 * the display width. On the result panel the reward button uses the i_know string when the current
 * user sent the drop and return_the_gift otherwise; onViewClick calls the listener only in the
 * second case.
 */
package cn.nortetia.main.dialog.family;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldevan.library.entity.model.TxFamilyRobAirDropModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxUiUtils;
import com.xg.shuimi.R;

/**
 * 家族礼物空投
 */

public class TxFamilyRobAirDropDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    @BindView(R.id.mTvKnow)
    TextView mTvKnow;
    @BindView(R.id.mRlEmpty)
    LinearLayout mRlEmpty;
    @BindView(R.id.mRlRobResult)
    LinearLayout mRlRobResult;
    @BindView(R.id.mTvRobEmpty)
    TextView mTvRobEmpty;
    @BindView(R.id.mTvAirDrop)
    TextView mTvAirDrop;
    @BindView(R.id.mIvGiftIcon)
    ImageView mIvGiftIcon;
    @BindView(R.id.mTvRobResult)
    TextView mTvRobResult;
    @BindView(R.id.mTvReward)
    TextView mTvReward;
    @BindView(R.id.mIvClose)
    ImageView mIvClose;
    private Unbinder mUnbinder;

    private TxFamilyRobAirDropModel.DBean mBean;
    /**
     * Defaults to the empty panel; only a false isEmpty argument switches to the result panel.
     */
    private Boolean mEmpty = true;

    public static TxFamilyRobAirDropDialog newInstance(TxFamilyRobAirDropModel.DBean bean, boolean isEmpty) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        args.putBoolean("isEmpty", isEmpty);
        TxFamilyRobAirDropDialog dialog = new TxFamilyRobAirDropDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = ((BaseActivity) getActivity());

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.tx_dialog_family_rob_air_drop, null);
        mUnbinder = ButterKnife.bind(this, view);
        // The bean must be present, because both branches below read its fields without a null
        // check.
        mBean = getArguments().getParcelable("bean");
        if (!getArguments().getBoolean("isEmpty")) {
            mEmpty = false;
        }
        if (mEmpty) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRlRobResult.setVisibility(View.GONE);
            // The format gets the sender nickname and the air drop name, and generateSpan then
            // colours both inside the formatted text.
            mShowContent = String.format(TxUiUtils.getString(R.string.rob_air_drop_empty), mBean.getFrom_user_nickname(), mBean.getGift_air_drop_name());
            mTvRobEmpty.setText(generateSpan(mShowContent));
        } else {
            mRlEmpty.setVisibility(View.GONE);
            mRlRobResult.setVisibility(View.VISIBLE);
            // The gift total price is shown with the gold_coin string appended directly, with no
            // separator.
            mTvAirDrop.setText(mBean.getGift_total_price() + getString(R.string.gold_coin));
            // Loads the gift logo into the icon through the shared image helper.
            FrescoConfig.getGlideController(mActivity, mIvGiftIcon, mBean.getGift_logo());
            mShowContent = String.format(TxUiUtils.getString(R.string.rob_air_drop_result), mBean.getFrom_user_nickname(), mBean.getGift_air_drop_name(), mBean.getGift_name());
            mTvRobResult.setText(generateSpan(mShowContent));
            // Compares the current user's id with the sender id using equals, so the sender sees
            // the plain acknowledgement instead of a return-gift prompt.
            if (TxUserControl.getInstance().getUserId().equals(mBean.getFrom_user_id()))
                mTvReward.setText(getString(R.string.i_know));
            else
                mTvReward.setText(getString(R.string.return_the_gift));

        }

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 75% of the display width, truncated, so 1080 px becomes 810.
        wl.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * Holds the last formatted message built in onCreateDialog and passed to generateSpan.
     */
    private String mShowContent = "";

    /**
     * Colours the first occurrence of the sender nickname and of the air drop name in the theme
     * colour. Each span runs from indexOf to indexOf plus the name's length, end exclusive; for
     * example, nickname "Ann" at index 4 gives the range 4 to 7. Both names are formatted into the
     * text above; if a name were absent, indexOf would return -1 and setSpan would reject the
     * range.
     */
    public SpannableString generateSpan(String showContent) {
        SpannableString spannableString = new SpannableString(showContent);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.main_color_theme)),
                showContent.indexOf(mBean.getFrom_user_nickname()),
                showContent.indexOf(mBean.getFrom_user_nickname()) + mBean.getFrom_user_nickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.main_color_theme)),
                showContent.indexOf(mBean.getGift_air_drop_name()),
                showContent.indexOf(mBean.getGift_air_drop_name()) + mBean.getGift_air_drop_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @OnClick({R.id.mTvKnow, R.id.mTvReward, R.id.mIvClose})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The close icon and the know button only dismiss the dialog.
            case R.id.mIvClose:
            case R.id.mTvKnow:
                this.dismissAllowingStateLoss();
                break;
            case R.id.mTvReward:
                // The sender never triggers the listener, so tapping reward on one's own drop only
                // closes the dialog; other users get rewardGift first.
                if (listener != null && !TxUserControl.getInstance().getUserId().equals(mBean.getFrom_user_id()))
                    listener.rewardGift();
                this.dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commitAllowingStateLoss();
            // As in the other family dialogs, the removal is queued first and a fixed tag replaces
            // the one passed in.
            super.show(manager, "TxFamilyRobAirDropDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set through the chained setter and read only on reward taps; when it is null, reward taps
     * just dismiss the dialog.
     */
    private FamilyRobAirDropListener listener;

    public TxFamilyRobAirDropDialog setFamilyRobAirDropListener(FamilyRobAirDropListener family_publish_listener) {
        listener = family_publish_listener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface FamilyRobAirDropListener {
        void rewardGift();
    }
}
