/*
 * Connects a TxWxOpenVipDialog to its layout. The constructor finds each annotated view by id,
 * casts it to the field's type and routes clicks on the left and open-VIP buttons to
 * onViewClicked. unbind nulls those fields and detaches the listeners. A missing id or wrong view
 * type throws at bind time, with the field named in the message.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

public class TxWxOpenVipDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a later unbind can tell the binding is gone.
   */
  private TxWxOpenVipDialog target;

  /**
   * Held so unbind can remove the listener without going through the dialog's already-nulled
   * field.
   */
  private View mTvLeftView;

  private View mTvOpenVipView;

  public TxWxOpenVipDialog_ViewBinding(final TxWxOpenVipDialog target, View source) {
    this.target = target;

    View view;
    target.mTvIntimacyNow = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyNow, "field 'mTvIntimacyNow'", TextView.class);
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.mIvImg1, "field 'mIvImg1'", FrescoImageView.class);
    target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.mIvImg2, "field 'mIvImg2'", FrescoImageView.class);
    target.mTvIntimacyRequest = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyRequest, "field 'mTvIntimacyRequest'", TextView.class);
    target.mTvIntimacyHint = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyHint, "field 'mTvIntimacyHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvLeft, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.mTvLeft, "field 'mTvLeft'", TextView.class);
    mTvLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvOpenVip, "field 'mTvOpenVip' and method 'onViewClicked'");
    target.mTvOpenVip = Utils.castView(view, R.id.mTvOpenVip, "field 'mTvOpenVip'", TextView.class);
    mTvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxWxOpenVipDialog target = this.target;
    // Calling unbind twice throws; onDestroy calls it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntimacyNow = null;
    target.mIvImg1 = null;
    target.mIvImg2 = null;
    target.mTvIntimacyRequest = null;
    target.mTvIntimacyHint = null;
    target.mTvLeft = null;
    target.mTvOpenVip = null;

    // Clearing the listeners breaks their link back to the dialog.
    mTvLeftView.setOnClickListener(null);
    mTvLeftView = null;
    mTvOpenVipView.setOnClickListener(null);
    mTvOpenVipView = null;
  }
}
