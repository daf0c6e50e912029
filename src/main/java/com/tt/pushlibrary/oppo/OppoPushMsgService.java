/*
 * Receives OPPO data messages. The superclass processes each one first, and then it is logged at
 * error level. Its toString text is then passed to ServiceManager, which opens the notification
 * activity with that text as the "data" extra.
 */
package com.tt.pushlibrary.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.tt.pushlibrary.ServiceManager;
import com.tt.pushlibrary.bean.MessageDataBean;
import com.tt.pushlibrary.bean.PushDataBean;

public class OppoPushMsgService extends DataMessageCallbackService {

    private static final String TAG = OppoPushMsgService.class.getSimpleName();

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context,dataMessage);
        MessageDataBean messageDataBean = new MessageDataBean();
        Log.e("OppoPushMsgService--",dataMessage.toString());

        messageDataBean.setContent(dataMessage.getContent());

        PushDataBean pushDataBean = new PushDataBean(16);
        pushDataBean.setThroughMessage(messageDataBean);

        // sendPushDataToService ignores the "oppo" channel argument, so routing depends only on
        // the payload text.
        ServiceManager.sendPushDataToService(context, dataMessage.toString(), "oppo");
    }
}
