/*
 * Connects TxFamilyAirDropDialog's view fields and click handler to the inflated dialog layout.
 * The constructor finds each required view, stores it in the target's field and routes clicks on
 * four views to onViewClick. unbind clears those fields and listeners, and it can run only once.
 */
package cn.nortetia.main.dialog.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxFamilyAirDropDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TxFamilyAirDropDialog target;

  /**
   * These view fields keep the click targets so that unbind can remove their listeners.
   */
  private View view7f09050e;

  private View view7f0905ca;

  private View view7f090693;

  private View view7f090338;

  @UiThread
  public TxFamilyAirDropDialog_ViewBinding(final TxFamilyAirDropDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.mTvAirDrop, "field 'mTvAirDrop' and method 'onViewClick'");
    target.mTvAirDrop = Utils.castView(view, R.id.mTvAirDrop, "field 'mTvAirDrop'", TextView.class);
    view7f09050e = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the click to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFiveMinute, "field 'mTvFiveMinute' and method 'onViewClick'");
    target.mTvFiveMinute = Utils.castView(view, R.id.mTvFiveMinute, "field 'mTvFiveMinute'", TextView.class);
    view7f0905ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvNow, "field 'mTvNow' and method 'onViewClick'");
    target.mTvNow = Utils.castView(view, R.id.mTvNow, "field 'mTvNow'", TextView.class);
    view7f090693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.mRlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    // mIvRule has no field in the dialog; only its click is wired.
    view = Utils.findRequiredView(source, R.id.mIvRule, "method 'onViewClick'");
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxFamilyAirDropDialog target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAirDrop = null;
    target.mTvFiveMinute = null;
    target.mTvNow = null;
    target.mRecycler = null;
    target.mRlEmpty = null;

    // Removing the listeners stops these views from reaching the dialog through onViewClick.
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
    view7f0905ca.setOnClickListener(null);
    view7f0905ca = null;
    view7f090693.setOnClickListener(null);
    view7f090693 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
  }
}
