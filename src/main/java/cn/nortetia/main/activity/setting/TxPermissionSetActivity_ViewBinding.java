/*
 * Looks up the RecyclerView of TxPermissionSetActivity by id under the given root and assigns it
 * to the activity's field, throwing if it is absent or of another type; unbind clears that field
 * and throws if called twice.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxPermissionSetActivity_ViewBinding implements Unbinder {
  private TxPermissionSetActivity target;

  public TxPermissionSetActivity_ViewBinding(TxPermissionSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxPermissionSetActivity_ViewBinding(TxPermissionSetActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TxPermissionSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
