/*
 * Callbacks fired when a big-gift animation starts and when it finishes playing.
 */
package cn.nortetia.main.gift.biganim;

public interface BigGiftPlayListener {

    void onPlayBegin();

    void onPlayFInish();
}
