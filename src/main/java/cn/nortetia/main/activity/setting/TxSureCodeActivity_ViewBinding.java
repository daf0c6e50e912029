/*
 * Binds the code input and the confirm button into TxSureCodeActivity's fields. It adds no
 * listeners, because the activity attaches its own in onCreateNew. Each lookup throws if its id is
 * missing or has the wrong type. unbind nulls both fields and throws when called a second time.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.SplitEditText;
import com.xg.shuimi.R;

public class TxSureCodeActivity_ViewBinding implements Unbinder {
  private TxSureCodeActivity target;

  public TxSureCodeActivity_ViewBinding(TxSureCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxSureCodeActivity_ViewBinding(TxSureCodeActivity target, View source) {
    this.target = target;

    target.splitEditText = Utils.findRequiredViewAsType(source, R.id.splitEditText, "field 'splitEditText'", SplitEditText.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.mTvSure, "field 'mTvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    TxSureCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splitEditText = null;
    target.mTvSure = null;
  }
}
