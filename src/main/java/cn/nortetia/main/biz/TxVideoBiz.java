/*
 * Sends the app's video-cover requests as OkGo POSTs and relays each reply to one shared
 * BaseRequestStateListener. Every request method builds its URL through TxNetConstant.setHttpUrl
 * and attaches form fields where needed. It then passes a JsonCallback that forwards either the
 * parsed model or the failure code and message to the listener. Each reply carries a string tag
 * naming its request, so one listener can tell concurrent replies apart. The listener must be set
 * before a reply arrives, or that reply is dropped.
 */
package cn.nortetia.main.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.home.TxHomeVideoListModel;
import com.seldarel.model.sign.TxSingleStringModel;
import com.seldarel.model.videocover.TxVideoCoverDetailModel;
import com.seldarel.model.videocover.TxVideoCoverStatueModel;

public class TxVideoBiz {
    private BaseActivity context;
    /**
     * The listener is read when each callback fires, not when the request is sent, so replacing or
     * clearing it mid-flight redirects or drops replies still pending.
     */
    private BaseRequestStateListener listener;
    /**
     * These tags are the first argument of requestSuccess and requestFail; getVideoDetail reports
     * under VideoCallDetail and clickZan under VideoCallZanClick.
     */
    public final String HomeVideoList = "HomeVideoList";
    public final String VideoCoverDetail = "VideoCoverDetail";
    public final String VideoCoverUpload = "VideoCoverUpload";
    public final String VideoCallOpenHint = "VideoCallOpenHint";
    public final String VideoCallDetail = "VideoCallDetail";
    public final String VideoCallZanClick = "VideoCallZanClick";


    public TxVideoBiz(BaseActivity context) {
        this.context = context;
    }
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Uses a fixed page size, so getHomeVideoList(3) sends page=3 and pagesize=20.
     */
    public void getHomeVideoList(int page) {
        getHomeVideoList(page, 20);
    }

    public void getHomeVideoList(int page, int pageSize) {
        // Sends page and pagesize as multipart form fields exactly as given, with no range check
        // on either.
        OkGo.<TxHomeVideoListModel>post(TxNetConstant.setHttpUrl("/user/cover/indexNew"))
                .params("page", page)
                .params("pagesize", pageSize)
                .isMultipart(true)
                .execute(new JsonCallback<TxHomeVideoListModel>(){

                    @Override
                    public void onRequestSuccess(TxHomeVideoListModel data, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(HomeVideoList, "", data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(HomeVideoList, code, msg);
                        }
                    }
                });
    }

    public void getVideoCoverDetail() {
        // Posts with no form fields; the reply is parsed as TxVideoCoverStatueModel and reported
        // under VideoCoverDetail.
        OkGo.<TxVideoCoverStatueModel>post(TxNetConstant.setHttpUrl("/user/cover/findCoverVideo"))
                .execute(new JsonCallback<TxVideoCoverStatueModel>(){

                    @Override
                    public void onRequestSuccess(TxVideoCoverStatueModel data, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(VideoCoverDetail, "", data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(VideoCoverDetail, code, msg);
                        }
                    }
                });
    }

    public void uploadVideoCover(String content, String duration, String imageUrl) {
        // Only this method calls requesting(), letting the caller show progress before the upload
        // is sent.
        if (listener != null) {
            listener.requesting();
        }
        // The three strings go out as multipart fields as given, with no null or empty check here.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/cover/coverVideoUpload"))
                .params("cover_video_content", content)
                .params("cover_video_duration", duration)
                .params("cover_video_picture_url", imageUrl)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>(){

                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(VideoCoverUpload, "", data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(VideoCoverUpload, code, msg);
                        }
                    }
                });
    }

    public void getHintOpenVideoCall() {
        // The reply is parsed as TxSingleStringModel and reported under VideoCallOpenHint.
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/profile/appointment"))
                .execute(new JsonCallback<TxSingleStringModel>(){

                    @Override
                    public void onRequestSuccess(TxSingleStringModel data, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(VideoCallOpenHint, "", data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                    }
                });
    }

    public void getVideoDetail(String id) {
        // Sends the id as cover_id; getVideoDetail and clickZan share this field name and the
        // TxVideoCoverDetailModel reply type.
        OkGo.<TxVideoCoverDetailModel>post(TxNetConstant.setHttpUrl("/user/cover/coverInfo"))
                .params("cover_id", id)
                .isMultipart(true)
                .execute(new JsonCallback<TxVideoCoverDetailModel>(){

                    @Override
                    public void onRequestSuccess(TxVideoCoverDetailModel data, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(VideoCallDetail, "", data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(VideoCallDetail, code, msg);
                        }
                    }
                });
    }

    public void clickZan(String id) {
        // Posts the same cover_id field as getVideoDetail, but to coverVideoLike, and reports the
        // parsed reply under VideoCallZanClick.
        OkGo.<TxVideoCoverDetailModel>post(TxNetConstant.setHttpUrl("/user/cover/coverVideoLike"))
                .params("cover_id", id)
                .isMultipart(true)
                .execute(new JsonCallback<TxVideoCoverDetailModel>(){

                    @Override
                    public void onRequestSuccess(TxVideoCoverDetailModel data, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(VideoCallZanClick, "", data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(VideoCallZanClick, code, msg);
                        }
                    }
                });
    }
}
