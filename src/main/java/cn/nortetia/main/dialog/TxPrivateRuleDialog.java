/*
 * Shows the consent prompt for the user agreement and privacy policy. newInstance records whether
 * declining exits the app, and that flag only picks the decline button's text. onCreateDialog
 * fills the content view with the hint string, in which generateSp turns the agreement and privacy
 * titles into tappable spans that open TxWebActivity with the matching page. Either button first
 * tells the listener, agree through sureClick and decline through cancelClick, and then dismisses.
 * Outside taps are ignored.
 */
package cn.nortetia.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.nortetia.main.activity.TxWebActivity;

import com.hn.library.config.TxUrl;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.xg.shuimi.R;

/**
 * 用户协议，隐私政策弹窗
 */
public class TxPrivateRuleDialog extends AppCompatDialogFragment implements View.OnClickListener{

    private Activity mActivity;

    public static TxPrivateRuleDialog newInstance(boolean isExit) {
        TxPrivateRuleDialog ruleDialog = new TxPrivateRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("exit", isExit);
        ruleDialog.setArguments(bundle);
        return ruleDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no "exit" entry the default true applies, so the decline button shows the exit-app
        // text.
        boolean isExit = arguments.getBoolean("exit", true);
        View view = View.inflate(mActivity, R.layout.tx_dialog_private_rule, null);
        QMUISpanTouchFixTextView mTvContent = (QMUISpanTouchFixTextView) view.findViewById(R.id.mTvContent);
        view.findViewById(R.id.mTvAgree).setOnClickListener(this);
        TextView mTvNoAgree = (TextView) view.findViewById(R.id.mTvNoAgree);
        mTvNoAgree.setOnClickListener(this);
        mTvNoAgree.setText(isExit ? R.string.agree_no_exit_app : R.string.agree_no);
        //设置textView响应事件
        mTvContent.setMovementMethodDefault();
        mTvContent.setNeedForceEventToParent(false);
        mTvContent.setText(generateSp(TxUiUtils.getString(R.string.private_rule_hint)));

        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(view);
        // Consent has to come from a button, so outside taps do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 78% of the display width, e.g. 0.78 × 1080 px = 842.4, truncated to 842 px.
        params.width = (int) (0.78 * mActivity.getWindowManager().getDefaultDisplay().getWidth());
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 将文本内容转换成可点击链接样式, 需要考虑文本位置
     */
    private SpannableString generateSp(String text) {
        SpannableString spannableString = new SpannableString(text);
        String ruleText = getString(R.string.log_pro);
        String privacyText = getString(R.string.privacy_policy);
        QMUITouchableSpan spanRule = new QMUITouchableSpan(ContextCompat.getColor(getActivity(), R.color.comm_text_color_main),
                ContextCompat.getColor(getActivity(), R.color.comm_text_color_main), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                // Checked because a span can be tapped after the fragment has detached from its
                // activity.
                if (getActivity() == null) return;
                TxWebActivity.luncher(getActivity(), TxUiUtils.getString(R.string.user_register_rule), TxUrl.REGISTER_AGREEMENT, "Rule");
            }
        };
        // Only the first occurrence of each title gets a span. Both titles must appear in the hint
        // text, because indexOf would return -1 and setSpan would then throw. The inclusive flag
        // makes text inserted at either edge join the span.
        spannableString.setSpan(spanRule, text.indexOf(ruleText), text.indexOf(ruleText) + ruleText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        QMUITouchableSpan spanPrivacy = new QMUITouchableSpan(ContextCompat.getColor(getActivity(), R.color.comm_text_color_main),
                ContextCompat.getColor(getActivity(), R.color.comm_text_color_main), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                if (getActivity() == null) return;
                TxWebActivity.luncher(getActivity(), TxUiUtils.getString(R.string.private_rule_title), TxUrl.PRIVACY_AGREEMENT, "Rule");
            }
        };
        spannableString.setSpan(spanPrivacy, text.indexOf(privacyText), text.indexOf(privacyText) + privacyText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private OnClickDialogListener listener;

    public TxPrivateRuleDialog setOnClickDialogListener(OnClickDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvAgree:
                if (listener != null)
                    listener.sureClick();
                break;
            case R.id.mTvNoAgree:
                if (listener != null)
                    listener.cancelClick();
                break;
        }
        // Any click dismisses, after the listener callback has run while the dialog is still
        // attached.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            // The tag argument is ignored and the fixed tag "privateRule" is used.
            super.show(manager, "privateRule");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClickDialogListener {
        void cancelClick();
        void sureClick();
    }
}
