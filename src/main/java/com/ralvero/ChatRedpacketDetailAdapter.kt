/*
 * Binds one recipient row per list item. The row gets the avatar through FrescoConfig's head
 * controller, the nickname, and the received amount followed by the app's coin name. The best-luck
 * label stays visible only when receive_luck_king equals "Y".
 */
package com.ralvero

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldevan.library.R
import com.hn.library.control.TxAppConfigUtil
import com.hn.library.fresco.FrescoConfig
import com.hn.library.fresco.FrescoImageView
import com.ralvero.model.ChatRedpacketDetailModel

class ChatRedpacketDetailAdapter(datas: MutableList<ChatRedpacketDetailModel.DBean.ListBean>?) : BaseQuickAdapter<ChatRedpacketDetailModel.DBean.ListBean, BaseViewHolder>(R.layout.txadapter_chat_redpacket_detail, datas) {
    override fun convert(
        helper: BaseViewHolder,
        item: ChatRedpacketDetailModel.DBean.ListBean
    ) {
        FrescoConfig.getHeadController(helper.getView<FrescoImageView>(R.id.mIvImg), item.user_avatar)
        helper.setText(R.id.mTvName, item.user_nickname)
        // The amount and the coin name are joined with no separator, so receive_coin "10" is shown
        // as "10" followed directly by the coin name.
        helper.setText(R.id.mTvCoin, item.receive_coin + TxAppConfigUtil.getInstance().coinName)
        // 是否显示手气最佳
        helper.setGone(R.id.mTvLuck, "Y" != item.receive_luck_king)
    }

}
