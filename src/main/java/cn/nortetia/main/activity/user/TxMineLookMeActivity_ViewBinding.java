/*
 * Butter Knife binding that finds six views by id and writes them into the activity's fields. It
 * also gives mTvOpenMember a click listener that calls onViewClicked. unbind nulls the fields and
 * removes that listener.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMineLookMeActivity_ViewBinding implements Unbinder {
  private TxMineLookMeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view1198;

  @UiThread
  public TxMineLookMeActivity_ViewBinding(TxMineLookMeActivity target) {
    // The default source is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxMineLookMeActivity_ViewBinding(final TxMineLookMeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mTvLookNumHint = Utils.findRequiredViewAsType(source, R.id.mTvLookNumHint, "field 'mTvLookNumHint'", TextView.class);
    // The raw view is fetched first because it is needed both for the cast field and for attaching
    // the click listener.
    view = Utils.findRequiredView(source, R.id.mTvOpenMember, "field 'mTvOpenMember' and method 'onViewClicked'");
    target.mTvOpenMember = Utils.castView(view, R.id.mTvOpenMember, "field 'mTvOpenMember'", TextView.class);
    view1198 = view;
    // Butter Knife's debouncing listener drops clicks that come in quick succession, so
    // onViewClicked is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlVipState = Utils.findRequiredViewAsType(source, R.id.mLlVipState, "field 'mLlVipState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxMineLookMeActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.mTvLookNumHint = null;
    target.mTvOpenMember = null;
    target.mLlVipState = null;

    // Removing the listener stops the view from calling back into the unbound activity.
    view1198.setOnClickListener(null);
    view1198 = null;
  }
}
