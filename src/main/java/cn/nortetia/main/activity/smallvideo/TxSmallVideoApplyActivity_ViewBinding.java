/*
 * Connects the views of an apply screen's layout to the fields of a TxSmallVideoApplyActivity and
 * sends clicks on seven of them to its one onViewClicked handler. The constructor looks each view
 * up by id under the source view, casts it into the matching activity field, and for the clickable
 * ones keeps the view and attaches a debouncing listener. unbind reverses this by nulling the
 * activity fields, detaching every listener and dropping the kept views, and it works only once.
 */
package cn.nortetia.main.activity.smallvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.xg.shuimi.R;

public class TxSmallVideoApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw instead of running again.
   */
  private TxSmallVideoApplyActivity target;

  /**
   * Each view that received a click listener is kept so unbind can detach it; mRecycler and the
   * three LinearLayouts get no listener and are not kept.
   */
  private View view7f0902cc;

  private View view7f09028d;

  private View view7f090313;

  private View view7f090524;

  private View view7f090768;

  private View view7f0906a7;

  private View view7f090560;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups below throw.
   */
  public TxSmallVideoApplyActivity_ViewBinding(TxSmallVideoApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxSmallVideoApplyActivity_ViewBinding(TxSmallVideoApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", TxMeaRecyclerView.class);
    // The view is fetched raw and then cast, so the same reference can fill the field and also
    // take the click listener.
    view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    view7f0902cc = view;
    // ButterKnife's debouncing listener ignores taps that follow an accepted one too quickly, so
    // rapid repeats do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the single handler shared by all seven listeners can tell
        // which view was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDelete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.mIvDelete, "field 'mIvDelete'", ImageView.class);
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvApply, "field 'mTvApply' and method 'onViewClicked'");
    target.mTvApply = Utils.castView(view, R.id.mTvApply, "field 'mTvApply'", TextView.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only containers: bound to fields with no click handling.
    target.mLlSetHint = Utils.findRequiredViewAsType(source, R.id.mLlSetHint, "field 'mLlSetHint'", LinearLayout.class);
    target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.mLlOpen, "field 'mLlOpen'", LinearLayout.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.mLlPrice, "field 'mLlPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvVideoCoin, "field 'mTvVideoCoin' and method 'onViewClicked'");
    target.mTvVideoCoin = Utils.castView(view, R.id.mTvVideoCoin, "field 'mTvVideoCoin'", TextView.class);
    view7f090768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvOpen, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.mTvOpen, "field 'mTvOpen'", TextView.class);
    view7f0906a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvClose, "field 'mTvClose' and method 'onViewClicked'");
    target.mTvClose = Utils.castView(view, R.id.mTvClose, "field 'mTvClose'", TextView.class);
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so the null check below rejects
    // any later call.
    TxSmallVideoApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity holding no references to the bound views.
    target.mRecycler = null;
    target.mIvImg = null;
    target.mIvDelete = null;
    target.mIvPlay = null;
    target.mTvApply = null;
    target.mLlSetHint = null;
    target.mLlOpen = null;
    target.mLlPrice = null;
    target.mTvVideoCoin = null;
    target.mTvOpen = null;
    target.mTvClose = null;

    // Each listener refers to the target, so it is removed before the kept view is dropped.
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f090768.setOnClickListener(null);
    view7f090768 = null;
    view7f0906a7.setOnClickListener(null);
    view7f0906a7 = null;
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
  }
}
