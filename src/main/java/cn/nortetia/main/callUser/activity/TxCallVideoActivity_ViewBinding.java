/*
 * Finds six views in the TxCallVideoActivity layout by id and stores them in the activity's
 * fields: the frame, three relative layouts, the keyboard layout and the video texture view. No
 * click listeners are set, so unbind only has to null those fields, and it may run once per
 * binding.
 */
package cn.nortetia.main.callUser.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.group.TxKeyboardLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.xg.shuimi.R;

public class TxCallVideoActivity_ViewBinding implements Unbinder {
  private TxCallVideoActivity target;

  public TxCallVideoActivity_ViewBinding(TxCallVideoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TxCallVideoActivity_ViewBinding(TxCallVideoActivity target, View source) {
    this.target = target;

    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mRlManager = Utils.findRequiredViewAsType(source, R.id.mRlManager, "field 'mRlManager'", RelativeLayout.class);
    target.mRlMine = Utils.findRequiredViewAsType(source, R.id.mRlMine, "field 'mRlMine'", RelativeLayout.class);
    target.mRlOther = Utils.findRequiredViewAsType(source, R.id.mRlOther, "field 'mRlOther'", RelativeLayout.class);
    target.mKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.mKeyboardLayout, "field 'mKeyboardLayout'", TxKeyboardLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", PLVideoTextureView.class);
  }

  @Override
  public void unbind() {
    TxCallVideoActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mRlManager = null;
    target.mRlMine = null;
    target.mRlOther = null;
    target.mKeyboardLayout = null;
    target.mVideoView = null;
  }
}
