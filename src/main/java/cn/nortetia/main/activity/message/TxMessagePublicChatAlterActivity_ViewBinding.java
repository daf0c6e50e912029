/*
 * Binds the list, the refresh container and the loading layout of TxMessagePublicChatAlterActivity
 * from the decor view or a given root, with no click handlers. Unbind clears them and throws if
 * called twice.
 */
package cn.nortetia.main.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMessagePublicChatAlterActivity_ViewBinding implements Unbinder {
  private TxMessagePublicChatAlterActivity target;

  public TxMessagePublicChatAlterActivity_ViewBinding(TxMessagePublicChatAlterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxMessagePublicChatAlterActivity_ViewBinding(TxMessagePublicChatAlterActivity target,
      View source) {
    this.target = target;

    // If any of these ids is missing from the layout, the lookup throws IllegalStateException
    // naming the field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  public void unbind() {
    TxMessagePublicChatAlterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
