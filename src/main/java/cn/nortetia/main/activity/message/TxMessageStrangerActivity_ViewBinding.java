/*
 * Binds five views of TxMessageStrangerActivity to its fields and routes clicks on the mTvGoGo
 * text to the activity's viewClick method. The one-argument constructor binds against the window's
 * decor view. Unbind nulls the fields, detaches the click listener and may run only once.
 */
package cn.nortetia.main.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMessageStrangerActivity_ViewBinding implements Unbinder {
  private TxMessageStrangerActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after that field
   * is nulled.
   */
  private View mTvGoGoView;

  public TxMessageStrangerActivity_ViewBinding(TxMessageStrangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxMessageStrangerActivity_ViewBinding(final TxMessageStrangerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.mRlEmpty, "field 'mRlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvGoGo, "field 'mTvGoGo' and method 'viewClick'");
    target.mTvGoGo = Utils.castView(view, R.id.mTvGoGo, "field 'mTvGoGo'", TextView.class);
    mTvGoGoView = view;
    // The debouncing listener drops a click that arrives right after one it has already accepted,
    // so a quick double tap does not call viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxMessageStrangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mRefresh = null;
    target.mRecycler = null;
    target.mRlEmpty = null;
    target.mTvGoGo = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    mTvGoGoView.setOnClickListener(null);
    mTvGoGoView = null;
  }
}
