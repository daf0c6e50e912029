/*
 * Connects TxMessagePublicChatFunDialog to its inflated view. It assigns the mTvAt field and
 * routes clicks on five views to onViewClicked, keeping each view so unbind can detach its
 * listener. The constructor does every lookup at once, and unbind undoes them; it may run only
 * once per binding.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMessagePublicChatFunDialog_ViewBinding implements Unbinder {
  private TxMessagePublicChatFunDialog target;

  private View mTvAtView;

  private View mTvLookHomeView;

  private View mTvChatView;

  private View mTvCancelView;

  private View mTvGiftView;

  @UiThread
  public TxMessagePublicChatFunDialog_ViewBinding(TxMessagePublicChatFunDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every listed view must exist in the
    // layout. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mTvAt, "field 'mTvAt' and method 'onViewClicked'");
    target.mTvAt = Utils.castView(view, R.id.mTvAt, "field 'mTvAt'", TextView.class);
    mTvAtView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLookHome, "method 'onViewClicked'");
    mTvLookHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvChat, "method 'onViewClicked'");
    mTvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvGift, "method 'onViewClicked'");
    mTvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxMessagePublicChatFunDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAt = null;

    // Clearing the listeners stops the views from keeping the dialog reachable after the binding
    // is released.
    mTvAtView.setOnClickListener(null);
    mTvAtView = null;
    mTvLookHomeView.setOnClickListener(null);
    mTvLookHomeView = null;
    mTvChatView.setOnClickListener(null);
    mTvChatView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvGiftView.setOnClickListener(null);
    mTvGiftView = null;
  }
}
