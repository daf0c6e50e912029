/*
 * Fetches intimacy details for another user through one asynchronous OkGo POST and hands the
 * parsed TxIntimacyDetailModel, or the error code and message, to a single listener under a fixed
 * tag.
 */
package cn.nortetia.main.biz;

import android.content.Context;

import cn.nortetia.main.model.TxIntimacyDetailModel;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * 亲密度相关
 */
public class TxIntimacyBiz {

    public final String MessageIntimacyDetial = "MessageIntimacyDetial"; //亲密度回调

    private Context context;
    private BaseRequestStateListener listener;

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public TxIntimacyBiz(Context context) {
        this.context = context;
    }

    /**
     * toUserId is sent unchanged as the to_user_id field of a multipart body; success and failure
     * both report under MessageIntimacyDetial, and both are dropped when no listener is set.
     */
    public void getIntimacyDetail(String toUserId){
        PostRequest<TxIntimacyDetailModel> postRequest = OkGo.post(TxNetConstant.setHttpUrl("/user/activity/intimacy"));
        postRequest.params("to_user_id", toUserId)
                   .isMultipart(true).execute(new JsonCallback<TxIntimacyDetailModel>() {
            @Override
            public void onRequestSuccess(TxIntimacyDetailModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(MessageIntimacyDetial, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(MessageIntimacyDetial, errCode, errMsg);
                }
            }
        });
    }
}
