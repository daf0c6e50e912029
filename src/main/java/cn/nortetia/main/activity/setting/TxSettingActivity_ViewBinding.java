/*
 * Finds the settings screen's views in an inflated hierarchy, stores the typed ones in
 * TxSettingActivity's fields, and sends clicks on twenty-one views to the activity's one
 * onViewClicked(View) handler, which must tell them apart by id. The constructor does every lookup
 * and every listener wiring in one pass, and unbind() undoes both by clearing the activity's
 * fields and detaching each listener. Each clickable view is also kept in a private field here, so
 * unbind can detach its listener even when the activity has no field for that view. Bind and
 * unbind pair once each: a second unbind throws.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private TxSettingActivity target;

  /**
   * This field and the twenty below each hold one clickable view, so unbind can remove its
   * listener. Each listener captures the activity, so the view would otherwise keep the activity
   * reachable.
   */
  private View mTvBindStateView;

  private View mTvChargeSetView;

  private View mTvCacheSetView;

  private View mIvNotifySetView;

  private View mTvBindInviteCodeView;

  private View mIvRabSetView;

  private View mTvBoysAccostView;

  private View mTvSystemPermissionView;

  private View mTvUserMsgView;

  private View mTvUserShareView;

  private View mTvTeenagerView;

  private View mTvEditWxView;

  private View mTvBeautySetView;

  private View mTvPrivateRuleView;

  private View mTvUserRuleView;

  private View mTvPrivateSetView;

  private View mTvBlackSetView;

  private View mTvAboutSetView;

  private View mTvAccountSetView;

  private View mTvLanguageSetView;

  private View mTvLogoutView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set when this
   * runs, or the first required lookup throws.
   */
  public TxSettingActivity_ViewBinding(TxSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException when an id is absent, and castView throws when
   * the view is not of the requested type. A layout that drops or retypes any id below therefore
   * fails here at bind time rather than later with a null field. The quoted description strings
   * only appear in those error messages.
   */
  public TxSettingActivity_ViewBinding(final TxSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mTvBindState, "field 'mTvBindState' and method 'onViewClicked'");
    target.mTvBindState = Utils.castView(view, R.id.mTvBindState, "field 'mTvBindState'", TextView.class);
    mTvBindStateView = view;
    // Every listener forwards to the same handler with the clicked view. DebouncingOnClickListener
    // drops a further click that arrives before the first one's dispatch has been reset, so a fast
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvChargeSet, "field 'mTvChargeSet' and method 'onViewClicked'");
    target.mTvChargeSet = Utils.castView(view, R.id.mTvChargeSet, "field 'mTvChargeSet'", TextView.class);
    mTvChargeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCacheSet, "field 'mTvCacheSet' and method 'onViewClicked'");
    target.mTvCacheSet = Utils.castView(view, R.id.mTvCacheSet, "field 'mTvCacheSet'", TextView.class);
    mTvCacheSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvNotifySet, "field 'mIvNotifySet' and method 'onViewClicked'");
    target.mIvNotifySet = Utils.castView(view, R.id.mIvNotifySet, "field 'mIvNotifySet'", ImageView.class);
    mIvNotifySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBindInviteCode, "field 'mTvBindInviteCode' and method 'onViewClicked'");
    target.mTvBindInviteCode = Utils.castView(view, R.id.mTvBindInviteCode, "field 'mTvBindInviteCode'", TextView.class);
    mTvBindInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no click handling, so there is no private View field for it and
    // unbind only nulls the activity's field.
    target.mLlBindInvite = Utils.findRequiredViewAsType(source, R.id.mLlBindInvite, "field 'mLlBindInvite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvRabSet, "field 'mIvRabSet' and method 'onViewClicked'");
    target.mIvRabSet = Utils.castView(view, R.id.mIvRabSet, "field 'mIvRabSet'", ImageView.class);
    mIvRabSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only binding like mLlBindInvite; the layout element must be a RelativeLayout or the
    // cast fails.
    target.mRlRabOpen = Utils.findRequiredViewAsType(source, R.id.mRlRabOpen, "field 'mRlRabOpen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvBoysAccost, "field 'mTvBoysAccost' and method 'onViewClicked'");
    // Cast to ImageView, so the layout element with this id must be an ImageView or a subclass,
    // whatever its name suggests.
    target.mTvBoysAccost = Utils.castView(view, R.id.mTvBoysAccost, "field 'mTvBoysAccost'", ImageView.class);
    mTvBoysAccostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only binding; it needs a RelativeLayout in the layout.
    target.mRlBoyAccost = Utils.findRequiredViewAsType(source, R.id.mRlBoyAccost, "field 'mRlBoyAccost'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvSystemPermission, "field 'mTvSystemPermission' and method 'onViewClicked'");
    target.mTvSystemPermission = Utils.castView(view, R.id.mTvSystemPermission, "field 'mTvSystemPermission'", TextView.class);
    mTvSystemPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUserMsg, "field 'mTvUserMsg' and method 'onViewClicked'");
    target.mTvUserMsg = Utils.castView(view, R.id.mTvUserMsg, "field 'mTvUserMsg'", TextView.class);
    mTvUserMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUserShare, "field 'mTvUserShare' and method 'onViewClicked'");
    target.mTvUserShare = Utils.castView(view, R.id.mTvUserShare, "field 'mTvUserShare'", TextView.class);
    mTvUserShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTeenager, "field 'mTvTeenager' and method 'onViewClicked'");
    target.mTvTeenager = Utils.castView(view, R.id.mTvTeenager, "field 'mTvTeenager'", TextView.class);
    mTvTeenagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEditWx, "field 'mTvEditWx' and method 'onViewClicked'");
    target.mTvEditWx = Utils.castView(view, R.id.mTvEditWx, "field 'mTvEditWx'", TextView.class);
    mTvEditWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, nine views are bound for clicks only: the activity has no field for them, and
    // the error text names just the method. The private View fields are the only references held,
    // and they exist solely for unbind.
    view = Utils.findRequiredView(source, R.id.mTvBeautySet, "method 'onViewClicked'");
    mTvBeautySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrivateRule, "method 'onViewClicked'");
    mTvPrivateRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUserRule, "method 'onViewClicked'");
    mTvUserRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrivateSet, "method 'onViewClicked'");
    mTvPrivateSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBlackSet, "method 'onViewClicked'");
    mTvBlackSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAboutSet, "method 'onViewClicked'");
    mTvAboutSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAccountSet, "method 'onViewClicked'");
    mTvAccountSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLanguageSet, "method 'onViewClicked'");
    mTvLanguageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click binding; any new clickable view needs a matching field, a block here and a detach
    // step in unbind.
    view = Utils.findRequiredView(source, R.id.mTvLogout, "method 'onViewClicked'");
    mTvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the activity's view fields and detaches every listener. A second call throws instead of
   * running on a null target.
   */
  @Override
  public void unbind() {
    TxSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a concurrent or repeated call sees null and throws rather
    // than clearing twice.
    this.target = null;

    // Only the fifteen views the activity holds as fields are cleared here; the nine click-only
    // views have no activity field.
    target.mTvBindState = null;
    target.mTvChargeSet = null;
    target.mTvCacheSet = null;
    target.mIvNotifySet = null;
    target.mTvBindInviteCode = null;
    target.mLlBindInvite = null;
    target.mIvRabSet = null;
    target.mRlRabOpen = null;
    target.mTvBoysAccost = null;
    target.mRlBoyAccost = null;
    target.mTvSystemPermission = null;
    target.mTvUserMsg = null;
    target.mTvUserShare = null;
    target.mTvTeenager = null;
    target.mTvEditWx = null;

    // Each listener is removed before the reference is dropped. Dropping the reference alone would
    // leave the view's listener holding the captured activity.
    mTvBindStateView.setOnClickListener(null);
    mTvBindStateView = null;
    mTvChargeSetView.setOnClickListener(null);
    mTvChargeSetView = null;
    mTvCacheSetView.setOnClickListener(null);
    mTvCacheSetView = null;
    mIvNotifySetView.setOnClickListener(null);
    mIvNotifySetView = null;
    mTvBindInviteCodeView.setOnClickListener(null);
    mTvBindInviteCodeView = null;
    mIvRabSetView.setOnClickListener(null);
    mIvRabSetView = null;
    mTvBoysAccostView.setOnClickListener(null);
    mTvBoysAccostView = null;
    mTvSystemPermissionView.setOnClickListener(null);
    mTvSystemPermissionView = null;
    mTvUserMsgView.setOnClickListener(null);
    mTvUserMsgView = null;
    mTvUserShareView.setOnClickListener(null);
    mTvUserShareView = null;
    mTvTeenagerView.setOnClickListener(null);
    mTvTeenagerView = null;
    mTvEditWxView.setOnClickListener(null);
    mTvEditWxView = null;
    mTvBeautySetView.setOnClickListener(null);
    mTvBeautySetView = null;
    mTvPrivateRuleView.setOnClickListener(null);
    mTvPrivateRuleView = null;
    mTvUserRuleView.setOnClickListener(null);
    mTvUserRuleView = null;
    mTvPrivateSetView.setOnClickListener(null);
    mTvPrivateSetView = null;
    mTvBlackSetView.setOnClickListener(null);
    mTvBlackSetView = null;
    mTvAboutSetView.setOnClickListener(null);
    mTvAboutSetView = null;
    mTvAccountSetView.setOnClickListener(null);
    mTvAccountSetView = null;
    mTvLanguageSetView.setOnClickListener(null);
    mTvLanguageSetView = null;
    mTvLogoutView.setOnClickListener(null);
    mTvLogoutView = null;
  }
}
