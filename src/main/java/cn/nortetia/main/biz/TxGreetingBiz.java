/*
 * Wraps the greeting endpoints: custom text greetings grouped by category with a voice duration,
 * custom greeting photos, and a random voice prompt line. Each method posts a multipart request
 * through OkGo and returns at once. The response is delivered later to the one
 * BaseRequestStateListener under a tag field that names the operation. Unlike TxEditBiz, the
 * second argument of requestSuccess is always the server's message string and the third is the
 * parsed model. Editing, re-uploading and deleting an entry all identify it by a
 * user_custom_say_id supplied by the caller.
 */
package cn.nortetia.main.biz;

import cn.nortetia.main.model.TxGreetingContentModel;
import cn.nortetia.main.model.TxGreetingPhotoModel;
import cn.nortetia.main.model.TxGreetingVoiceMessageModel;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

public class TxGreetingBiz
{
    private BaseActivity context;

    /**
     * Read when each response arrives, not when the request starts. Swapping it with setListener
     * therefore redirects requests already in flight, and leaving it null drops their results.
     */
    private BaseRequestStateListener listener;

    /**
     * Tags passed as the first listener argument. Text greeting operations use the first group and
     * photo operations the second. GetGreetingVoiceContent labels the result of the no-argument
     * DeleteGreetingContent overload.
     */
    public final String UploadGreetingContent = "UploadGreetingContent";
    public final String GetGreetingContent = "GetGreetingContent";
    public final String EditGreetingContent = "EditGreetingContent";
    public final String DeleteGreetingContent = "DeleteGreetingContent";
    public final String GetGreetingVoiceContent = "GetGreetingVoiceContent";

    public final String UpLoadGreetingPhotoContent = "UpLoadGreetingPhotoContent";
    public final String ReUpLoadGreetingPhotoContent = "ReUpLoadGreetingPhotoContent";
    public final String GetGreetingPhotoContent = "GetGreetingPhotoContent";
    public final String DelGreetingPhotoContent = "DelGreetingPhotoContent";

    public TxGreetingBiz(BaseActivity context)
    {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener)
    {
        this.listener = listener;
    }

    /**
     * Requests the greeting photo data with no form parameters. Both success and failure are
     * reported under GetGreetingPhotoContent.
     */
    public void GetGreetingPhoto()
    {
        OkGo.<TxGreetingPhotoModel>post(TxNetConstant.setHttpUrl("/user/user/GetUserCustomSayImage")).isMultipart(true).execute(new JsonCallback<TxGreetingPhotoModel>()
        {
            @Override
            public void onRequestSuccess(TxGreetingPhotoModel model, String message)
            {
                if (listener != null)
                {
                    listener.requestSuccess(GetGreetingPhotoContent, message, model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message)
            {
                if (listener != null)
                {
                    listener.requestFail(GetGreetingPhotoContent, code, message);
                }
            }
        });
    }

    public void reUploadGreetingPhoto(String image, String userCustomSayId)
    {
        // Changes the image of the existing entry named by userCustomSayId, while
        // uploadGreetingPhoto creates an entry without an id. Both send image as a plain string
        // form field, not as a file part.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/user/UserCustomSayImageReload"))
                .params("image", image)
                .params("user_custom_say_id", userCustomSayId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>()
                {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestSuccess(ReUpLoadGreetingPhotoContent, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestFail(ReUpLoadGreetingPhotoContent, code, message);
                        }
                    }
                });
    }

    public void uploadGreetingPhoto(String image)
    {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/user/UserCustomSayImage"))
                .params("image", image)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>()
                {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestSuccess(UpLoadGreetingPhotoContent, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestFail(UpLoadGreetingPhotoContent, code, message);
                        }
                    }
                });
    }

    public void deleteGreetingPhoto(String userCustomSayId)
    {
        // Deletion goes by id only. The listener learns only whether the server accepted it, and
        // nothing held locally is removed here.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/user/UserCustomSayImageDel"))
                .params("user_custom_say_id", userCustomSayId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>()
                {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestSuccess(DelGreetingPhotoContent, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestFail(DelGreetingPhotoContent, code, message);
                        }
                    }
                });
    }
    /**
     * 上传相关问候语
     *
     * @param content
     * @param category
     */
    public void uploadGreetingText(String content, String category, String voiceDuration)
    {
        // All three fields are sent on every call, so custom_voice_duration is always posted with
        // whatever value the caller passes.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/userAddCustomSay")).params("custom_content", content)
                .params("custom_category", category)
                .params("custom_voice_duration", voiceDuration)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>()
                {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestSuccess(UploadGreetingContent, message, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message)
                    {
                        if (listener != null)
                        {
                            listener.requestFail(UploadGreetingContent, code, message);
                        }
                    }
                });
    }

    /**
     * 获取相关问候语
     *
     * @param category
     */
    public void getGreetingContent(String category)
    {
        // category is the only filter sent, so each category needs its own call. Every reply
        // shares the GetGreetingContent tag, and its second argument is the server message, so the
        // listener cannot tell from the callback alone which category a reply answers.
        OkGo.<TxGreetingContentModel>post(TxNetConstant.setHttpUrl("/user/profile/userListCustomSay"))
                .params("custom_category", category)
                .isMultipart(true).execute(new JsonCallback<TxGreetingContentModel>()
        {
            @Override
            public void onRequestSuccess(TxGreetingContentModel model, String message)
            {
                if (listener != null)
                {
                    listener.requestSuccess(GetGreetingContent, message, model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message)
            {
                if (listener != null)
                {
                    listener.requestFail(GetGreetingContent, code, message);
                }
            }
        });
    }

    /**
     * 编辑问候语
     *
     * @param userCustomSayId
     * @param content
     * @param category
     * @param voiceDuration
     */
    public void editGreetingContent(String userCustomSayId, String content, String category, String voiceDuration)
    {
        // Takes the same three fields as uploadGreetingText plus the id of the entry to change,
        // and posts them together to a separate edit endpoint.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/userEditCustomSay")).params("user_custom_say_id", userCustomSayId)
                .params("custom_content", content)
                .params("custom_category", category)
                .params("custom_voice_duration", voiceDuration)
                .isMultipart(true).execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String message)
            {
                if (listener != null)
                {
                    listener.requestSuccess(EditGreetingContent, message, model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message)
            {
                if (listener != null)
                {
                    listener.requestFail(EditGreetingContent, code, message);
                }
            }
        });
    }

    /**
     * 删除问候语
     *
     * @param userCustomSayId
     */
    public void DeleteGreetingContent(String userCustomSayId)
    {
        // The method shares its name with the DeleteGreetingContent tag field. Java keeps fields
        // and methods in separate namespaces, so the reference inside the callback resolves to the
        // string field.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/userDelCustomSay")).params("user_custom_say_id", userCustomSayId).isMultipart(true).execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String message)
            {
                if (listener != null)
                {
                    listener.requestSuccess(DeleteGreetingContent, message, model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message)
            {
                if (listener != null)
                {
                    listener.requestFail(DeleteGreetingContent, code, message);
                }
            }
        });
    }

    /**
     * 获取语音提示的随机语句
     */
    public void DeleteGreetingContent()
    {
        // This overload takes no arguments and posts no id. It fetches a
        // TxGreetingVoiceMessageModel and reports it under GetGreetingVoiceContent, so a call
        // picks between deleting and this fetch only by argument count.
        OkGo.<TxGreetingVoiceMessageModel>post(TxNetConstant.setHttpUrl("/user/profile/userVoicePromptMessage")).isMultipart(true).execute(new JsonCallback<TxGreetingVoiceMessageModel>()
        {
            @Override
            public void onRequestSuccess(TxGreetingVoiceMessageModel model, String message)
            {
                if (listener != null)
                {
                    listener.requestSuccess(GetGreetingVoiceContent, message, model);
                }
            }

            @Override
            public void onRequestFailure(int code, String message)
            {
                if (listener != null)
                {
                    listener.requestFail(GetGreetingVoiceContent, code, message);
                }
            }
        });
    }
}
