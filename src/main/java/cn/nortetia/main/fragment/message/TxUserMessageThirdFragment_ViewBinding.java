/*
 * Wires a fragment's views to its fields and click handler through Butterknife, then releases them
 * on demand. The constructor looks up each view by id in the inflated source view, casts it to the
 * declared type and stores it on the target. Eleven of the views also get a debouncing click
 * listener that forwards to the target's single onViewClicked. Those clickable views are kept in
 * this object as well, so unbind can detach their listeners after the target's fields are nulled.
 * unbind must run at most once and only after the constructor has finished.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.xg.shuimi.R;

public class TxUserMessageThirdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it stays set until unbind, and null here means the
   * bindings were already cleared.
   */
  private TxUserMessageThirdFragment target;

  /**
   * Own references to each clickable view, separate from the target's fields, so unbind can still
   * reach them to remove listeners.
   */
  private View mTvPreButtonView;
  private View mTvHeightView;
  private View mTvWeightView;
  private View mTvJobView;
  private View mTvIncomeView;
  private View mTvAffectiveView;
  private View mTvAcceptDateView;
  private View mTvDwellingView;
  private View mTvPremaritalView;
  private View mTvHouseView;
  private View mTvCarView;

  public TxUserMessageThirdFragment_ViewBinding(final TxUserMessageThirdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method when the id is missing
    // from the layout; castView then checks the view against TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.mTvPreButton, "field 'mTvPreButton' and method 'onViewClicked'");
    target.mTvPreButton = Utils.castView(view, R.id.mTvPreButton, "field 'mTvPreButton'", TextView.class);
    mTvPreButtonView = view;
    // The debouncing listener drops rapid repeat clicks, and every clickable view here calls the
    // same onViewClicked, so that handler has to tell the views apart by the clicked view,
    // typically by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Six views with no click handling are found and cast in one call, with the same missing-id
    // and wrong-type failures as the clickable ones.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.mProgressCircle, "field 'mProgressCircle'", MagicProgressBar.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.mTvPercent, "field 'mTvPercent'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.mRlProgress, "field 'mRlProgress'", RelativeLayout.class);
    target.mViewAnchor = Utils.findRequiredViewAsType(source, R.id.mViewAnchor, "field 'mViewAnchor'", RelativeLayout.class);
    target.mTvTaskMore = Utils.findRequiredViewAsType(source, R.id.mTvTaskMore, "field 'mTvTaskMore'", SuperTextView.class);
    // Each of the remaining clickable fields repeats the same four steps: find, cast and assign,
    // remember the view locally, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.mTvHeight, "field 'mTvHeight' and method 'onViewClicked'");
    target.mTvHeight = Utils.castView(view, R.id.mTvHeight, "field 'mTvHeight'", TextView.class);
    mTvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWeight, "field 'mTvWeight' and method 'onViewClicked'");
    target.mTvWeight = Utils.castView(view, R.id.mTvWeight, "field 'mTvWeight'", TextView.class);
    mTvWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvJob, "field 'mTvJob' and method 'onViewClicked'");
    target.mTvJob = Utils.castView(view, R.id.mTvJob, "field 'mTvJob'", TextView.class);
    mTvJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvIncome, "field 'mTvIncome' and method 'onViewClicked'");
    target.mTvIncome = Utils.castView(view, R.id.mTvIncome, "field 'mTvIncome'", TextView.class);
    mTvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAffective, "field 'mTvAffective' and method 'onViewClicked'");
    target.mTvAffective = Utils.castView(view, R.id.mTvAffective, "field 'mTvAffective'", TextView.class);
    mTvAffectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAcceptDate, "field 'mTvAcceptDate' and method 'onViewClicked'");
    target.mTvAcceptDate = Utils.castView(view, R.id.mTvAcceptDate, "field 'mTvAcceptDate'", TextView.class);
    mTvAcceptDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDwelling, "field 'mTvDwelling' and method 'onViewClicked'");
    target.mTvDwelling = Utils.castView(view, R.id.mTvDwelling, "field 'mTvDwelling'", TextView.class);
    mTvDwellingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPremarital, "field 'mTvPremarital' and method 'onViewClicked'");
    target.mTvPremarital = Utils.castView(view, R.id.mTvPremarital, "field 'mTvPremarital'", TextView.class);
    mTvPremaritalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvHouse, "field 'mTvHouse' and method 'onViewClicked'");
    target.mTvHouse = Utils.castView(view, R.id.mTvHouse, "field 'mTvHouse'", TextView.class);
    mTvHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCar, "field 'mTvCar' and method 'onViewClicked'");
    target.mTvCar = Utils.castView(view, R.id.mTvCar, "field 'mTvCar'", TextView.class);
    mTvCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first, so a second call sees null and throws instead
    // of silently clearing twice.
    TxUserMessageThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the old view tree alive once its
    // view is destroyed.
    target.mTvPreButton = null;
    target.mTvHint = null;
    target.mProgressCircle = null;
    target.mTvPercent = null;
    target.mRlProgress = null;
    target.mViewAnchor = null;
    target.mTvTaskMore = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvJob = null;
    target.mTvIncome = null;
    target.mTvAffective = null;
    target.mTvAcceptDate = null;
    target.mTvDwelling = null;
    target.mTvPremarital = null;
    target.mTvHouse = null;
    target.mTvCar = null;

    // Listeners are removed through the locally kept views because the target fields were just
    // nulled; clearing them also drops each anonymous listener's hold on the target.
    mTvPreButtonView.setOnClickListener(null);
    mTvPreButtonView = null;
    mTvHeightView.setOnClickListener(null);
    mTvHeightView = null;
    mTvWeightView.setOnClickListener(null);
    mTvWeightView = null;
    mTvJobView.setOnClickListener(null);
    mTvJobView = null;
    mTvIncomeView.setOnClickListener(null);
    mTvIncomeView = null;
    mTvAffectiveView.setOnClickListener(null);
    mTvAffectiveView = null;
    mTvAcceptDateView.setOnClickListener(null);
    mTvAcceptDateView = null;
    mTvDwellingView.setOnClickListener(null);
    mTvDwellingView = null;
    mTvPremaritalView.setOnClickListener(null);
    mTvPremaritalView = null;
    mTvHouseView.setOnClickListener(null);
    mTvHouseView = null;
    mTvCarView.setOnClickListener(null);
    mTvCarView = null;
  }
}
