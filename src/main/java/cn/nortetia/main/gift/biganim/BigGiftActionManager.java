package cn.nortetia.main.gift.biganim;

import cn.nortetia.main.gift.bean.TxBigGiftBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 大礼物动画排队：礼物进队列，有空闲的播放通道就取队头播放，播完一个再取下一个
 */
public class BigGiftActionManager implements BigGiftActionInter {

    private final List<BigGiftChannel> mChannels = new ArrayList<>();
    private final LinkedList<TxBigGiftBean> mGifts = new LinkedList<>();

    public void addChannel(BigGiftChannel channel) {
        if (!mChannels.contains(channel)) {
            mChannels.add(channel);
        }
    }

    @Override
    public void addDanmu(Object giftModelInter) {
        if (giftModelInter instanceof TxBigGiftBean) {
            mGifts.add((TxBigGiftBean) giftModelInter);
            pollDanmu();
        }
    }

    @Override
    public void pollDanmu() {
        for (BigGiftChannel channel : mChannels) {
            if (mGifts.isEmpty()) {
                return;
            }
            if (!channel.isRunning()) {
                channel.startAnimation(mGifts.poll());
            }
        }
    }

    /**
     * 页面退出：清空队列并停下正在播的动画
     */
    public void clearAll() {
        mGifts.clear();
        for (BigGiftChannel channel : mChannels) {
            channel.stop();
        }
        mChannels.clear();
    }
}
