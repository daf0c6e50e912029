/*
 * Looks up the loading layout and the recycler view by id in a root view and stores them in the
 * activity's fields. unbind later clears those fields again.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxRuleCenterActivity_ViewBinding implements Unbinder {
  private TxRuleCenterActivity target;

  @UiThread
  public TxRuleCenterActivity_ViewBinding(TxRuleCenterActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxRuleCenterActivity_ViewBinding(TxRuleCenterActivity target, View source) {
    this.target = target;

    // If no view of the required type has this id, the lookup fails with an exception that names
    // the field.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxRuleCenterActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mRecycler = null;
  }
}
