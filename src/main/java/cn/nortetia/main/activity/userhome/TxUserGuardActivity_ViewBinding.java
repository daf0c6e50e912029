/*
 * Wires an activity's layout views into its fields and routes clicks on two of them to its
 * onViewClicked handler. The constructor looks up each view by id under the source view, failing
 * if a view is absent or has the wrong type. It also keeps the two clickable views so that unbind
 * can detach their listeners. Calling unbind clears the target and every bound field, and a second
 * call throws.
 */
package cn.nortetia.main.activity.userhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.view.text.TxSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

public class TxUserGuardActivity_ViewBinding implements Unbinder {
  private TxUserGuardActivity target;

  /**
   * Held only so that unbind can remove this view's click listener; the target's own field is
   * cleared separately.
   */
  private View mLLBottomView;

  private View mIvGuardHeadView;

  public TxUserGuardActivity_ViewBinding(TxUserGuardActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public TxUserGuardActivity_ViewBinding(final TxUserGuardActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TxSkinTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to its field type.
    View view = Utils.findRequiredView(source, R.id.mLLBottom, "field 'mLLBottom' and method 'onViewClicked'");
    target.mLLBottom = Utils.castView(view, R.id.mLLBottom, "field 'mLLBottom'", LinearLayout.class);
    mLLBottomView = view;
    // The debouncing listener suppresses rapid repeated clicks, so onViewClicked is not run
    // several times for a quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvGuardHead, "field 'mIvGuardHead' and method 'onViewClicked'");
    target.mIvGuardHead = Utils.castView(view, R.id.mIvGuardHead, "field 'mIvGuardHead'", FrescoImageView.class);
    mIvGuardHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSVGAGuardDecorate = Utils.findRequiredViewAsType(source, R.id.mSVGAGuardDecorate, "field 'mSVGAGuardDecorate'", SVGAImageView.class);
    target.mTvGuardDecorate = Utils.findRequiredViewAsType(source, R.id.mTvGuardDecorate, "field 'mTvGuardDecorate'", TextView.class);
    target.mTvGuardName = Utils.findRequiredViewAsType(source, R.id.mTvGuardName, "field 'mTvGuardName'", TextView.class);
    target.mTvGuardNum = Utils.findRequiredViewAsType(source, R.id.mTvGuardNum, "field 'mTvGuardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TxUserGuardActivity target = this.target;
    // Because target is nulled right after this check, a second unbind fails fast instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLoadLayout = null;
    target.mTvNum = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mLLBottom = null;
    target.mIvGuardHead = null;
    target.mSVGAGuardDecorate = null;
    target.mTvGuardDecorate = null;
    target.mTvGuardName = null;
    target.mTvGuardNum = null;

    // The listeners capture the target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    mLLBottomView.setOnClickListener(null);
    mLLBottomView = null;
    mIvGuardHeadView.setOnClickListener(null);
    mIvGuardHeadView = null;
  }
}
