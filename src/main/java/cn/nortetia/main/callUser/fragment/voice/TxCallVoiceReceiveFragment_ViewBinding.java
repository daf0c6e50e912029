/*
 * Binds the fragment's four view fields and routes the refuse and answer buttons to onViewClicked
 * through debouncing listeners. References to both buttons are kept so that unbind can remove
 * their listeners. unbind works once only: it nulls target, so a second call throws
 * IllegalStateException.
 */
package cn.nortetia.main.callUser.fragment.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxCallVoiceReceiveFragment_ViewBinding implements Unbinder {
  private TxCallVoiceReceiveFragment target;

  /**
   * The refuse button, kept so unbind can clear its click listener.
   */
  private View view7f0906e1;

  /**
   * The answer button, kept for the same reason.
   */
  private View view7f09051e;

  public TxCallVoiceReceiveFragment_ViewBinding(final TxCallVoiceReceiveFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id, so the layout must contain every
    // bound view.
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvCoinShow = Utils.findRequiredViewAsType(source, R.id.mTvCoinShow, "field 'mTvCoinShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvRefuse, "method 'onViewClicked'");
    view7f0906e1 = view;
    // This listener filters rapid repeat taps before they reach onViewClicked's own one-second
    // throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAnswer, "method 'onViewClicked'");
    view7f09051e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxCallVoiceReceiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvCoinShow = null;

    // Removing the listeners stops them from holding the fragment after the view is released.
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
    view7f09051e.setOnClickListener(null);
    view7f09051e = null;
  }
}
