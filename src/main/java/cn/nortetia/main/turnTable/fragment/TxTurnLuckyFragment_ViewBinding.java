/*
 * Connects TxTurnLuckyFragment to its layout. The constructor looks up each field's view in source
 * by id, casts it, and routes clicks on the three draw buttons and both ticket views to
 * target.onViewClick. It keeps those five clickable views so unbind can remove their listeners,
 * and unbind nulls every bound field, so the fragment's null checks then treat the views as gone.
 */
package cn.nortetia.main.turnTable.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.group.TxRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.xg.shuimi.R;

public class TxTurnLuckyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private TxTurnLuckyFragment target;

  private View ivOneView;

  private View ivTenView;

  private View ivHundredView;

  private View ticketNumView;

  private View ticketBuyView;

  /**
   * Each lookup fails with an error naming the field if the id is missing or of another type, so
   * the layout must contain all ten views.
   */
  public TxTurnLuckyFragment_ViewBinding(final TxTurnLuckyFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRlLuckyContent = Utils.findRequiredViewAsType(source, R.id.mRlLuckyContent, "field 'mRlLuckyContent'", TxRelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mIvOne, "field 'mIvOne' and method 'onViewClick'");
    target.mIvOne = Utils.castView(view, R.id.mIvOne, "field 'mIvOne'", ImageView.class);
    ivOneView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, on top of the fragment's own
    // isDrawing guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTen, "field 'mIvTen' and method 'onViewClick'");
    target.mIvTen = Utils.castView(view, R.id.mIvTen, "field 'mIvTen'", ImageView.class);
    ivTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHundred, "field 'mIvHundred' and method 'onViewClick'");
    target.mIvHundred = Utils.castView(view, R.id.mIvHundred, "field 'mIvHundred'", ImageView.class);
    ivHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTurnTicketNum, "field 'mTvTurnTicketNum' and method 'onViewClick'");
    target.mTvTurnTicketNum = Utils.castView(view, R.id.mTvTurnTicketNum, "field 'mTvTurnTicketNum'", TextView.class);
    ticketNumView = view;
    // The ticket count and buy views share onViewClick, which opens the same purchase dialog for
    // both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTurnTicketBuy, "field 'mTvTurnTicketBuy' and method 'onViewClick'");
    target.mTvTurnTicketBuy = Utils.castView(view, R.id.mTvTurnTicketBuy, "field 'mTvTurnTicketBuy'", TextView.class);
    ticketBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSVGALuckyOnce = Utils.findRequiredViewAsType(source, R.id.mSVGALuckyOnce, "field 'mSVGALuckyOnce'", SVGAImageView.class);
    target.mSVGALuckyHundred = Utils.findRequiredViewAsType(source, R.id.mSVGALuckyHundred, "field 'mSVGALuckyHundred'", SVGAImageView.class);
    target.mSVGALuckyTen = Utils.findRequiredViewAsType(source, R.id.mSVGALuckyTen, "field 'mSVGALuckyTen'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    TxTurnLuckyFragment target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the fragment's null-checked UI updates skip their work from now on.
    target.mRecycler = null;
    target.mRlLuckyContent = null;
    target.mIvOne = null;
    target.mIvTen = null;
    target.mIvHundred = null;
    target.mTvTurnTicketNum = null;
    target.mTvTurnTicketBuy = null;
    target.mSVGALuckyOnce = null;
    target.mSVGALuckyHundred = null;
    target.mSVGALuckyTen = null;

    // Detach each listener before dropping the view, so the view no longer holds a path back to
    // the fragment through it.
    ivOneView.setOnClickListener(null);
    ivOneView = null;
    ivTenView.setOnClickListener(null);
    ivTenView = null;
    ivHundredView.setOnClickListener(null);
    ivHundredView = null;
    ticketNumView.setOnClickListener(null);
    ticketNumView = null;
    ticketBuyView.setOnClickListener(null);
    ticketBuyView = null;
  }
}
