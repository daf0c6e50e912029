/*
 * Holds the ButterKnife view binding for TxImmortalFirstActivity. The constructor looks up the
 * avatar image and the two clickable views inside the given root view. Both clicks go through
 * debouncing listeners to onViewClicked. The views are kept so that unbind can detach the
 * listeners and clear the activity's field.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxImmortalFirstActivity_ViewBinding implements Unbinder {
  private TxImmortalFirstActivity target;

  private View mTvGoView;

  private View mTvCoinQuesionView;

  public TxImmortalFirstActivity_ViewBinding(TxImmortalFirstActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TxImmortalFirstActivity_ViewBinding(final TxImmortalFirstActivity target, View source) {
    this.target = target;

    View view;
    target.mIvUserImmortal = Utils.findRequiredViewAsType(source, R.id.mIvUserImmortal, "field 'mIvUserImmortal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mTvGo, "method 'onViewClicked'");
    mTvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCoinQuesion, "method 'onViewClicked'");
    mTvCoinQuesionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxImmortalFirstActivity target = this.target;
    // target is set to null first, so a second unbind call throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImmortal = null;

    mTvGoView.setOnClickListener(null);
    mTvGoView = null;
    mTvCoinQuesionView.setOnClickListener(null);
    mTvCoinQuesionView = null;
  }
}
