/*
 * Lazily created singleton that holds string constants for click-tracking types and exposes
 * setClickTrack as the entry point for recording a click.
 */
package com.hn.library;

public class TxSmAntiTrackUtil {
    private static TxSmAntiTrackUtil mInstance;

    /**
     * These constants are instance fields, not static ones, so callers reach them through
     * getInstance().
     */
    public final String TYPE_Home_Recommend_Accost = "Home_Recommend_Accost";//首页推荐页去搭讪页面点击
    public final String TYPE_Home_Message_List = "Home_Message_List";//点击消息列表页进行私聊页面

    public final String TYPE_Message_Send_Word = "Message_Send_Word";//聊天页面点击发送文字

    public final String TYPE_Rab_Match = "Rab_Match";//摇一摇页面点击发送文字

    public static TxSmAntiTrackUtil getInstance() {
        // The second null check inside the lock stops a thread that waited on the lock from
        // creating another instance.
        if (null == mInstance) {
            synchronized (TxSmAntiTrackUtil.class) {
                if (null == mInstance) {
                    mInstance = new TxSmAntiTrackUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 点击行为埋点，当前为空实现
     * @param nodeId 你的页面id，点击按钮的node_id
     * @param note   nodeId的具体解释
     */
    public void setClickTrack(String nodeId, String note) {
    }
}
