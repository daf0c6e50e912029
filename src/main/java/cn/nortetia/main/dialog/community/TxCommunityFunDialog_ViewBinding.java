/*
 * Connects TxCommunityFunDialog to its inflated layout. The constructor finds mTvFun and
 * mTvCancel, stores mTvFun in the dialog, and routes taps on both through debouncing listeners to
 * onViewClicked. unbind reverses each step so the dialog keeps no views after its view is
 * destroyed.
 */
package cn.nortetia.main.dialog.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxCommunityFunDialog_ViewBinding implements Unbinder {
  private TxCommunityFunDialog target;

  private View funView;
  private View cancelView;

  public TxCommunityFunDialog_ViewBinding(TxCommunityFunDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.mTvFun, "field 'mTvFun' and method 'onViewClicked'");
    target.mTvFun = Utils.castView(view, R.id.mTvFun, "field 'mTvFun'", TextView.class);
    funView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxCommunityFunDialog target = this.target;
    // A second unbind throws, so it must be called only once per binding, as onDestroyView in the
    // dialog does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFun = null;

    funView.setOnClickListener(null);
    funView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
