// Stand-in for OPPO push (HeyTap MSP): registration result callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
