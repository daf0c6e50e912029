/*
 * Connects TxVideoFreeDialog to its inflated layout. The constructor finds each required view by
 * id and casts it into the dialog's matching field. For the six avatar cells and the start text,
 * it also attaches a click listener that forwards to onViewClicked. It keeps its own references to
 * those clickable views so that unbind can detach their listeners and null the dialog's fields.
 * The dialog holds the returned Unbinder and calls unbind from onDestroyView.
 */
package cn.nortetia.main.dialog.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxVideoFreeDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as released.
   */
  private TxVideoFreeDialog target;

  /**
   * References kept so unbind can remove the listeners.
   */
  private View mTvBeginVideoView;
  private View mIv1View;
  private View mIv2View;
  private View mIv3View;
  private View mIv4View;
  private View mIv5View;
  private View mIv6View;

  @UiThread
  public TxVideoFreeDialog_ViewBinding(final TxVideoFreeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.mTvBeginVideo, "field 'mTvBeginVideo' and method 'onViewClicked'");
    target.mTvBeginVideo = Utils.castView(view, R.id.mTvBeginVideo, "field 'mTvBeginVideo'", TextView.class);
    mTvBeginVideoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which limits double taps reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container has no click handler, so only its field is set.
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.mRlImage, "field 'mRlImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mIv1, "field 'mIv1' and method 'onViewClicked'");
    target.mIv1 = Utils.castView(view, R.id.mIv1, "field 'mIv1'", ImageView.class);
    mIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIv2, "field 'mIv2' and method 'onViewClicked'");
    target.mIv2 = Utils.castView(view, R.id.mIv2, "field 'mIv2'", ImageView.class);
    mIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIv3, "field 'mIv3' and method 'onViewClicked'");
    target.mIv3 = Utils.castView(view, R.id.mIv3, "field 'mIv3'", ImageView.class);
    mIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIv4, "field 'mIv4' and method 'onViewClicked'");
    target.mIv4 = Utils.castView(view, R.id.mIv4, "field 'mIv4'", ImageView.class);
    mIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIv5, "field 'mIv5' and method 'onViewClicked'");
    target.mIv5 = Utils.castView(view, R.id.mIv5, "field 'mIv5'", ImageView.class);
    mIv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIv6, "field 'mIv6' and method 'onViewClicked'");
    target.mIv6 = Utils.castView(view, R.id.mIv6, "field 'mIv6'", ImageView.class);
    mIv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxVideoFreeDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the dialog's animation methods check for these nulls before
    // touching the cells.
    target.mTvBeginVideo = null;
    target.mRlImage = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mIv6 = null;

    // Detaching each listener drops the view's reference back to the dialog.
    mTvBeginVideoView.setOnClickListener(null);
    mTvBeginVideoView = null;
    mIv1View.setOnClickListener(null);
    mIv1View = null;
    mIv2View.setOnClickListener(null);
    mIv2View = null;
    mIv3View.setOnClickListener(null);
    mIv3View = null;
    mIv4View.setOnClickListener(null);
    mIv4View = null;
    mIv5View.setOnClickListener(null);
    mIv5View = null;
    mIv6View.setOnClickListener(null);
    mIv6View = null;
  }
}
