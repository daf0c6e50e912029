/*
 * Looks up the video fragment's list, refresh container, loading view, apply panel and apply
 * button by id in the given root view and stores them in the fragment's fields, and routes clicks
 * on the apply button to onViewClicked. unbind clears those fields and detaches the click
 * listener.
 */
package cn.nortetia.main.fragment.home;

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

public class TxHomeVideoFragment_ViewBinding implements Unbinder {
  private TxHomeVideoFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field has been
   * cleared.
   */
  private View mTvApplyJoinView;

  public TxHomeVideoFragment_ViewBinding(final TxHomeVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mRlApplyJoin = Utils.findRequiredViewAsType(source, R.id.mRlApplyJoin, "field 'mRlApplyJoin'", LinearLayout.class);
    // The button is found once as a plain View for the listener and then cast, so a view of the
    // wrong type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.mTvApplyJoin, "field 'mTvApplyJoin' and method 'onViewClicked'");
    target.mTvApplyJoin = Utils.castView(view, R.id.mTvApplyJoin, "field 'mTvApplyJoin'", TextView.class);
    mTvApplyJoinView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the apply screen or the
    // certification dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxHomeVideoFragment target = this.target;
    // A second unbind throws, so the listener is removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.mRlApplyJoin = null;
    target.mTvApplyJoin = null;

    mTvApplyJoinView.setOnClickListener(null);
    mTvApplyJoinView = null;
  }
}
