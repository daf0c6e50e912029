/*
 * Binds TxMessageChatActivity's four view fields by id from a root view and sets them back to null
 * on unbind. Each lookup is required, so a layout lacking one of the ids fails at binding time
 * with the field name in the message.
 */
package cn.nortetia.main.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.nortetia.main.callUser.view.TxMatchRabLayout;
import cn.nortetia.main.gift.anim.GiftFrameLayout;
import cn.nortetia.main.gift.biganim.BigGiftChannel;

import com.xg.shuimi.R;

public class TxMessageChatActivity_ViewBinding implements Unbinder {
  private TxMessageChatActivity target;

  /**
   * Uses the window's decor view as the root so the lookups search the whole activity layout.
   */
  public TxMessageChatActivity_ViewBinding(TxMessageChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxMessageChatActivity_ViewBinding(TxMessageChatActivity target, View source) {
    this.target = target;

    target.mBigGiftLayout = Utils.findRequiredViewAsType(source, R.id.mBigGift, "field 'mBigGiftLayout'", BigGiftChannel.class);
    target.mGiftFrame1 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame1, "field 'mGiftFrame1'", GiftFrameLayout.class);
    target.mGiftFrame2 = Utils.findRequiredViewAsType(source, R.id.mGiftFrame2, "field 'mGiftFrame2'", GiftFrameLayout.class);
    target.mMatchRabLayout = Utils.findRequiredViewAsType(source, R.id.mMatchRabLayout, "field 'mMatchRabLayout'", TxMatchRabLayout.class);
  }

  @Override
  public void unbind() {
    TxMessageChatActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigGiftLayout = null;
    target.mGiftFrame1 = null;
    target.mGiftFrame2 = null;
    target.mMatchRabLayout = null;
  }
}
