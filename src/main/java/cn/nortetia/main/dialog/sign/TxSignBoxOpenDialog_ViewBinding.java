/*
 * Connects TxSignBoxOpenDialog to its inflated layout. The constructor finds three required views
 * by id, assigns them to the dialog's fields, and puts a debouncing click listener on mTvGet that
 * calls onViewClicked. unbind() reverses this once, nulling the fields and removing the listener.
 */
package cn.nortetia.main.dialog.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxSignBoxOpenDialog_ViewBinding implements Unbinder {
  private TxSignBoxOpenDialog target;

  private View mTvGetView;

  @UiThread
  public TxSignBoxOpenDialog_ViewBinding(TxSignBoxOpenDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has the wrong type, so the layout
    // must contain each of these views.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.mIvType, "field 'mIvType'", ImageView.class);
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.mIvCoin, "field 'mIvCoin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvGet, "method 'onViewClicked'");
    mTvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxSignBoxOpenDialog target = this.target;
    // A second unbind call fails here because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mIvType = null;
    target.mIvCoin = null;

    mTvGetView.setOnClickListener(null);
    mTvGetView = null;
  }
}
