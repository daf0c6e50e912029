/*
 * Plain mutable holder for four String values, each with a getter that returns the stored
 * reference and a setter that replaces it. All four start as null until a setter runs, and nothing
 * here checks or converts their contents.
 */
package com.seldarel.model;

public class ChannelNeedVipModel {

    private String send_text;
    private String send_photo;
    private String call_voice;
    private String call_video;

    public String getSend_text() {
        return send_text;
    }

    public void setSend_text(String send_text) {
        this.send_text = send_text;
    }

    public String getSend_photo() {
        return send_photo;
    }

    public void setSend_photo(String send_photo) {
        this.send_photo = send_photo;
    }

    public String getCall_voice() {
        return call_voice;
    }

    public void setCall_voice(String call_voice) {
        this.call_voice = call_voice;
    }

    public String getCall_video() {
        return call_video;
    }

    public void setCall_video(String call_video) {
        this.call_video = call_video;
    }
}
