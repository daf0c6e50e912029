/*
 * Queue contract for big-gift animations: addDanmu enqueues gift data and pollDanmu dequeues the
 * head and plays it.
 */
package cn.nortetia.main.gift.biganim;

public interface BigGiftActionInter {


    /**
     * poll出队头我们要播放的大礼物，并执行动画
     */
    public void pollDanmu();

    /**
     * 传入我们想要播放的大礼物的信息，并加入队列
     *
     * @param giftModelInter 大礼物的信息
     */
    public void addDanmu(Object giftModelInter);

}
