/*
 * Binds TxCallVideoDialFragment's layout views into its nine fields and connects the camera and
 * cancel controls to its onViewClicked method. unbind undoes this once, clearing the fields and
 * both listeners.
 */
package cn.nortetia.main.callUser.fragment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxCallVideoDialFragment_ViewBinding implements Unbinder {
  private TxCallVideoDialFragment target;

  private View mCloseCameraView;

  private View mCancelView;

  /**
   * Each lookup is required and type-checked, and fails with its description string if the layout
   * lacks the id. The camera view becomes both a field and a click target; the cancel view is only
   * a click target.
   */
  public TxCallVideoDialFragment_ViewBinding(final TxCallVideoDialFragment target, View source) {
    this.target = target;

    View view;
    target.mIvImgBg = Utils.findRequiredViewAsType(source, R.id.mIvImgBg, "field 'mIvImgBg'", FrescoImageView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCloseCamera, "field 'mTvCloseCamera' and method 'onViewClicked'");
    target.mTvCloseCamera = Utils.castView(view, R.id.mTvCloseCamera, "field 'mTvCloseCamera'", TxSkinTextView.class);
    mCloseCameraView = view;
    // Both listeners pass the tapped view to one method, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mTvNotifyHint = Utils.findRequiredViewAsType(source, R.id.mTvNotifyHint, "field 'mTvNotifyHint'", TextView.class);
    target.mTvFreeHint = Utils.findRequiredViewAsType(source, R.id.mTvFreeHint, "field 'mTvFreeHint'", TextView.class);
    // mTvCancel has no field on the fragment, so mCancelView is the only reference unbind can use
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is cleared first. Nulling the fields and removing the
   * listeners drops both links between the views and the fragment.
   */
  @Override
  public void unbind() {
    TxCallVideoDialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgBg = null;
    target.mViewTop = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvContent = null;
    target.mTvCloseCamera = null;
    target.mTvHint = null;
    target.mTvNotifyHint = null;
    target.mTvFreeHint = null;

    mCloseCameraView.setOnClickListener(null);
    mCloseCameraView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
