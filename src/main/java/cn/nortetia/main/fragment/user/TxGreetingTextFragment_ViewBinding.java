/*
 * ButterKnife view binding for `TxGreetingTextFragment`. The constructor finds three required
 * views in `source`, assigns them to the fragment's fields, and routes clicks on the add button to
 * `onViewClicked` through a debouncing listener. `unbind` nulls those fields, removes the click
 * listener and clears `target`, so calling it twice throws.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxGreetingTextFragment_ViewBinding implements Unbinder {
  private TxGreetingTextFragment target;

  /**
   * Held so `unbind` can detach the listener it installed.
   */
  private View mTvGreetingAddView;

  public TxGreetingTextFragment_ViewBinding(final TxGreetingTextFragment target, View source) {
    this.target = target;

    View view;
    target.mRlGreetingAdd = Utils.findRequiredViewAsType(source, R.id.mRlGreetingAdd, "field 'mRlGreetingAdd'", RelativeLayout.class);
    target.mTvGreetingContent = Utils.findRequiredViewAsType(source, R.id.mTvGreetingContent, "field 'mTvGreetingContent'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvGreetingAdd, "method 'onViewClicked'");
    mTvGreetingAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxGreetingTextFragment target = this.target;
    // `target` was cleared by an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGreetingAdd = null;
    target.mTvGreetingContent = null;
    target.mRecycler = null;

    mTvGreetingAddView.setOnClickListener(null);
    mTvGreetingAddView = null;
  }
}
