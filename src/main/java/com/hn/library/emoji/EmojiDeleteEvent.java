package com.hn.library.emoji;

/**
 * EventBus event: the delete key of the emoji panel was pressed.
 */
public class EmojiDeleteEvent {
}
