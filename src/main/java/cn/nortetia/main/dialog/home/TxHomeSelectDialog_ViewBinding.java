/*
 * Wires a home selection dialog's layout into it. The constructor looks up two radio groups, an
 * age list, a search field and a search row by id and stores them on the dialog. It then routes
 * clicks from the confirm, back, search and reset views to the dialog's single onViewClicked
 * handler. The clickable views are kept here so unbind can detach their listeners later. The
 * dialog's bound fields are usable only between construction and unbind.
 */
package cn.nortetia.main.dialog.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxHomeSelectDialog_ViewBinding implements Unbinder {
  private TxHomeSelectDialog target;

  private View mTvSureView;
  private View mIvBackView;
  private View mTvSearchView;
  private View mTvResetView;

  public TxHomeSelectDialog_ViewBinding(final TxHomeSelectDialog target, View source) {
    this.target = target;

    target.mRgCer = Utils.findRequiredViewAsType(source, R.id.mRgCer, "field 'mRgCer'", RadioGroup.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.mRgSex, "field 'mRgSex'", RadioGroup.class);
    target.mRecyclerAge = Utils.findRequiredViewAsType(source, R.id.mRecyclerAge, "field 'mRecyclerAge'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", TxEditText.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.mLlSearch, "field 'mLlSearch'", LinearLayout.class);
    View view;
    // The lookup fails with an exception carrying this description if the layout lacks the id, so
    // a renamed or deleted view surfaces at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.mTvSure, "method 'onViewClicked'");
    mTvSureView = view;
    // The debouncing listener swallows rapid repeat taps. onViewClicked tells the four buttons
    // apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSearch, "method 'onViewClicked'");
    mTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvReset, "method 'onViewClicked'");
    mTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxHomeSelectDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgCer = null;
    target.mRgSex = null;
    target.mRecyclerAge = null;
    target.mEtSearch = null;
    target.mLlSearch = null;

    // Removing each listener drops the anonymous class's reference to the dialog, so these views
    // no longer keep it reachable.
    mTvSureView.setOnClickListener(null);
    mTvSureView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvSearchView.setOnClickListener(null);
    mTvSearchView = null;
    mTvResetView.setOnClickListener(null);
    mTvResetView = null;
  }
}
