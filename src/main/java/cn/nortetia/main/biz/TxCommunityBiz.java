/*
 * Wraps the community-feed server calls (listing, publishing, deleting posts, messages and
 * comments, and member data) as asynchronous OkGo POST requests whose paths come from
 * TxNetConstant.setHttpUrl. Almost every instance method builds its parameters, sends the request
 * as multipart, and in the JsonCallback hands the parsed model to the one listener set through
 * setListener, tagged with one of the string keys so a single listener can tell which call
 * finished. The listener field is read when a callback fires, not when the request starts. A null
 * listener means results are dropped without notice. Publishing and deleting a post also broadcast
 * an EventBus event on success. zanCommunity and uploadLookData take their own listener and pass
 * it the inner payload from getD() with an empty tag.
 */
package cn.nortetia.main.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.community.TxCommunityCommentModel;
import com.seldarel.model.community.TxCommunityCommentReplyModel;
import com.seldarel.model.community.TxCommunityDetailModel;
import com.seldarel.model.community.TxCommunityListModel;
import com.seldarel.model.community.TxCommunityMessageModel;
import com.seldarel.model.community.TxCommunityOperationModel;
import com.seldarel.model.member.TxMemberDetailModel;

import org.greenrobot.eventbus.EventBus;

public class TxCommunityBiz {

    /**
     * Tags sent as the first argument of requestSuccess and requestFail; the listener compares
     * against these to route each result. They are instance fields, so a caller reads them from
     * the same object it registered with.
     */
    public final String CommunityList = "CommunityList";
    public final String CommunityUserList = "CommunityUserList";
    public final String CommunityPublish = "CommunityPublish";
    public final String CommunityMessage = "CommunityMessage";
    public final String CommunityDelete = "CommunityDelete";
    public final String CommunityDeleteMessage = "CommunityDeleteMessage";
    public final String CommunityDeleteAllMessage = "CommunityDeleteAllMessage";
    public final String CommunityDetail = "CommunityDetail";
    public final String CommunityComment = "CommunityComment";
    public final String CommunitySendComment = "CommunitySendComment";
    public final String CommunityDeleteComment = "CommunityDeleteComment";
    public final String CommunityCommentReplyList = "CommunityCommentReplyList";
    public final String Member_Data = "Member_Data";

    /**
     * Static string constants that can be read without an instance; nothing in this class checks
     * them, so any position string handed to getCommunityList is sent to the server unchanged.
     */
    public static final String Type_CommendHot = "selected";
    public static final String Type_New = "time";
    public static final String Type_Pal = "follow";

    private BaseActivity context;
    /**
     * Shared by every instance callback and looked up at callback time, so a request issued before
     * setListener still reports to whatever listener is set when the response arrives.
     */
    private BaseRequestStateListener listener;

    /**
     * Replacing the listener also redirects results of requests still in flight, and passing null
     * silences them.
     */
    public void setListener(BaseRequestStateListener requestStateListener) {
        this.listener = requestStateListener;
    }

    public TxCommunityBiz(BaseActivity mrContext) {
        this.context = mrContext;
    }

    /**
     * Page size is fixed at the string "20" and position is passed through unchecked; the result
     * carries the CommunityList tag and an empty extra string.
     */
    public void getCommunityList(int page, String position) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newList"));
        request.params("page", page);
        request.params("pagesize", "20");
        request.params("position",position);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityListModel>() {
            @Override
            public void onRequestSuccess(TxCommunityListModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityList, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityList, code, error);
            }
        });
    }

    /**
     * Sends no parameters at all; the parsed member model is reported under the Member_Data tag.
     */
    public void getMemberData(){
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/live/member/index2"));
        request.isMultipart(true).execute(new JsonCallback<TxMemberDetailModel>() {
            @Override
            public void onRequestSuccess(TxMemberDetailModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(Member_Data, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(Member_Data, code, error);
            }
        });
    }

    /**
     * Unlike getCommunityList, the page size here comes from the caller, and the result is tagged
     * CommunityUserList.
     */
    public void getUserCommunityList(int page, String user_id,int pageSize) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/shortposts/userShortPosts"));
        request.params("page", page);
        request.params("pagesize", pageSize);
        request.params("user_id", user_id);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityListModel>() {
            @Override
            public void onRequestSuccess(TxCommunityListModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityUserList, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityUserList, code, error);
            }
        });
    }

    /**
     * 社区-新增图文
     *
     * @param content
     * @param images
     * @param city
     */
    public void setCommunityPublish(String content, String posttype, String images, String videourl, String city, String is_private) {
        // requesting() fires before the parameters are built so the listener can show progress; of
        // these methods only publishing and deleteCommunity call it.
        if (listener != null)
            listener.requesting();
        TxHashMap map = new TxHashMap();
        // Content is left out when null, empty or only whitespace; for example "   " trims to ""
        // so no post_content key is sent, while non-blank content is sent untrimmed.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
            map.put("post_content", content);
        }
        // post_type, images and is_private are always put, even when null or empty, whereas city
        // and video below are added only when non-empty.
        map.put("post_type", posttype);
        map.put("images", images);
        map.put("is_private", is_private);
        if (!TextUtils.isEmpty(city))
            map.put("short_posts_city", city);
        if (!TextUtils.isEmpty(videourl))
            map.put("video", videourl);
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newAddPosts"));

        ((PostRequest) request.params(map)).isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel data, String message) {
                // The event is posted before the listener is told and whether or not a listener is
                // set, so other subscribers can refresh even if this screen has dropped its
                // listener.
                EventBus.getDefault().post(new TxEventBusBean(0,TxConstants.EventBus.Sure_Edit_Message,""));
                if (listener != null)
                    listener.requestSuccess(CommunityPublish, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityPublish, code, error);
            }
        });
    }

    /**
     * Fetches the message list with the same fixed page size of "20"; results are tagged
     * CommunityMessage.
     */
    public void getCommunityMessageList(int page) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newMessageList"));
        request.params("page", page);
        request.params("pagesize", "20");
        request.isMultipart(true).execute(new JsonCallback<TxCommunityMessageModel>() {
            @Override
            public void onRequestSuccess(TxCommunityMessageModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityMessage, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityMessage, code, error);
            }
        });
    }

    /**
     * pos is never sent to the server; it is only echoed back as the extra string, e.g. pos 3
     * becomes "3", so the caller knows which row to remove.
     */
    public void deleteCommunityMessage(String message_id, int pos) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newDeleteMessage"));
        request.params("message_id", message_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityDeleteMessage, "" + pos, data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                // The failure callback does not carry pos, so the caller cannot tell from it which
                // row failed.
                if (listener != null)
                    listener.requestFail(CommunityDeleteMessage, code, error);
            }
        });
    }

    /**
     * 删除动态
     *
     * @param posts_id
     */
    public void deleteCommunity(String posts_id) {
        // Like publishing, this reports requesting() first so the listener can show progress while
        // the delete runs.
        if (listener != null)
            listener.requesting();
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newDeleteShortPost"));
        request.params("posts_id", posts_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel data, String message) {
                // Posts the same event as a successful publish, so subscribers refresh after
                // either change.
                EventBus.getDefault().post(new TxEventBusBean(0,TxConstants.EventBus.Sure_Edit_Message,""));
                if (listener != null)
                    listener.requestSuccess(CommunityDelete, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityDelete, code, error);
            }
        });
    }

    /**
     * Sends no parameters and, unlike the other requests here, does not call isMultipart, so the
     * body goes out with OkGo's default encoding.
     */
    public void deleteAllCommunityMessage() {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newMessageEmpty"));
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityDeleteAllMessage, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityDeleteAllMessage, code, error);
            }
        });
    }

    /**
     * The detail flag is not sent; it returns with the result as "Y" for true or "N" for false,
     * letting one listener tell two kinds of caller apart.
     */
    public void getCommunityDetail(String posts_id, boolean detail) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newDetails"));
        request.params("posts_id", posts_id);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityDetailModel>() {
            @Override
            public void onRequestSuccess(TxCommunityDetailModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityDetail, (detail ? "Y" : "N"), data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityDetail, code, error);
            }
        });
    }

    /**
     * The page size here is passed as the integer 20 rather than the string "20" used by the list
     * calls; results are tagged CommunityComment.
     */
    public void getCommunityCommentList(String posts_id, int page) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/ShortDetailsComment"));
        request.params("posts_id", posts_id);
        request.params("page", page);
        request.params("pagesize", 20);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityCommentModel>() {
            @Override
            public void onRequestSuccess(TxCommunityCommentModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityComment, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityComment, code, error);
            }
        });
    }


    /**
     * 评论
     *
     * @param post_id    动态id
     * @param content    内容
     * @param comment_id 回复的评论id
     */
    public void sendCommunityComment(String post_id, String content, String comment_id, int pos) {
        // Delegates with null for the mentioned user and reply name, so neither is sent nor set on
        // the result model.
        sendCommunityComment(post_id,content,comment_id,pos,null,null);
    }

    /**
     * 评论
     *
     * @param post_id    动态id
     * @param content    内容
     * @param comment_id 回复的评论id
     */
    public void sendCommunityComment(String post_id, String content, String comment_id, int pos,String comment_at_user_id,String replyUserName) {
        // comment_id and comment_at_user_id are added only when non-empty, so an empty comment_id
        // posts a top-level comment on the post instead of a reply.
        TxHashMap map = new TxHashMap();
        map.put("posts_id", post_id);
        map.put("content", content);
        if (!TextUtils.isEmpty(comment_id))
            map.put("comment_id", comment_id);
        if (!TextUtils.isEmpty(comment_at_user_id))
            map.put("comment_at_user_id", comment_at_user_id);
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newReplyComment"));
        ((PostRequest) request.params(map)).isMultipart(true).execute(new JsonCallback<TxCommunityOperationModel>() {
            @Override
            public void onRequestSuccess(TxCommunityOperationModel data, String message) {
                // The returned model is annotated only when a listener exists: setReply is true
                // exactly when comment_id was non-empty, and the reply name and user id are copied
                // from this call's arguments, not from the response.
                if (listener != null) {
                    data.getD().setReply(!TextUtils.isEmpty(comment_id));
                    data.getD().setmReplyUserName(replyUserName);
                    data.getD().setmReplyUserId(comment_at_user_id);
                    // pos is echoed as a string, e.g. 0 becomes "0", so the caller can place the
                    // new comment at that position.
                    listener.requestSuccess(CommunitySendComment, "" + pos, data);
                }
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunitySendComment, code, error);
            }
        });
    }

    /**
     * Sends both the comment and post id; pos is not sent, only echoed in the success tag extra as
     * its decimal string.
     */
    public void deleteCommunityComment(String post_id, String comment_id, int pos) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newDeletesHortPostsComment"));
        request.params("comment_id", comment_id);
        request.params("posts_id", post_id);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityOperationModel>() {
            @Override
            public void onRequestSuccess(TxCommunityOperationModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityDeleteComment, "" + pos, data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityDeleteComment, code, error);
            }
        });
    }

    /**
     * Fetches replies under one comment, 20 per page, tagged CommunityCommentReplyList with an
     * empty extra string.
     */
    public void getCommunityCommentReplyList(String posts_id, String comment_id, int page) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newCommentDetail"));
        request.params("comment_id", comment_id);
        request.params("posts_id", posts_id);
        request.params("page", page);
        request.params("pagesize", 20);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityCommentReplyModel>() {
            @Override
            public void onRequestSuccess(TxCommunityCommentReplyModel data, String message) {
                if (listener != null)
                    listener.requestSuccess(CommunityCommentReplyList, "", data);
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (listener != null)
                    listener.requestFail(CommunityCommentReplyList, code, error);
            }
        });
    }

    /**
     * Static, so it needs no instance and ignores the shared listener; the given listener gets an
     * empty tag and the getD() payload rather than the whole model.
     */
    public static void zanCommunity(String post_id, final BaseRequestStateListener mListener) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/newShortPostsLike"));
        request.params("posts_id", post_id);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityOperationModel>() {
            @Override
            public void onRequestSuccess(TxCommunityOperationModel data, String message) {
                if (mListener != null)
                    mListener.requestSuccess("", "", data.getD());
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (mListener != null)
                    mListener.requestFail("", code, error);
            }
        });
    }

    /**
     * The post id is sent under the key "views"; like zanCommunity, it reports to the listener
     * given here with an empty tag and the getD() payload.
     */
    public void uploadLookData(String post_id, final BaseRequestStateListener mListener) {
        PostRequest request = OkGo.post(TxNetConstant.setHttpUrl("/user/Shortposts/pageViews"));
        request.params("views", post_id);
        request.isMultipart(true).execute(new JsonCallback<TxCommunityOperationModel>() {
            @Override
            public void onRequestSuccess(TxCommunityOperationModel data, String message) {
                if (mListener != null)
                    mListener.requestSuccess("", "", data.getD());
            }

            @Override
            public void onRequestFailure(int code, String error) {
                if (mListener != null)
                    mListener.requestFail("", code, error);
            }
        });
    }
}
