/*
 * Connects a TxWxIntimacyDialog to its inflated layout. The constructor looks up each annotated
 * view by id, casts it to the field's type and wires the call and gift images to onViewClicked.
 * unbind undoes all of it. Utils.findRequiredView throws if an id is missing from the layout, and
 * the message names the field. The dialog keeps this object as its Unbinder and calls unbind from
 * onDestroy.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

public class TxWxIntimacyDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; nulled by unbind, which marks the binding as cleared.
   */
  private TxWxIntimacyDialog target;

  /**
   * Kept so unbind can still detach the click listener after the dialog's own field has been
   * nulled.
   */
  private View mIvCallView;

  private View mIvGiftView;

  public TxWxIntimacyDialog_ViewBinding(final TxWxIntimacyDialog target, View source) {
    this.target = target;

    View view;
    target.mTvIntimacyNow = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyNow, "field 'mTvIntimacyNow'", TextView.class);
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.mIvImg1, "field 'mIvImg1'", FrescoImageView.class);
    target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.mIvImg2, "field 'mIvImg2'", FrescoImageView.class);
    target.mTvIntimacyRequest = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyRequest, "field 'mTvIntimacyRequest'", TextView.class);
    target.mTvIntimacyHint = Utils.findRequiredViewAsType(source, R.id.mTvIntimacyHint, "field 'mTvIntimacyHint'", TextView.class);
    // The description string appears in the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.mIvCall, "field 'mIvCall' and method 'onViewClicked'");
    target.mIvCall = Utils.castView(view, R.id.mIvCall, "field 'mIvCall'", ImageView.class);
    mIvCallView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvGift, "field 'mIvGift' and method 'onViewClicked'");
    target.mIvGift = Utils.castView(view, R.id.mIvGift, "field 'mIvGift'", ImageView.class);
    mIvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxWxIntimacyDialog target = this.target;
    // A second unbind throws, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntimacyNow = null;
    target.mIvImg1 = null;
    target.mIvImg2 = null;
    target.mTvIntimacyRequest = null;
    target.mTvIntimacyHint = null;
    target.mIvCall = null;
    target.mIvGift = null;

    // Removing the listeners drops their references to the dialog.
    mIvCallView.setOnClickListener(null);
    mIvCallView = null;
    mIvGiftView.setOnClickListener(null);
    mIvGiftView = null;
  }
}
