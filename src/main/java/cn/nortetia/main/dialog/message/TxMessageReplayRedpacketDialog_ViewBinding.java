/*
 * Binds the three text fields of TxMessageReplayRedpacketDialog and wires the close view to
 * onViewClicked, keeping that view so unbind can clear its listener. All lookups happen once in
 * the constructor. unbind reverses them and throws if it is called a second time.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMessageReplayRedpacketDialog_ViewBinding implements Unbinder {
  private TxMessageReplayRedpacketDialog target;

  private View mIvCloseView;

  @UiThread
  public TxMessageReplayRedpacketDialog_ViewBinding(TxMessageReplayRedpacketDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is not passed along, because onViewClicked takes no argument and only
        // dismisses.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxMessageReplayRedpacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to views of the destroyed layout.
    target.mTvNum = null;
    target.mTvName = null;
    target.mTvContent = null;

    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
  }
}
