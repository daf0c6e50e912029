/*
 * Single-letter status codes for chat red packets, matching the codes listed for
 * red_envelopes_status in ChatRedpacketOpenModel.
 */
package com.ralvero;

/**
 * Describe:<br>
 * 即时聊天红包相关常量<br>
 */

public class ChatRedpacketContents {
    public static final String Open_Sack = "Y";     //已抢完
    public static final String Open_Have = "C";     //可领取
    public static final String Open_Expires = "R";  //已过期
    public static final String Open_Can = "N";      //不能抢
    public static final String Open_RepeatGet = "L";//已经领取过
}
