/*
 * Binds a TxBeautyFuDialog to its layout: the constructor finds the FaceUnityView and content
 * RelativeLayout in source, stores them on the dialog and sends debounced clicks on the content
 * layout to onViewClicked. unbind undoes this by clearing both fields and the listener.
 */
package cn.nortetia.main.callUser.beauty;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.nama.ui.FaceUnityView;
import com.xg.shuimi.R;

public class TxBeautyFuDialog_ViewBinding implements Unbinder {
  private TxBeautyFuDialog target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f09045e;

  public TxBeautyFuDialog_ViewBinding(final TxBeautyFuDialog target, View source) {
    this.target = target;

    View view;
    target.fu_view = Utils.findRequiredViewAsType(source, R.id.fu_view, "field 'fu_view'", FaceUnityView.class);
    view = Utils.findRequiredView(source, R.id.mRlContent, "field 'mRlContent' and method 'onViewClicked'");
    target.mRlContent = Utils.castView(view, R.id.mRlContent, "field 'mRlContent'", RelativeLayout.class);
    view7f09045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TxBeautyFuDialog target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fu_view = null;
    target.mRlContent = null;

    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
  }
}
