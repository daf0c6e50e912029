/*
 * Binds the flRoot container of TxInvisibleListActivity by id and clears it in unbind, which may
 * run only once before it throws.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxInvisibleListActivity_ViewBinding implements Unbinder {
  private TxInvisibleListActivity target;

  public TxInvisibleListActivity_ViewBinding(TxInvisibleListActivity target) {
    // Without an explicit view, the window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TxInvisibleListActivity_ViewBinding(TxInvisibleListActivity target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TxInvisibleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
  }
}
