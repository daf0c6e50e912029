/*
 * Finds TxIntegralExchangeActivity's recycler and points label by id under a source view, assigns
 * them to its fields, and clears them in unbind. No click listeners are attached here. unbind
 * works once, and a second call throws IllegalStateException.
 */
package cn.nortetia.main.activity.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxIntegralExchangeActivity_ViewBinding implements Unbinder {
  private TxIntegralExchangeActivity target;

  public TxIntegralExchangeActivity_ViewBinding(TxIntegralExchangeActivity target) {
    // Searches from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TxIntegralExchangeActivity_ViewBinding(TxIntegralExchangeActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.mTvIntegral, "field 'mTvIntegral'", TextView.class);
  }

  @Override
  public void unbind() {
    TxIntegralExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvIntegral = null;
  }
}
