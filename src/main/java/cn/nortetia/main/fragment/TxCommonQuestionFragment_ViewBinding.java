/*
 * Binds the fragment's three view fields to the views with matching ids in the source layout
 * through ButterKnife helpers. It also routes clicks on the "more" row to onViewClicked through a
 * debouncing listener. unbind reverses this and can run only once.
 */
package cn.nortetia.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxCommonQuestionFragment_ViewBinding implements Unbinder {
  private TxCommonQuestionFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field is cleared.
   */
  private View clickMoreView;

  public TxCommonQuestionFragment_ViewBinding(TxCommonQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLlCLickMore, "field 'mLlCLickMore' and method 'onViewClicked'");
    target.mLlCLickMore = Utils.castView(view, R.id.mLlCLickMore, "field 'mLlCLickMore'", RelativeLayout.class);
    clickMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxCommonQuestionFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLlCLickMore = null;
    target.mLoading = null;

    // Detaching the listener stops it from calling into a fragment whose views are already
    // cleared.
    clickMoreView.setOnClickListener(null);
    clickMoreView = null;
  }
}
