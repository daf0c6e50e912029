/*
 * Binds the three view fields of TxImmortalCameraActivity and wires its cancel and take buttons to
 * onViewClicked, then undoes all of this in unbind. The two button views are kept in fields only
 * so their listeners can be removed later.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxImmortalCameraActivity_ViewBinding implements Unbinder {
  private TxImmortalCameraActivity target;

  /**
   * Kept so that unbind can detach their click listeners.
   */
  private View viewCancel;
  private View viewTake;

  @UiThread
  public TxImmortalCameraActivity_ViewBinding(TxImmortalCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxImmortalCameraActivity_ViewBinding(final TxImmortalCameraActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the view is missing or has the wrong type, so the fields are
    // never left null after construction.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'mPreviewLayout'", FrameLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.mRlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIvMaskGesture = Utils.findRequiredViewAsType(source, R.id.mIvMaskGesture, "field 'mIvMaskGesture'", ImageView.class);
    viewCancel = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that follow too quickly. Both buttons route to
    // onViewClicked, which switches on the view id.
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTake = Utils.findRequiredView(source, R.id.mTvTake, "method 'onViewClicked'");
    viewTake.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxImmortalCameraActivity target = this.target;
    // Throws if unbind runs a second time, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewLayout = null;
    target.mRlBottom = null;
    target.mIvMaskGesture = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewTake.setOnClickListener(null);
    viewTake = null;
  }
}
