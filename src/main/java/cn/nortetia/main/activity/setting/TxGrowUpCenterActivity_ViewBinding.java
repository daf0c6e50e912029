/*
 * Connects the six bound view fields of TxGrowUpCenterActivity to views in its layout by id, and
 * clears them again. The one-argument constructor searches the activity's window, while the
 * two-argument one searches any given root view. unbind nulls every field and drops its own
 * reference to the activity.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxGrowUpCenterActivity_ViewBinding implements Unbinder
{
  private TxGrowUpCenterActivity target;

  @UiThread
  public TxGrowUpCenterActivity_ViewBinding(TxGrowUpCenterActivity target) {
    // Uses the decor view of the activity's window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxGrowUpCenterActivity_ViewBinding(TxGrowUpCenterActivity target, View source) {
    this.target = target;

    // Each lookup passes the id and the field name for its error text. A missing view, or one of
    // the wrong type, makes the lookup fail rather than leave the field null.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
    target.mLastWeek = Utils.findRequiredViewAsType(source, R.id.mLastWeek, "field 'mLastWeek'", TextView.class);
    target.mThisWeek = Utils.findRequiredViewAsType(source, R.id.mThisWeek, "field 'mThisWeek'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.mRecycler2, "field 'mRecycler2'", RecyclerView.class);
    target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.mTvUserType, "field 'mTvUserType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxGrowUpCenterActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mLastWeek = null;
    target.mThisWeek = null;
    target.mRecycler = null;
    target.mRecycler2 = null;
    target.mTvUserType = null;
  }
}
