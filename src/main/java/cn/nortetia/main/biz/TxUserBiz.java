/*
 * Wraps the personal-page HTTP calls as one OkGo POST each. These cover starting, stopping and
 * checking a hang order; profile-completion hints; guard and blacklist lists; blacklist add and
 * remove; profile and remark lookups; and the register gift bag. Each instance method hands its
 * parsed result to the listener set through setListener, under one of the string tag fields. The
 * second argument carries a call-specific value such as a user id, a list position or the
 * callback's image url. The profile and remark lookups store a non-empty remark name in
 * RemarkManager before the listener hears of it. The static getUserMessage overload needs no
 * instance and reports to the listener passed to it.
 */
package cn.nortetia.main.biz;

import android.text.TextUtils;

import cn.nortetia.main.model.TxRegisterGiftModel;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.RemarkManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxUserHomeModel;
import com.seldarel.model.user.TxSettingsRemarkModel;
import com.seldarel.model.user.TxUserBlackModel;
import com.seldarel.model.user.TxUserDataEditModel;
import com.seldarel.model.user.TxUserGreetingTaskDodel;
import com.seldarel.model.user.TxUserGuardModel;
import com.seldarel.model.user.TxUserHangingDetailModel;
import com.seldarel.model.user.TxUserStartHangingModel;

/**
 * Desc: 个人页业务类
 */

public class TxUserBiz {

    private BaseActivity context ;
    /**
     * Read by each callback when it runs, not captured at call time, so replacing it mid-request
     * redirects that result. When it is null, the callbacks notify nobody, but the RemarkManager
     * updates in the lookups still happen.
     */
    private BaseRequestStateListener listener ;

    /**
     * Tags passed as the first argument of requestSuccess and requestFail. They are instance
     * fields, so listeners compare against this object's fields or the equal literals.
     */
    public final String HomeUserRecommend = "HomeUserRecommend" ;
    public final String UserBlackList = "UserBlackList" ;
    public final String UserBlackRemove = "UserBlackRemove" ;
    public final String UserBlackAdd = "UserBlackAdd" ;
    public final String UserGuardList = "UserGuardList" ;
    public final String UserMessage = "UserMessage" ;
    public final String UserRegisterGift = "UserRegisterGift" ;
    public final String UserGetRegisterGift = "UserGetRegisterGift" ;
    public final String UserGetRegisterTask = "UserGetRegisterTask" ;
    public final String UserGetDataEdit = "UserGetDataEdit" ;
    public final String UserHomeDataNoHint = "UserHomeDataNoHint" ;
    public final String UserHangingDetail = "UserHangingDetail" ;
    public final String UserStartHanging = "UserStartHanging" ;
    public final String UserStopHanging = "UserStopHanging" ;
    public final String UserNicknameRemark = "UserNicknameRemark" ;


    public TxUserBiz(BaseActivity pContext) {
        this.context = pContext ;
    }

    public void setListener(BaseRequestStateListener pListener) {
        this.listener = pListener ;
    }

    public void stopHangingOrder(){

        // Posts with no parameters, yet isMultipart(true) still forces a multipart body. Success
        // forwards the callback's pImgUrl as the second argument, under UserStopHanging.
        PostRequest<BaseResponseModel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/live/hang_order/stop"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserStopHanging, pImgUrl, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserStopHanging, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    public void startHangingOrder(){
        // Opens a hang order. The TxUserStartHangingModel arrives under UserStartHanging, with
        // pImgUrl passed through as the second argument.
        PostRequest<TxUserStartHangingModel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/live/hang_order/open"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserStartHangingModel>() {

            @Override
            public void onRequestSuccess(TxUserStartHangingModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserStartHanging, pImgUrl, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserStartHanging, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    public void getHangingDetail(){
        // Checks the current hang order. Same shape as the start and stop calls, reported under
        // UserHangingDetail.
        PostRequest<TxUserHangingDetailModel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/live/hang_order/check"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserHangingDetailModel>() {

            @Override
            public void onRequestSuccess(TxUserHangingDetailModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserHangingDetail, pImgUrl, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserHangingDetail, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    /**
     * 后续不再提示
     */
    public void setDataEditNoHintDay() {
        // Only tells the server to stop showing the hint; nothing is stored locally. The listener
        // receives the base response under UserHomeDataNoHint.
        PostRequest<BaseResponseModel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/personalCenterLongerRemind"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserHomeDataNoHint, pImgUrl, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserHomeDataNoHint, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    /**
     * 获取个人资料编辑信息
     */
    public void getDataEditHint(){
        // Fetches the profile-completion information with no parameters. It is reported under
        // UserGetDataEdit with pImgUrl as the second argument.
        PostRequest<TxUserDataEditModel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/personalCenterPerfectData"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserDataEditModel>() {

            @Override
            public void onRequestSuccess(TxUserDataEditModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserGetDataEdit, pImgUrl, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserGetDataEdit, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    public void getGreetingTask(){
        // Reported under UserGetRegisterTask with an empty second argument, so listeners must
        // match on that tag for this task data.
        PostRequest<TxUserGreetingTaskDodel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/user/task/userInfoTask"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserGreetingTaskDodel>() {

            @Override
            public void onRequestSuccess(TxUserGreetingTaskDodel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserGetRegisterTask, "", pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserGetRegisterTask, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    /**
     * 获取守护
     * @param pType true收到的，false送出的；
     */
    public void getGuardUserList(int pPage, String pUserId, boolean pType){
        // Example: pPage 2, pUserId "42" and pType false send page=2, pagesize=20, to_user_id=42
        // and category=send. The page size is fixed here as the string "20".
        PostRequest<TxUserGuardModel> mPostRequest = OkGo.<TxUserGuardModel>post(TxNetConstant.setHttpUrl("/live/rank/userCoin"))
                .params("page", pPage)
                .params("pagesize", "20")
                .params("to_user_id", pUserId)
                .params("category", pType ? "get" : "send");
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserGuardModel>() {

            @Override
            public void onRequestSuccess(TxUserGuardModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserGuardList, "", pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserGuardList, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    /**
     * 获取个人页守护
     * @param pType true收到的，false送出的；
     */
    public void getGuardUserHomeList(int pPage, String pUserId, boolean pType){
        // Same endpoint and tag as getGuardUserList, but no page or pagesize fields are sent;
        // pPage is accepted and ignored. Because both report under UserGuardList, a listener
        // cannot tell from the tag which list a result belongs to.
        PostRequest<TxUserGuardModel> mPostRequest = OkGo.<TxUserGuardModel>post(TxNetConstant.setHttpUrl("/live/rank/userCoin"))
                .params("to_user_id", pUserId)
                .params("category", pType ? "get" : "send");
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserGuardModel>() {

            @Override
            public void onRequestSuccess(TxUserGuardModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserGuardList, "", pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserGuardList, pFailureCode, pFailureMsg);
                }
            }

        });
    }


    public void getBlackUserList(int pPage) {
        // Pages the blacklist with the page number from the caller and a fixed page size of 20.
        // The result is reported under UserBlackList with an empty second argument.
        PostRequest<TxUserBlackModel> mPostRequest = OkGo.<TxUserBlackModel>post(TxNetConstant.setHttpUrl("/user/profile/userBlack"))
                .params("page", pPage)
                .params("pagesize", "20");
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserBlackModel>() {

            @Override
            public void onRequestSuccess(TxUserBlackModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserBlackList, "", pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserBlackList, pFailureCode, pFailureMsg);
                }
            }

        });
    }


    public void removeBlackUser(String pUserId, final int pPosition) {
        // The only instance method here that calls requesting() before posting.
        if (listener != null) {
            listener.requesting();
        }

        PostRequest<BaseResponseModel> mPostRequest = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/removeUserBlack"))
                .params("to_user_id", pUserId);
        mPostRequest.isMultipart( true ).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel pEntity, String pImgUrl) {
                if (listener != null) {
                    // The position is echoed back as text (5 becomes "5") so the listener can
                    // locate the row to drop. The BaseResponseModel itself carries no position.
                    listener.requestSuccess(UserBlackRemove, pPosition + "", pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserBlackRemove, pFailureCode, pFailureMsg);
                }
            }

        });
    }


    public void getUserMessage(final String pId) {
        // Fetches one user's personal center by user_id. The remark handling below runs before the
        // listener is notified.
        PostRequest<TxUserHomeModel> mPostRequest = OkGo.<TxUserHomeModel>post(TxNetConstant.setHttpUrl("/user/profile/personalCenter"))
                .params("user_id", pId);
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserHomeModel>() {

            @Override
            public void onRequestSuccess(TxUserHomeModel pEntity, String pImgUrl) {

                /** 个人主页个人备注名处理 **/
                if (pEntity != null && pEntity.getD() != null) {
                    // A remark is cached under pId only when the response, its data and the remark
                    // are all non-empty. An empty remark never calls addRemark, so it does not
                    // replace a remark cached earlier.
                    if (!TextUtils.isEmpty(pEntity.getD().getNickname_remark())) {
                        RemarkManager.getInstance().addRemark(pId, pEntity.getD().getNickname_remark());
                    }
                }

                if (listener != null) {
                    // pId is echoed as the second argument so the listener can match the profile
                    // to the user it asked for.
                    listener.requestSuccess(UserMessage, pId, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserMessage, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    /**
     * Static variant that takes its own listener and calls requesting() first. It reports with an
     * empty tag on both success and failure, and its remark caching matches the instance method.
     */
    public static void getUserMessage(final String pId, final BaseRequestStateListener mListener){

        if(mListener != null){
            mListener.requesting();
        }

        PostRequest<TxUserHomeModel> mPostRequest = OkGo.<TxUserHomeModel>post(TxNetConstant.setHttpUrl("/user/profile/personalCenter"))
                .params("user_id", pId);
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxUserHomeModel>() {

            @Override
            public void onRequestSuccess(TxUserHomeModel pEntity, String pImgUrl) {
                if (pEntity != null && pEntity.getD() != null) {
                    if (!TextUtils.isEmpty(pEntity.getD().getNickname_remark())) {
                        RemarkManager.getInstance().addRemark(pId, pEntity.getD().getNickname_remark());
                    }
                }

                if (mListener != null) {
                    mListener.requestSuccess("" , pId , pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (mListener != null) {
                    mListener.requestFail("" , pFailureCode, pFailureMsg);
                }
            }
        });
    }




    /**
     * 获取个人页个人备注名
     */
    public void getNicknameRemark(final String pToUserId) {
        // Caches a non-empty remark under pToUserId the same way the profile lookup does. It then
        // passes pToUserId as the second argument under UserNicknameRemark.
        PostRequest<TxSettingsRemarkModel> mPostRequest = OkGo.<TxSettingsRemarkModel>post(TxNetConstant.setHttpUrl("/user/profile/nicknameRemark"))
                .params("to_user_id", pToUserId) ;
        mPostRequest.isMultipart(true).execute(new JsonCallback<TxSettingsRemarkModel>() {

            @Override
            public void onRequestSuccess(TxSettingsRemarkModel pEntity, String pImgUrl) {
                if (pEntity != null && pEntity.getD() != null) {
                    if (!TextUtils.isEmpty(pEntity.getD().getNickname_remark())) {
                        RemarkManager.getInstance().addRemark(pToUserId, pEntity.getD().getNickname_remark());
                    }
                }
                if (listener != null) {
                    listener.requestSuccess(UserNicknameRemark, pToUserId, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {

            }

        });
    }

    public void setUserBlack(final String pId) {
        // Adds the user through the user_id field, whereas removeBlackUser sends to_user_id. pId
        // is echoed as the second argument under UserBlackAdd.
        PostRequest<BaseResponseModel> mPostRequest = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/setBlack"))
                .params("user_id", pId);
        mPostRequest.isMultipart( true ).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserBlackAdd, pId, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserBlackAdd, pFailureCode, pFailureMsg);
                }
            }

        });
    }


    public void getRegisterGiftEntrance(){
        // Fetches the register gift-bag entrance data. The TxRegisterGiftModel goes out under
        // UserRegisterGift with pImgUrl as the second argument.
        PostRequest<TxRegisterGiftModel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/openMemberGiftGag"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<TxRegisterGiftModel>() {

            @Override
            public void onRequestSuccess(TxRegisterGiftModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserRegisterGift, pImgUrl, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserRegisterGift, pFailureCode, pFailureMsg);
                }
            }

        });
    }

    public void getRegisterFreeGift(){
        // Posts with no parameters to the member gift-bag path. The base response is reported
        // under UserGetRegisterGift with pImgUrl as the second argument.
        PostRequest<BaseResponseModel> mPostRequest = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/memberGiftBag"));
        mPostRequest.isMultipart( true ).execute(new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestSuccess(BaseResponseModel pEntity, String pImgUrl) {
                if (listener != null) {
                    listener.requestSuccess(UserGetRegisterGift, pImgUrl, pEntity);
                }
            }

            @Override
            public void onRequestFailure(int pFailureCode, String pFailureMsg) {
                if (listener != null) {
                    listener.requestFail(UserGetRegisterGift, pFailureCode, pFailureMsg);
                }
            }

        });

    }

}
