/*
 * Wires the delete-photo dialog's two TextViews to its fields and its click handler. The
 * constructor finds each required view in the inflated source, casts it into the target's field,
 * and routes taps on either view to the target's single onViewClick, which has to tell them apart
 * by view id. Unbind later clears the fields and listeners so the dialog can be released.
 */
package cn.nortetia.main.dialog.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxGreetingPhotoDeleteDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings were already
   * released, so a second unbind call throws.
   */
  private TxGreetingPhotoDeleteDialog target;

  private View tvDeleteView;

  private View tvCancelView;

  public TxGreetingPhotoDeleteDialog_ViewBinding(TxGreetingPhotoDeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvDelete, "field 'mTvDelete' and method 'onViewClick'");
    target.mTvDelete = Utils.castView(view, R.id.mTvDelete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a fast double tap
    // does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClick'");
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxGreetingPhotoDeleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDelete = null;
    target.mTvCancel = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
