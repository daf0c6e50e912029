/*
 * Looks up the views of TxMessagePublicChatActivity by resource id and stores them in the
 * activity's fields. Clicks on four of them (back button, subtitle, top head image, mTvAlterShow)
 * go to the activity's single onViewClicked, which must tell them apart by the view it receives.
 * Those four raw views are also kept here so that unbind can remove their listeners. Binding
 * happens once, in the constructor, and unbind may run only once.
 */
package cn.nortetia.main.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.callUser.view.TxMatchRabLayout;
import cn.nortetia.main.gift.anim.GiftFrameLayout;
import cn.nortetia.main.gift.biganim.BigGiftChannel;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxMessagePublicChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private TxMessagePublicChatActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The three fields below
   * serve the same purpose.
   */
  private View mIvToolbarBackView;
  private View mTvToolbarSubtitleView;
  private View mIvTopHeadView;
  private View mTvAlterShowView;

  public TxMessagePublicChatActivity_ViewBinding(TxMessagePublicChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TxMessagePublicChatActivity_ViewBinding(final TxMessagePublicChatActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // absent or the view has a different type. A layout that drops one of these ids therefore
    // breaks binding as soon as the screen is bound.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolbarTitle, "field 'mTvToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "field 'mIvToolbarBack' and method 'onViewClicked'");
    target.mIvToolbarBack = Utils.castView(view, R.id.mIvToolbarBack, "field 'mIvToolbarBack'", AppCompatImageButton.class);
    mIvToolbarBackView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before it re-enables itself, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mToolbarTitle, "field 'mToolbarTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle' and method 'onViewClicked'");
    target.mTvToolbarSubtitle = Utils.castView(view, R.id.mTvToolbarSubtitle, "field 'mTvToolbarSubtitle'", AppCompatTextView.class);
    mTvToolbarSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTopHead, "field 'mIvTopHead' and method 'onViewClicked'");
    target.mIvTopHead = Utils.castView(view, R.id.mIvTopHead, "field 'mIvTopHead'", FrescoImageView.class);
    mIvTopHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.mTvTopName, "field 'mTvTopName'", TextView.class);
    target.mTvTopSex = Utils.findRequiredViewAsType(source, R.id.mTvTopSex, "field 'mTvTopSex'", TxSkinTextView.class);
    target.mIvTopCertify = Utils.findRequiredViewAsType(source, R.id.mIvTopCertify, "field 'mIvTopCertify'", ImageView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.mTvCountDown, "field 'mTvCountDown'", TextView.class);
    target.mTvTopContent = Utils.findRequiredViewAsType(source, R.id.mTvTopContent, "field 'mTvTopContent'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.mRlTop, "field 'mRlTop'", RelativeLayout.class);
    // Same pattern as the other clickable views: find the view, cast it into the field, remember
    // the raw view for unbind, then attach the shared handler.
    view = Utils.findRequiredView(source, R.id.mTvAlterShow, "field 'mTvAlterShow' and method 'onViewClicked'");
    target.mTvAlterShow = Utils.castView(view, R.id.mTvAlterShow, "field 'mTvAlterShow'", TextView.class);
    mTvAlterShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field name and id differ here: mBigGiftLayout is bound to R.id.mBigGift.
    target.mBigGiftLayout = Utils.findRequiredViewAsType(source, R.id.mBigGift, "field 'mBigGiftLayout'", BigGiftChannel.class);
    target.mGiftFrame1 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame1, "field 'mGiftFrame1'", GiftFrameLayout.class);
    target.mGiftFrame2 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame2, "field 'mGiftFrame2'", GiftFrameLayout.class);
    target.mMatchRabLayout = Utils.findRequiredViewAsType(source, R.id.mMatchRabLayout, "field 'mMatchRabLayout'", TxMatchRabLayout.class);
  }

  @Override
  public void unbind() {
    TxMessagePublicChatActivity target = this.target;
    // Target is cleared before anything else, so a second call fails here. Without this it would
    // hit a NullPointerException on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mIvToolbarBack = null;
    target.mToolbarTitle = null;
    target.mTvToolbarSubtitle = null;
    target.mIvTopHead = null;
    target.mTvTopName = null;
    target.mTvTopSex = null;
    target.mIvTopCertify = null;
    target.mTvCountDown = null;
    target.mTvTopContent = null;
    target.mRlTop = null;
    target.mTvAlterShow = null;
    target.mBigGiftLayout = null;
    target.mGiftFrame1 = null;
    target.mGiftFrame2 = null;
    target.mMatchRabLayout = null;

    // Removing the listeners means these views no longer hold anonymous listeners that reference
    // the activity.
    mIvToolbarBackView.setOnClickListener(null);
    mIvToolbarBackView = null;
    mTvToolbarSubtitleView.setOnClickListener(null);
    mTvToolbarSubtitleView = null;
    mIvTopHeadView.setOnClickListener(null);
    mIvTopHeadView = null;
    mTvAlterShowView.setOnClickListener(null);
    mTvAlterShowView = null;
  }
}
