/*
 * Fills the activity's view fields from a root view, hooks the sign button to onSignClick, and
 * clears it all again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup goes through findRequiredView or findRequiredViewAsType, which
 * fail when an id is missing or the view has the wrong type. The button view is kept in a field so
 * unbind can detach its listener. unbind clears the target first, so a second call throws.
 */
package cn.nortetia.main.activity.signaward;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.xg.shuimi.R;

public class TxMemberSignActivity_ViewBinding implements Unbinder {
  private TxMemberSignActivity target;

  /**
   * Kept only so unbind can remove the click listener after the target's field has been set to
   * null.
   */
  private View mBtnSignView;

  public TxMemberSignActivity_ViewBinding(TxMemberSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxMemberSignActivity_ViewBinding(final TxMemberSignActivity target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", TxLoadingLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    target.mIvAvatarVip = Utils.findRequiredViewAsType(source, R.id.iv_avatar_vip, "field 'mIvAvatarVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mIvStateSmall = Utils.findRequiredViewAsType(source, R.id.mIvStateSmall, "field 'mIvStateSmall'", ImageView.class);
    target.mIvStateBig = Utils.findRequiredViewAsType(source, R.id.mIvStateBig, "field 'mIvStateBig'", ImageView.class);
    target.mTvProcessProgress = Utils.findRequiredViewAsType(source, R.id.mTvProcessProgress, "field 'mTvProcessProgress'", TextView.class);
    // Fields declared as plain View need no cast, so the untyped lookup is used.
    target.mFlProcessTrack = Utils.findRequiredView(source, R.id.mFlProcessTrack, "field 'mFlProcessTrack'");
    target.mLlProcessLine = Utils.findRequiredViewAsType(source, R.id.mLlProcessLine, "field 'mLlProcessLine'", LinearLayout.class);
    target.mRecyclerProcess = Utils.findRequiredViewAsType(source, R.id.mRecyclerProcess, "field 'mRecyclerProcess'", RecyclerView.class);
    target.mViewProcessLineDone = Utils.findRequiredView(source, R.id.mViewProcessLineDone, "field 'mViewProcessLineDone'");
    target.mViewProcessLineTodo = Utils.findRequiredView(source, R.id.mViewProcessLineTodo, "field 'mViewProcessLineTodo'");
    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needs this view.
    view = Utils.findRequiredView(source, R.id.mBtnSign, "field 'mBtnSign' and method 'onSignClick'");
    target.mBtnSign = Utils.castView(view, R.id.mBtnSign, "field 'mBtnSign'", TextView.class);
    mBtnSignView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onSignClick, which has
    // its own enabled check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick();
      }
    });
    target.mLlMaleRebate = Utils.findRequiredViewAsType(source, R.id.mLlMaleRebate, "field 'mLlMaleRebate'", LinearLayout.class);
    target.mTvRebateGot = Utils.findRequiredViewAsType(source, R.id.mTvRebateGot, "field 'mTvRebateGot'", TextView.class);
    target.mTvRebateTotal = Utils.findRequiredViewAsType(source, R.id.mTvRebateTotal, "field 'mTvRebateTotal'", TextView.class);
    target.mLlFemaleRecord = Utils.findRequiredViewAsType(source, R.id.mLlFemaleRecord, "field 'mLlFemaleRecord'", LinearLayout.class);
    target.mRecyclerRecord = Utils.findRequiredViewAsType(source, R.id.mRecyclerRecord, "field 'mRecyclerRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TxMemberSignActivity target = this.target;
    // Clearing target first turns any later unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mIvHead = null;
    target.mIvAvatarVip = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mIvStateSmall = null;
    target.mIvStateBig = null;
    target.mTvProcessProgress = null;
    target.mFlProcessTrack = null;
    target.mLlProcessLine = null;
    target.mRecyclerProcess = null;
    target.mViewProcessLineDone = null;
    target.mViewProcessLineTodo = null;
    target.mBtnSign = null;
    target.mLlMaleRebate = null;
    target.mTvRebateGot = null;
    target.mTvRebateTotal = null;
    target.mLlFemaleRecord = null;
    target.mRecyclerRecord = null;

    // Detaching the listener stops a late click from calling onSignClick after the fields are
    // null.
    mBtnSignView.setOnClickListener(null);
    mBtnSignView = null;
  }
}
