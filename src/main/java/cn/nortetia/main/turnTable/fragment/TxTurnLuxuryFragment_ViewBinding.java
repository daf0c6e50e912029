/*
 * Wires the luxury turntable fragment's views and click handlers to the fragment and later tears
 * them down. The constructor looks up each required view in the source view and writes it into the
 * fragment's fields. It routes clicks on the one, ten and hundred spin buttons and the two ticket
 * texts to the fragment's single onViewClick. unbind must run once after the fragment's views go
 * away: it clears the fields and removes those five listeners.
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

/**
 * Holds the bound fragment until unbind; a null target marks the bindings as already cleared.
 */
public class TxTurnLuxuryFragment_ViewBinding implements Unbinder {
  private TxTurnLuxuryFragment target;

  /**
   * The five clickable views are kept here only so unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View ivOneView;
  private View ivTenView;
  private View ivHundredView;
  private View ticketNumView;
  private View ticketBuyView;

  /**
   * Each required lookup throws IllegalStateException, naming the field in the message, if the id
   * is missing from source or the view has the wrong type, so a layout change fails at bind time
   * rather than with a later NullPointerException.
   */
  public TxTurnLuxuryFragment_ViewBinding(final TxTurnLuxuryFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRlLuckyContent = Utils.findRequiredViewAsType(source, R.id.mRlLuckyContent, "field 'mRlLuckyContent'", TxRelativeLayout.class);
    // Clickable views are fetched as plain View first, then cast, so the same reference can both
    // fill the typed field and receive the listener.
    view = Utils.findRequiredView(source, R.id.mIvOne, "field 'mIvOne' and method 'onViewClick'");
    target.mIvOne = Utils.castView(view, R.id.mIvOne, "field 'mIvOne'", ImageView.class);
    ivOneView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // doClick, so a fast double tap on a spin button reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClick, so the fragment must tell them apart by the
        // passed view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTen, "field 'mIvTen' and method 'onViewClick'");
    target.mIvTen = Utils.castView(view, R.id.mIvTen, "field 'mIvTen'", ImageView.class);
    ivTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHundred, "field 'mIvHundred' and method 'onViewClick'");
    target.mIvHundred = Utils.castView(view, R.id.mIvHundred, "field 'mIvHundred'", ImageView.class);
    ivHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The four light images and three SVGA players are bound as fields only; they get no click
    // listener.
    target.mIvLight1 = Utils.findRequiredViewAsType(source, R.id.mIvLight1, "field 'mIvLight1'", ImageView.class);
    target.mIvLight2 = Utils.findRequiredViewAsType(source, R.id.mIvLight2, "field 'mIvLight2'", ImageView.class);
    target.mIvLight3 = Utils.findRequiredViewAsType(source, R.id.mIvLight3, "field 'mIvLight3'", ImageView.class);
    target.mIvLight4 = Utils.findRequiredViewAsType(source, R.id.mIvLight4, "field 'mIvLight4'", ImageView.class);
    target.mSVGALuxuryOnce = Utils.findRequiredViewAsType(source, R.id.mSVGALuxuryOnce, "field 'mSVGALuxuryOnce'", SVGAImageView.class);
    target.mSVGALuxuryTen = Utils.findRequiredViewAsType(source, R.id.mSVGALuxuryTen, "field 'mSVGALuxuryTen'", SVGAImageView.class);
    target.mSVGALuxuryHundred = Utils.findRequiredViewAsType(source, R.id.mSVGALuxuryHundred, "field 'mSVGALuxuryHundred'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvTurnTicketNum, "field 'mTvTurnTicketNum' and method 'onViewClick'");
    target.mTvTurnTicketNum = Utils.castView(view, R.id.mTvTurnTicketNum, "field 'mTvTurnTicketNum'", TextView.class);
    ticketNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTurnTicketBuy, "field 'mTvTurnTicketBuy' and method 'onViewClick'");
    target.mTvTurnTicketBuy = Utils.castView(view, R.id.mTvTurnTicketBuy, "field 'mTvTurnTicketBuy'", TextView.class);
    ticketBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxTurnLuxuryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field writes, so the bindings count as cleared even if a
    // later step fails.
    this.target = null;

    target.mRecycler = null;
    target.mRlLuckyContent = null;
    target.mIvOne = null;
    target.mIvTen = null;
    target.mIvHundred = null;
    target.mIvLight1 = null;
    target.mIvLight2 = null;
    target.mIvLight3 = null;
    target.mIvLight4 = null;
    target.mSVGALuxuryOnce = null;
    target.mSVGALuxuryTen = null;
    target.mSVGALuxuryHundred = null;
    target.mTvTurnTicketNum = null;
    target.mTvTurnTicketBuy = null;

    // Detaching listeners drops the anonymous listeners' reference to the fragment, so a view
    // outliving the fragment does not keep it reachable.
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
