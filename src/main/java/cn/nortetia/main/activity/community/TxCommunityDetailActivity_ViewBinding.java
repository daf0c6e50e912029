/*
 * Attaches the post-detail screen's views to the activity and sends clicks on six views to the
 * activity's onViewClicked. unbind undoes this. Five views become activity fields. Four views
 * (finish, more, emoji, send) are bound only for clicks, so the activity never holds a field for
 * them. The one-argument constructor searches the window's decor view, so it needs the content
 * view to be set first. A missing required view makes construction throw.
 */
package cn.nortetia.main.activity.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxCommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call throws.
   */
  private TxCommunityDetailActivity target;

  /**
   * Each of the six View fields holds one clickable view only so that unbind can remove its
   * listener.
   */
  private View view2131298026;

  private View view2131297710;

  private View view2131297111;

  private View view2131297175;

  private View view2131297179;

  private View view2131297787;

  public TxCommunityDetailActivity_ViewBinding(TxCommunityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxCommunityDetailActivity_ViewBinding(final TxCommunityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.mTvFollow, "field 'mTvFollow'", TextView.class);
    view2131298026 = view;
    // Debounced forwarding: a click that comes too soon after the previous one is dropped, and the
    // rest reach onViewClicked with the view, whose id tells the cases apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading layout, recycler and accost animation layout are only assigned, with no
    // listener, because nothing here reacts to their clicks.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoadLayout, "field 'mLoadLayout'", TxLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvSendContent, "field 'mTvSendContent' and method 'onViewClicked'");
    target.mTvSendContent = Utils.castView(view, R.id.mTvSendContent, "field 'mTvSendContent'", TextView.class);
    view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRlAccostAnim = Utils.findRequiredViewAsType(source, R.id.mRlAccostAnim, "field 'mRlAccostAnim'", TxAccostAnimLayout.class);
    // The description mentions only the method, because this view is required for its click
    // handler but has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.mIvFinish, "method 'onViewClicked'");
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMore, "method 'onViewClicked'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvEmjo, "method 'onViewClicked'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSend, "method 'onViewClicked'");
    view2131297787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxCommunityDetailActivity target = this.target;
    // The field is cleared right after the check, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five assigned fields are reset; the four click-only views never reached the
    // activity.
    target.mTvFollow = null;
    target.mLoadLayout = null;
    target.mTvSendContent = null;
    target.mRecycler = null;
    target.mRlAccostAnim = null;

    // Removing the listeners drops their hold on the activity through the view tree.
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297787.setOnClickListener(null);
    view2131297787 = null;
  }
}
