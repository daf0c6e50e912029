package com.tt.pushlibrary.vivo;

import android.content.Context;

import com.vivo.push.PushClient;

/**
 * vivo 推送的别名与标签操作
 */
public class VivoPushOperation {

    public void bindAlias(Context context, String alias) {
        PushClient.getInstance(context.getApplicationContext()).bindAlias(alias, state -> {
        });
    }

    public void unBindAlias(Context context, String alias) {
        PushClient.getInstance(context.getApplicationContext()).unBindAlias(alias, state -> {
        });
    }

    public void setTopic(Context context, String topic) {
        PushClient.getInstance(context.getApplicationContext()).setTopic(topic, state -> {
        });
    }

    public void delTopic(Context context, String topic) {
        PushClient.getInstance(context.getApplicationContext()).delTopic(topic, state -> {
        });
    }
}
