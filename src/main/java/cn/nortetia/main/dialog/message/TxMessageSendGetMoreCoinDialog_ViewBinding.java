/*
 * Binds mIvAnim and mTvCoin from the dialog's inflated view by id, throwing if either is missing.
 * unbind clears both and may run only once; a second call throws IllegalStateException.
 */
package cn.nortetia.main.dialog.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxMessageSendGetMoreCoinDialog_ViewBinding implements Unbinder {
  private TxMessageSendGetMoreCoinDialog target;

  public TxMessageSendGetMoreCoinDialog_ViewBinding(TxMessageSendGetMoreCoinDialog target,
      View source) {
    this.target = target;

    target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.mIvAnim, "field 'mIvAnim'", ImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    TxMessageSendGetMoreCoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAnim = null;
    target.mTvCoin = null;
  }
}
