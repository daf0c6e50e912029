/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each view by id, casts it to the field's type and assigns it to the
 * target. For clickable ids it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. It keeps each clicked view so that unbind can later remove the listeners and
 * clear the target's fields.
 */
package cn.nortetia.main.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

/**
 * Holds the target only between binding and unbind; unbind sets it to null, which also marks the
 * bindings as cleared.
 */
public class TxFirstEditMessageActivity_ViewBinding implements Unbinder {
  private TxFirstEditMessageActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners it installed.
   */
  private View mIvImgView;

  private View mTvBirthView;

  private View mTvCompleteView;

  private View mTvNameRandomView;

  private View llBoyView;

  private View llGirlView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so every bound id must be found somewhere in the
   * activity's own content.
   */
  public TxFirstEditMessageActivity_ViewBinding(TxFirstEditMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxFirstEditMessageActivity_ViewBinding(final TxFirstEditMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    mIvImgView = view;
    // Each clickable view gets its own debouncing listener, and every one of them calls the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are bound without a click handler are only looked up and cast, and no reference
    // is kept for unbind.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", TxEditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.mEtInviteCode, "field 'mEtInviteCode'", TxEditText.class);
    view = Utils.findRequiredView(source, R.id.mTvBirth, "field 'mTvBirth' and method 'onViewClicked'");
    target.mTvBirth = Utils.castView(view, R.id.mTvBirth, "field 'mTvBirth'", TextView.class);
    mTvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvComplete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.mTvComplete, "field 'mTvComplete'", TextView.class);
    mTvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBoy = Utils.findRequiredViewAsType(source, R.id.mTvBoy, "field 'mTvBoy'", TextView.class);
    target.mTvGirl = Utils.findRequiredViewAsType(source, R.id.mTvGirl, "field 'mTvGirl'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvNameRandom, "field 'mTvNameRandom' and method 'onViewClicked'");
    target.mTvNameRandom = Utils.castView(view, R.id.mTvNameRandom, "field 'mTvNameRandom'", TextView.class);
    mTvNameRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBoy, "field 'llBoy' and method 'onViewClicked'");
    target.llBoy = Utils.castView(view, R.id.llBoy, "field 'llBoy'", LinearLayout.class);
    llBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGirl, "field 'llGirl' and method 'onViewClicked'");
    target.llGirl = Utils.castView(view, R.id.llGirl, "field 'llGirl'", LinearLayout.class);
    llGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.ivBoy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
    // The back button is bound only to the click method, with no field, so only its listener
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxFirstEditMessageActivity target = this.target;
    // A second unbind call fails immediately instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's own null checks skip view work in callbacks that
    // arrive after unbinding.
    target.mIvImg = null;
    target.mEtName = null;
    target.mEtInviteCode = null;
    target.mTvBirth = null;
    target.mTvComplete = null;
    target.mTvBoy = null;
    target.mTvGirl = null;
    target.mLlContent = null;
    target.mTvProgress = null;
    target.mTvNameRandom = null;
    target.llBoy = null;
    target.llGirl = null;
    target.ivBoy = null;
    target.ivGirl = null;

    // Removing the listeners stops the views from keeping the target alive through their click
    // callbacks.
    mIvImgView.setOnClickListener(null);
    mIvImgView = null;
    mTvBirthView.setOnClickListener(null);
    mTvBirthView = null;
    mTvCompleteView.setOnClickListener(null);
    mTvCompleteView = null;
    mTvNameRandomView.setOnClickListener(null);
    mTvNameRandomView = null;
    llBoyView.setOnClickListener(null);
    llBoyView = null;
    llGirlView.setOnClickListener(null);
    llGirlView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
