/*
 * Routes each incoming gift to one of two display frames or to a waiting queue. Gifts are handled
 * in this order: a frame already showing the same sender, recipient, gift and base number takes
 * the extra count, then an idle frame plays the gift, and otherwise the gift is queued. When a
 * frame's exit animation ends, the listener added in sendGiftAnimation tells mListener and calls
 * next, which hides the frame and gives it the head of the queue. Every method that touches the
 * frames or the queue is synchronized on this instance.
 */
package cn.nortetia.main.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import cn.nortetia.main.gift.bean.GiftModel;

import com.hn.library.control.TxUserControl;

import java.util.concurrent.CopyOnWriteArrayList;

/***
 * 方法功能：礼物动画的控制类，用于实现礼物动画切换
 */
public class GiftAnimationControl {

    //左上角礼物控件
    private GiftFrameLayout giftFrameLayout1;

    //左下角礼物控件
    private GiftFrameLayout giftFrameLayout2;

    //用于存储正在排队播放的礼物队列
    private CopyOnWriteArrayList<GiftModel> mGiftQueue;

    //礼物动画播放完毕的监听事件
    private GiftAnimationEndListener mListener;

    /**
     * Leaves both frames and the queue null; loadGift then passes every gift to addGiftQueue,
     * which creates the queue on first use.
     */
    public GiftAnimationControl() {
    }

    public GiftAnimationControl(GiftFrameLayout giftFrameLayout1, GiftFrameLayout giftFrameLayout2) {
        this.giftFrameLayout1 = giftFrameLayout1;
        this.giftFrameLayout2 = giftFrameLayout2;
        mGiftQueue = new CopyOnWriteArrayList<>();
    }

    /***
     * 加载礼物方法
     * @param giftModel 礼物模型
     */
    public synchronized void loadGift(GiftModel giftModel) {
        //如果左上角控件存在，并且正在播放本次礼物动画
        if (null != giftFrameLayout1 && giftFrameLayout1.isThisAddGift(giftModel)) {
            //更新左上角控件礼物个数
            giftFrameLayout1.setNumRepeatCount(giftModel.getGiftCount());
        } else if (null != giftFrameLayout2 && giftFrameLayout2.isThisAddGift(giftModel)) {
            //更新左下角控件礼物个数
            giftFrameLayout2.setNumRepeatCount(giftModel.getGiftCount());

        } else if (null != giftFrameLayout1 && !giftFrameLayout1.isShowing()) {//如果左上角控件存在，并且没有正在展示动画
            //将本次礼物模型添加到左上角控件进行展示
            sendGiftAnimation(giftFrameLayout1, giftModel);

        } else if (null != giftFrameLayout2 && !giftFrameLayout2.isShowing()) {//如果左下角控件存在，并且没有正在展示动画
            //将本次礼物模型添加到左下角控件进行展示
            sendGiftAnimation(giftFrameLayout2, giftModel);
        } else {
            //如果左上角礼物动画控件，左下角礼物动画控件都存在，并且正在展示礼物动画，则将本次礼物模型加入到队列中，等待左上角或者左下角当前礼物动画播放完毕
            addGiftQueue(giftModel);
        }
    }

    /***
     * 清除数据
     */
    public synchronized void clearData() {
        // The queue is emptied before the frames are cancelled because cancelling a running exit
        // set also fires its onAnimationEnd, which reaches next; with an empty queue, next only
        // hides the frame.
        if (null != mGiftQueue) {
            mGiftQueue.clear();
        }
        if (giftFrameLayout1 != null) {
            // clear cancels only those of the frame's entry, count and exit animators that are
            // running; clearAnimation and INVISIBLE then hide the frame.
            giftFrameLayout1.clear();
            giftFrameLayout1.clearAnimation();
            giftFrameLayout1.setVisibility(View.INVISIBLE);

        }
        if (giftFrameLayout2 != null) {
            giftFrameLayout2.clear();

            giftFrameLayout2.clearAnimation();
            giftFrameLayout2.setVisibility(View.INVISIBLE);
        }

    }

    /***
     * 将本次礼物模型加入到礼物播放队列
     *
     * @param giftModel 礼物信息
     */
    private synchronized void addGiftQueue(GiftModel giftModel) {
        if (null != mGiftQueue) {//礼物队列不为空
            // An empty queue takes the gift directly, with no merge scan.
            if (mGiftQueue.size() == 0) {
                //如果队列中没有礼物，则直接将礼物加入队列
                mGiftQueue.add(giftModel);
                return;
            }

            //用于存储队列中已经存在的礼物模型在队列中的位置，默认为-1
            int indexFlag = -1;
            // The scan keeps the index of the last entry matching on gift, sender, recipient and
            // base number, with both gifts animated. For example, a queued A with count 2 and an
            // incoming matching A with count 3 leave one entry with count 5.
            for (GiftModel model : mGiftQueue) {
                //如果礼物队列中已经存该礼物，则累加礼物个数
                if (model.getGiftId().equals(giftModel.getGiftId()) &&//礼物id相等
                        model.getSendUserId().equals(giftModel.getSendUserId()) &&//用户id相等
                        model.getOtherId().equals(giftModel.getOtherId()) && //被赠送人id相等
                        model.getGiftBaseNum() == giftModel.getGiftBaseNum() &&//赠送礼物数基数相等
                        model.isHaveAnim() &&
                        giftModel.isHaveAnim()
                        ) {
                    indexFlag = mGiftQueue.indexOf(model);//获取该礼物信息在礼物队列中的位置。方便累加礼物个数
                }
            }
            if (indexFlag != -1) {//礼物队列中已经存在该礼物
                mGiftQueue.get(indexFlag).setGiftCount(//累加礼物数量
                        mGiftQueue.get(indexFlag).getGiftCount() + giftModel.getGiftCount());
            } else {//礼物队列中没有存在该礼物模型，则重新添加到队列中
                // A gift that is not merged goes to the head of the queue when TxUserControl
                // reports its sender as the current user, so the next free frame plays it first;
                // other gifts go to the tail.
                if (TxUserControl.getInstance().isMe(giftModel.getSendUserId())) {
                    mGiftQueue.add(0, giftModel);
                } else {
                    mGiftQueue.add(giftModel);
                }
            }

        } else {//礼物播放队列为空
            // Covers the queue left null by the no-argument constructor.
            mGiftQueue = new CopyOnWriteArrayList<>();//新建实例对象
            mGiftQueue.add(giftModel);//将本次礼物模型添加到礼物播放队列中
        }
    }

    /***
     * 向GiftControlLayout下的某个物体播放礼物动画
     *
     * @param giftFrameLayout GiftControlLayout的子view，自定义控件，用于播放礼物动画
     * @param giftModel       礼物信息模型
     */
    private synchronized void sendGiftAnimation(final GiftFrameLayout giftFrameLayout, final GiftModel giftModel) {
        //设置礼物展示控件为正在展示状态
        giftFrameLayout.setShowing();
        //将礼物模型传递到礼物展示控件，礼物展示控件在播放动画的同时更新礼物数量
        giftFrameLayout.setModel(giftModel);
        giftFrameLayout.setVisibility(View.VISIBLE);
        // startAnimation2 returns the frame's exit fade set, not its entry set, so this listener
        // fires after the count loop has finished and the gift has faded out.
        final AnimatorSet animatorSet = giftFrameLayout.startAnimation2();//开始播放礼物动画
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The model is read from the frame when the animation ends, so it includes any
                // counts that setNumRepeatCount added during playback.
                if (null != mListener) {
                    mListener.endAnimation(giftFrameLayout.getModel());
                }

                animatorSet.addListener(null);
                //礼物展示控件播放完毕，进行下一个礼物的播放
                GiftAnimationControl.this.next(giftFrameLayout, animatorSet);
            }
        });
    }

    /***
     * 进行下一个礼物的播放
     *
     * @param giftFrameLayout 礼物展示控件
     * @param animatorSet     礼物展示动画
     */
    private synchronized void next(GiftFrameLayout giftFrameLayout, AnimatorSet animatorSet) {
        if (giftFrameLayout == null) {
            return;
        }
        //设置礼物展示控件为隐藏状态
        giftFrameLayout.setVisibility(View.INVISIBLE);

        synchronized (mGiftQueue) {
            // With an empty queue the frame stays hidden; the listener that endAnim added to the
            // same set has already cleared isShowing, so loadGift can pick the frame again.
            if (mGiftQueue.size() > 0) {
                sendGiftAnimation(giftFrameLayout, mGiftQueue.get(0));//将队列中的第一个礼物模型传递给该礼物展示控件进行动画
                mGiftQueue.remove(0);
            }
        }
    }

    /**
     * 礼物动画播放完毕的监听事件
     *
     * @param mListener
     */
    public void setGiftAnimationEndListener(GiftAnimationEndListener mListener) {
        // Only one listener is held; a later call replaces it, and null turns the callback off.
        this.mListener = mListener;
    }
}
