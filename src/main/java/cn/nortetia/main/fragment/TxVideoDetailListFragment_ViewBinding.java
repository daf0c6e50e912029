/*
 * Connects the video detail fragment's view fields to views in the source layout and sends taps on
 * six of them to the fragment's single onViewClicked handler. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a private field, so unbind() can still reach it after
 * the fragment's own fields have been nulled. unbind() reverses the constructor's work and may be
 * called only once per binding.
 */
package cn.nortetia.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.TxVideoLikeView;
import com.hn.library.view.text.TxSkinTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.xg.shuimi.R;

public class TxVideoDetailListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind(), and that null marks the binding as
   * already cleared.
   */
  private TxVideoDetailListFragment target;

  /**
   * These six references exist only so unbind() can detach the click listeners, because by then
   * the target's matching fields have already been set to null.
   */
  private View mLlCallClickView;
  private View mIvHeadClickView;
  private View mIvFollowClickView;
  private View mTvChatClickView;
  private View mTvZanClickView;
  private View mIvPlayClickView;

  public TxVideoDetailListFragment_ViewBinding(TxVideoDetailListFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view. It holds the raw view between the lookup, the
    // cast to the field type and the attachment of the listener.
    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // has another type; the quoted text names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", FrescoImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", TextView.class);
    // Clickable views are found and cast in two steps because the uncast View is needed for the
    // listener. The description names both the field and onViewClicked, so a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.mLlCall, "field 'mLlCall' and method 'onViewClicked'");
    target.mLlCall = Utils.castView(view, R.id.mLlCall, "field 'mLlCall'", LinearLayout.class);
    mLlCallClickView = view;
    // All six listeners call the same target.onViewClicked with the tapped view, so the fragment
    // can tell the sources apart only from that argument. DebouncingOnClickListener filters out
    // rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter, not this.target, so the call does not depend
        // on the binding's field staying set.
        target.onViewClicked(p0);
      }
    });
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.mTvOnline, "field 'mTvOnline'", TxSkinTextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TxSkinTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TxSkinTextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvHead, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    mIvHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvFollow, "field 'mIvFollow' and method 'onViewClicked'");
    target.mIvFollow = Utils.castView(view, R.id.mIvFollow, "field 'mIvFollow'", ImageView.class);
    mIvFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvChat, "field 'mTvChat' and method 'onViewClicked'");
    target.mTvChat = Utils.castView(view, R.id.mTvChat, "field 'mTvChat'", TextView.class);
    mTvChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvZan, "field 'mTvZan' and method 'onViewClicked'");
    target.mTvZan = Utils.castView(view, R.id.mTvZan, "field 'mTvZan'", TxSkinTextView.class);
    mTvZanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
    mIvPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewClickLike = Utils.findRequiredViewAsType(source, R.id.mViewClickLike, "field 'mViewClickLike'", TxVideoLikeView.class);
    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.mIvGuide, "field 'mIvGuide'", ImageView.class);
    target.mRlGuide = Utils.findRequiredViewAsType(source, R.id.mRlGuide, "field 'mRlGuide'", RelativeLayout.class);
    target.mTvFree = Utils.findRequiredViewAsType(source, R.id.mTvFree, "field 'mTvFree'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled at once, so a second unbind() finds
    // null and throws instead of clearing twice.
    TxVideoDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment with no references into the view hierarchy it was
    // bound to.
    target.mVideoView = null;
    target.mIvCover = null;
    target.mTvCoin = null;
    target.mLlCall = null;
    target.mTvOnline = null;
    target.mTvSign = null;
    target.mTvSex = null;
    target.mTvName = null;
    target.mIvVip = null;
    target.mIvHead = null;
    target.mIvFollow = null;
    target.mTvChat = null;
    target.mTvZan = null;
    target.mIvPlay = null;
    target.mViewClickLike = null;
    target.mIvGuide = null;
    target.mRlGuide = null;
    target.mTvFree = null;

    // Each listener is removed through the kept reference, and then the reference is dropped.
    // After that the binding holds no views and the views hold no listeners from this binding.
    mLlCallClickView.setOnClickListener(null);
    mLlCallClickView = null;
    mIvHeadClickView.setOnClickListener(null);
    mIvHeadClickView = null;
    mIvFollowClickView.setOnClickListener(null);
    mIvFollowClickView = null;
    mTvChatClickView.setOnClickListener(null);
    mTvChatClickView = null;
    mTvZanClickView.setOnClickListener(null);
    mTvZanClickView = null;
    mIvPlayClickView.setOnClickListener(null);
    mIvPlayClickView = null;
  }
}
