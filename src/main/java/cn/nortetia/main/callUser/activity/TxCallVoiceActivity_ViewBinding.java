/*
 * Finds six views in the TxCallVoiceActivity layout by id and stores them in the activity's
 * fields; a missing view or a wrong type makes construction fail. These include the coin and
 * recharge texts, the background image and the keyboard layout. unbind, allowed once, nulls them
 * all again.
 */
package cn.nortetia.main.callUser.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.group.TxKeyboardLayout;
import com.xg.shuimi.R;

public class TxCallVoiceActivity_ViewBinding implements Unbinder {
  private TxCallVoiceActivity target;

  public TxCallVoiceActivity_ViewBinding(TxCallVoiceActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TxCallVoiceActivity_ViewBinding(TxCallVoiceActivity target, View source) {
    this.target = target;

    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    // The field mTvCoinNum is filled from the view whose id is mTvCoinNun.
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.mTvCoinNun, "field 'mTvCoinNum'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.mTvRecharge, "field 'mTvRecharge'", TextView.class);
    target.mIvImgBg = Utils.findRequiredViewAsType(source, R.id.mIvImgBg, "field 'mIvImgBg'", FrescoImageView.class);
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.mKeyboardLayout, "field 'mKeyboardLayout'", TxKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    TxCallVoiceActivity target = this.target;
    // The first call clears target, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mViewTop = null;
    target.mTvCoinNum = null;
    target.mTvRecharge = null;
    target.mIvImgBg = null;
    target.mKeyboardLayout = null;
  }
}
