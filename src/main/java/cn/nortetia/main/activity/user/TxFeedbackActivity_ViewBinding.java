/*
 * Connects TxFeedbackActivity's annotated fields and its commit handler to the layout's views. The
 * constructor looks up the four views by id inside a root view and assigns them to the activity.
 * It also routes clicks on the commit view to onViewClicked through a debouncing listener. unbind
 * undoes both steps and may be called only once.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.group.TxKeyboardLayout;
import com.xg.shuimi.R;

public class TxFeedbackActivity_ViewBinding implements Unbinder {
  private TxFeedbackActivity target;

  private View mTvCommit;

  @UiThread
  public TxFeedbackActivity_ViewBinding(TxFeedbackActivity target) {
    // Searches from the activity's decor view, so every id looked up below must be present in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxFeedbackActivity_ViewBinding(final TxFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.mEtReason, "field 'mEtReason'", EditText.class);
    target.mImageRecycler = Utils.findRequiredViewAsType(source, R.id.mImageRecycler, "field 'mImageRecycler'", RecyclerView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.mKeyBoard, "field 'mKeyBoard'", TxKeyboardLayout.class);
    // Only the commit view is kept in a field, because unbind needs it to remove the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mTvCommit, "method 'onViewClicked'");
    mTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TxFeedbackActivity target = this.target;
    // target is set to null right after this check, so a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReason = null;
    target.mImageRecycler = null;
    target.mEtPhone = null;
    target.mKeyBoard = null;

    mTvCommit.setOnClickListener(null);
    mTvCommit = null;
  }
}
