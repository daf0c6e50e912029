/*
 * Response model whose d payload is a single IMMessageImpl, delivered by
 * ChatRedpacketControl.getHistoryRedpacket to its listener.
 */
package com.ralvero.model;

import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.seldarel.model.BaseResponseModel;

/**
 * Describe:<br>
 * 红包历史<br>
 */

public class ChatRedpacketHistoryModel extends BaseResponseModel {

    /**历史记录*/
    private IMMessageImpl d;

    public IMMessageImpl getD() {
        return d;
    }

    public void setD(IMMessageImpl d) {
        this.d = d;
    }
}
