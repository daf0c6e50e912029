/*
 * Fills the fragment's three @BindView fields with views looked up by id in source and nulls them
 * again on unbind. findRequiredViewAsType throws when a view is missing or has another type,
 * naming the field in its message. unbind may be called only once: the first call clears target,
 * so a second call throws IllegalStateException.
 */
package cn.nortetia.main.fragment.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.xg.shuimi.R;

public class TxMessageNearChatFragment_ViewBinding implements Unbinder {
  private TxMessageNearChatFragment target;

  @UiThread
  public TxMessageNearChatFragment_ViewBinding(TxMessageNearChatFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", TxLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxMessageNearChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
