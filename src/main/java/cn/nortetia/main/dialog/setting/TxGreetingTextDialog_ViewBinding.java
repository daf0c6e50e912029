/*
 * Binds the greeting text dialog's eight views to its fields and sends taps on its save, close,
 * delete and edit-save views to its single onViewClicked handler. The constructor looks up each
 * required view in the inflated layout and fails at once if an id is missing or has the wrong
 * type. It keeps the four clickable views so that unbind can clear their listeners. Unbind must
 * run at most once, because a second call throws.
 */
package cn.nortetia.main.dialog.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.xg.shuimi.R;

public class TxGreetingTextDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a second call.
   */
  private TxGreetingTextDialog target;

  /**
   * These four fields keep the clickable views after the target's fields are nulled, so unbind can
   * still remove their listeners.
   */
  private View greetingSaveView;

  private View dialogCloseView;

  private View greetingDeleteView;

  private View greetingEditSaveView;

  public TxGreetingTextDialog_ViewBinding(TxGreetingTextDialog target, View source) {
    this.target = target;

    View view;
    // Views that are only read or shown use the one-step lookup and cast, since no listener has to
    // be kept for them.
    target.mEtGreetingText = Utils.findRequiredViewAsType(source, R.id.mEtGreetingText, "field 'mEtGreetingText'", EditText.class);
    target.mTvGreetingLength = Utils.findRequiredViewAsType(source, R.id.mTvGreetingLength, "field 'mTvGreetingLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvGreetingSave, "field 'mTvGreetingSave' and method 'onViewClicked'");
    target.mTvGreetingSave = Utils.castView(view, R.id.mTvGreetingSave, "field 'mTvGreetingSave'", TextView.class);
    greetingSaveView = view;
    // Each listener forwards to the same target method, which tells the four views apart by id.
    // Debouncing drops a tap that comes right after another, so a quick double tap on save sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDialogClose, "field 'mIvDialogClose' and method 'onViewClicked'");
    target.mIvDialogClose = Utils.castView(view, R.id.mIvDialogClose, "field 'mIvDialogClose'", ImageView.class);
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlGreetingSave = Utils.findRequiredViewAsType(source, R.id.mLlGreetingSave, "field 'mLlGreetingSave'", LinearLayout.class);
    target.mLlGreetingEdit = Utils.findRequiredViewAsType(source, R.id.mLlGreetingEdit, "field 'mLlGreetingEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvGreetingDelete, "field 'mTvGreetingDelete' and method 'onViewClicked'");
    target.mTvGreetingDelete = Utils.castView(view, R.id.mTvGreetingDelete, "field 'mTvGreetingDelete'", SuperTextView.class);
    greetingDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvGreetingEditSave, "field 'mTvGreetingEditSave' and method 'onViewClicked'");
    target.mTvGreetingEditSave = Utils.castView(view, R.id.mTvGreetingEditSave, "field 'mTvGreetingEditSave'", SuperTextView.class);
    greetingEditSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxGreetingTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the dialog keeps no destroyed
    // views. The target reference was cleared first, so this binding no longer holds the dialog.
    target.mEtGreetingText = null;
    target.mTvGreetingLength = null;
    target.mTvGreetingSave = null;
    target.mIvDialogClose = null;
    target.mLlGreetingSave = null;
    target.mLlGreetingEdit = null;
    target.mTvGreetingDelete = null;
    target.mTvGreetingEditSave = null;

    greetingSaveView.setOnClickListener(null);
    greetingSaveView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    greetingDeleteView.setOnClickListener(null);
    greetingDeleteView = null;
    greetingEditSaveView.setOnClickListener(null);
    greetingEditSaveView = null;
  }
}
