package com.hn.library.emoji;

/**
 * One emoji: its code as written in text, e.g. "[smile]".
 */
public class Emoji {

    private String content;

    public Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
