/*
 * Connects TxHangingOrderDialog's annotated view fields and its click handler to an inflated
 * layout, and undoes that on unbind. The constructor looks up six views into the target's fields.
 * It also attaches a debouncing click listener to five buttons, each forwarding to onViewClicked,
 * and keeps those buttons so unbind can detach them. unbind can run only once for each instance.
 */
package cn.nortetia.main.dialog.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxHangingOrderDialog_ViewBinding implements Unbinder {
  private TxHangingOrderDialog target;

  /**
   * Each of these five fields holds one button with a click listener and is kept only so unbind
   * can clear that listener.
   */
  private View view7f0802f9;

  private View view7f0802fb;

  private View view7f080300;

  private View view7f080302;

  private View view7f0801cf;

  public TxHangingOrderDialog_ViewBinding(TxHangingOrderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class; the description string names the field in that error.
    target.mRlStartHanging = Utils.findRequiredViewAsType(source, R.id.mRlStartHanging, "field 'mRlStartHanging'", RelativeLayout.class);
    target.mRlStopHanging = Utils.findRequiredViewAsType(source, R.id.mRlStopHanging, "field 'mRlStopHanging'", RelativeLayout.class);
    target.mLimitTime = Utils.findRequiredViewAsType(source, R.id.mLimitTime, "field 'mLimitTime'", TextView.class);
    target.mTvStartContent = Utils.findRequiredViewAsType(source, R.id.mTvStartContent, "field 'mTvStartContent'", TextView.class);
    target.mTvLimitContent = Utils.findRequiredViewAsType(source, R.id.mTvLimitContent, "field 'mTvLimitContent'", TextView.class);
    target.mRlLimitHanging = Utils.findRequiredViewAsType(source, R.id.mRlLimitHanging, "field 'mRlLimitHanging'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvStartCancel, "method 'onViewClicked'");
    view7f0802f9 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvStartHanging, "method 'onViewClicked'");
    view7f0802fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvStopCancel, "method 'onViewClicked'");
    view7f080300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvStopHanging, "method 'onViewClicked'");
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLimitKnow, "method 'onViewClicked'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxHangingOrderDialog target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null lets the dialog release the inflated layout.
    target.mRlStartHanging = null;
    target.mRlStopHanging = null;
    target.mLimitTime = null;
    target.mTvStartContent = null;
    target.mTvLimitContent = null;
    target.mRlLimitHanging = null;

    // Removing each listener breaks the reference from the button back to the target.
    view7f0802f9.setOnClickListener(null);
    view7f0802f9 = null;
    view7f0802fb.setOnClickListener(null);
    view7f0802fb = null;
    view7f080300.setOnClickListener(null);
    view7f080300 = null;
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
  }
}
