/*
 * Wraps the sign-in, task-center, task-reward and first-meeting reward HTTP calls. Each public
 * method posts one OkGo request and reports the outcome to the single BaseRequestStateListener set
 * through setListener. The outcome is tagged with one of the string fields, so one listener can
 * serve several calls. A null listener silently drops results. Only the three-argument
 * getTaskReward also updates the cached coin and dot totals in TxUserControl.
 */
package cn.nortetia.main.biz;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.sign.TxSignAddModel;
import com.seldarel.model.sign.TxSignDetailModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.seldarel.model.sign.TxTaskCenterModel;

/**
 * Desc: 签到业务类
 */

public class TxSignBiz {

    private Context context ;
    /**
     * The callbacks read this field when they run, not when the request starts. Calling
     * setListener while a request is in flight redirects that request's result, and setting it to
     * null discards it.
     */
    private BaseRequestStateListener listener ;

    /**
     * Passed as the first argument of requestSuccess and requestFail. These are instance fields,
     * not constants, so a listener compares against this object's fields (for example biz.SignAdd)
     * or the equal literal.
     */
    public final String SignDetail = "SignDetail" ;
    public final String SignAdd = "SignAdd" ;

    public final String SignRecommendUser = "SignRecommendUser" ;
    public final String SignTaskCenter = "SignTaskCenter" ;
    public final String SignTaskReward = "SignTaskReward" ;

    public final String SignRegisterReward = "SignRegisterReward" ;

    public TxSignBiz(Context pContext) {
        this.context = pContext ;
    }

    public void setListener(BaseRequestStateListener pListener) {
        this.listener = pListener ;
    }

    public void getSignDetail(){
        if (listener != null) {
            listener.requesting();
        }

        // Calls requesting() first, then posts with no parameters to the URL built from TxUrl. The
        // parsed TxSignDetailModel arrives as the third argument, with null as the second.
        OkGo.<TxSignDetailModel>post(TxNetConstant.setHttpUrl(TxUrl.USER_PROFILE_SIGNININFO)).execute(new JsonCallback<TxSignDetailModel>() {

            @Override
            public void onRequestSuccess(TxSignDetailModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(SignDetail, null, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(SignDetail, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    public void addSign(){
        if (listener != null) {
            listener.requesting();
        }

        // Same flow as getSignDetail, but against a literal path. A success delivers the
        // TxSignAddModel under SignAdd.
        OkGo.<TxSignAddModel>post(TxNetConstant.setHttpUrl("/user/task/signinAdd")).execute(new JsonCallback<TxSignAddModel>() {

            @Override
            public void onRequestSuccess(TxSignAddModel pEntity, String pImgUrl) {

                if (listener != null) {
                    listener.requestSuccess(SignAdd, null, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(SignAdd, pFailureCode, pFailureMsg);
                }
            }
        });
    }


    /**
     * 获取任务中心
     */
    public void getTaskCenter(){
        // No requesting() call precedes this request, so the listener only hears the final success
        // or failure for the task-center load.
        OkGo.<TxTaskCenterModel>post(TxNetConstant.setHttpUrl("/user/task/newTask")).execute(new JsonCallback<TxTaskCenterModel>() {

            @Override
            public void onRequestSuccess(TxTaskCenterModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(SignTaskCenter, null, pEntity);
                }

            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(SignTaskCenter, pFailureCode, pFailureMsg);
                }
            }
        });
    }

    /**
     * 获取任务奖励
     */
    public void getTaskReward(String pTaskId, final int pPosition, final boolean pNewUser){
        if (listener != null) {
            listener.requesting();
        }
        // task_id is sent as a form field, and isMultipart(true) makes OkGo encode the body as
        // multipart/form-data.
        PostRequest<TxSingleStringModel> postRequest = OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/task/getNewReward"))
                .params("task_id", pTaskId);
        postRequest.isMultipart(true).execute(new JsonCallback<TxSingleStringModel>() {

            @Override
            public void onRequestSuccess(TxSingleStringModel pEntity, String pImgUrl) {

                // Each total is copied into TxUserControl only when non-empty, so a blank coin or
                // dot value leaves the cached one unchanged. This runs before the listener is
                // notified, so a listener reading TxUserControl already sees the new totals.
                if (!TextUtils.isEmpty(pEntity.getD().getTotal_coin())) {
                    TxUserControl.getInstance().setUserCoin(pEntity.getD().getTotal_coin());
                }

                if (!TextUtils.isEmpty(pEntity.getD().getTotal_dot())) {
                    TxUserControl.getInstance().setUserDot(pEntity.getD().getTotal_dot());
                }

                if (listener != null) {
                    // The model is not passed on. The second argument is the position as text and
                    // the third is a Y/N flag: pPosition 3 with pNewUser true gives
                    // requestSuccess(SignTaskReward, "3", "Y").
                    listener.requestSuccess(SignTaskReward, pPosition + "", pNewUser ? "Y" : "N");
                }

            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(SignTaskReward, pFailureCode, pFailureMsg);
                }
            }
        });
    }


    /**
     * Same request as the three-argument overload, but it leaves TxUserControl untouched and
     * delivers the TxSingleStringModel itself with an empty second argument. Both overloads report
     * under SignTaskReward, so a listener tells them apart by the type of the third argument.
     */
    public void getTaskReward(String pTaskId){
        if (listener != null) {
            listener.requesting();
        }
        PostRequest<TxSingleStringModel> postRequest = OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/task/getNewReward"))
                .params("task_id", pTaskId);
        postRequest.isMultipart(true).execute(new JsonCallback<TxSingleStringModel>() {

            @Override
            public void onRequestSuccess(TxSingleStringModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(SignTaskReward, "", pEntity);
                }

            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(SignTaskReward, pFailureCode, pFailureMsg);
                }
            }
        });
    }


    /**
     * 获取首次见面奖励
     */
    public void getRegisterReward(){
        if (listener != null) {
            listener.requesting();
        }

        // Posts with no parameters. Success arrives under SignRegisterReward with an empty second
        // argument and the TxSingleStringModel.
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/profile/registerRedPacket")).execute(new JsonCallback<TxSingleStringModel>() {

            @Override
            public void onRequestSuccess(TxSingleStringModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(SignRegisterReward, "", pEntity);
                }

            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(SignRegisterReward, pFailureCode, pFailureMsg);
                }
            }
        });
    }

}
