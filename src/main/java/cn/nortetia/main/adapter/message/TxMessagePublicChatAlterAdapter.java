package cn.nortetia.main.adapter.message;

import com.eldevan.library.adapter.TxFamilyChatAlterAdapter;
import com.seldarel.model.message.TxPublicChatAlterModel;

import java.util.List;

/**
 * @Description: 公聊大厅的@我消息: the same rows as the family chat's @-me list
 */
public class TxMessagePublicChatAlterAdapter extends TxFamilyChatAlterAdapter {

    public TxMessagePublicChatAlterAdapter(List<TxPublicChatAlterModel.DBean.ListBean> data) {
        super(data);
    }
}
