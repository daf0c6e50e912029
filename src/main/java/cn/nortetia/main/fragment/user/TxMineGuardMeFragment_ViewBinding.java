/*
 * Looks up the guard screen's views in the given root view, stores them in the
 * TxMineGuardMeFragment's fields, and sends taps on two of them to the fragment's onViewClicked.
 * The constructor does all the binding at once. unbind later clears those fields and detaches the
 * two click listeners. The binding keeps its own references to the two clickable views so unbind
 * can reach them after the fragment's fields are cleared. unbind may run only once per binding,
 * because a second call throws IllegalStateException.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

public class TxMineGuardMeFragment_ViewBinding implements Unbinder {
  private TxMineGuardMeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the guard head image.
   */
  private View mIvGuardHeadView;

  /**
   * The settings view has no field in the fragment, so this reference is the only one unbind can
   * use to detach its listener.
   */
  private View mTvSettingView;

  public TxMineGuardMeFragment_ViewBinding(final TxMineGuardMeFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    View view;
    // A single lookup serves both the field and the click handler, so the description names both,
    // and a missing id produces an error that mentions each.
    view = Utils.findRequiredView(source, R.id.mIvGuardHead, "field 'mIvGuardHead' and method 'onViewClicked'");
    target.mIvGuardHead = Utils.castView(view, R.id.mIvGuardHead, "field 'mIvGuardHead'", FrescoImageView.class);
    mIvGuardHeadView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so onViewClicked
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSVGAGuardDecorate = Utils.findRequiredViewAsType(source, R.id.mSVGAGuardDecorate, "field 'mSVGAGuardDecorate'", SVGAImageView.class);
    target.mTvGuardDecorate = Utils.findRequiredViewAsType(source, R.id.mTvGuardDecorate, "field 'mTvGuardDecorate'", TextView.class);
    target.mTvGuardName = Utils.findRequiredViewAsType(source, R.id.mTvGuardName, "field 'mTvGuardName'", TextView.class);
    target.mTvGuardNum = Utils.findRequiredViewAsType(source, R.id.mTvGuardNum, "field 'mTvGuardNum'", TextView.class);
    // Only a click handler is bound here and no fragment field is set, so the fragment has to tell
    // the two clickable views apart through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTvSetting, "method 'onViewClicked'");
    mTvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxMineGuardMeFragment target = this.target;
    // Clearing target before nulling the fields is what makes a repeated unbind fail here, instead
    // of writing to a fragment that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.mIvGuardHead = null;
    target.mSVGAGuardDecorate = null;
    target.mTvGuardDecorate = null;
    target.mTvGuardName = null;
    target.mTvGuardNum = null;

    mIvGuardHeadView.setOnClickListener(null);
    mIvGuardHeadView = null;
    mTvSettingView.setOnClickListener(null);
    mTvSettingView = null;
  }
}
