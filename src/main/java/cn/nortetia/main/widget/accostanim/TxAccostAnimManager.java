/*
 * Queues image animation requests and feeds them to a TxAccostAnimLayout. addGiftMsg shows a bean
 * at once when nothing is playing and otherwise appends it; the layout's end callback clears the
 * running flag and starts the head of the queue.
 */
package cn.nortetia.main.widget.accostanim;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class TxAccostAnimManager {

    private Context mContext;

    /**
     * Once set by clearAllData, setAnim rejects every later bean.
     */
    private boolean onDestory = false;//是否销毁当前的图片管理

    private boolean IS_RUNIMG = false;//标记位，用来避免再次起动图片

    private CopyOnWriteArrayList<TxAccostAnimBean> mGiftData = new CopyOnWriteArrayList<>();//记录礼物动画数据

    private TxAccostAnimLayout mRoomGiftLayout;//配置的礼物控件

    /**
     * Leaves the layout and context null, so setAnim rejects every bean.
     */
    public TxAccostAnimManager() {
    }

    public TxAccostAnimManager(TxAccostAnimLayout giftLayout, Context context) {
        mContext = context;
        onDestory = false;
        mRoomGiftLayout = giftLayout;

        mRoomGiftLayout.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                IS_RUNIMG = false;
                // Reads then removes the head; if setAnim rejects it, nothing starts and the rest
                // waits until a later addGiftMsg plays its own bean directly.
                if (mGiftData.size() > 0) {
                    setAnim(mGiftData.get(0));
                    mGiftData.remove(0);
                }
            }
        });
    }

    /**
     * 展示图片动画
     */
    private synchronized void setAnim(TxAccostAnimBean giftBean) {

        if (mRoomGiftLayout == null || mContext == null || onDestory || giftBean == null
                || TextUtils.isEmpty(giftBean.getUrl())) {
            // Clearing the flag lets the next addGiftMsg show its bean directly instead of queuing
            // it.
            IS_RUNIMG = false;
            return;
        }

        IS_RUNIMG = true;
        // A bean with a non-positive send coordinate starts from the layout's default centre
        // point.
        mRoomGiftLayout.addHeart(giftBean.getUrl(), giftBean.getToX(), giftBean.getToY(), giftBean.getSendX(), giftBean.getSendY(), RelativeLayout.CENTER_HORIZONTAL);

    }

    public synchronized void addGiftMsg(TxAccostAnimBean giftBean) {
        //当前没有执行动画则立即展示，否则插入缓存池
        if (!IS_RUNIMG) {
            setAnim(giftBean);
        } else {
            mGiftData.add(giftBean);
        }
    }

    /**
     * 清空礼物列表
     */
    public void clear() {
        if (mGiftData != null)
            mGiftData.clear();
        if (mRoomGiftLayout != null)
            mRoomGiftLayout.clearAnimation();
    }

    /**
     * 清除所有数据
     */
    public void clearAllData() {
        onDestory = true;
        if (mGiftData != null)
            mGiftData.clear();
        if (mRoomGiftLayout != null)
            mRoomGiftLayout.clearAnimation();
    }

}
