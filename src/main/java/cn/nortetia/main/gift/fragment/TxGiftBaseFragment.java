/*
 * Declares the selection and send-count calls each gift page takes. The backpack page implements
 * the category-only and count methods, and the coin page the blind-box pair. Each leaves the
 * others empty.
 */
package cn.nortetia.main.gift.fragment;

import com.hn.library.base.BaseLayFragment;

public abstract class TxGiftBaseFragment extends BaseLayFragment {
    public abstract void resetAll(String category);

    public abstract void updateSelected(String category);

    public abstract void updateGiftOrBox(String category,String blindBoxId);

    public abstract void updateSelectedSend(String category,long num);
    public abstract void updateSelectedSendSuccess(String category,long num);
    public abstract void resetGiftOrBox(String category,String blindBoxId);
}
