/*
 * Binds the two views that TxUserMessageActivity reads through @BindView, finding them by id in a
 * source view (the window's decor view by default), and nulls them again on unbind.
 */
package cn.nortetia.main.activity.edit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxUserMessageActivity_ViewBinding implements Unbinder {
  private TxUserMessageActivity target;

  public TxUserMessageActivity_ViewBinding(TxUserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxUserMessageActivity_ViewBinding(TxUserMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has another type, and names the field
    // in the message.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxUserMessageActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mLoadLayout = null;
  }
}
