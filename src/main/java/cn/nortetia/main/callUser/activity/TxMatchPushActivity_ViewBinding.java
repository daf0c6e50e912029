/*
 * Binds the views of TxMatchPushActivity's layout to the activity's fields through ButterKnife,
 * and sends clicks on five of them to the activity's single onViewClicked. The constructor looks
 * up each id under the source view. It throws if a view is missing or has the wrong type. It also
 * keeps the five clickable views in fields of its own. unbind reverses the work: it clears the
 * activity's view fields, then detaches and drops the five listeners. It may run only once for
 * each binding.
 */
package cn.nortetia.main.callUser.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.text.TxSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xg.shuimi.R;

public class TxMatchPushActivity_ViewBinding implements Unbinder {
  private TxMatchPushActivity target;

  /**
   * The clickable views are held here as well as on the target, so unbind can still reach them to
   * remove their listeners after the target's fields have been nulled.
   */
  private View mTvRefuseClickView;

  private View mTvAnswerClickView;

  private View mTvCloseCameraClickView;

  private View mTvHangupClickView;

  private View mTvSwitchCameraClickView;

  public TxMatchPushActivity_ViewBinding(TxMatchPushActivity target) {
    // The window's decor view is the root of every lookup, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TxMatchPushActivity_ViewBinding(final TxMatchPushActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mTxCloudVideoView = Utils.findRequiredViewAsType(source, R.id.mTxCloudVideoView, "field 'mTxCloudVideoView'", TXCloudVideoView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mIvMyHead = Utils.findRequiredViewAsType(source, R.id.mIvMyHead, "field 'mIvMyHead'", FrescoImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", TxSkinTextView.class);
    View view;
    // The lookup and the cast are separate steps so the uncast View can be kept for unbind; the
    // message names both the field and onViewClicked because the same view serves both.
    view = Utils.findRequiredView(source, R.id.mTvRefuse, "field 'mTvRefuse' and method 'onViewClicked'");
    target.mTvRefuse = Utils.castView(view, R.id.mTvRefuse, "field 'mTvRefuse'", TextView.class);
    mTvRefuseClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its pending reset has run on the
    // main thread, so a quick double tap calls onViewClicked once. The tapped view is passed on,
    // which lets onViewClicked tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAnswer, "field 'mTvAnswer' and method 'onViewClicked'");
    target.mTvAnswer = Utils.castView(view, R.id.mTvAnswer, "field 'mTvAnswer'", TextView.class);
    mTvAnswerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlReceive = Utils.findRequiredViewAsType(source, R.id.mRlReceive, "field 'mRlReceive'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCloseCamera, "field 'mTvCloseCamera' and method 'onViewClicked'");
    target.mTvCloseCamera = Utils.castView(view, R.id.mTvCloseCamera, "field 'mTvCloseCamera'", TxSkinTextView.class);
    mTvCloseCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvHangup, "field 'mTvHangup' and method 'onViewClicked'");
    target.mTvHangup = Utils.castView(view, R.id.mTvHangup, "field 'mTvHangup'", TextView.class);
    mTvHangupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSwitchCamera, "field 'mTvSwitchCamera' and method 'onViewClicked'");
    target.mTvSwitchCamera = Utils.castView(view, R.id.mTvSwitchCamera, "field 'mTvSwitchCamera'", TextView.class);
    mTvSwitchCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.mLLBottom, "field 'mLLBottom'", LinearLayout.class);
    target.mRlMatching = Utils.findRequiredViewAsType(source, R.id.mRlMatching, "field 'mRlMatching'", RelativeLayout.class);
    target.mSVGASpeak = Utils.findRequiredViewAsType(source, R.id.mSVGASpeak, "field 'mSVGASpeak'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    TxMatchPushActivity target = this.target;
    // A second call finds target already null and throws, so whoever owns this binding must call
    // unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so a repeated or concurrent unbind meets the
    // check above.
    this.target = null;

    target.mTxCloudVideoView = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvImg = null;
    target.mIvMyHead = null;
    target.mTvCoin = null;
    target.mTvRefuse = null;
    target.mTvAnswer = null;
    target.mRlReceive = null;
    target.mTvCloseCamera = null;
    target.mTvHangup = null;
    target.mTvSwitchCamera = null;
    target.mLLBottom = null;
    target.mRlMatching = null;
    target.mSVGASpeak = null;

    // Each anonymous listener captures the activity, so the views would keep it reachable until
    // their listeners are removed here.
    mTvRefuseClickView.setOnClickListener(null);
    mTvRefuseClickView = null;
    mTvAnswerClickView.setOnClickListener(null);
    mTvAnswerClickView = null;
    mTvCloseCameraClickView.setOnClickListener(null);
    mTvCloseCameraClickView = null;
    mTvHangupClickView.setOnClickListener(null);
    mTvHangupClickView = null;
    mTvSwitchCameraClickView.setOnClickListener(null);
    mTvSwitchCameraClickView = null;
  }
}
