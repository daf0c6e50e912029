/*
 * Turns notification-tap broadcasts into activity launches. Only the action "chatMessageAction" is
 * handled, and the extra "chatMessageActionType" is matched against the three constants to open
 * the chat, video-call or voice-call screen; a type that matches none does nothing. A receiver's
 * Context is not an activity, so each launch sets FLAG_ACTIVITY_NEW_TASK.
 */
package cn.nortetia.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.nortetia.main.TxApplication;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;

import com.hn.library.manager.TxAppManager;
import com.seldarel.bean.TxChatFriendMsgBean;

/**
 * 通知栏点击广播
 */

public class NotificationMessageClickReceiver extends BroadcastReceiver {

    /**
     * 通知栏的消息点击事件类，包含点击打开对应私聊界面的PendingIntent中的广播接收器
     */

    //通知栏点击的参数key，点击打开相对应的私聊界面
    public static final String Notification_Private_Chat_Msg = "send_chat";

    /**
     * Both call types start their screen with no extras, so nothing from the broadcast is passed
     * on.
     */
    public static final String Notification_Call_Video = "callingVideo";

    public static final String Notification_Call_Voice = "callingVoice";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("chatMessageAction")){
            // The type is dispatched only when isExit() is true; otherwise the type is ignored and
            // the package's launch intent is started instead.
            if (TxAppManager.getInstance().isExit()) {
                if (Notification_Private_Chat_Msg.equals(intent.getStringExtra("chatMessageActionType"))) {
                    //点击打开聊天界面
                    TxChatFriendMsgBean chatMessageBean = intent.getParcelableExtra("chatMessageBean");
                    // A chat tap without a parcelable bean is dropped rather than opening a chat
                    // screen with no data.
                    if (chatMessageBean == null)
                        return;
                    Intent privateChatIntent = new Intent(context, TxMessageChatActivity.class);
                    // The chat screen receives the bean under the key "bean".
                    privateChatIntent.putExtra("bean", chatMessageBean);
                    privateChatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(privateChatIntent);
                }else if(Notification_Call_Video.equals(intent.getStringExtra("chatMessageActionType"))){//视频通话
                    Intent mIntent = new Intent(context, TxCallVideoActivity.class);
                    // NO_ANIMATION starts the call screen without a window transition.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(mIntent);
                }else if(Notification_Call_Voice.equals(intent.getStringExtra("chatMessageActionType"))){//语音
                    Intent mIntent = new Intent(context, TxCallVoiceActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(mIntent);
                }
            } else {
                //重新打开应用
                context.startActivity(TxApplication.getContext().getPackageManager().getLaunchIntentForPackage(TxApplication.getContext().getPackageName()));
            }

        }
    }
}
