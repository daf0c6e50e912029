/*
 * Binds TxEditMessageDialog through ButterKnife. The constructor assigns the wheel and title
 * fields and routes the cancel and confirm buttons through debounced listeners to onViewClicked.
 * unbind undoes this. Every lookup is required, so a missing id or a wrong view type fails while
 * binding.
 */
package cn.nortetia.main.dialog.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.wheel.WheelPickView;
import com.xg.shuimi.R;

public class TxEditMessageDialog_ViewBinding implements Unbinder {
  private TxEditMessageDialog target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view7f090548;

  private View view7f090722;

  public TxEditMessageDialog_ViewBinding(TxEditMessageDialog target, View source) {
    this.target = target;

    target.mWheel = Utils.findRequiredViewAsType(source, R.id.mWheel, "field 'mWheel'", WheelPickView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    view7f090548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSure, "method 'onViewClicked'");
    view7f090722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxEditMessageDialog target = this.target;
    // Unbinding is one-shot: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheel = null;
    target.mTvTitle = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the dialog.
    view7f090548.setOnClickListener(null);
    view7f090548 = null;
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
  }
}
