/*
 * Shows a centred dialog with text passed in through newInstance and two actions, cancel and go.
 * Each action is reported to an optional listener before the dialog closes. The text travels in
 * the fragment arguments under the key "content" and is read back when the dialog is built.
 */
package cn.nortetia.main.dialog.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

public class TxRegisterSendCallDialog extends AppCompatDialogFragment {
  private Activity mActivity;
  private OnDismissDialogListener listener;
  @BindView(R.id.mTvContent)
  TextView mTvContent;
  private Unbinder mUnbinder;

  public static TxRegisterSendCallDialog newInstance(String content) {
    TxRegisterSendCallDialog dialog = new TxRegisterSendCallDialog();
    Bundle bundle = new Bundle();
    // Stored in the arguments rather than a field, so the text is still available if the fragment
    // is recreated from saved state.
    bundle.putString("content", content);
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = getActivity();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View view = View.inflate(mActivity, R.layout.tx_dialog_register_send_call, null);
    mUnbinder = ButterKnife.bind(this, view);
    // Missing arguments or a null content leave the layout's own text in place.
    String content = getArguments() != null ? getArguments().getString("content") : null;
    if (content != null) {
      mTvContent.setText(content);
    }
    Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
    dialog.setContentView(view);
    // Tapping outside is ignored, so the dialog closes through its buttons or the back key.
    dialog.setCanceledOnTouchOutside(false);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = TxDimenUtil.dp2px(mActivity, 265f);
    window.setAttributes(params);
    return dialog;
  }

  public TxRegisterSendCallDialog setOnDismissDialogListener(OnDismissDialogListener listener) {
    this.listener = listener;
    return this;
  }

  @OnClick({R.id.mIvCancel, R.id.mTvGo})
  public void onViewClicked(View view) {
    // Cancel reports onDismiss and go reports onToHomeVideo. Either way the dialog is dismissed
    // afterwards, and with no listener set a tap simply closes it.
    switch (view.getId()) {
      case R.id.mIvCancel:
        if (listener != null) {
          listener.onDismiss();
        }
        break;
      case R.id.mTvGo:
        if (listener != null) {
          listener.onToHomeVideo();
        }
        break;
    }
    dismissAllowingStateLoss();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (null != mUnbinder) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      // Removes this fragment from the manager first, then shows it under the fixed tag
      // "registerSendCall", whatever tag is passed. Failures such as showing after state is saved
      // are printed instead of thrown.
      manager.beginTransaction().remove(this).commitAllowingStateLoss();
      super.show(manager, "registerSendCall");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * onDismiss is called only from the cancel button, not from the fragment's own onDismiss, so
   * closing with the back key reports nothing to the listener.
   */
  public interface OnDismissDialogListener {
    void onDismiss();

    void onToHomeVideo();
  }
}
