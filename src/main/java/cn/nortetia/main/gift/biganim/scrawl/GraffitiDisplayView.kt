/*
 * Replays a recorded list of graffiti points as gift images, adding one point every 70 ms, and
 * then scales the whole drawing in an animation. display() stores the image map and starts a timer
 * on an io thread that feeds points into toDrawGraffitiPositions. onDraw copies that list under
 * the same lock and paints it. startAnim() drives bitmapScale, which onDraw applies to every
 * image. dismiss() raises the cleared flag so the next draw wipes the view, and it empties the
 * points and images; it also runs when the view leaves the window.
 */
package cn.nortetia.main.gift.biganim.scrawl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import cn.nortetia.main.gift.bean.GraffitiPosition

import com.hn.library.utils.TxDimenUtil
import com.hn.library.utils.TxUiUtils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class GraffitiDisplayView : View {

    /**
     * Points revealed so far. The timer thread appends to this list and onDraw copies it, both
     * while holding the list's lock. display() does not empty it, so only dismiss() makes a replay
     * start from nothing.
     */
    private var toDrawGraffitiPositions: ArrayList<GraffitiPosition> = ArrayList()

    /**
     * Gift image bitmaps keyed by GraffitiPosition.gift.giftImage; onDraw skips any point whose
     * key is missing or whose bitmap is recycled.
     */
    private var bitmapData: HashMap<String, Bitmap> = HashMap()

    /**
     * When true, the next onDraw only wipes the view and then lowers the flag.
     */
    private var cleared = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 根据传入数据绘制涂鸦
     */
    fun display(originWidth: Int, originHeight: Int, path: List<GraffitiPosition>, bitmaps: HashMap<String, Bitmap>, finishCallback: (() -> Unit)? = null) {
        visibility = View.VISIBLE

        bitmapScale = 1f
        cleared = false
        bitmapData.clear()
        // After the old map is emptied, the caller's map is kept as it is, not copied.
        bitmapData = bitmaps
        val pointCount = path.size.toLong()
        // Emits 0..pointCount, one tick per 70 ms on an io thread. With 10 points, the points land at 0–630
        // ms and the finish tick at 700 ms. Being off the main thread is why postInvalidate is
        // used.
        Observable.intervalRange(0, pointCount + 1, 0, 70, TimeUnit.MILLISECONDS)
                  .subscribeOn(Schedulers.io())
                  .observeOn(Schedulers.io())
                  .subscribe {
                      // The last tick (index pointCount) has no point to add, so it only reports
                      // completion, and the callback runs on the io thread.
                      if (it != null && it == pointCount) {
                          finishCallback?.invoke()
                      } else {
                          synchronized(toDrawGraffitiPositions) { toDrawGraffitiPositions.add(path[it!!.toInt()]) }
                          postInvalidate()
                      }
                  }
    }

    /**
     * Scale applied to every drawn image. display() resets it to 1 and startAnim() animates it.
     */
    var bitmapScale = 1f
    override fun onDraw(canvas: Canvas) {

        if (cleared) {
            val paint = Paint()
            paint.color = Color.TRANSPARENT
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            val w = canvas.width
            val h = canvas.height
            val count = canvas.saveLayer(0f, 0f, w.toFloat(), h.toFloat(), null, Canvas.MATRIX_SAVE_FLAG or Canvas.CLIP_SAVE_FLAG or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or Canvas.FULL_COLOR_LAYER_SAVE_FLAG or Canvas.CLIP_TO_LAYER_SAVE_FLAG) //这里我也不懂，但是必须要有，建议查一下相关文档
            // CLEAR mode makes every pixel in the rect transparent inside the saved layer.
            canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
            canvas.restoreToCount(count)

            cleared = false
        } else {
            if (bitmapData.isNotEmpty() && toDrawGraffitiPositions.isNotEmpty()) {
                // Copying under the lock lets the timer thread keep appending while this loop
                // runs.
                val drawn = synchronized(toDrawGraffitiPositions) { ArrayList(toDrawGraffitiPositions) }
                val size = drawn.size
                if (size > 0) for (i in 0 until size) {
                    val position = drawn[i]
                    if (bitmapData.contains(position.gift!!.giftImage) && !bitmapData[position.gift!!.giftImage]!!.isRecycled) {
                        val matrix = Matrix()
                        matrix.postScale(bitmapScale, bitmapScale);
                        val bitmap: Bitmap? =
                                bitmapData[position.gift?.giftImage]?.let {
                                    // Builds a new filtered, scaled bitmap for each point on every
                                    // frame.
                                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                                }
                        // The image is shifted up and left by 18 dp times the scale. If 18 dp
                        // converts to 54 px and the scale is 1.5, the corner sits 81 px above and
                        // left of the point.
                        if (bitmap != null) canvas.drawBitmap(bitmap, position.x - TxDimenUtil.dp2px(TxUiUtils.getContext(), 18f) * bitmapScale, position.y - TxDimenUtil.dp2px(TxUiUtils.getContext(), 18f) * bitmapScale, null)
                        // createBitmap may return the source itself when the matrix changes
                        // nothing (scale 1). Only a distinct copy is recycled, since a recycled
                        // source would be skipped on later draws.
                        if (bitmap !== bitmapData[position.gift?.giftImage]) bitmap?.recycle()
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismiss()
    }

    /**
     * 移除
     */
    fun dismiss() {
        // Repeat calls do nothing until a draw has lowered the flag.
        if (cleared) return
        cleared = true
        // invalidate only schedules a draw, so the lists below are already empty by the time
        // onDraw runs; the cleared branch needs neither of them.
        invalidate()

        synchronized(toDrawGraffitiPositions) { toDrawGraffitiPositions.clear() }
        bitmapData.clear()
    }

    /**
     * 播放动画
     */
    fun startAnim(finishCallback: (() -> Unit)? = null) {
        // Grows from 1 to 1.5 and then shrinks to 0.2 over 1500 ms. With the default interpolation
        // the 1.5 peak lands near the middle.
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 1.5f, .2f)
        valueAnimator.repeatCount = 0
        valueAnimator.duration = 1500L
        valueAnimator.addUpdateListener {
            bitmapScale = it.animatedValue as Float
            postInvalidate()
        }
        // The callback is invoked on end, cancel and pause alike.
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                finishCallback?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                finishCallback?.invoke()
            }

            override fun onAnimationPause(animation: Animator) {
                super.onAnimationPause(animation)
                finishCallback?.invoke()
            }
        })
        valueAnimator.start()
    }
}
