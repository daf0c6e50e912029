/*
 * Wires the family-user selection dialog's views from an inflated layout into its fields and
 * routes clicks to its onViewClicked method, then undoes all of it in unbind. The constructor
 * looks up each id in source, casts it and assigns it to the dialog's field. Three views also get
 * a click listener, and their View references are kept here so unbind can later detach those
 * listeners. unbind may run only once per binding.
 */
package cn.nortetia.main.gift.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.text.TxEditText;
import com.xg.shuimi.R;

public class TxGiftSelectFamilyUserDialog_ViewBinding implements Unbinder {
  private TxGiftSelectFamilyUserDialog target;

  /**
   * Held only so unbind can remove the click listener; mTvAllView, mTvAddView and mIvDeleteView
   * each play that role for one clickable view.
   */
  private View mTvAllView;

  private View mTvAddView;

  private View mIvDeleteView;

  public TxGiftSelectFamilyUserDialog_ViewBinding(final TxGiftSelectFamilyUserDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method from this description
    // string if the layout lacks the id, so a renamed id fails here rather than as a null field
    // later.
    view = Utils.findRequiredView(source, R.id.mTvAll, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.mTvAll, "field 'mTvAll'", TextView.class);
    mTvAllView = view;
    // The debouncing listener drops extra clicks that arrive before the main thread has run again,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAdd, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.mTvAdd, "field 'mTvAdd'", TextView.class);
    mTvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", TxEditText.class);
    target.mRecyclerSelect = Utils.findRequiredViewAsType(source, R.id.mRecyclerSelect, "field 'mRecyclerSelect'", RecyclerView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.mLlSelect, "field 'mLlSelect'", LinearLayout.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // mIvDelete gets a click handler but no field on the dialog, so only its View is stored.
    view = Utils.findRequiredView(source, R.id.mIvDelete, "method 'onViewClicked'");
    mIvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxGiftSelectFamilyUserDialog target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAll = null;
    target.mTvAdd = null;
    target.mEtSearch = null;
    target.mRecyclerSelect = null;
    target.mLlSelect = null;
    target.mSlidTab = null;
    target.mViewPager = null;

    mTvAllView.setOnClickListener(null);
    mTvAllView = null;
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
    mIvDeleteView.setOnClickListener(null);
    mIvDeleteView = null;
  }
}
