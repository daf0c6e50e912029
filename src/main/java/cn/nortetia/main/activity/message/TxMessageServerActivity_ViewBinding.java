/*
 * Binds the frame and the loading layout of TxMessageServerActivity to its fields by id, searching
 * the window's decor view when no root is given; unbind clears both fields and throws if called a
 * second time.
 */
package cn.nortetia.main.activity.message;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxMessageServerActivity_ViewBinding implements Unbinder {
  private TxMessageServerActivity target;

  public TxMessageServerActivity_ViewBinding(TxMessageServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxMessageServerActivity_ViewBinding(TxMessageServerActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mTxLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mTxLoadingLayout, "field 'mTxLoadingLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxMessageServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mTxLoadingLayout = null;
  }
}
