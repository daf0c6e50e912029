/*
 * Binds the guide page fragment's image view and routes its clicks to the fragment. The
 * constructor looks up the required view, stores it on the fragment and keeps it in a local field
 * so unbind can detach the listener later. Unbind may run only once; a second call throws because
 * the target is already cleared.
 */
package cn.nortetia.main.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.xg.shuimi.R;

public class TxGuideActivity$HnGuideFragment_ViewBinding implements Unbinder {
  private TxGuideActivity.HnGuideFragment target;

  private View bannerImgView;

  public TxGuideActivity$HnGuideFragment_ViewBinding(
      final TxGuideActivity.HnGuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvBannerImg, "field 'mIvBannerImg' and method 'onViewClicked'");
    target.mIvBannerImg = Utils.castView(view, R.id.mIvBannerImg, "field 'mIvBannerImg'", FrescoImageView.class);
    bannerImgView = view;
    // Debounced, so taps that land before the main thread re-enables clicks are dropped instead of
    // calling onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TxGuideActivity.HnGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBannerImg = null;

    bannerImgView.setOnClickListener(null);
    bannerImgView = null;
  }
}
