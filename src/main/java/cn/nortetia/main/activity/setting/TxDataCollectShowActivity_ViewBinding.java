/*
 * Binds TxDataCollectShowActivity's three view fields to views found by id under a root view, and
 * releases them on unbind. Each lookup fails at bind time if its view is missing or has the wrong
 * type.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxDataCollectShowActivity_ViewBinding implements Unbinder {
  private TxDataCollectShowActivity target;

  @UiThread
  public TxDataCollectShowActivity_ViewBinding(TxDataCollectShowActivity target) {
    // Defaults the root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxDataCollectShowActivity_ViewBinding(TxDataCollectShowActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TxDataCollectShowActivity target = this.target;
    // A second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mRecycler = null;
    target.mLoading = null;
    target.mTvContent = null;
  }
}
