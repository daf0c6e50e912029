/*
 * Looks up the two views of TxAddSayHiActivity by id, assigns them to its fields and clears those
 * fields on unbind.
 */
package cn.nortetia.main.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxAddSayHiActivity_ViewBinding implements Unbinder {
  private TxAddSayHiActivity target;

  public TxAddSayHiActivity_ViewBinding(TxAddSayHiActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TxAddSayHiActivity_ViewBinding(TxAddSayHiActivity target, View source) {
    this.target = target;

    // Fails at once, naming the field, if the id is missing or the view is of another type.
    target.mEdSign = Utils.findRequiredViewAsType(source, R.id.mEdSign, "field 'mEdSign'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TxAddSayHiActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSign = null;
    target.mTvNum = null;
  }
}
