/*
 * Wires the views of TxIntegralActivity's layout into that activity's fields, sends clicks on six
 * views to its onViewClicked method, and undoes both in unbind. The constructor looks up each view
 * by id under the source view and casts it where the field needs a specific type. ButterKnife's
 * Utils throws if a required id is missing or has the wrong type. The six clickable views are also
 * kept in private fields so that unbind can detach their listeners. unbind works once after
 * construction, and a second call throws IllegalStateException.
 */
package cn.nortetia.main.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.view.group.TxObservableScrollView;
import com.xg.shuimi.R;

public class TxIntegralActivity_ViewBinding implements Unbinder {
  private TxIntegralActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own field for it is
   * cleared separately.
   */
  private View mTvIntegralQuesionView;

  private View mIvBackView;

  private View mTxExChangeView;

  private View mTvRecordView;

  private View mTvInviteView;

  private View mIvHintQuesView;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this constructor runs, or the required lookups throw.
   */
  public TxIntegralActivity_ViewBinding(TxIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxIntegralActivity_ViewBinding(final TxIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDotName = Utils.findRequiredViewAsType(source, R.id.mTvDotName, "field 'mTvDotName'", TextView.class);
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.mTvDot, "field 'mTvDot'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // The description text only shows up in the exception message when the id cannot be found or
    // cast.
    view = Utils.findRequiredView(source, R.id.mTvIntegralQuesion, "field 'mTvIntegralQuesion' and method 'onViewClicked'");
    target.mTvIntegralQuesion = Utils.castView(view, R.id.mTvIntegralQuesion, "field 'mTvIntegralQuesion'", TextView.class);
    mTvIntegralQuesionView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", SuperTextView.class);
    target.mTvTodayGet = Utils.findRequiredViewAsType(source, R.id.mTvTodayGet, "field 'mTvTodayGet'", TextView.class);
    target.mTvAllGet = Utils.findRequiredViewAsType(source, R.id.mTvAllGet, "field 'mTvAllGet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTxExChange, "field 'mTxExChange' and method 'onViewClicked'");
    target.mTxExChange = Utils.castView(view, R.id.mTxExChange, "field 'mTxExChange'", TextView.class);
    mTxExChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.mRecycler2, "field 'mRecycler2'", RecyclerView.class);
    target.mLlContentGirl = Utils.findRequiredViewAsType(source, R.id.mLlContentGirl, "field 'mLlContentGirl'", LinearLayout.class);
    target.mTvLastWeek = Utils.findRequiredViewAsType(source, R.id.mTvLastWeek, "field 'mTvLastWeek'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.mTvWeek, "field 'mTvWeek'", TextView.class);
    target.mTvWeekIntegral = Utils.findRequiredViewAsType(source, R.id.mTvWeekIntegral, "field 'mTvWeekIntegral'", SuperTextView.class);
    target.mTvNextDistance = Utils.findRequiredViewAsType(source, R.id.mTvNextDistance, "field 'mTvNextDistance'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", TxObservableScrollView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", LinearLayout.class);
    target.mLlContentData = Utils.findRequiredViewAsType(source, R.id.mLlContentData, "field 'mLlContentData'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.mIvEmpty, "field 'mIvEmpty'", ImageView.class);
    // mTvRecord, mTvInvite and mIvHintQues have no field in the activity; they are looked up only
    // to attach the shared click handler, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.mTvRecord, "method 'onViewClicked'");
    mTvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvInvite, "method 'onViewClicked'");
    mTvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHintQues, "method 'onViewClicked'");
    mIvHintQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxIntegralActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after teardown.
    target.mTvDotName = null;
    target.mTvDot = null;
    target.mRecycler = null;
    target.mTvIntegralQuesion = null;
    target.mIvBack = null;
    target.mTvMoney = null;
    target.mTvTodayGet = null;
    target.mTvAllGet = null;
    target.mTxExChange = null;
    target.mRecycler2 = null;
    target.mLlContentGirl = null;
    target.mTvLastWeek = null;
    target.mTvWeek = null;
    target.mTvWeekIntegral = null;
    target.mTvNextDistance = null;
    target.mScrollView = null;
    target.mTopBar = null;
    target.mLlContentData = null;
    target.mIvEmpty = null;

    // Each anonymous listener holds the target activity, so detaching it stops the views from
    // keeping the activity reachable.
    mTvIntegralQuesionView.setOnClickListener(null);
    mTvIntegralQuesionView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTxExChangeView.setOnClickListener(null);
    mTxExChangeView = null;
    mTvRecordView.setOnClickListener(null);
    mTvRecordView = null;
    mTvInviteView.setOnClickListener(null);
    mTvInviteView = null;
    mIvHintQuesView.setOnClickListener(null);
    mIvHintQuesView = null;
  }
}
