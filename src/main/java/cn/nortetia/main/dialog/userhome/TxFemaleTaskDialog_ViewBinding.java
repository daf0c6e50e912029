/*
 * Connects TxFemaleTaskDialog to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it in the dialog, and it fails if a view is
 * missing or has the wrong type. The three clickable views also get debouncing listeners that
 * forward to onViewClicked, and these views are kept in fields so unbind can detach the listeners.
 * unbind nulls every view field and listener and may run only once.
 */
package cn.nortetia.main.dialog.userhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.xg.shuimi.R;

public class TxFemaleTaskDialog_ViewBinding implements Unbinder {
  private TxFemaleTaskDialog target;

  /**
   * One of three kept views whose click listeners unbind removes; each matches one clickable view
   * set in the constructor.
   */
  private View view7f09072f;

  private View view7f0906e5;

  private View view7f090288;

  public TxFemaleTaskDialog_ViewBinding(TxFemaleTaskDialog target, View source) {
    this.target = target;

    View view;
    target.mIvLight = Utils.findRequiredViewAsType(source, R.id.mIvLight, "field 'mIvLight'", ImageView.class);
    target.mTvTaskReward = Utils.findRequiredViewAsType(source, R.id.mTvTaskReward, "field 'mTvTaskReward'", TextView.class);
    target.mTvFullWithdraw = Utils.findRequiredViewAsType(source, R.id.mTvFullWithdraw, "field 'mTvFullWithdraw'", SuperTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mIvTaskProgress = Utils.findRequiredViewAsType(source, R.id.mIvTaskProgress, "field 'mIvTaskProgress'", ImageView.class);
    target.mTvCurrentReward = Utils.findRequiredViewAsType(source, R.id.mTvCurrentReward, "field 'mTvCurrentReward'", TextView.class);
    // Looked up as a plain view first so the same reference serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.mTvTaskCurrent, "field 'mTvTaskCurrent' and method 'onViewClicked'");
    target.mTvTaskCurrent = Utils.castView(view, R.id.mTvTaskCurrent, "field 'mTvTaskCurrent'", TextView.class);
    view7f09072f = view;
    // The debouncing listener ignores taps that come too close together before it forwards to the
    // dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvReply, "field 'mTvReply' and method 'onViewClicked'");
    target.mTvReply = Utils.castView(view, R.id.mTvReply, "field 'mTvReply'", TextView.class);
    view7f0906e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvClose, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxFemaleTaskDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLight = null;
    target.mTvTaskReward = null;
    target.mTvFullWithdraw = null;
    target.mRecycler = null;
    target.mIvTaskProgress = null;
    target.mTvCurrentReward = null;
    target.mTvTaskCurrent = null;
    target.mTvReply = null;
    target.mIvClose = null;

    view7f09072f.setOnClickListener(null);
    view7f09072f = null;
    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
  }
}
