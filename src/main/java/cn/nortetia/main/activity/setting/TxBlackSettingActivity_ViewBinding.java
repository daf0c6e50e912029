/*
 * Binds the three views of TxBlackSettingActivity by id and clears them again. The constructor
 * looks each view up in the given root. unbind sets the fields back to null and can be called only
 * once.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxBlackSettingActivity_ViewBinding implements Unbinder {
  private TxBlackSettingActivity target;

  public TxBlackSettingActivity_ViewBinding(TxBlackSettingActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TxBlackSettingActivity_ViewBinding(TxBlackSettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type; the quoted field name
    // appears in that error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxBlackSettingActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
