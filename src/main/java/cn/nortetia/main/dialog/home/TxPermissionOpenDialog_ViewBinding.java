/*
 * Connects the permission dialog's seven TextViews to its fields and sends taps on each of them to
 * the dialog's onViewClicked, where the view id selects the action. Every view is both a field and
 * a click source. Each one is looked up once, cast to TextView, stored on the dialog and kept here
 * for unbind. Unbind reverses all of this: it clears the dialog's fields, removes each listener
 * and forgets the views, leaving the dialog's bound fields null.
 */
package cn.nortetia.main.dialog.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxPermissionOpenDialog_ViewBinding implements Unbinder {
  private TxPermissionOpenDialog target;

  private View mTvLocationView;
  private View mTvNotifyView;
  private View mTvStorageView;
  private View mTvMicView;
  private View mTvCameraView;
  private View mTvPhoneStateView;
  private View mTvOpenView;

  public TxPermissionOpenDialog_ViewBinding(final TxPermissionOpenDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if the id is missing from the layout. castView
    // throws in the same way if the view is not a TextView, so layout mismatches show up as soon
    // as the dialog's view is bound.
    view = Utils.findRequiredView(source, R.id.mTvLocation, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
    mTvLocationView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked. The same
    // handler serves all seven views and switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvNotify, "field 'mTvNotify' and method 'onViewClicked'");
    target.mTvNotify = Utils.castView(view, R.id.mTvNotify, "field 'mTvNotify'", TextView.class);
    mTvNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvStorage, "field 'mTvStorage' and method 'onViewClicked'");
    target.mTvStorage = Utils.castView(view, R.id.mTvStorage, "field 'mTvStorage'", TextView.class);
    mTvStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMic, "field 'mTvMic' and method 'onViewClicked'");
    target.mTvMic = Utils.castView(view, R.id.mTvMic, "field 'mTvMic'", TextView.class);
    mTvMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCamera, "field 'mTvCamera' and method 'onViewClicked'");
    target.mTvCamera = Utils.castView(view, R.id.mTvCamera, "field 'mTvCamera'", TextView.class);
    mTvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPhoneState, "field 'mTvPhoneState' and method 'onViewClicked'");
    target.mTvPhoneState = Utils.castView(view, R.id.mTvPhoneState, "field 'mTvPhoneState'", TextView.class);
    mTvPhoneStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The open button is bound like the toggles. The dialog's handler tells it apart only by its
    // id, which triggers the permission request instead of a flag flip.
    view = Utils.findRequiredView(source, R.id.mTvOpen, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.mTvOpen, "field 'mTvOpen'", TextView.class);
    mTvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxPermissionOpenDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocation = null;
    target.mTvNotify = null;
    target.mTvStorage = null;
    target.mTvMic = null;
    target.mTvCamera = null;
    target.mTvPhoneState = null;
    target.mTvOpen = null;

    // Detaching each listener removes its hold on the dialog, so views that outlive the dialog do
    // not keep it in memory.
    mTvLocationView.setOnClickListener(null);
    mTvLocationView = null;
    mTvNotifyView.setOnClickListener(null);
    mTvNotifyView = null;
    mTvStorageView.setOnClickListener(null);
    mTvStorageView = null;
    mTvMicView.setOnClickListener(null);
    mTvMicView = null;
    mTvCameraView.setOnClickListener(null);
    mTvCameraView = null;
    mTvPhoneStateView.setOnClickListener(null);
    mTvPhoneStateView = null;
    mTvOpenView.setOnClickListener(null);
    mTvOpenView = null;
  }
}
