/*
 * Sends account and settings requests and reports each result to one BaseRequestStateListener,
 * through requestSuccess or requestFail, under a tag from the string constants. Most methods post
 * directly with OkGo, while getSettingData asks TxUserControl for the certification state and
 * forwards what it returns. Several methods echo back the values they sent instead of the server
 * response, so listeners must read the second and third arguments per tag. Listener checks happen
 * when the callback runs, so results arriving with no listener are discarded.
 */
package cn.nortetia.main.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.setting.TxSettingChargeListModel;
import com.seldarel.model.setting.TxSettingChargeModel;

public class TxSettingBiz {
    /**
     * Tags identifying the request in every listener callback. SettingChargeSet and
     * SettingChargeSetOpen belong to the two getSettingChargeSet overloads.
     */
    public final String SettingData = "SettingData";
    public final String SettingChargeData = "SettingChargeData";
    public final String SettingChargeListData = "SettingChargeListData";
    public final String SettingChargeSet = "SettingChargeSet";
    public final String SettingChargeSetOpen = "SettingChargeSetOpen";
    public final String SettingLogout = "SettingLogout";
    public final String SettingMatchRabOpen = "SettingMatchRabOpen";
    public final String SettingBoyAccost = "SettingBoyAccost";

    private BaseActivity context;
    private BaseRequestStateListener listener;

    public TxSettingBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * chatFlg is forwarded unchanged as chat_flg, so the caller supplies the exact value the
     * server expects. On success the response model is passed on.
     */
    public void setBoyAccost(String chatFlg){
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/closeSystemChatFlg"))
                .params("chat_flg",chatFlg)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SettingBoyAccost,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SettingBoyAccost,errorCode,msg);
                        }
                    }
                });
    }

    public void getSettingData(){
        // Uses TxUserControl's certification state lookup instead of a request of its own. The
        // relation_flg and relation_str values are ignored, and only the model is handed on.
        TxUserControl.getInstance().getUserCertificationState(new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String relation_flg, String relation_str, Object model) {
                if (listener != null){
                    listener.requestSuccess(SettingData,"",model);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (listener != null){
                    listener.requestFail(SettingData,errorCode,msg);
                }
            }
        });
    }

    /**
     * Posts with no parameters and no requesting() call, and reports the charge settings model
     * under SettingChargeData.
     */
    public void getSettingChargeData(){
        OkGo.<TxSettingChargeModel>post(TxNetConstant.setHttpUrl("/user/profile/chargeSetList"))
                .execute(new JsonCallback<TxSettingChargeModel>() {
                    @Override
                    public void onRequestSuccess(TxSettingChargeModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SettingChargeData,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SettingChargeData,errorCode,msg);
                        }
                    }
                });
    }

    /**
     * The charge type is echoed as the second argument of requestSuccess, so a listener loading
     * several types can tell which list came back.
     */
    public void getSettingChargeListData(final String type){
        OkGo.<TxSettingChargeListModel>post(TxNetConstant.setHttpUrl("/user/profile/chargeList"))
                .params("charge_type",type)
                .execute(new JsonCallback<TxSettingChargeListModel>() {
                    @Override
                    public void onRequestSuccess(TxSettingChargeListModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SettingChargeListData,type,model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SettingChargeListData,errorCode,msg);
                        }
                    }
                });
    }

    /**
     * Saves the chosen profit id for a charge type. On success the server model is dropped and the
     * listener gets the type and coin arguments instead, captured as finals for the callback.
     * Failure reports only the code and message.
     */
    public void getSettingChargeSet(final String type,String profitId,final String coin){
        if (listener != null){
            listener.requesting();
        }

        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/chargeSet"))
                .params("charge_type",type)
                .params("profit_id",profitId)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SettingChargeSet,type,coin);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SettingChargeSet,errorCode,msg);
                        }
                    }
                });
    }

    /**
     * Despite the shared name, this overload posts answer_type and open to setAnswer and reports
     * under SettingChargeSetOpen. On success it echoes type and open rather than the response.
     */
    public void getSettingChargeSet(final String type,final String open){
        if (listener != null){
            listener.requesting();
        }

        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/setAnswer"))
                .params("answer_type",type)
                .params("open",open)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SettingChargeSetOpen,type,open);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SettingChargeSetOpen,errorCode,msg);
                        }
                    }
                });
    }

    /**
     * Calls requesting() and then posts the logout with no parameters. No local user state is
     * changed here; the listener receives the response model under SettingLogout.
     */
    public void logout(){
        if (listener != null){
            listener.requesting();
        }
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/account/logout/index"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SettingLogout,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SettingLogout,errorCode,msg);
                        }
                    }
                });
    }

    /**
     * The flag is sent as open_rob_chat Y or N. On success the response model is passed on, not
     * isOpen, so a listener that needs the requested state must keep it itself.
     */
    public void setMatchRabOpen(final boolean isOpen){
        if (listener != null){
            listener.requesting();
        }

        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/rob_chat/setRobChatSwitch"))
                .params("open_rob_chat",isOpen ? "Y" : "N")
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SettingMatchRabOpen,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SettingMatchRabOpen,errorCode,msg);
                        }
                    }
                });
    }
}
