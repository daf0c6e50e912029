/*
 * Wraps the call, matching and rob-chat HTTP endpoints. Each instance method posts a multipart
 * request through OkGo to a path built by TxNetConstant.setHttpUrl, then reports the reply to the
 * one listener given to setListener. It tags each reply with one of the public action-name
 * constants so that a single listener can tell the replies apart. The static methods (heartbeats,
 * rob-chat list, matchRab) take their own listener instead, because they touch no instance state.
 * The only other shared state is callConfig, filled in the background by getCallConfig;
 * getBlackMaxTime, enableVideoManSnapshot and getSnapshotDuration read it and use built-in
 * defaults until that request has succeeded.
 */
package cn.nortetia.main.callUser;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.call.TxCallConfig;
import com.seldarel.model.call.TxCallListModel;
import com.seldarel.model.call.TxCallStartVideoModel;
import com.seldarel.model.call.TxCallUserModel;
import com.seldarel.model.call.TxMatchRabWaitModel;
import com.seldarel.model.call.TxMatchRobListModel;
import com.seldarel.model.sign.TxSingleStringModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps no per-request state: every method builds and sends a new request, so calls may overlap
 * and their replies may arrive in any order.
 */
public class TxCallBiz {
    private BaseActivity context;
    /**
     * Receives the results of the instance requests and may be null; every callback checks it. It
     * is read when the reply arrives, not when the request is sent, so replacing it in between
     * sends the old request's reply to the new listener.
     */
    private BaseRequestStateListener listener;

    /**
     * Sent as call_type by every method that takes isCallMatch: true gives "match_call" and false
     * gives "call".
     */
    private static final String CallTypeMatch = "match_call";
    private static final String CallTypePrivate = "call";

    /**
     * Action tags passed as the first argument of requestSuccess and requestFail, so one listener
     * can tell which request replied. They are instance fields, so callers read them through a
     * TxCallBiz object. CallMatchRabStart is shared by both matchRabing overloads.
     */
    public final String CallStartMatch = "CallStartMatch";
    public final String CallCancelMatch = "CallCancelMatch";
    public final String CallVideoAnswer = "CallVideoAnswer";
    public final String CallVideoRefuse = "CallVideoRefuse";
    public final String CallVideoCancel = "CallVideoCancel";
    public final String CallVideoHangup = "CallVideoHangup";
    public final String CallVideoStart = "CallVideoStart";
    public final String CallVoiceStart = "CallVoiceStart";
    public final String CallCheckStart = "CallCheckStart";
    public final String CallCheckOver = "CallCheckOver";
    public final String CallMatchRabStart = "CallMatchRabStart";
    public final String CallMatchRabWait = "CallMatchRabWait";
    public final String CallHasFaceCheck = "CallHasFaceCheck";
    public final String CallList = "CallList";
    public final String CallMissList = "CallMissList";

    /**
     * Category values for the shared pageHeartBeat endpoint. The two public match values are
     * passed in by callers of callStartMatchHeart; the private ones are picked inside the static
     * heartbeat methods from their boolean argument.
     */
    public static final String Heart_Match_Voice = "voice_matching";//语音匹配
    public static final String Heart_Match_Video = "video_matching";//默认匹配，开启语音匹配后视频匹配单独开启(视频匹配模式，语音匹配模块)
    private static final String Heart_Call_Answering_Voice = "private_voice_monitoring";//语音通话中(视频通话模式)
    private static final String Heart_Call_Answering_Video = "private_video_monitoring";//视频通话中(视频通话模式)
    private static final String Heart_Match_Answering_Voice = "speed_voice_monitoring";//语音通话中(语音匹配模块)
    private static final String Heart_Match_Answering_Video = "speed_video_monitoring";//视频通话中(语音匹配模块)
    private static final String Heart_Call_Answer_Before = "private_call_pairing";//接通前(视频通话模式)
    private static final String Heart_Match_Answer_Before = "speed_call_pairing";//接通前(语音匹配模块)

    public static final String Heart_Match_Rab_Voice = "voice_rob_chat";//语音抢聊
    public static final String Heart_Match_Rab_Video = "video_rob_chat";

    public static final String CONNECT_Success = "success";//接通
    public static final String CONNECT_Not = "not";//未接通
    public static final String CONNECT_Answer = "answer";//未接听

    /**
     * Null until getCallConfig succeeds with a non-null body. It is written only there and only
     * with a non-null value, so once loaded it stays loaded, and a later failed reload keeps the
     * old value.
     */
    private TxCallConfig.DBean callConfig;

    /**
     * Does not set a listener; until setListener is called, requests are still sent but their
     * results are dropped.
     */
    public TxCallBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取用户通话记录
     **/
    public void getUserCallList(int page) {
        // Page size is fixed at 20, and page is sent unchanged. A success is tagged CallList with
        // an empty second argument, so the data travels only in the model.
        OkGo.<TxCallListModel>post(TxNetConstant.setHttpUrl("/user/call/callList"))
                .params("page", page)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallListModel>() {
                    @Override
                    public void onRequestSuccess(TxCallListModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallList, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallList, status, message);
                        }
                    }
                });
    }

    /**
     * Same request shape as getUserCallList, sent to a different endpoint and tagged CallMissList
     * so the shared listener can tell the two lists apart.
     */
    public void getMissCallList(int page) {
        OkGo.<TxCallListModel>post(TxNetConstant.setHttpUrl("/user/call/callListAnswer"))
                .params("page", page)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallListModel>() {
                    @Override
                    public void onRequestSuccess(TxCallListModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallMissList, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallMissList, status, message);
                        }
                    }
                });
    }

    /**
     * 视频监测数据（如黑屏超时、开关摄像头、挂断次数）
     **/
    public void uploadFaceCheckData(String item, String matchCallId, String callType) {
        // Sent and forgotten: both callbacks are empty, so neither the listener nor the caller
        // learns whether the event was recorded. matchCallId goes up as call_id and callType as
        // category.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/call/checkVideo"))
                .params("item", item)//camera_stop_incident
//                	camera_open_incident:开启摄像头
//                	camera_close_incident:关闭摄像头
//                	result:数据，有多少开关摄像头就是几次，不是开关摄像头几次相加
//                	mute_incident:开启静音
//                	remove_mute_incident:关闭静音
//                	black_screen_incident:黑屏超时
//                	recall_incident:挂断接通次数
//                	call_one_minute_num:通话满一分钟次数
//                	manual_hang_up_num:主动挂断通话
                .params("call_id", matchCallId)
                .params("category", callType)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                    }
                });
    }

    /**
     * 获取是否只能播放人脸检测后建立的好感度
     **/
    public void getCallHasFaceCheck(String toUserId) {
        ((PostRequest) OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/call/getUserIntimacy"))
                .params("to_user_id", toUserId)
                .isMultipart(true)).execute(new JsonCallback<TxSingleStringModel>() {

            // Only success is reported. On failure the listener gets no callback at all, not even
            // requestFail, so a caller waiting for CallHasFaceCheck hears nothing.
            @Override
            public void onRequestSuccess(TxSingleStringModel model, String message) {
//                	N:不是
//                	Y:是
                if (listener != null) {
                    // Passes the Y/N intimacy flag as the second argument, so the listener can
                    // read it without casting the model.
                    listener.requestSuccess(CallHasFaceCheck, model.getD().getUser_intimacy_exp(), model);
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
            }
        });
    }

    /**
     * 开始匹配
     * type: true 语音; false 视频
     */
    public void callStartMatch(boolean type) {

        // requesting() fires before the request is sent, so a caller can show progress. The action
        // methods with a listener do this, except the list queries and getCallHasFaceCheck.
        if (listener != null) {
            listener.requesting();
        }
        // The boolean only picks the endpoint, and no parameters are sent. Voice and video
        // successes both use the CallStartMatch tag, so the tag alone does not say which mode
        // started.
        PostRequest postRequest = (PostRequest) OkGo.<TxSingleStringModel>post((TxNetConstant.setHttpUrl(type ? "/user/user/newVoiceMatching"
                : "/user/user/newVideoMatching")))
                .isMultipart(true);

        postRequest.execute(new JsonCallback<TxSingleStringModel>() {

            @Override
            public void onRequestSuccess(TxSingleStringModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess(CallStartMatch, "", model);
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
                if (listener != null) {
                    listener.requestFail(CallStartMatch, status, message);
                }
            }
        });
    }

    /**
     * 发起视频匹配等心跳
     */
    public static void callStartMatchHeart(String roomId, String type) {
        // Static and listener-free, with both outcomes ignored. The caller supplies the category,
        // for example Heart_Match_Voice. Every heartbeat in this class posts to this same endpoint
        // and is told apart only by category.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/call/pageHeartBeat"))
                .params("call_id", roomId)
                .params("category", type)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                    }
                });
    }

    /**
     * 等待接通心跳
     * type: 是否语音匹配模块
     */
    public static void callStartAcceptBeforeHeart(String roomId, boolean type, BaseRequestStateListener mListener) {
        ((PostRequest) OkGo.<TxCallStartVideoModel>post(TxNetConstant.setHttpUrl("/user/call/pageHeartBeat"))
                .params("call_id", roomId)
                .params("category", type ? Heart_Match_Answer_Before : Heart_Call_Answer_Before)
                .isMultipart(true)).execute(new JsonCallback<TxCallStartVideoModel>() {
            // Example: type true sends "speed_call_pairing", and false sends
            // "private_call_pairing".
            @Override
            public void onRequestSuccess(TxCallStartVideoModel model, String message) {
                if (mListener != null) {
                    // Forwards the server's in_call flag as the second argument with an empty tag,
                    // so mListener should serve only this heartbeat. Failures produce no callback,
                    // so a lost heartbeat simply yields nothing.
                    mListener.requestSuccess("", model.getD().getIn_call(), "");
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
            }
        });
    }

    /**
     * 通话中心跳（视频）
     * type: 是否语音匹配模块
     */
    public static void callVideoHeart(String roomId, boolean type, BaseRequestStateListener mListener) {
        ((PostRequest) OkGo.<TxCallStartVideoModel>post(TxNetConstant.setHttpUrl("/user/call/pageHeartBeat"))
                .params("call_id", roomId)
                .params("category", type ? Heart_Match_Answering_Video : Heart_Call_Answering_Video)
                .isMultipart(true)).execute(new JsonCallback<TxCallStartVideoModel>() {
            // Example: type true sends "speed_video_monitoring", and false sends
            // "private_video_monitoring". Failures are silent, as in the other heartbeats.
            @Override
            public void onRequestSuccess(TxCallStartVideoModel model, String message) {
                if (mListener != null) {
                    mListener.requestSuccess("", model.getD().getIn_call(), "");//Y:在通话, N:非通话中
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
            }
        });
    }

    /**
     * 通话中心跳（语音）
     * type: 是否语音匹配模块
     */
    public static void callVoiceHeart(String roomId, boolean type, BaseRequestStateListener mListener) {
        ((PostRequest) OkGo.<TxCallStartVideoModel>post(TxNetConstant.setHttpUrl("/user/call/pageHeartBeat"))
                .params("call_id", roomId)
                .params("category", type ? Heart_Match_Answering_Voice : Heart_Call_Answering_Voice)
                .isMultipart(true)).execute(new JsonCallback<TxCallStartVideoModel>() {
            // Example: type true sends "speed_voice_monitoring", and false sends
            // "private_voice_monitoring". The in_call flag arrives as the second argument with an
            // empty tag.
            @Override
            public void onRequestSuccess(TxCallStartVideoModel model, String message) {
                if (mListener != null) {
                    mListener.requestSuccess("", model.getD().getIn_call(), "");//Y:在通话, N:非通话中
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
            }
        });
    }

    /**
     * 取消匹配
     * type: true 语音; false 视频
     */
    public void callCancelMatch(boolean type, String mRoomId) {

        // Shows progress first, like callStartMatch. The two calls use the same boolean to choose
        // between voice and video endpoints.
        if (listener != null) {
            listener.requesting();
        }
        // Unlike the answer, hang-up and monitor calls, this one sends the identifier as room_id
        // rather than match_call_id.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl(type ? "/user/user/cancelVoiceMatching" : "/user/user/cancelVideoMatching"))
                .params("room_id", mRoomId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallCancelMatch, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallCancelMatch, status, message);
                        }
                    }
                });
    }

    /**
     * 接通
     */
    public void callVideoAnswer(String matchCallId, boolean isCallMatch) {

        // Shows progress before the answer request is sent.
        if (listener != null) {
            listener.requesting();
        }
        // Example: isCallMatch true sends call_type "match_call". The reply is parsed as
        // TxCallStartVideoModel and tagged CallVideoAnswer.
        OkGo.<TxCallStartVideoModel>post(TxNetConstant.setHttpUrl("/user/user/callAnswer"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallStartVideoModel>() {
                    @Override
                    public void onRequestSuccess(TxCallStartVideoModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallVideoAnswer, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallVideoAnswer, status, message);
                        }
                    }
                });
    }

    /**
     * 取消接通
     */
    public void callVideoCancelAnswer(String matchCallId, boolean autoCancel, boolean isCallMatch) {

        // Shows progress before the cancel request is sent.
        if (listener != null) {
            listener.requesting();
        }
        //Y:自动挂断; N:主动取消
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl(autoCancel ? "/user/user/Automatic" : "/user/user/matchingAnswer"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {
                        if (listener != null) {
                            // Echoes autoCancel as "Y" or "N" so the listener knows which endpoint
                            // was used. Example: autoCancel true posts to /user/user/Automatic and
                            // reports "Y".
                            listener.requestSuccess(CallVideoCancel, autoCancel ? "Y" : "N", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallVideoCancel, status, message);
                        }
                    }
                });
    }

    /**
     * 拒绝通话
     */
    public void callVideoRefuseAnswer(String matchCallId, boolean isCallMatch) {
        // Shows progress before the refuse request is sent.
        if (listener != null) {
            listener.requesting();
        }
        // The refusal goes to matchingDecline with the same match_call_id and call_type pair as
        // the other call actions. Its result is tagged CallVideoRefuse.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/user/matchingDecline"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallVideoRefuse, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallVideoRefuse, status, message);
                        }
                    }
                });
    }

    /**
     * 接通后挂断
     */
    public void callVideoHangup(String matchCallId, boolean isCallMatch) {
        // Shows progress before the hang-up request is sent.
        if (listener != null) {
            listener.requesting();
        }
        // Posts to the noAnswer endpoint. The reply is parsed as TxSingleStringModel and reported
        // under CallVideoHangup.
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/user/noAnswer"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallVideoHangup, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallVideoHangup, status, message);
                        }
                    }
                });
    }

    /**
     * 视频通信
     */
    public void callVideoStart(String matchCallId, boolean isCallMatch) {
        // Shows progress before the video-start request is sent.
        if (listener != null) {
            listener.requesting();
        }
        // The reply is a TxCallStartVideoModel, the same type as callVideoAnswer and
        // callVoiceStart, reported under CallVideoStart.
        OkGo.<TxCallStartVideoModel>post(TxNetConstant.setHttpUrl("/user/user/startVideoCall"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallStartVideoModel>() {
                    @Override
                    public void onRequestSuccess(TxCallStartVideoModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallVideoStart, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallVideoStart, status, message);
                        }
                    }
                });
    }

    /**
     * Sends content as match_call_content without calling requesting(). Both outcomes are ignored,
     * so the caller gets no confirmation that the message was delivered.
     */
    public void sendPublicChat(String matchCallId, String content, boolean isCallMatch) {

        ((PostRequest) OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/user/videoChat"))
                .params("match_call_id", matchCallId)
                .params("match_call_content", content)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true))
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                    }
                });
    }

    /**
     * 语音通信
     */
    public void callVoiceStart(String matchCallId, boolean isCallMatch) {

        // Shows progress before the voice-start request is sent.
        if (listener != null) {
            listener.requesting();
        }
        // Mirrors callVideoStart on the voice endpoint, tagged CallVoiceStart.
        OkGo.<TxCallStartVideoModel>post(TxNetConstant.setHttpUrl("/user/user/startVoiceCall"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallStartVideoModel>() {

                    @Override
                    public void onRequestSuccess(TxCallStartVideoModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallVoiceStart, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallVoiceStart, status, message);
                        }
                    }
                });
    }

    /**
     * 开启监测
     */
    public void callCheckStart(String matchCallId, boolean isCallMatch, boolean isVoice) {

        // Shows progress before monitoring is started.
        if (listener != null) {
            listener.requesting();
        }
        // call_keys is derived from isVoice, separately from call_type, so both flags must be
        // given. Example: a voice match call sends call_type "match_call" and call_keys "voice".
        OkGo.<TxCallStartVideoModel>post(TxNetConstant.setHttpUrl("/user/user/monitorCallNormal"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .params("call_keys", isVoice ? "voice" : "video")//voice:语音,video:视频
                .isMultipart(true)
                .execute(new JsonCallback<TxCallStartVideoModel>() {

                    @Override
                    public void onRequestSuccess(TxCallStartVideoModel model, String message) {
                        if (listener != null) {
                            listener.requestSuccess(CallCheckStart, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallCheckStart, status, message);
                        }
                    }
                });
    }

    /**
     * 结束监测
     */
    public void callCheckOver(String matchCallId, boolean isCallMatch) {

        // Shows progress before monitoring is ended.
        if (listener != null) {
            listener.requesting();
        }
        // Ends monitoring through the privateCall endpoint and reports under CallCheckOver.
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/call/privateCall"))
                .params("match_call_id", matchCallId)
                .params("call_type", isCallMatch ? CallTypeMatch : CallTypePrivate)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {

                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String message) {
                        if (listener != null) {
                            // Forwards the server's is_hang_up value as the second argument.
                            listener.requestSuccess(CallCheckOver, model.getD().getIs_hang_up(), model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                        if (listener != null) {
                            listener.requestFail(CallCheckOver, status, message);
                        }
                    }
                });
    }

    /**
     * 上报主播未接听（仅私聊通话，匹配通话不上报）
     */
    public void callAnchorNotAnswer(String matchCallId, boolean isCallMatch) {
        // Returns before any request for match calls, so only private calls are ever reported.
        if (isCallMatch) return;
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/user/AnchorNotAnsweredNumber"))
                .params("match_call_id", matchCallId)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {

                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String message) {

                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                    }
                });
    }

    /**
     * 获取抢聊列表
     **/
    public static void getMatchRabList(boolean isAll, BaseRequestStateListener mListener) {
        ((PostRequest) OkGo.<TxMatchRobListModel>post(TxNetConstant.setHttpUrl("/live/rob_chat/robChatList"))
                .params("is_all", isAll ? "Y" : "N")
                .isMultipart(true)).execute(new JsonCallback<TxMatchRobListModel>() {
            // Static: its results go to mListener with empty tags, so that listener should serve
            // only this request. is_all is sent as "Y" or "N".
            @Override
            public void onRequestSuccess(TxMatchRobListModel model, String message) {
                if (mListener != null) {
                    // The success passes the whole TxMatchRobListModel as the model argument.
                    mListener.requestSuccess("", "", model);
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
                if (mListener != null) {
                    mListener.requestFail("", status, message);
                }
            }
        });
    }

    /**
     * 抢聊退出
     **/
    public void matchRabExit(boolean type, String enterId) {
        ((PostRequest) OkGo.post(TxNetConstant.setHttpUrl("/live/rob_chat/exit"))
                .params("category", type ? "voice" : "video")//voice:语音,video:视频
                .params("enter_id", enterId)
                .isMultipart(true)).execute(new JsonCallback<TxMatchRobListModel>() {

            // Outcomes are ignored: leaving rob chat gives no feedback either way.
            @Override
            public void onRequestSuccess(TxMatchRobListModel model, String message) {

            }

            @Override
            public void onRequestFailure(int status, String message) {
            }
        });
    }

    /**
     * Same exit request with an extra delivery_id. Its outcome is ignored as well.
     */
    public void matchRabExit(boolean type, String enterId, String delivery_id) {
        ((PostRequest) OkGo.post(TxNetConstant.setHttpUrl("/live/rob_chat/exit"))
                .params("category", type ? "voice" : "video")//voice:语音,video:视频
                .params("enter_id", enterId)
                .params("delivery_id", delivery_id)
                .isMultipart(true)).execute(new JsonCallback<TxMatchRobListModel>() {

            @Override
            public void onRequestSuccess(TxMatchRobListModel model, String message) {

            }

            @Override
            public void onRequestFailure(int status, String message) {
            }
        });
    }

    /**
     * 进入抢聊
     **/
    public void matchRabing(boolean type) {
        // Shows progress before entering rob chat.
        if (listener != null) {
            listener.requesting();
        }
        // category is "voice" when type is true and "video" otherwise. No delivery_id is sent,
        // unlike the two-argument overload.
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/live/rob_chat/matching"))
                .params("category", type ? "voice" : "video")//voice:语音,video:视频
                .isMultipart(true);
        // The reply is parsed as TxSingleStringModel and tagged CallMatchRabStart.
        request.execute(new JsonCallback<TxSingleStringModel>() {

            @Override
            public void onRequestSuccess(TxSingleStringModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess(CallMatchRabStart, "", model);
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
                if (listener != null) {
                    listener.requestFail(CallMatchRabStart, status, message);
                }
            }
        });
    }

    /**
     * Adds delivery_id but reports under the same CallMatchRabStart tag, so the listener cannot
     * tell the two overloads apart.
     */
    public void matchRabing(boolean type, String deliveryId) {
        if (listener != null) {
            listener.requesting();
        }
        ((PostRequest) OkGo.post(TxNetConstant.setHttpUrl("/live/rob_chat/matching"))
                .params("category", type ? "voice" : "video")//voice:语音,video:视频
                .params("delivery_id", deliveryId)//派单id
                .isMultipart(true)).execute(new JsonCallback<TxSingleStringModel>() {
            @Override
            public void onRequestSuccess(TxSingleStringModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess(CallMatchRabStart, "", model);
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
                if (listener != null) {
                    listener.requestFail(CallMatchRabStart, status, message);
                }
            }
        });
    }

    /**
     * 抢聊等待
     **/
    public void matchRabWait(boolean type) {
        // Shows progress before the wait request is sent.
        if (listener != null) {
            listener.requesting();
        }

        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/live/rob_chat/waiting"))
                .params("category", type ? "voice" : "video")//voice:语音,video:视频
                .isMultipart(true);

        // The wait reply is parsed as TxMatchRabWaitModel and tagged CallMatchRabWait.
        request.execute(new JsonCallback<TxMatchRabWaitModel>() {

            @Override
            public void onRequestSuccess(TxMatchRabWaitModel model, String message) {
                if (listener != null) {
                    listener.requestSuccess(CallMatchRabWait, "", model);
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
                if (listener != null) {
                    listener.requestFail(CallMatchRabWait, status, message);
                }
            }
        });
    }

    /**
     * 抢聊接通
     */
    public static void matchRab(String type, String mRoomId, BaseRequestStateListener mListener) {
        // Unlike the other rob-chat calls, this one takes category as a string and sends it
        // unchanged, so the caller must pass the value the server expects.
        if (mListener != null) {
            mListener.requesting();
        }

        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/live/rob_chat/robChat"))
                .params("category", type)//voice:语音,video:视频
                .params("enter_id", mRoomId)//排期id
                .isMultipart(true);

        // The reply is parsed as TxCallUserModel and reported with empty tags to the listener
        // passed in, not the instance one.
        request.execute(new JsonCallback<TxCallUserModel>() {

            @Override
            public void onRequestSuccess(TxCallUserModel model, String message) {
                if (mListener != null) {
                    mListener.requestSuccess("", "", model);
                }
            }

            @Override
            public void onRequestFailure(int status, String message) {
                if (mListener != null) {
                    mListener.requestFail("", status, message);
                }
            }
        });
    }

    /**
     * 获取视频通话接口配置
     */
    public void getCallConfig() {
        // Sends no parameters and is not multipart. The result goes into callConfig instead of to
        // the listener, so callers find out only through the getters below.
        OkGo.<TxCallConfig>post(TxNetConstant.setHttpUrl("/user/call/config"))
                .execute(new JsonCallback<TxCallConfig>() {
                    @Override
                    public void onRequestSuccess(TxCallConfig model, String message) {
                        // Guards against an empty body so that a reply without d does not wipe a
                        // config already loaded.
                        if (model != null && model.getD() != null) {
                            callConfig = model.getD();
                        }
                    }

                    @Override
                    public void onRequestFailure(int status, String message) {
                    }
                });
    }

    /**
     * 获取视频通话黑屏时间
     *
     * @return 时间ms
     */
    public long getBlackMaxTime() {
        if (callConfig != null) {
            // The config holds seconds; example: 8 becomes 8000 ms.
            return callConfig.getCall_frame_black_screen_warn_duration() * 1000L;
        }
        // Used until the config loads: 5 seconds.
        return 5 * 1000L;
    }

    /**
     * 获取视频通话是否开启人脸检测
     *
     * @return true 开启
     */
    public boolean enableVideoManSnapshot() {
        // False until the config loads, and false for any value other than exactly "Y".
        return callConfig != null && "Y".equals(callConfig.getOpen_call_male_frame_audit());
    }
    /**
     * 获取默认的快照间隔配置
     *
     * @return 默认间隔配置
     */
    private List<TxCallConfig.IntervalConfigBean> getDefaultIntervalConfig() {
        // Each band is start inclusive, end exclusive, in call seconds, with the interval in
        // seconds; end 0 means no upper limit. A new list is built on each call.
        List<TxCallConfig.IntervalConfigBean> defaultConfig=new ArrayList<>(Arrays.asList(
                new TxCallConfig.IntervalConfigBean(0, 120, 5),      // 0-2分钟：每5秒
                new TxCallConfig.IntervalConfigBean(120, 600, 30),   // 2-10分钟：每30秒
                new TxCallConfig.IntervalConfigBean(600, 0, 60)      // 10分钟以上：每1分钟
        ));
        return defaultConfig;
    }
    /**
     * 根据通话时长获取快照间隔
     *
     * @param durationMillis 通话时长(毫秒)
     * @return 快照间隔(毫秒)
     */
    public long getSnapshotDuration(long durationMillis) {
        // 如果配置未加载，使用默认间隔配置
        List<TxCallConfig.IntervalConfigBean> interval_config = null;
        // Picks one of the config's two gender-keyed lists based on the current user's gender from
        // TxUserControl.
        if (callConfig != null) {
            if ("female".equals(TxUserControl.getInstance().getUserGender())){
                interval_config=callConfig.getCall_frame_interval_config_male();
            }else{
                interval_config=callConfig.getCall_frame_interval_config_female();
            }
        }
        // A null list, from an unloaded config or a missing key, falls back to the defaults. An
        // empty list is not null, so it skips them and ends at the final 5-second return.
        if (interval_config==null) {
            interval_config=getDefaultIntervalConfig();
        }
        // Integer division truncates; example: 119999 ms becomes 119 s, which is still in the
        // first default band.
        long durationSeconds = durationMillis / 1000L;

        // 查找匹配的时间段
        for (TxCallConfig.IntervalConfigBean config : interval_config) {
            // The first band that matches wins, so overlapping bands resolve in list order. With
            // the defaults, 119 s gives 5000 ms, 120 s gives 30000 ms and 700 s gives 60000 ms.
            long start = config.getStart();
            // An end of 0 turns the band's upper check off; any other end is compared with a
            // strict less-than.
            long end = config.getEnd();

            // 检查是否在当前时间段内
            // end为0表示无上限
            if (durationSeconds >= start && (end == 0 || durationSeconds < end)) {
                // 返回配置的间隔时间（转换为毫秒）
                return config.getInterval() * 1000L;
            }
        }

        // 如果没有找到合适的配置，返回默认值
        return 5 * 1000L;
    }
}
