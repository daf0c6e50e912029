/*
 * Binds the host level screen's views to the fields of a TxHostLevelActivity and sends taps on the
 * back button and the protect-card text to its onViewClicked handler. The constructor looks up
 * each view by id under the source view, checks its type and stores it on the target. unbind later
 * clears those fields and both click listeners, and it may run only once per binding.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxHostLevelActivity_ViewBinding implements Unbinder {
  private TxHostLevelActivity target;

  /**
   * Kept so unbind can still reach the back button's listener after the target's own field has
   * been cleared.
   */
  private View mIvBackView;

  private View mTvUseProtectCardView;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set when this runs.
   */
  public TxHostLevelActivity_ViewBinding(TxHostLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxHostLevelActivity_ViewBinding(final TxHostLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent from
    // the layout, so a layout without this view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
    mIvBackView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUseProtectCard, "field 'mTvUseProtectCard' and method 'onViewClicked'");
    target.mTvUseProtectCard = Utils.castView(view, R.id.mTvUseProtectCard, "field 'mTvUseProtectCard'", TextView.class);
    mTvUseProtectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and type-checked, with no listener attached; a view of the
    // wrong class throws here.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoadLayout, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.mIvAvatar, "field 'mIvAvatar'", FrescoImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.mTvCurrentLevel, "field 'mTvCurrentLevel'", TextView.class);
    target.mTvCycle = Utils.findRequiredViewAsType(source, R.id.mTvCycle, "field 'mTvCycle'", TextView.class);
    target.mTvProtectCard = Utils.findRequiredViewAsType(source, R.id.mTvProtectCard, "field 'mTvProtectCard'", TextView.class);
    target.mRecyclerTip = Utils.findRequiredViewAsType(source, R.id.mRecyclerTip, "field 'mRecyclerTip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TxHostLevelActivity target = this.target;
    // target is cleared on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvUseProtectCard = null;
    target.mLoadLayout = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvCurrentLevel = null;
    target.mTvCycle = null;
    target.mTvProtectCard = null;
    target.mRecyclerTip = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which would
    // otherwise stay reachable from the views.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvUseProtectCardView.setOnClickListener(null);
    mTvUseProtectCardView = null;
  }
}
