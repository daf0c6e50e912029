/*
 * Connects the face-verification fragment's fields to views in its inflated layout and sends taps
 * on the next and rule buttons to its onViewClicked. unbind reverses all of this so the fragment
 * no longer holds views or listeners.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxRealNameAutoFragment_ViewBinding implements Unbinder {
  private TxRealNameAutoFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View mTvNextView;

  private View mTvRuleView;

  public TxRealNameAutoFragment_ViewBinding(final TxRealNameAutoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change breaks binding at once.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", TxEditText.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.mEtCard, "field 'mEtCard'", TxEditText.class);
    view = Utils.findRequiredView(source, R.id.mTvNext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.mTvNext, "field 'mTvNext'", TextView.class);
    mTvNextView = view;
    // The debouncing listener drops a repeated tap that comes in before the first one is handled,
    // which keeps a double tap from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.mTvRule, "field 'mTvRule'", TextView.class);
    mTvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.mCbAgree, "field 'mCbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TxRealNameAutoFragment target = this.target;
    // target is cleared before the views are released, so a second call to unbind throws instead
    // of doing the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object lives on.
    target.mEtName = null;
    target.mEtCard = null;
    target.mTvNext = null;
    target.mTvRule = null;
    target.mCbAgree = null;

    // The listeners capture target, so they are removed to break that reference from the views.
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;
    mTvRuleView.setOnClickListener(null);
    mTvRuleView = null;
  }
}
