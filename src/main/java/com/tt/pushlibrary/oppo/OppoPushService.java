/*
 * Handles OPPO data messages on the compatible callback base, in the same way as
 * OppoPushMsgService. Each message goes to the superclass, is logged, and its toString text is
 * routed through ServiceManager to the notification activity.
 */
package com.tt.pushlibrary.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.tt.pushlibrary.ServiceManager;
import com.tt.pushlibrary.bean.MessageDataBean;
import com.tt.pushlibrary.bean.PushDataBean;

public class OppoPushService extends CompatibleDataMessageCallbackService {

    private static final String TAG = OppoPushService.class.getSimpleName();
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context,dataMessage);
        MessageDataBean messageDataBean = new MessageDataBean();
        Log.e("OppoPushMsgService--",dataMessage.toString());

        messageDataBean.setContent(dataMessage.getContent());

        PushDataBean pushDataBean = new PushDataBean(16);
        pushDataBean.setThroughMessage(messageDataBean);

        // The navigation relies on the NEW_TASK flag set in ServiceManager, because it starts an
        // activity from this service's context.
        ServiceManager.sendPushDataToService(context, dataMessage.toString(), "oppo");

    }

}
