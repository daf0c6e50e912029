package cn.nortetia.main.callUser.util;

/**
 * Description: 显示悬浮窗的类型
 */
public enum TxCallWindowType {
    /**
     * Constants are declared in ordinal() order, so inserting or reordering them changes every
     * ordinal value.
     */
    VOICECALL,//语音通话
    VIDEOCALL,//视频通话
    VOICEWAIT,//语音等待
    VIDEOWAIT,//视频等待
    VIDEOMATCH,//视频匹配
    VOICEMATCH//语音匹配
}
