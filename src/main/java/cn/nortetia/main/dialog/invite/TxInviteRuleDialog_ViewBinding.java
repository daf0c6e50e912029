/*
 * Connects TxInviteRuleDialog to its inflated view. The constructor assigns the recycler field and
 * sends debounced clicks on the confirm text to onViewClicked, and unbind undoes both. unbind
 * clears target first, so a second call throws.
 */
package cn.nortetia.main.dialog.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxInviteRuleDialog_ViewBinding implements Unbinder {
  private TxInviteRuleDialog target;

  private View mTvKnowView;

  public TxInviteRuleDialog_ViewBinding(final TxInviteRuleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvKnow, "method 'onViewClicked'");
    mTvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TxInviteRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    // Removing the listener drops its reference to the dialog.
    mTvKnowView.setOnClickListener(null);
    mTvKnowView = null;
  }
}
