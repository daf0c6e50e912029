/*
 * Connects TxInviteShareImageDialog to its view. The constructor fills the pager, content and
 * indicator fields and gives each of six buttons a debounced listener that passes the clicked view
 * to onViewClicked, which tells them apart by id. Each button view is kept in its own field only
 * so that unbind can detach its listener. unbind clears target first, so calling it twice throws
 * IllegalStateException, and then it nulls the three view fields and removes all six listeners.
 */
package cn.nortetia.main.dialog.invite;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxInviteShareImageDialog_ViewBinding implements Unbinder {
  private TxInviteShareImageDialog target;

  private View mTvCloseView;

  private View mTvWxView;

  private View mTvQQView;

  private View mTvWxCriView;

  private View mTvSinaView;

  private View mTvSaveView;

  public TxInviteShareImageDialog_ViewBinding(final TxInviteShareImageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.mLlIndicator, "field 'mLlIndicator'", LinearLayout.class);
    // All six buttons call the same method with p0, the clicked view, so a single switch on its id
    // in the dialog chooses the action.
    view = Utils.findRequiredView(source, R.id.mTvClose, "method 'onViewClicked'");
    mTvCloseView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
    // finished handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWx, "method 'onViewClicked'");
    mTvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvQQ, "method 'onViewClicked'");
    mTvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWxCri, "method 'onViewClicked'");
    mTvWxCriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSina, "method 'onViewClicked'");
    mTvSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSave, "method 'onViewClicked'");
    mTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxInviteShareImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled so it no longer holds the destroyed view.
    target.mViewPager = null;
    target.mLlContent = null;
    target.mLlIndicator = null;

    // Each listener holds target, so removing them lets the dialog be freed even if the button
    // views live on.
    mTvCloseView.setOnClickListener(null);
    mTvCloseView = null;
    mTvWxView.setOnClickListener(null);
    mTvWxView = null;
    mTvQQView.setOnClickListener(null);
    mTvQQView = null;
    mTvWxCriView.setOnClickListener(null);
    mTvWxCriView = null;
    mTvSinaView.setOnClickListener(null);
    mTvSinaView = null;
    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
  }
}
