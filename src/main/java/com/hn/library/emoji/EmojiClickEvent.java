package com.hn.library.emoji;

/**
 * EventBus event: an emoji was picked in the emoji panel.
 */
public class EmojiClickEvent {

    private final Emoji emoji;

    public EmojiClickEvent(Emoji emoji) {
        this.emoji = emoji;
    }

    public Emoji getEmoji() {
        return emoji;
    }
}
