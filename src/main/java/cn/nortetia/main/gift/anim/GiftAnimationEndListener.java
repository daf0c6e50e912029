/*
 * Callback that receives a gift's model after its frame finishes the exit animation.
 */
package cn.nortetia.main.gift.anim;

import cn.nortetia.main.gift.bean.GiftModel;

/***
 * 方法功能：礼物动画播放完毕的监听事件
 */
public interface GiftAnimationEndListener {

    void endAnimation(GiftModel model);
}
