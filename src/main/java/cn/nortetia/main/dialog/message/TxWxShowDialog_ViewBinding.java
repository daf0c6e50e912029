/*
 * Finds the five views of TxWxShowDialog by id and casts each one to its field's type, throwing if
 * a view is missing from the layout. unbind nulls those fields. No click handling is wired here,
 * because the dialog sets its own listeners.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxWxShowDialog_ViewBinding implements Unbinder {
  private TxWxShowDialog target;

  public TxWxShowDialog_ViewBinding(TxWxShowDialog target, View source) {
    this.target = target;

    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.mTvWx, "field 'mTvWx'", TextView.class);
    target.mIvCopy = Utils.findRequiredViewAsType(source, R.id.mIvCopy, "field 'mIvCopy'", ImageView.class);
    target.mTvKnow = Utils.findRequiredViewAsType(source, R.id.mTvKnow, "field 'mTvKnow'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvRisk = Utils.findRequiredViewAsType(source, R.id.mTvRisk, "field 'mTvRisk'", TextView.class);
  }

  @Override
  public void unbind() {
    TxWxShowDialog target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWx = null;
    target.mIvCopy = null;
    target.mTvKnow = null;
    target.mTvName = null;
    target.mTvRisk = null;
  }
}
