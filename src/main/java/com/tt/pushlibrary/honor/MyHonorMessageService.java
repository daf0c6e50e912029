/*
 * Receives Honor push callbacks: each incoming data message is written to the info log under the
 * class's simple name.
 */
package com.tt.pushlibrary.honor;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.bean.DataMessage;
import com.hn.library.utils.TxLogUtils;

public class MyHonorMessageService extends HonorMessageService {

    /**
     * Tag used by onMessageReceived when logging.
     */
    private static final String TAG = MyHonorMessageService.class.getSimpleName();

    /**
     *
     * @param s   token
     */
    @Override
    public void onNewToken(String s){
        if (TextUtils.isEmpty(s)) {
        }
    }

    /**
     * 收到消息时记录日志
     *
     * @param dataMessage 消息体
     */
    @Override
    public void onMessageReceived(DataMessage dataMessage) {
        TxLogUtils.i(TAG,"onMessageReceived message="+dataMessage);
    }

}
