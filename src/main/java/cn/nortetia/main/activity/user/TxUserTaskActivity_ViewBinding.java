/*
 * Binds TxUserTaskActivity's loading layout, scroll view, user header, sign-in section and accost
 * section views from a root view. It also routes clicks on the sign button and the toolbar back
 * button to the activity's onViewClicked. unbind nulls every bound field and detaches both
 * listeners, and a second call throws.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.view.text.TxSkinTextView;
import com.xg.shuimi.R;

public class TxUserTaskActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind relies on this to detect a repeated call.
   */
  private TxUserTaskActivity target;

  /**
   * Held only so unbind can remove the sign button's click listener.
   */
  private View mTvSignView;

  private View mIvToolbarBackView;

  /**
   * Without an explicit root, the activity window's decor view is searched.
   */
  public TxUserTaskActivity_ViewBinding(TxUserTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxUserTaskActivity_ViewBinding(final TxUserTaskActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is "loading" while the field is mLoadLayout. A renamed id must be changed
    // here, not derived from the field name.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvUserCoinAndInterger = Utils.findRequiredViewAsType(source, R.id.mTvUserCoinAndInterger, "field 'mTvUserCoinAndInterger'", TxSkinTextView.class);
    target.mTvUserCoinAndIntergerNum = Utils.findRequiredViewAsType(source, R.id.mTvUserCoinAndIntergerNum, "field 'mTvUserCoinAndIntergerNum'", TextView.class);
    target.mRlSign = Utils.findRequiredViewAsType(source, R.id.mRlSign, "field 'mRlSign'", RelativeLayout.class);
    target.mTvSignDay = Utils.findRequiredViewAsType(source, R.id.mTvSignDay, "field 'mTvSignDay'", TextView.class);
    // The sign button is both a field and a click target, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.mTvSign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    mTvSignView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerSign = Utils.findRequiredViewAsType(source, R.id.mRecyclerSign, "field 'mRecyclerSign'", RecyclerView.class);
    // mViewTop is bound as a plain View, so no type cast or type check applies to it.
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.mTvToolbarTitle, "field 'mTvToolbarTitle'", AppCompatTextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
    target.mTvAccostHave = Utils.findRequiredViewAsType(source, R.id.mTvAccostHave, "field 'mTvAccostHave'", TextView.class);
    target.mTvAccostTime = Utils.findRequiredViewAsType(source, R.id.mTvAccostTime, "field 'mTvAccostTime'", TextView.class);
    target.mTvAccostLimit = Utils.findRequiredViewAsType(source, R.id.mTvAccostLimit, "field 'mTvAccostLimit'", TextView.class);
    target.mLlAccostContent = Utils.findRequiredViewAsType(source, R.id.mLlAccostContent, "field 'mLlAccostContent'", LinearLayout.class);
    // The toolbar back button gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.mIvToolbarBack, "method 'onViewClicked'");
    mIvToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxUserTaskActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds its views after unbind.
    target.mLoadLayout = null;
    target.mScrollView = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvUserCoinAndInterger = null;
    target.mTvUserCoinAndIntergerNum = null;
    target.mRlSign = null;
    target.mTvSignDay = null;
    target.mTvSign = null;
    target.mRecyclerSign = null;
    target.mViewTop = null;
    target.mTvToolbarTitle = null;
    target.mLlContent = null;
    target.mTvAccostHave = null;
    target.mTvAccostTime = null;
    target.mTvAccostLimit = null;
    target.mLlAccostContent = null;

    // Both listeners are removed, so the views stop referencing the activity through their click
    // handlers.
    mTvSignView.setOnClickListener(null);
    mTvSignView = null;
    mIvToolbarBackView.setOnClickListener(null);
    mIvToolbarBackView = null;
  }
}
