/*
 * Abstract chat fragment base that lets a host open a gift dialog or add gift-wall data from a
 * list of messages, with each subclass supplying the behaviour.
 */
package cn.nortetia.main.fragment.message;

import com.hn.library.base.BaseFragment;
import com.calnotix.chatui.bean.enity.MessageInfo;

import java.util.List;

public abstract class TxMessageChatBaseFragment extends BaseFragment {

    public abstract void showGiftDialog();

    public abstract void addGiftWallIllumeData(List<MessageInfo> messageInfoList);

}
