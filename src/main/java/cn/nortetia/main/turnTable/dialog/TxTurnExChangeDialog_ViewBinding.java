/*
 * Wires an exchange dialog's views into its fields and its click handling. The constructor looks
 * up a banner, a RecyclerView and an SVGA image by id and assigns them to the dialog. It then
 * hooks five clickable views to one handler, so every click reaches target.onViewClicked(View),
 * and the dialog must tell the buttons apart by the clicked view's id. unbind() undoes both steps
 * and works once per binding.
 */
package cn.nortetia.main.turnTable.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.banner.mzbanner.MZBannerScaleInView;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

public class TxTurnExChangeDialog_ViewBinding implements Unbinder {
  private TxTurnExChangeDialog target;

  private View mIvLeftView;

  private View mIvRightView;

  private View mIvCloseView;

  private View mIvChangeLogView;

  private View mTvChangeView;

  @UiThread
  public TxTurnExChangeDialog_ViewBinding(final TxTurnExChangeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, so the layout must contain all three views with these types.
    target.mBannerGift = Utils.findRequiredViewAsType(source, R.id.mBannerGift, "field 'mBannerGift'", MZBannerScaleInView.class);
    target.mRecyclerNeed = Utils.findRequiredViewAsType(source, R.id.mRecyclerNeed, "field 'mRecyclerNeed'", RecyclerView.class);
    target.mSvgaStar = Utils.findRequiredViewAsType(source, R.id.mSvgaStar, "field 'mSvgaStar'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvLeft, "method 'onViewClicked'");
    mIvLeftView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap does not call the handler twice; the clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRight, "method 'onViewClicked'");
    mIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvChangeLog, "method 'onViewClicked'");
    mIvChangeLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvChange, "method 'onViewClicked'");
    mTvChangeView = view;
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
    // The target is cleared before the views are released, so a second call hits the null check
    // and throws instead of touching fields that are already null.
    TxTurnExChangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerGift = null;
    target.mRecyclerNeed = null;
    target.mSvgaStar = null;

    // Listeners are removed as well as the references because each anonymous listener captures the
    // dialog, and clearing them stops the views from keeping the dialog reachable.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
    mIvChangeLogView.setOnClickListener(null);
    mIvChangeLogView = null;
    mTvChangeView.setOnClickListener(null);
    mTvChangeView = null;
  }
}
