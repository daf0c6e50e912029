/*
 * Fills the dialog's @BindView fields from an inflated view and later clears them.
 * ButterKnife.bind creates it, and the dialog's onDestroyView releases it through unbind.
 */
package cn.nortetia.main.callUser.beauty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.progressbar.seek.BubbleSeekBar;
import com.hn.library.tab.CommonTabLayout;
import com.xg.shuimi.R;

public class TxBeautifySetDialog_ViewBinding implements Unbinder {
  private TxBeautifySetDialog target;

  @UiThread
  public TxBeautifySetDialog_ViewBinding(TxBeautifySetDialog target, View source) {
    this.target = target;

    target.mSeekBarBeauty = Utils.findRequiredViewAsType(source, R.id.mSeekBarBeauty, "field 'mSeekBarBeauty'", BubbleSeekBar.class);
    target.mSeekBarWhiten = Utils.findRequiredViewAsType(source, R.id.mSeekBarWhiten, "field 'mSeekBarWhiten'", BubbleSeekBar.class);
    target.mSeekBarRuddy = Utils.findRequiredViewAsType(source, R.id.mSeekBarRuddy, "field 'mSeekBarRuddy'", BubbleSeekBar.class);
    target.mSeekBarFilter = Utils.findRequiredViewAsType(source, R.id.mSeekBarFilter, "field 'mSeekBarFilter'", BubbleSeekBar.class);
    target.mLlBeautify = Utils.findRequiredViewAsType(source, R.id.mLlBeautify, "field 'mLlBeautify'", LinearLayout.class);
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.mLlFilter, "field 'mLlFilter'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxBeautifySetDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBarBeauty = null;
    target.mSeekBarWhiten = null;
    target.mSeekBarRuddy = null;
    target.mSeekBarFilter = null;
    target.mLlBeautify = null;
    target.mLlFilter = null;
    target.mRecycler = null;
    target.mCommonTabLayout = null;
  }
}
