/*
 * Connects the activity's annotated view fields to the views in its layout by id, and sends clicks
 * from eight views to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as the root to search. Each listener is a DebouncingOnClickListener, which drops a click
 * that comes too soon after another. unbind undoes everything in reverse: it nulls the fields and
 * removes the listeners.
 */
package cn.nortetia.main.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxMessageChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws.
   */
  private TxMessageChatSettingActivity target;

  /**
   * Holds the clickable views so unbind can remove their listeners. mIvGo and mTvClearSet have no
   * activity field and are kept only here.
   */
  private View mImgView;
  private View mTopSetView;
  private View mStealthSetView;
  private View mFollowView;
  private View mBlackSetView;
  private View mEditRemarkView;
  private View mGoView;
  private View mClearSetView;

  public TxMessageChatSettingActivity_ViewBinding(TxMessageChatSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxMessageChatSettingActivity_ViewBinding(final TxMessageChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
    // castView checks that the found view has the expected type before assigning it to the field.
    target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    mImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and typed in one findRequiredViewAsType call and get
    // no listener.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.mTvRemark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvTopSet, "field 'mIvTopSet' and method 'onViewClicked'");
    target.mIvTopSet = Utils.castView(view, R.id.mIvTopSet, "field 'mIvTopSet'", ImageView.class);
    mTopSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlStealthSet = Utils.findRequiredViewAsType(source, R.id.mRlStealthSet, "field 'mRlStealthSet'", RelativeLayout.class);
    target.mTvStealthSet = Utils.findRequiredViewAsType(source, R.id.mTvStealthSet, "field 'mTvStealthSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvStealthSet, "field 'mIvStealthSet' and method 'onViewClicked'");
    target.mIvStealthSet = Utils.castView(view, R.id.mIvStealthSet, "field 'mIvStealthSet'", ImageView.class);
    mStealthSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFollow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.mTvFollow, "field 'mTvFollow'", TextView.class);
    mFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBlackSet, "field 'mTvBlackSet' and method 'onViewClicked'");
    target.mTvBlackSet = Utils.castView(view, R.id.mTvBlackSet, "field 'mTvBlackSet'", TextView.class);
    mBlackSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field mLoadingLayout is bound to the layout id mHnLoadingLayout, which has a different
    // name.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.mRlEditRemark, "field 'mRlEditRemark' and method 'onViewClicked'");
    target.mRlEditRemark = Utils.castView(view, R.id.mRlEditRemark, "field 'mRlEditRemark'", RelativeLayout.class);
    mEditRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.mIvGo, "method 'onViewClicked'");
    mGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvClearSet, "method 'onViewClicked'");
    mClearSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TxMessageChatSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvRemark = null;
    target.mIvTopSet = null;
    target.mRlStealthSet = null;
    target.mTvStealthSet = null;
    target.mIvStealthSet = null;
    target.mTvFollow = null;
    target.mTvBlackSet = null;
    target.mLoadingLayout = null;
    target.mRlEditRemark = null;

    // Each listener holds target, so removing it keeps the views from keeping the activity alive.
    mImgView.setOnClickListener(null);
    mImgView = null;
    mTopSetView.setOnClickListener(null);
    mTopSetView = null;
    mStealthSetView.setOnClickListener(null);
    mStealthSetView = null;
    mFollowView.setOnClickListener(null);
    mFollowView = null;
    mBlackSetView.setOnClickListener(null);
    mBlackSetView = null;
    mEditRemarkView.setOnClickListener(null);
    mEditRemarkView = null;
    mGoView.setOnClickListener(null);
    mGoView = null;
    mClearSetView.setOnClickListener(null);
    mClearSetView = null;
  }
}
