/*
 * Binds the result screen's views to fields of TxImmortalResultActivity and sends clicks on its
 * three text buttons to the activity's single onViewClicked handler. The constructor finds each
 * view by id under a source view and keeps the three clickable views in this object. Later, unbind
 * clears the activity fields and removes those listeners, and a second unbind throws.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxImmortalResultActivity_ViewBinding implements Unbinder {
  private TxImmortalResultActivity target;

  private View mTvNextView;

  private View mTvAgainView;

  private View mTvContactServiceView;

  /**
   * With only an activity given, the window's decor view is the search root, so every id must
   * exist somewhere in the inflated content.
   */
  public TxImmortalResultActivity_ViewBinding(TxImmortalResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxImmortalResultActivity_ViewBinding(final TxImmortalResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // text only labels that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.mIvAvatar, "field 'mIvAvatar'", FrescoImageView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TxSkinTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvNext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.mTvNext, "field 'mTvNext'", TextView.class);
    // Kept here so unbind can remove the listener after the activity field has been nulled.
    mTvNextView = view;
    // The debounced listener passes on the clicked view itself, so onViewClicked tells the three
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAgain, "field 'mTvAgain' and method 'onViewClicked'");
    target.mTvAgain = Utils.castView(view, R.id.mTvAgain, "field 'mTvAgain'", TextView.class);
    mTvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbLoading = Utils.findRequiredViewAsType(source, R.id.mRbLoading, "field 'mRbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.mTvContactService, "field 'mTvContactService' and method 'onViewClicked'");
    target.mTvContactService = Utils.castView(view, R.id.mTvContactService, "field 'mTvContactService'", TextView.class);
    mTvContactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxImmortalResultActivity target = this.target;
    // The target is cleared first, so a repeat call finds null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvImg = null;
    target.mTvState = null;
    target.mTvNext = null;
    target.mTvAgain = null;
    target.mRbLoading = null;
    target.mTvContactService = null;

    mTvNextView.setOnClickListener(null);
    mTvNextView = null;
    mTvAgainView.setOnClickListener(null);
    mTvAgainView = null;
    mTvContactServiceView.setOnClickListener(null);
    mTvContactServiceView = null;
  }
}
