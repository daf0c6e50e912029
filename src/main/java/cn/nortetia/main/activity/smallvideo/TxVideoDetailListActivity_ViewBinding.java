/*
 * Binds the pager, empty image and refresh layout of TxVideoDetailListActivity by id and sends
 * taps on the close view to its onViewClicked. unbind clears those fields and the listener, and
 * throws if called a second time.
 */
package cn.nortetia.main.activity.smallvideo;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxVideoDetailListActivity_ViewBinding implements Unbinder {
  private TxVideoDetailListActivity target;

  private View view7f0902a3;

  public TxVideoDetailListActivity_ViewBinding(TxVideoDetailListActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TxVideoDetailListActivity_ViewBinding(TxVideoDetailListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager2.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.mIvEmpty, "field 'mIvEmpty'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    // The close view fills no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mIvFinish, "method 'onViewClicked'");
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TxVideoDetailListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvEmpty = null;
    target.mRefresh = null;

    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
  }
}
