package cn.nortetia.main.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xg.shuimi.R;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.time.DataTimeUtils;
import com.hn.library.utils.time.DateUtils;
import com.seldarel.model.message.TxPublicChatAlterModel;

import java.util.List;

/**
 * <pre>
 * @Description: 公聊大厅的@我消息
 *
 * </pre>
 */
public class TxMessagePublicChatAlterAdapter extends BaseQuickAdapter<TxPublicChatAlterModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    public TxMessagePublicChatAlterAdapter(List<TxPublicChatAlterModel.DBean.ListBean> data) {
        super(R.layout.tx_adapter_public_chat_alter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxPublicChatAlterModel.DBean.ListBean item) {
        FrescoConfig.getHeadController((FrescoImageView) helper.getView(R.id.mTvAvatar), item.getAlter_user_avatar());
        helper.setText(R.id.tv_nick, item.getAlter_user_nickname());
        helper.setText(R.id.tv_msg_content, item.getAlter_content());
        // The date header always shows on the first row and in a one-row list. Otherwise it is
        // hidden when this message's time is close enough to the previous row's.
        if (getData().size()>1){
            if (getData().indexOf(item)==0){
                helper.setGone(R.id.mTvDate,false);
            }else{
                // indexOf matches by equals, so with duplicate items the position of the first
                // match is used.
                TxPublicChatAlterModel.DBean.ListBean preBean = getData().get(getData().indexOf(item) - 1);
                // A null or non-numeric create_time throws NumberFormatException here; nothing
                // catches it.
                if (preBean != null && DataTimeUtils.isCloseEnough(Long.parseLong(item.getCreate_time()), Long.parseLong(preBean.getCreate_time()))) {
                    helper.setGone(R.id.mTvDate, true);
                } else {
                    helper.setGone(R.id.mTvDate, false);
                }
            }
        }else{
            helper.setGone(R.id.mTvDate,false);
        }
        // The text is set even when the header is hidden, so a recycled row shows the right date
        // once visible again.
        helper.setText(R.id.mTvDate, DataTimeUtils.timecha(item.getCreate_time()));
        helper.setText(R.id.mTvSex, DateUtils.getAge(item.getAlter_user_birth()) + "");
        helper.getView(R.id.mTvSex).setSelected("male".equals(item.getAlter_user_gender()));
        helper.setGone(R.id.mTvCertify, !"Y".equals(item.getAlter_user_realname_certification_flg()));
    }
}
