/*
 * Sends the current user's profile-editing requests through OkGo and reports each outcome to a
 * single BaseRequestStateListener. Every public request method posts asynchronously and returns at
 * once. The result arrives later through requestSuccess or requestFail, labelled with one of the
 * string tag fields, so one listener can serve every call. Most edit methods post one form field
 * to the shared /user/profile/update endpoint. Separate endpoints return the current profile, a
 * voice prompt line and the option lists for selectable fields. setListener has to be called
 * before a response arrives, because a callback that finds no listener drops its result.
 */
package cn.nortetia.main.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.user.TxEditUserMessageNewModel;
import com.seldarel.model.user.TxUserMessageValueModel;
import com.seldarel.model.user.TxVoiceHintModel;

public class TxEditBiz
{
    private BaseActivity context;

    /**
     * The one receiver for every request this object starts. Each callback reads this field when
     * the response arrives, not when the request is sent, so calling setListener again also
     * redirects responses to requests already in flight.
     */
    private BaseRequestStateListener listener;

    /**
     * The tags are instance fields, not static ones, so listeners compare against the fields of a
     * TxEditBiz instance. Each request method reports both success and failure under its own tag.
     * UserOtherMessageValue belongs to getUserMessageSelectValue, not to editUserOtherMessage.
     */
    public final String EditUserMessage = "EditUserMessage";

    public final String EditUserAvatar = "EditUserAvatar";

    public final String EditUserVoice = "EditUserVoice";

    public final String UserVoiceWord = "UserVoiceWord";

    public final String EditUserBirth = "EditUserBirth";

    public final String EditUserCity = "EditUserCity";

    public final String EditUserOtherMessage = "EditUserOtherMessage";

    public final String UserOtherMessageValue = "UserOtherMessageValue";

    public TxEditBiz(BaseActivity context)
    {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener)
    {
        this.listener = listener;
    }

    /**
     * 获取用户信息
     */
    public void getEditUserMessage()
    {
        // No form parameters are sent. On success the listener gets an empty string as the second
        // argument and the parsed TxEditUserMessageNewModel as the third.
        OkGo.<TxEditUserMessageNewModel>post(TxNetConstant.setHttpUrl("/user/profile/editInfoNew")).execute(new JsonCallback<TxEditUserMessageNewModel>()
        {
            @Override
            public void onRequestSuccess(TxEditUserMessageNewModel result, String msg)
            {
                if (listener != null)
                {
                    listener.requestSuccess(EditUserMessage, "", result);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(EditUserMessage, code, msg);
                }
            }
        });
    }

    /**
     * 编辑用户头像
     * @param url
     */
    public void editAvatar(String url)
    {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/update")).params("user_avatar", url).isMultipart(true).execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel result, String msg)
            {
                // The cached avatar in the TxUserControl singleton changes only after the server
                // accepts the update, and before the listener is told. A listener that reads the
                // cache on EditUserAvatar therefore already sees the new url. On failure the cache
                // keeps its old value.
                TxUserControl.getInstance().setUserAvatar(url);
                if (listener != null)
                {
                    listener.requestSuccess(EditUserAvatar, "", result);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(EditUserAvatar, code, msg);
                }
            }
        });
    }

    /**
     * Sends the voice introduction value and its duration together, both as strings, in one
     * multipart update. Unlike editAvatar, it leaves the TxUserControl cache untouched. It echoes
     * url as the second listener argument, so the listener receives the value that was saved.
     */
    public void editUserVoice(String url,String duration)
    {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/update")).params("user_voice_intro", url).params("user_voice_intro_duration", duration).isMultipart(true).execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel result, String msg)
            {
                if (listener != null)
                {
                    listener.requestSuccess(EditUserVoice, url, result);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(EditUserVoice, code, msg);
                }
            }
        });
    }

    /**
     * 获取配音随机一句话
     */
    public void getVoiceWord()
    {
        OkGo.<TxVoiceHintModel>post(TxNetConstant.setHttpUrl("/user/profile/voiceWord")).execute(new JsonCallback<TxVoiceHintModel>()
        {
            @Override
            public void onRequestSuccess(TxVoiceHintModel result, String msg)
            {
                if (listener != null)
                {
                    listener.requestSuccess(UserVoiceWord, "", result);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(UserVoiceWord, code, msg);
                }
            }
        });
    }

    /**
     * 设置用户出生年月
     * @param user_birth
     */
    public void editUserBirth(String user_birth)
    {
        // The birth value is sent as given, with no format check here. On success it is echoed as
        // the second listener argument.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/update")).params("user_birth", user_birth).isMultipart(true).execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel result, String msg)
            {
                if (listener != null)
                {
                    listener.requestSuccess(EditUserBirth, user_birth, result);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(EditUserBirth, code, msg);
                }
            }
        });
    }

    /**
     * 设置用户城市
     * @param city
     */
    public void editUserCity(String city)
    {
        // A null or empty city returns before any request is made. In that case neither
        // requestSuccess nor requestFail fires for EditUserCity, so a caller waiting for a
        // callback gets none.
        if(TextUtils.isEmpty(city))
        {
            return;
        }

        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/update")).params("user_city", city).isMultipart(true).execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel result, String msg)
            {
                if (listener != null)
                {
                    listener.requestSuccess(EditUserCity, city, result);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(EditUserCity, code, msg);
                }
            }
        });
    }

    /**
     * 编辑用户信息 除了头像、配音、生日、城市
     * @param type
     * @param value
     */
    public void editUserOtherMessage(String type, String value)
    {
        // type itself becomes the form field name, so editUserOtherMessage("a", "b") posts a=b to
        // the update endpoint. The caller must pass a field name the server accepts.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/update")).params(type, value).isMultipart(true).execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel result, String msg)
            {
                if (listener != null)
                {
                    // Unlike the other edit methods, success passes type and value instead of the
                    // response model. The listener can then branch on which field changed and
                    // apply the new value without reading the response.
                    listener.requestSuccess(EditUserOtherMessage, type, value);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(EditUserOtherMessage, code, msg);
                }
            }
        });
    }

    /**
     * 获取编辑用户资料选项内容
     * @param type
     */
    public void getUserMessageSelectValue(String type)
    {
        // type is sent as the value of a parameter named type and echoed back as the second
        // listener argument. Several option lists can be requested under the same
        // UserOtherMessageValue tag, and this echo is how a listener tells them apart.
        OkGo.<TxUserMessageValueModel>post(TxNetConstant.setHttpUrl("/user/profile/select")).params("type", type).isMultipart(true).execute(new JsonCallback<TxUserMessageValueModel>()
        {
            @Override
            public void onRequestSuccess(TxUserMessageValueModel result, String msg)
            {
                if (listener != null)
                {
                    listener.requestSuccess(UserOtherMessageValue, type, result);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (listener != null)
                {
                    listener.requestFail(UserOtherMessageValue, code, msg);
                }
            }
        });
    }
}
