/*
 * Binds TxFinishDataHintDialog through ButterKnife. The constructor finds all eight views and
 * assigns them to the dialog's fields. For the three clickable ones, edit data, close and no hint,
 * it also keeps the view and installs a debounced listener that calls onViewClick. unbind clears
 * every field and detaches those listeners. Each lookup is required and throws with the field
 * description if the id is missing or the view has the wrong type.
 */
package cn.nortetia.main.dialog.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.xg.shuimi.R;

public class TxFinishDataHintDialog_ViewBinding implements Unbinder {
  private TxFinishDataHintDialog target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners independently
   * of the target's fields.
   */
  private View view7f09059f;

  private View view7f090288;

  private View view7f090683;

  public TxFinishDataHintDialog_ViewBinding(TxFinishDataHintDialog target, View source) {
    this.target = target;

    View view;
    // A single findRequiredView result serves both the field, through castView, and the click
    // listener, so the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.mTvEditData, "field 'mTvEditData' and method 'onViewClick'");
    target.mTvEditData = Utils.castView(view, R.id.mTvEditData, "field 'mTvEditData'", TextView.class);
    view7f09059f = view;
    // The debouncing listener keeps a rapid double tap from running onViewClick twice, which would
    // otherwise, for example, open the edit activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressBar.class);
    target.mViewAnchor = Utils.findRequiredViewAsType(source, R.id.mViewAnchor, "field 'mViewAnchor'", RelativeLayout.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.mRlProgress, "field 'mRlProgress'", RelativeLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvClose, "field 'mIvClose' and method 'onViewClick'");
    target.mIvClose = Utils.castView(view, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.mTvPercent, "field 'mTvPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvNoHint, "field 'mTvNoHint' and method 'onViewClick'");
    target.mTvNoHint = Utils.castView(view, R.id.mTvNoHint, "field 'mTvNoHint'", TextView.class);
    view7f090683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxFinishDataHintDialog target = this.target;
    // Unbinding works only once: target is cleared on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEditData = null;
    target.mProgressCircle = null;
    target.mViewAnchor = null;
    target.mRlProgress = null;
    target.mIvImg = null;
    target.mIvClose = null;
    target.mTvPercent = null;
    target.mTvNoHint = null;

    // Clearing each listener before nulling its field releases the listeners' references to the
    // dialog.
    view7f09059f.setOnClickListener(null);
    view7f09059f = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090683.setOnClickListener(null);
    view7f090683 = null;
  }
}
