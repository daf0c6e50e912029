package com.hn.library.okgocallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Reads the reply {"c":0,"m":"..","d":..} into T, the type argument of the subclass. c == 0 goes
 * to onRequestSuccess(data, m), any other c to onRequestFailure(c, m). A request that fails on the
 * way (no connection, bad HTTP status) gives RESPONSE_CODE_ERR, a reply that cannot be read gives
 * RESPONSE_CODE_OTHER. OkGo calls onSuccess/onError on the main thread.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    private volatile int mCode;
    private volatile String mMsg = "";

    public abstract void onRequestSuccess(T data, String msg);

    public abstract void onRequestFailure(int code, String msg);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("HTTP " + response.code() + " without body");
            }
            String json = body.string();
            JsonElement element;
            try {
                element = JsonParser.parseString(json);
            } catch (RuntimeException e) {
                throw new ReplyException(e);
            }
            if (!element.isJsonObject()) {
                throw new ReplyException(new IllegalStateException("not a JSON object"));
            }
            JsonObject object = element.getAsJsonObject();
            mCode = object.has("c") && !object.get("c").isJsonNull() ? object.get("c").getAsInt() : TxServiceErrorUtil.RESPONSE_CODE_OTHER;
            mMsg = object.has("m") && !object.get("m").isJsonNull() ? object.get("m").getAsString() : "";
            try {
                return GSON.fromJson(object, getDataType());
            } catch (RuntimeException e) {
                if (mCode != 0) {
                    // A refused request may carry a "d" of another shape: its code still counts.
                    return null;
                }
                throw new ReplyException(e);
            }
        } finally {
            response.close();
        }
    }

    /**
     * T as written in "new JsonCallback<T>() {...}" (or in a named subclass).
     */
    private Type getDataType() {
        Type superType = getClass().getGenericSuperclass();
        Class<?> cls = getClass();
        while (!(superType instanceof ParameterizedType) || ((ParameterizedType) superType).getRawType() != JsonCallback.class) {
            cls = cls.getSuperclass();
            if (cls == null || cls == Object.class) {
                return JsonObject.class;
            }
            superType = cls.getGenericSuperclass();
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (mCode == 0) {
            onRequestSuccess(response.body(), mMsg);
        } else {
            onRequestFailure(mCode, mMsg);
        }
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e instanceof ReplyException) {
            onRequestFailure(TxServiceErrorUtil.RESPONSE_CODE_OTHER, String.valueOf(e.getCause()));
        } else {
            onRequestFailure(TxServiceErrorUtil.RESPONSE_CODE_ERR, e == null ? "" : String.valueOf(e.getMessage() == null ? e : e.getMessage()));
        }
    }

    /**
     * The reply came but is not the JSON this callback reads.
     */
    private static class ReplyException extends IOException {
        ReplyException(Throwable cause) {
            super(cause);
        }
    }
}
