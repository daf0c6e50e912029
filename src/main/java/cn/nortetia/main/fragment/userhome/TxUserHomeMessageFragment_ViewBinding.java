/*
 * Binds TxUserHomeMessageFragment's annotated fields to views found by id in the inflated layout,
 * and wires the three clickable icons to its onViewClicked method. The constructor looks up each
 * view and installs listeners; unbind reverses this by clearing the fragment's fields and
 * detaching those listeners, and it may be called only once.
 */
package cn.nortetia.main.fragment.userhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.recycler.TxMeaRecyclerView;
import com.xg.shuimi.R;

public class TxUserHomeMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TxUserHomeMessageFragment target;

  /**
   * Holds the intro edit icon so unbind can detach its click listener; the next two fields do the
   * same for the album and guardian edit icons.
   */
  private View view7f0902d8;

  private View view7f090266;

  private View view7f0902bc;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here with an exception
   * naming the field, not later with a null view.
   */
  public TxUserHomeMessageFragment_ViewBinding(final TxUserHomeMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerTip = Utils.findRequiredViewAsType(source, R.id.mRecyclerTip, "field 'mRecyclerTip'", TxMeaRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mIvIntroEdit, "field 'mIvIntroEdit' and method 'onViewClicked'");
    target.mIvIntroEdit = Utils.castView(view, R.id.mIvIntroEdit, "field 'mIvIntroEdit'", ImageView.class);
    view7f0902d8 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked, so one
    // tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAlbumGo, "field 'mIvAlbumGo' and method 'onViewClicked'");
    target.mIvAlbumGo = Utils.castView(view, R.id.mIvAlbumGo, "field 'mIvAlbumGo'", ImageView.class);
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.mTvIntro, "field 'mTvIntro'", TextView.class);
    target.mTvGuardNum = Utils.findRequiredViewAsType(source, R.id.mTvGuardNum, "field 'mTvGuardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvGuardEdit, "field 'mIvGuardEdit' and method 'onViewClicked'");
    target.mIvGuardEdit = Utils.castView(view, R.id.mIvGuardEdit, "field 'mIvGuardEdit'", ImageView.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlGuard = Utils.findRequiredViewAsType(source, R.id.mLlGuard, "field 'mLlGuard'", LinearLayout.class);
    target.mRecyclerGuard = Utils.findRequiredViewAsType(source, R.id.mRecyclerGuard, "field 'mRecyclerGuard'", TxMeaRecyclerView.class);
    target.mRecyclerGift = Utils.findRequiredViewAsType(source, R.id.mRecyclerGift, "field 'mRecyclerGift'", TxMeaRecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvEmptyGift = Utils.findRequiredViewAsType(source, R.id.mTvEmptyGift, "field 'mTvEmptyGift'", TextView.class);
    target.mRecyclerAlbum = Utils.findRequiredViewAsType(source, R.id.mRecyclerAlbum, "field 'mRecyclerAlbum'", TxMeaRecyclerView.class);
    target.mLlAlbum = Utils.findRequiredViewAsType(source, R.id.mLlAlbum, "field 'mLlAlbum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TxUserHomeMessageFragment target = this.target;
    // Clearing target first makes any later call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerTip = null;
    target.mIvIntroEdit = null;
    target.mIvAlbumGo = null;
    target.mTvIntro = null;
    target.mTvGuardNum = null;
    target.mIvGuardEdit = null;
    target.mLlGuard = null;
    target.mRecyclerGuard = null;
    target.mRecyclerGift = null;
    target.mScrollView = null;
    target.mTvEmptyGift = null;
    target.mRecyclerAlbum = null;
    target.mLlAlbum = null;

    // Listeners are removed so the views no longer hold references back to the fragment through
    // these callbacks.
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
