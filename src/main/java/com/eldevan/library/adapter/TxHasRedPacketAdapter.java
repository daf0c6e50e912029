/*
 * Binds red-packet chat messages into list rows showing the sender's avatar, the packet's
 * description and status, and the send time. Blank description and status fall back to default
 * strings. The row background marks whether the packet counts as receivable. A "mine" marker
 * appears only on packets sent by the current user.
 */
package com.eldevan.library.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.library.R;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DataTimeUtils;
import com.calnotix.chatui.bean.enity.IMMessageImpl;

import java.util.List;

public class TxHasRedPacketAdapter extends BaseQuickAdapter<IMMessageImpl, BaseViewHolder> {

    public TxHasRedPacketAdapter(List<IMMessageImpl> data) {
        super(R.layout.tx_adapter_has_red, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessageImpl item) {
        FrescoConfig.getController(helper.getView(R.id.iv_avatar), item.getFromUser().getUser_avatar());
        IMMessageImpl.RedPacketBean redPacket = item.getRedPacket();
        if (redPacket != null) {
            helper.setText(R.id.mTvEnvelopeTitle, TextUtils.isEmpty(redPacket.getRed_envelopes_describe()) ?
                    TxUiUtils.getString(com.calnotix.chatui.R.string.red_envelope_default) : redPacket.getRed_envelopes_describe());
            helper.setText(R.id.mTvEnvelopeStatus, TextUtils.isEmpty(redPacket.getRed_envelope_status()) ?
                    TxUiUtils.getString(com.calnotix.chatui.R.string.can_receive_all) : redPacket.getRed_envelope_status());
            // Receive status "Y" or "B" selects the receivable background; any other value,
            // including null, selects the other one.
            if ("Y".equals(redPacket.getRed_envelope_receive_status()) || "B".equals(redPacket.getRed_envelope_receive_status()))
                helper.setBackgroundResource(R.id.rl_msg_content, com.calnotix.chatui.R.drawable.tx_shape_envelope_can_6);
            else helper.setBackgroundResource(R.id.rl_msg_content, com.calnotix.chatui.R.drawable.tx_shape_envelope_not_6);
        } else {
            // With no packet data, the row uses both default strings and the non-receivable
            // background.
            helper.setText(R.id.mTvEnvelopeTitle, TxUiUtils.getString(com.calnotix.chatui.R.string.red_envelope_default));
            helper.setText(R.id.mTvEnvelopeStatus,  TxUiUtils.getString(com.calnotix.chatui.R.string.can_receive_all));
            helper.setBackgroundResource(R.id.rl_msg_content, com.calnotix.chatui.R.drawable.tx_shape_envelope_not_6);
        }
        helper.setText(R.id.mTvDate, DataTimeUtils.timeBroadCast(item.getRed_envelopes_create_time()));
        // equals is called on the current user's id, so the marker shows only when it matches the
        // sender's id.
        helper.setGone(R.id.mTvMine,!TxUserControl.getInstance().getUserId().equals(item.getFromUser().getUser_id()));
    }
}
