/*
 * Receives WeChat payment results and turns each one into a TxWeiXinPayEvent posted on the default
 * EventBus. The activity creates the IWXAPI in onCreate and passes each launching or new intent to
 * it. The SDK then calls onReq or onResp on this class. Only a pay response is acted on: success
 * posts the event as created, while a cancel or any other error posts it with result false. The
 * activity then finishes.
 */
package com.tallania.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbefen.model.TxWeiXinPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_pay_entey);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent pointing at the newest launch before the SDK
        // parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Success posts the event without calling setResult, so it keeps whatever result
                // the event starts with.
                EventBus.getDefault().post(new TxWeiXinPayEvent());
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new TxWeiXinPayEvent().setResult(false));
            } else {
                EventBus.getDefault().post(new TxWeiXinPayEvent().setResult(false));
            }
            // Finishes only after a pay response has been posted.
            finish();
        }
    }
}
