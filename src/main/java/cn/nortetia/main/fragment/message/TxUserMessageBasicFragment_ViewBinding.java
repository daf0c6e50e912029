/*
 * Binds the views of a layout to fields of TxUserMessageBasicFragment and routes taps on seven of
 * them to its onViewClicked. The constructor looks up each required view by id in the source view,
 * casts it to the field's declared type and assigns it on the target. For the seven clickable
 * views it also keeps the view in a field of its own, so unbind can detach the listener later.
 * unbind may run only once. It drops the target reference, nulls every bound field on the
 * fragment, then removes each click listener and releases the held views.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.xg.shuimi.R;

public class TxUserMessageBasicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as the marker that bindings are
   * already cleared.
   */
  private TxUserMessageBasicFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The same applies to the six View
   * fields below.
   */
  private View mNextButtonView;

  private View mRealStatusView;

  private View mNameView;

  private View mAgeView;

  private View mCityView;

  private View mSignView;

  private View mAvatarView;

  public TxUserMessageBasicFragment_ViewBinding(TxUserMessageBasicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error message, so a layout without this id fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.mTvNextButton, "field 'mTvNextButton' and method 'onViewClicked'");
    // castView fails with a message naming the field if the view found is not a TextView.
    target.mTvNextButton = Utils.castView(view, R.id.mTvNextButton, "field 'mTvNextButton'", TextView.class);
    mNextButtonView = view;
    // The debouncing listener collapses rapid repeated taps into a single doClick, so one tap
    // cannot trigger a page change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same onViewClicked, so the fragment has
        // to tell them apart by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data use the combined lookup-and-cast call and get no listener, so
    // unbind only nulls their fields.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressBar.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.mTvPercent, "field 'mTvPercent'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.mRlProgress, "field 'mRlProgress'", RelativeLayout.class);
    target.mViewAnchor = Utils.findRequiredViewAsType(source, R.id.mViewAnchor, "field 'mViewAnchor'", RelativeLayout.class);
    target.mTvTaskAvatar = Utils.findRequiredViewAsType(source, R.id.mTvTaskAvatar, "field 'mTvTaskAvatar'", SuperTextView.class);
    target.mTvAvatarState = Utils.findRequiredViewAsType(source, R.id.mTvAvatarState, "field 'mTvAvatarState'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvRealStatus, "field 'mTvRealStatus' and method 'onViewClicked'");
    target.mTvRealStatus = Utils.castView(view, R.id.mTvRealStatus, "field 'mTvRealStatus'", SuperTextView.class);
    mRealStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTaskBasicData = Utils.findRequiredViewAsType(source, R.id.mTvTaskBasicData, "field 'mTvTaskBasicData'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvName, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.mTvName, "field 'mTvName'", TextView.class);
    mNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvAge, "field 'mTvAge' and method 'onViewClicked'");
    target.mTvAge = Utils.castView(view, R.id.mTvAge, "field 'mTvAge'", TextView.class);
    mAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.mTvStar, "field 'mTvStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCity, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    mSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTaskRealPeople = Utils.findRequiredViewAsType(source, R.id.mTvTaskRealPeople, "field 'mTvTaskRealPeople'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.mIvAvatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.mIvAvatar, "field 'mIvAvatar'", FrescoImageView.class);
    mAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxUserMessageBasicFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a layout that is being torn
    // down. Any use of them after unbind sees null.
    target.mTvNextButton = null;
    target.mTvHint = null;
    target.mProgressCircle = null;
    target.mTvPercent = null;
    target.mRlProgress = null;
    target.mViewAnchor = null;
    target.mTvTaskAvatar = null;
    target.mTvAvatarState = null;
    target.mTvRealStatus = null;
    target.mTvTaskBasicData = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvStar = null;
    target.mTvCity = null;
    target.mTvSign = null;
    target.mTvTaskRealPeople = null;
    target.mIvAvatar = null;

    // The anonymous listeners capture the fragment, so removing them breaks the link from each
    // view back to it before the held view reference is dropped.
    mNextButtonView.setOnClickListener(null);
    mNextButtonView = null;
    mRealStatusView.setOnClickListener(null);
    mRealStatusView = null;
    mNameView.setOnClickListener(null);
    mNameView = null;
    mAgeView.setOnClickListener(null);
    mAgeView = null;
    mCityView.setOnClickListener(null);
    mCityView = null;
    mSignView.setOnClickListener(null);
    mSignView = null;
    mAvatarView.setOnClickListener(null);
    mAvatarView = null;
  }
}
