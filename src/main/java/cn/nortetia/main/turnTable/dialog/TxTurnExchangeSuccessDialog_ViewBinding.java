/*
 * Binds the success dialog's spinning image, gift image and name text to its fields and sends
 * confirm-view clicks to onViewClicked(). unbind() clears the dialog reference first, so a second
 * call throws; it then nulls the three fields and detaches the listener.
 */
package cn.nortetia.main.turnTable.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

public class TxTurnExchangeSuccessDialog_ViewBinding implements Unbinder {
  private TxTurnExchangeSuccessDialog target;

  private View mTvSureView;

  @UiThread
  public TxTurnExchangeSuccessDialog_ViewBinding(final TxTurnExchangeSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another class, so the layout must
    // supply all three with these types.
    target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.mIvAnim, "field 'mIvAnim'", ImageView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvSure, "method 'onViewClicked'");
    mTvSureView = view;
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
    TxTurnExchangeSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAnim = null;
    target.mIvImg = null;
    target.mTvName = null;

    mTvSureView.setOnClickListener(null);
    mTvSureView = null;
  }
}
