/*
 * Binds views from a TxCallMatchOldActivity layout onto the activity's fields. It also sends
 * clicks on the toolbar subtitle, the background text and the toolbar back icon to the activity's
 * onViewClicked. The constructor finds each view by id under a source view and stops with an error
 * if a view is missing or has the wrong type. It keeps the three clickable views in its own
 * fields. unbind may run only once after construction: it clears the activity's view fields,
 * removes the three listeners and drops its own references.
 */
package cn.nortetia.main.callUser.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.widget.startgroup.StarGroupViewKotlin;

import com.xg.shuimi.R;

public class TxCallMatchOldActivity_ViewBinding implements Unbinder {
  private TxCallMatchOldActivity target;

  /**
   * Holds the subtitle view so that unbind can remove the click listener set on it.
   */
  private View view7f090749;

  /**
   * Holds the background text view so that unbind can remove its click listener.
   */
  private View view7f09052c;

  /**
   * Holds the back icon, which has no field on the activity, so this binding is the only place its
   * listener can be removed from.
   */
  private View view7f090357;

  public TxCallMatchOldActivity_ViewBinding(TxCallMatchOldActivity target) {
    // The search root is the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TxCallMatchOldActivity_ViewBinding(final TxCallMatchOldActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolbarTitle, "field 'mTvToolbarTitle'", AppCompatTextView.class);
    // The view is first found as a plain View so the same object can be cast to its field type,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle' and method 'onViewClicked'");
    target.mTvToolbarSubtitle = Utils.castView(view, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle'", AppCompatTextView.class);
    view7f090749 = view;
    // DebouncingOnClickListener stops rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, so that method has to tell them apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvBackground, "field 'mTvBackground' and method 'onViewClicked'");
    target.mTvBackground = Utils.castView(view, R.id.mTvBackground, "field 'mTvBackground'", TextView.class);
    view7f09052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStarGroupView = Utils.findRequiredViewAsType(source, R.id.mStarGroupView, "field 'mStarGroupView'", StarGroupViewKotlin.class);
    view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "method 'onViewClicked'");
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxCallMatchOldActivity target = this.target;
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarSubtitle = null;
    target.mTvContent = null;
    target.mTvHint = null;
    target.mTvBackground = null;
    target.mStarGroupView = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    view7f090749.setOnClickListener(null);
    view7f090749 = null;
    view7f09052c.setOnClickListener(null);
    view7f09052c = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
  }
}
