/*
 * Binds TxDataCollectDetailActivity's four view fields to views found by id under a root view, and
 * clears them again on unbind. A view missing from the layout makes the lookup fail at bind time.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxDataCollectDetailActivity_ViewBinding implements Unbinder {
  private TxDataCollectDetailActivity target;

  @UiThread
  public TxDataCollectDetailActivity_ViewBinding(TxDataCollectDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxDataCollectDetailActivity_ViewBinding(TxDataCollectDetailActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks its type; the field-name string is used only in
    // the error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
    target.mLlTimeChoose = Utils.findRequiredViewAsType(source, R.id.mLlTimeChoose, "field 'mLlTimeChoose'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TxDataCollectDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mRecycler = null;
    target.mLoading = null;
    target.mLlTimeChoose = null;
    target.mTvTime = null;
  }
}
