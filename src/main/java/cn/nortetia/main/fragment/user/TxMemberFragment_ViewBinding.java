/*
 * Connects a TxMemberFragment to its inflated layout. The constructor looks up each required view
 * by id under source and stores it in the fragment's fields. It also wires three views to the
 * fragment's onViewClicked through debouncing listeners. Those three clickable views are held here
 * too, so that unbind can detach their listeners after it clears the fragment's fields.
 */
package cn.nortetia.main.fragment.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMemberFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as released,
   * which is how a second unbind is detected.
   */
  private TxMemberFragment target;

  /**
   * Kept only so unbind can remove the click listener; the question and rule views below are held
   * for the same reason.
   */
  private View mTvButtonView;

  private View mTvQuesionView;

  private View mTvRuleView;

  public TxMemberFragment_ViewBinding(final TxMemberFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws with the quoted description when the id is missing
    // or the view has another type. A layout lacking any of these views therefore fails here, at
    // bind time.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mIvStateBig = Utils.findRequiredViewAsType(source, R.id.mIvStateBig, "field 'mIvStateBig'", ImageView.class);
    target.mIvStateSmall = Utils.findRequiredViewAsType(source, R.id.mIvStateSmall, "field 'mIvStateSmall'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // Looked up as a plain View first because this view is both a field and a click target; the
    // cast then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.mTvButton, "field 'mTvButton' and method 'onViewClicked'");
    target.mTvButton = Utils.castView(view, R.id.mTvButton, "field 'mTvButton'", TextView.class);
    mTvButtonView = view;
    // The debouncing listener drops clicks that arrive before its re-enable task runs on the main
    // thread, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mCbRule = Utils.findRequiredViewAsType(source, R.id.mCbRule, "field 'mCbRule'", CheckBox.class);
    target.mllSvip = Utils.findRequiredViewAsType(source, R.id.ll_s_vip, "field 'mllSvip'", LinearLayout.class);
    target.ivAvatarVip = Utils.findRequiredViewAsType(source, R.id.iv_avatar_vip, "field 'ivAvatarVip'", ImageView.class);
    target.userBg = Utils.findRequiredViewAsType(source, R.id.userBg, "field 'userBg'", ConstraintLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    // The question and rule views are bound only for clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.mTvQuesion, "method 'onViewClicked'");
    mTvQuesionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRule, "method 'onViewClicked'");
    mTvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxMemberFragment target = this.target;
    // Because target is nulled before the fields, a repeated unbind reaches this check and throws
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mIvStateBig = null;
    target.mIvStateSmall = null;
    target.mRecycler = null;
    target.mTvButton = null;
    target.mTvEmpty = null;
    target.mCbRule = null;
    target.mllSvip = null;
    target.ivAvatarVip = null;
    target.userBg = null;
    target.tvSign = null;

    mTvButtonView.setOnClickListener(null);
    mTvButtonView = null;
    mTvQuesionView.setOnClickListener(null);
    mTvQuesionView = null;
    mTvRuleView.setOnClickListener(null);
    mTvRuleView = null;
  }
}
