/*
 * Wires TxCertifyCenterActivity's annotated fields and click method to its views using
 * ButterKnife. The constructor looks up each required view under the root, assigns the three
 * labels and the cover row to the activity, and attaches a debouncing click listener that forwards
 * to onViewClicked for the three labels and the back button. It keeps each clickable view in its
 * own field so that unbind can detach the listeners; unbind may run only once.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

/**
 * @Description 认证中心
 **/
public class TxCertifyCenterActivity_ViewBinding implements Unbinder {
  private TxCertifyCenterActivity target;

  private View view7f0906c8;

  private View view7f0906c9;

  private View view7f090769;

  private View view7f090934;

  public TxCertifyCenterActivity_ViewBinding(TxCertifyCenterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TxCertifyCenterActivity_ViewBinding(final TxCertifyCenterActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the ID is absent from the layout; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.mTvRealNameState, "field 'mTvRealNameState' and method 'onViewClicked'");
    target.mTvRealNameState = Utils.castView(view, R.id.mTvRealNameState, "field 'mTvRealNameState'", TextView.class);
    view7f0906c8 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRealPeopleState, "field 'mTvRealPeopleState' and method 'onViewClicked'");
    target.mTvRealPeopleState = Utils.castView(view, R.id.mTvRealPeopleState, "field 'mTvRealPeopleState'", TextView.class);
    view7f0906c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cover row is only bound, not made clickable, so no view field is kept for it.
    target.mLlVideoCover = Utils.findRequiredViewAsType(source, R.id.mLlVideoCover, "field 'mLlVideoCover'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvVideoCoverState, "field 'mTvVideoCoverState' and method 'onViewClicked'");
    target.mTvVideoCoverState = Utils.castView(view, R.id.mTvVideoCoverState, "field 'mTvVideoCoverState'", TextView.class);
    view7f090769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f090934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxCertifyCenterActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is why the activity's state callback checks mLlVideoCover for null
    // before using it.
    target.mTvRealNameState = null;
    target.mTvRealPeopleState = null;
    target.mLlVideoCover = null;
    target.mTvVideoCoverState = null;

    // Removing the listeners means the views no longer call back into the activity.
    view7f0906c8.setOnClickListener(null);
    view7f0906c8 = null;
    view7f0906c9.setOnClickListener(null);
    view7f0906c9 = null;
    view7f090769.setOnClickListener(null);
    view7f090769 = null;
    view7f090934.setOnClickListener(null);
    view7f090934 = null;
  }
}
