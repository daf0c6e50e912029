/*
 * Binds views from a layout root into fields of TxMatchClickActivity and sends clicks on the
 * subtitle, coin and back views to its onViewClicked, then undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument
 * constructor looks each view up by id and casts it to the field's type. The three clickable views
 * are also kept in private fields so unbind can detach their listeners. unbind works once per
 * instance; a second call throws.
 */
package cn.nortetia.main.callUser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.banner.mzbanner.MZBannerScaleInView;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxMatchClickActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private TxMatchClickActivity target;

  /**
   * Kept so unbind can remove this listener even after the activity's own field has been nulled.
   */
  private View view7f090749;

  private View view7f090567;

  private View view7f090357;

  public TxMatchClickActivity_ViewBinding(TxMatchClickActivity target) {
    // With the decor view as root, lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public TxMatchClickActivity_ViewBinding(final TxMatchClickActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolbarTitle, "field 'mTvToolbarTitle'", AppCompatTextView.class);
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle' and method 'onViewClicked'");
    target.mTvToolbarSubtitle = Utils.castView(view, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle'", AppCompatTextView.class);
    view7f090749 = view;
    // All three listeners call the same onViewClicked, so the activity tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvFree = Utils.findRequiredViewAsType(source, R.id.mIvFree, "field 'mIvFree'", ImageView.class);
    target.mViewClick = Utils.findRequiredView(source, R.id.mViewClick, "field 'mViewClick'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", MZBannerScaleInView.class);
    target.mTvMatchNum = Utils.findRequiredViewAsType(source, R.id.mTvMatchNum, "field 'mTvMatchNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCoin, "field 'mTvCoin' and method 'onViewClicked'");
    target.mTvCoin = Utils.castView(view, R.id.mTvCoin, "field 'mTvCoin'", TxSkinTextView.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.mTvMatchTime, "field 'mTvMatchTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The back icon has no activity field, so this private reference is the only handle kept for
    // it.
    view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "method 'onViewClicked'");
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxMatchClickActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarSubtitle = null;
    target.mIvFree = null;
    target.mViewClick = null;
    target.mBanner = null;
    target.mTvMatchNum = null;
    target.mTvCoin = null;
    target.mTvMatchTime = null;
    target.mTvTitle = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    view7f090749.setOnClickListener(null);
    view7f090749 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
  }
}
