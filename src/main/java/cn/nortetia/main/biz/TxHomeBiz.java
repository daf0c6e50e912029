/*
 * Wraps the home screen's server calls as asynchronous OkGo POST requests, each built from a
 * relative path passed to TxNetConstant.setHttpUrl. Each request method builds its request, adds
 * any form fields, and hands over a JsonCallback whose type parameter picks the model the response
 * is parsed into. Results leave only through the single listener field: the success handler
 * forwards a fixed tag plus the parsed model, and in most methods the failure handler forwards the
 * same tag with the error code and message. The callbacks read the listener field only when the
 * response arrives, so whichever listener is set at that moment is told, and with none set the
 * result is dropped.
 */
package cn.nortetia.main.biz;

import cn.nortetia.main.model.TxAllPeopleTaskModel;
import cn.nortetia.main.model.TxFemaleTaskModel;
import cn.nortetia.main.model.TxHomeUpTvNewModel;
import cn.nortetia.main.model.TxMaleTaskModel;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.home.TxHomeOnlineActivityStartModel;
import com.seldarel.model.home.TxHomeRecommendUserModel;
import com.seldarel.model.home.TxHomeUpTvModel;
import com.seldarel.model.home.TxHomeUserLabelClassifyListModel;
import com.seldarel.model.user.TxActivityModel;

/**
 * One instance can run many requests at once, and they all report to the same listener, so
 * responses are told apart only by the tag string passed as the first argument.
 */
public class TxHomeBiz {

    /**
     * 首页的所有请求标识
     */
    public final String HomeUserRecommend = "HomeUserRecommend";  //-- to 首页推荐
    /**
     * The tags are instance fields, not static ones, so they are read through a TxHomeBiz object;
     * each request method below reports under exactly one of them.
     */
    public final String HomeUserNear = "HomeUserNear";   //-- to 首页 附近
    public final String HomeUserUpTv = "HomeUserUpTv";  //-- to 发现的近期上相人
    public final String NewHomeUserUpTv = "NewHomeUserUpTv";  //-- to 新的发现(聊天室列表)
    public final String HomeOnlineActivityStart = "HomeOnlineActivityStart";  //-- to 判断在线时长活动是否开启
    public final String HomeOnlineActivityCountDown = "HomeOnlineActivityCountDown";  //-- to 获取在线时长活动 倒计时
    public final String HomeOnlineActivityGetAward = "HomeOnlineActivityGetAward";  //-- to 在线活动 领取金币
    public final String HomeInfoUserRecommend = "HomeInfoUserRecommend";  //-- to 热门推荐 推荐用户列表
    public final String HomeFemaleTask = "HomeFemaleTask";  //-- to 女性任务
    public final String HomeUserOfflineRecommend = "HomeUserOfflineRecommend";  //-- to 推荐 推荐用户列表
    public final String HomeMaleTask = "HomeMaleTask";  //-- to 男性任务
    public final String HomeAllPeopleTask = "HomeAllPeopleTask";  //-- to 主页任务
    public final String HomeCallListRemove = "HomeCallListRemove";  //-- to 删除在拨打列表
    public final String UserLabelClassifyList = "UserLabelClassifyList";  //-- to 获取所有标签列表
    public final String UserActivityStatus = "UserActivityStatus";  //-- to 端午节活动状态

    private BaseActivity context;
    /**
     * The one receiver for every request's outcome; it may be null, in which case each callback
     * skips reporting.
     */
    private BaseRequestStateListener listener;

    /**
     * Only stores the activity; nothing is sent until a request method is called, and the listener
     * stays null until setLoginListener runs.
     */
    public TxHomeBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Also affects requests already in flight, because their callbacks look up this field at
     * response time rather than capturing it when the request starts.
     */
    public void setLoginListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    //删除在拨打列表
    public void removeCallList() {
        // No form fields are sent; isMultipart(true) makes OkGo encode the body as
        // multipart/form-data anyway, and the reply is parsed only as BaseResponseModel.
        PostRequest<BaseResponseModel> removeCallList = OkGo.post(TxNetConstant.setHttpUrl("/user/call/deleteUserCall"))
                                                             .isMultipart(true);
        // execute returns at once; the outcome arrives later through exactly one of the two
        // overrides.
        removeCallList.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String cookie) {
                // The null check sits inside the callback because the listener may have been
                // cleared after the request started; the cookie received here is not forwarded,
                // and the second argument is always an empty string in this class.
                if (listener != null) {
                    listener.requestSuccess(HomeCallListRemove, "", model);
                }
            }

            // Runs instead of onRequestSuccess when JsonCallback reports a failure; errCode and
            // errMsg pass through unchanged under the same tag, so the listener can match a
            // failure to the request that caused it.
            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeCallListRemove, errCode, errMsg);
                }
            }
        });
    }

    //全员任务
    public void getAllPeopleTask() {
        // Same shape as removeCallList, with no fields and a multipart body, but the reply is
        // parsed as TxAllPeopleTaskModel and reported as HomeAllPeopleTask.
        PostRequest<TxAllPeopleTaskModel> getAllPeopleTask = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/homePageTaskGuide"))
                                                                         .isMultipart(true);
        getAllPeopleTask.execute(new JsonCallback<TxAllPeopleTaskModel>() {
            @Override
            public void onRequestSuccess(TxAllPeopleTaskModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeAllPeopleTask, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeAllPeopleTask, errCode, errMsg);
                }
            }
        });
    }

    //男性任务
    public void getMaleTask() {
        // Sends nothing but the path; the listener receives a TxMaleTaskModel under HomeMaleTask.
        PostRequest<TxMaleTaskModel> getMaleTask = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/maleHomePageRedEnvelope"))
                                                             .isMultipart(true);
        getMaleTask.execute(new JsonCallback<TxMaleTaskModel>() {
            @Override
            public void onRequestSuccess(TxMaleTaskModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeMaleTask, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeMaleTask, errCode, errMsg);
                }
            }
        });
    }

    //女性任务
    public void getFemaleTask() {
        // Unlike the male request, this one uses a task path rather than a profile path, and it
        // reports a TxFemaleTaskModel under HomeFemaleTask.
        PostRequest<TxFemaleTaskModel> getFemaleTask = OkGo.post(TxNetConstant.setHttpUrl("/user/task/userNewTask"))
                                                             .isMultipart(true);
        getFemaleTask.execute(new JsonCallback<TxFemaleTaskModel>() {
            @Override
            public void onRequestSuccess(TxFemaleTaskModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeFemaleTask, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeFemaleTask, errCode, errMsg);
                }
            }
        });
    }

    //获取首页推荐列表
    public void getHomeOfflineRecommendUser(int page, String filter_real_certification_flg, String filter_user_gender, int filter_user_age) {
        // The filters are sent as given, with a fixed page size of 20 and an empty location field;
        // the age filter travels under the user_birth key, so for example filter_user_age 25 goes
        // out as user_birth=25.
        PostRequest<TxHomeRecommendUserModel> getHomeRecommendUser = OkGo.post(TxNetConstant.setHttpUrl("/user/user/offlineRecommendList"))
                                                                         .params("page", page)
                                                                         .params("pagesize", 20)
                                                                         .params("real_certification_flg", filter_real_certification_flg)
                                                                         .params("user_gender", filter_user_gender)
                                                                         .params("user_birth", filter_user_age)
                                                                         .params("location", "")
                                                                         .isMultipart(true);
        // The recommend, offline recommend, info recommend and nearby requests all parse into
        // TxHomeRecommendUserModel, so only the tag HomeUserOfflineRecommend tells the listener
        // which list this page belongs to.
        getHomeRecommendUser.execute(new JsonCallback<TxHomeRecommendUserModel>() {
            @Override
            public void onRequestSuccess(TxHomeRecommendUserModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeUserOfflineRecommend, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeUserOfflineRecommend, errCode, errMsg);
                }
            }
        });
    }

    /**
     * 推荐列表
     */
    public void getHomeRecommendUser(int page, String filter_real_certification_flg, String filter_user_gender, int filter_user_age, String user_label_classify_id) {
        // Same filters and fixed page size of 20 as the offline list, but a different path, no
        // location field, and the label classification id added as user_label_classify_id.
        PostRequest<TxHomeRecommendUserModel> getHomeRecommendUser = OkGo.post(TxNetConstant.setHttpUrl("/user/user/RecommendList"))
                                                                         .params("page", page)
                                                                         .params("pagesize", 20)
                                                                         .params("real_certification_flg", filter_real_certification_flg)
                                                                         .params("user_gender", filter_user_gender)
                                                                         .params("user_birth", filter_user_age)
                                                                         .params("user_label_classify_id", user_label_classify_id)
                                                                         .isMultipart(true);
        getHomeRecommendUser.execute(new JsonCallback<TxHomeRecommendUserModel>() {
            @Override
            public void onRequestSuccess(TxHomeRecommendUserModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeUserRecommend, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeUserRecommend, errCode, errMsg);
                }
            }
        });
    }

    /**
     * 推荐 热门推荐 推荐用户列表
     */
    public void getHomeInfoRecommendUser(int page) {
        // Takes only the page number; no filters are sent, and the page size is again fixed at 20.
        PostRequest<TxHomeRecommendUserModel> getHomeRecommendUser = OkGo.post(TxNetConstant.setHttpUrl("/user/user/agentInfoRecommendList"))
                                                                         .params("page", page)
                                                                         .params("pagesize", 20)
                                                                         .isMultipart(true);
        getHomeRecommendUser.execute(new JsonCallback<TxHomeRecommendUserModel>() {
            @Override
            public void onRequestSuccess(TxHomeRecommendUserModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeInfoUserRecommend, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeInfoUserRecommend, errCode, errMsg);
                }
            }
        });
    }

    //获取首页附近列表
    public void getHomeNearUser(int page, String longitude, String latitude, String filter_real_certification_flg, String filter_user_gender, int filter_user_age) {
        // The coordinates are strings forwarded without parsing or range checks, so the caller
        // decides their format; the other filters mirror the recommend lists, with the age again
        // sent as user_birth.
        PostRequest<TxHomeRecommendUserModel> getHomeRecommendUser = OkGo.post(TxNetConstant.setHttpUrl("/user/user/newNearbyList"))
                                                                         .params("longitude", longitude)
                                                                         .params("latitude", latitude)
                                                                         .params("page", page)
                                                                         .params("pagesize", 20)
                                                                         .params("real_certification_flg", filter_real_certification_flg)
                                                                         .params("user_gender", filter_user_gender)
                                                                         .params("user_birth", filter_user_age)
                                                                         .isMultipart(true);
        getHomeRecommendUser.execute(new JsonCallback<TxHomeRecommendUserModel>() {
            @Override
            public void onRequestSuccess(TxHomeRecommendUserModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeUserNear, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeUserNear, errCode, errMsg);
                }
            }
        });
    }

    //获取首页备选列表
    public void getHomeUpTv() {
        // Unlike the requests above, this one is not marked multipart and sends no parameters, so
        // OkGo applies its default body encoding.
        OkGo.post(TxNetConstant.setHttpUrl("/user/user/newUpTv")).execute(new JsonCallback<TxHomeUpTvModel>() {
            @Override
            public void onRequestSuccess(TxHomeUpTvModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(HomeUserUpTv, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(HomeUserUpTv, errCode, errMsg);
                }
            }
        });
    }

    //获取新版发现
    public void getNewHomeUptv() {
        // Same bare request shape as getHomeUpTv, but a different path, a TxHomeUpTvNewModel
        // result and the tag NewHomeUserUpTv, so a listener that handles both must switch on the
        // tag.
        OkGo.post(TxNetConstant.setHttpUrl("/user/user/UpTv")).execute(new JsonCallback<TxHomeUpTvNewModel>() {
            @Override
            public void onRequestSuccess(TxHomeUpTvNewModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(NewHomeUserUpTv, "", model);
                }
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail(NewHomeUserUpTv, errCode, errMsg);
                }
            }
        });
    }

    //判断在线时长活动是否开启
    public void getOnlineActivityJoin() {
        // No activity id is sent; the reply is parsed as TxHomeOnlineActivityStartModel, the same
        // type the award request uses.
        OkGo.post(TxNetConstant.setHttpUrl("/user/Activity/onlineTimeStat"))
                .execute(new JsonCallback<TxHomeOnlineActivityStartModel>() {
                    @Override
                    public void onRequestSuccess(TxHomeOnlineActivityStartModel model, String cookie) {
                        if (listener != null) {
                            listener.requestSuccess(HomeOnlineActivityStart, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {
                        if (listener != null) {
                            listener.requestFail(HomeOnlineActivityStart, errCode, errMsg);
                        }
                    }
                });
    }

    //获取在线时长活动 倒计时
    public void getOnlineActivityCountDown(String activity_id) {
        // activity_id is forwarded as given and is not checked here; the listener receives the
        // reply only as a BaseResponseModel under HomeOnlineActivityCountDown.
        OkGo.post(TxNetConstant.setHttpUrl("/user/Activity/countdown"))
                .params("activity_id", activity_id)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String cookie) {
                        if (listener != null) {
                            listener.requestSuccess(HomeOnlineActivityCountDown, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {
                        if (listener != null) {
                            listener.requestFail(HomeOnlineActivityCountDown, errCode, errMsg);
                        }
                    }
                });
    }

    //领取在线时长活动 金币
    public void getOnlineActivityGetAward(String activity_id) {
        // The reply uses the same model as the start check but is reported under its own tag,
        // HomeOnlineActivityGetAward, which is the only way a listener can tell the two apart.
        OkGo.post(TxNetConstant.setHttpUrl("/user/Activity/OnlineTimeActivityReceiveCoin"))
                .params("activity_id", activity_id)
                .execute(new JsonCallback<TxHomeOnlineActivityStartModel>() {
                    @Override
                    public void onRequestSuccess(TxHomeOnlineActivityStartModel model, String cookie) {
                        if (listener != null) {
                            listener.requestSuccess(HomeOnlineActivityGetAward, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {
                        if (listener != null) {
                            listener.requestFail(HomeOnlineActivityGetAward, errCode, errMsg);
                        }
                    }
                });
    }

    //获取所有的标签列表
    public void getUserLabelClassifyList() {
        // Takes no input and reports the label classifications as a
        // TxHomeUserLabelClassifyListModel under UserLabelClassifyList.
        OkGo.post(TxNetConstant.setHttpUrl("/user/user/getUserLabelClassifyList"))
                .execute(new JsonCallback<TxHomeUserLabelClassifyListModel>() {
                    @Override
                    public void onRequestSuccess(TxHomeUserLabelClassifyListModel model, String cookie) {
                        if (listener != null) {
                            listener.requestSuccess(UserLabelClassifyList, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errCode, String errMsg) {
                        if (listener != null) {
                            listener.requestFail(UserLabelClassifyList, errCode, errMsg);
                        }
                    }
                });
    }

    //获取端午活动的状态
    public void getQixiStatus(){
        // A bare POST with no fields and no multipart flag; success arrives as a TxActivityModel
        // tagged UserActivityStatus.
        OkGo.post(TxNetConstant.setHttpUrl("/activity/duanwu/getStatus")).execute(new JsonCallback<TxActivityModel>() {
            @Override
            public void onRequestSuccess(TxActivityModel model, String cookie) {
                if (listener != null) {
                    listener.requestSuccess(UserActivityStatus, "", model);
                }
            }

            // Nothing is forwarded here, so the listener hears from this request only when it
            // succeeds.
            @Override
            public void onRequestFailure(int errCode, String errMsg) {

            }
        });
    }
}
