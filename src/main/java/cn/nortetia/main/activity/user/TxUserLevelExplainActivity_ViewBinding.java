/*
 * Looks up the title, content and list views of TxUserLevelExplainActivity in a root view and
 * assigns them to its fields. ButterKnife's findRequiredViewAsType throws if an id is missing or
 * has another type. unbind clears the fields again.
 */
package cn.nortetia.main.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxUserLevelExplainActivity_ViewBinding implements Unbinder {
  private TxUserLevelExplainActivity target;

  public TxUserLevelExplainActivity_ViewBinding(TxUserLevelExplainActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TxUserLevelExplainActivity_ViewBinding(TxUserLevelExplainActivity target, View source) {
    this.target = target;

    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.mTvTitle1, "field 'mTvTitle1'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TxUserLevelExplainActivity target = this.target;
    // A second unbind throws instead of silently passing. target is nulled first so that this
    // check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mTvContent = null;
    target.mRecycler = null;
  }
}
