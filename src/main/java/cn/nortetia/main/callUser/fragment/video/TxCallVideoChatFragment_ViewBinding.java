/*
 * Binds the views of TxCallVideoChatFragment's layout into that fragment's fields and routes taps
 * on ten controls to its single onViewClicked method. The constructor looks up each view in the
 * given root by resource id, assigns nineteen fields, and attaches a debouncing click listener to
 * ten views; five of those views get a listener but no field. unbind reverses all of this once: it
 * nulls the fragment's fields, detaches every listener and forgets the stored views. The
 * constructor and unbind are meant to be called as a pair, in that order.
 */
package cn.nortetia.main.callUser.fragment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nortetia.main.gift.anim.GiftFrameLayout;
import cn.nortetia.main.gift.biganim.BigGiftChannel;

import com.coorchice.library.SuperTextView;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxCallVideoChatFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private TxCallVideoChatFragment target;

  /**
   * Each of these ten fields keeps a view that received a click listener, so unbind can detach it
   * even when the fragment has no field for that view.
   */
  private View mCloseCameraView;

  private View mCloseMicView;

  private View mHandsFreeView;

  private View mBeautyView;

  private View mHideOtherFrameView;

  private View mHangupView;

  private View mSwitchCameraView;

  private View mGiftView;

  private View mMinimalityView;

  private View mChatPublicView;

  /**
   * Every lookup is required: if an id is absent from source, or a view's type differs from its
   * field's, the library utility throws and the description string names the field or method that
   * failed. Lookups run in order, so fields assigned before a failing lookup stay set.
   */
  public TxCallVideoChatFragment_ViewBinding(final TxCallVideoChatFragment target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mTvNotifyHint = Utils.findRequiredViewAsType(source, R.id.mTvNotifyHint, "field 'mTvNotifyHint'", TextView.class);
    target.mTvConnectHintAndTime = Utils.findRequiredViewAsType(source, R.id.mTvConnectHintAndTime, "field 'mTvConnectHintAndTime'", TextView.class);
    target.mTvConnectSuccess = Utils.findRequiredViewAsType(source, R.id.mTvConnectSuccess, "field 'mTvConnectSuccess'", TextView.class);
    // A view that is both a field and a click target is found once, then cast to the field type
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.mTvCloseCamera, "field 'mTvCloseCamera' and method 'onViewClicked'");
    target.mTvCloseCamera = Utils.castView(view, R.id.mTvCloseCamera, "field 'mTvCloseCamera'", TxSkinTextView.class);
    mCloseCameraView = view;
    // All ten listeners call the same onViewClicked with the tapped view, so the fragment must
    // tell the buttons apart by view id; the debouncing base class drops a tap that comes too soon
    // after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCloseMic, "field 'mTvCloseMic' and method 'onViewClicked'");
    target.mTvCloseMic = Utils.castView(view, R.id.mTvCloseMic, "field 'mTvCloseMic'", TxSkinTextView.class);
    mCloseMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvHandsFree, "field 'mTvHandsFree' and method 'onViewClicked'");
    target.mTvHandsFree = Utils.castView(view, R.id.mTvHandsFree, "field 'mTvHandsFree'", TxSkinTextView.class);
    mHandsFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no listener are looked up and cast in one step.
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.mLLBottom, "field 'mLLBottom'", LinearLayout.class);
    target.mLlChat = Utils.findRequiredViewAsType(source, R.id.mLlChat, "field 'mLlChat'", LinearLayout.class);
    target.mRecyclerPublic = Utils.findRequiredViewAsType(source, R.id.mRecyclerPublic, "field 'mRecyclerPublic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvBeauty, "field 'mTvBeauty' and method 'onViewClicked'");
    target.mTvBeauty = Utils.castView(view, R.id.mTvBeauty, "field 'mTvBeauty'", SuperTextView.class);
    mBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBigGiftLayout = Utils.findRequiredViewAsType(source, R.id.mBigGift, "field 'mBigGiftLayout'", BigGiftChannel.class);
    target.mGiftFrame1 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame1, "field 'mGiftFrame1'", GiftFrameLayout.class);
    target.mGiftFrame2 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame2, "field 'mGiftFrame2'", GiftFrameLayout.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvHideOtherFrame, "field 'mTvHideOtherFrame' and method 'onViewClicked'");
    target.mTvHideOtherFrame = Utils.castView(view, R.id.mTvHideOtherFrame, "field 'mTvHideOtherFrame'", SuperTextView.class);
    mHideOtherFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCallHint = Utils.findRequiredViewAsType(source, R.id.mLlCallHint, "field 'mLlCallHint'", LinearLayout.class);
    // mTvHangup, mTvSwitchCamera, mIvGift, mIvMinimality and mTvChatPublic are click targets only,
    // so the stored view is the only reference unbind has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.mTvHangup, "method 'onViewClicked'");
    mHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSwitchCamera, "method 'onViewClicked'");
    mSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvGift, "method 'onViewClicked'");
    mGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMinimality, "method 'onViewClicked'");
    mMinimalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvChatPublic, "method 'onViewClicked'");
    mChatPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * At most one call per binding: the reference is copied to a local and the field cleared first,
   * so a second call fails with IllegalStateException and touches nothing.
   */
  @Override
  public void unbind() {
    TxCallVideoChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be released while the fragment
    // object lives on, and a later use shows up as a NullPointerException instead of acting on
    // detached views.
    target.mViewTop = null;
    target.mTvNotifyHint = null;
    target.mTvConnectHintAndTime = null;
    target.mTvConnectSuccess = null;
    target.mTvCloseCamera = null;
    target.mTvCloseMic = null;
    target.mTvHandsFree = null;
    target.mLLBottom = null;
    target.mLlChat = null;
    target.mRecyclerPublic = null;
    target.mTvBeauty = null;
    target.mBigGiftLayout = null;
    target.mGiftFrame1 = null;
    target.mGiftFrame2 = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvContent = null;
    target.mTvHideOtherFrame = null;
    target.mLlCallHint = null;

    // Each listener holds the fragment through target, so it is removed from its view before the
    // stored view reference is dropped, breaking the view-to-fragment link.
    mCloseCameraView.setOnClickListener(null);
    mCloseCameraView = null;
    mCloseMicView.setOnClickListener(null);
    mCloseMicView = null;
    mHandsFreeView.setOnClickListener(null);
    mHandsFreeView = null;
    mBeautyView.setOnClickListener(null);
    mBeautyView = null;
    mHideOtherFrameView.setOnClickListener(null);
    mHideOtherFrameView = null;
    mHangupView.setOnClickListener(null);
    mHangupView = null;
    mSwitchCameraView.setOnClickListener(null);
    mSwitchCameraView = null;
    mGiftView.setOnClickListener(null);
    mGiftView = null;
    mMinimalityView.setOnClickListener(null);
    mMinimalityView = null;
    mChatPublicView.setOnClickListener(null);
    mChatPublicView = null;
  }
}
