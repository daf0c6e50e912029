/*
 * Lets the user paint with a gift image by dragging a finger. Each time the finger moves at least
 * the shorter side of the current image away from the last placed point, a GraffitiPosition is
 * added, up to 88. Each touch-down starts a new stroke number carried in the points, which
 * revocation() uses to undo the latest stroke. setPicBitmap() must come first, since no point is
 * placed while no image is set. After every change onPointsChanged gets the live points list, and
 * onDraw paints each point's image with its top-left corner at the touch point.
 */
package cn.nortetia.main.gift.biganim.scrawl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import cn.nortetia.main.gift.bean.GraffitiPosition

import com.hn.library.utils.TxLogUtils
import com.hn.library.utils.TxToastUtils
import com.seldarel.event.TxGiftEvent
import com.xg.shuimi.R

import java.util.ArrayList
import java.util.HashMap

class GraffitiDrawView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Images keyed by gift image; the first bitmap stored for a key is the one used for drawing.
     */
    private var bitmapData = HashMap<String, Bitmap?>()
    private var positions = ArrayList<GraffitiPosition>()
    private var cleared: Boolean = false
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    /**
     * Stroke number, raised on each touch-down and reset to 0 when a cleared draw runs.
     */
    private var count: Int = 0
    /**
     * Latest image from setPicBitmap; its shorter side sets the spacing between points.
     */
    private var bitmap: Bitmap? = null
    var onPointsChanged: ((ArrayList<GraffitiPosition>) -> Unit)? = null
    private val maxCount = 88
    private var mGift: TxGiftEvent? = null
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                count++
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // For a 40×60 image minSide is 40, so a move from (0,0) to (30,30), about 42.4
                // away, places a point. lastX and lastY are not reset on touch-down, so a new
                // stroke's first point is measured from the previous stroke's last point.
                val minSide = bitmap?.let { if (it.width < it.height) it.width else it.height }
                //当按下的点与上一个画的点的距离大于等于图片宽高中的最小的一条边的时候，就重新画一个,
                val drawNewOne = minSide != null && Math.sqrt(((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY)).toDouble()) >= minSide
                if (drawNewOne) {
                    if (positions.size < maxCount) {
                        positions.add(GraffitiPosition(x, y, mGift, count))
                        invalidate()
                        onPointsChanged?.invoke(positions)
                        lastX = x
                        lastY = y
                    } else {
                        TxToastUtils.showCenterToast(context.getString(R.string.draw_at_most, "${maxCount}"))
                    }
                }
            }
        }
        // Returning true for touch-down keeps MOVE events coming to this view.
        return true
    }

    /**
     * 撤销
     */
    fun revocation() {
        val size = positions.size
        // With no points nothing is removed; the flag only makes the next draw wipe the view and
        // restart stroke numbers.
        if (size == 0) {
            cleared = true
        } else {
            val mCount = positions[size - 1].count
            // Walking from the end keeps removeAt from shifting indices not yet visited, and every
            // point of the last point's stroke is removed.
            for (i in size - 1 downTo 0) {
                if (positions[i].count == mCount) positions.removeAt(i)
            }
        }

        invalidate()
        onPointsChanged?.invoke(positions)
    }

    /**
     * 清理所有坐标
     */
    fun clear() {
        cleared = true
        positions.clear()
        invalidate()
        onPointsChanged?.invoke(positions)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun recycler() {
        TxLogUtils.e("Scrawl----bitmap销毁")
    }

    /**
     * 更新图片bitmap
     */
    fun setPicBitmap(bit: Bitmap, gift: TxGiftEvent) {
        // A key already stored keeps its first bitmap, though the bitmap field below still changes
        // the spacing.
        if (!bitmapData.containsKey(gift.giftImage)) bitmapData[gift.giftImage] = bit
        mGift = gift
        bitmap = bit
    }

    override fun onDraw(canvas: Canvas) {
        if (cleared) {
            val paint = Paint()
            paint.color = Color.TRANSPARENT
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            val w = canvas.width
            val h = canvas.height
            val count = canvas.saveLayer(0f, 0f, w.toFloat(), h.toFloat(), null, Canvas.MATRIX_SAVE_FLAG or Canvas.CLIP_SAVE_FLAG or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or Canvas.FULL_COLOR_LAYER_SAVE_FLAG or Canvas.CLIP_TO_LAYER_SAVE_FLAG) //这里我也不懂，但是必须要有，建议查一下相关文档
            canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
            canvas.restoreToCount(count)
            // Restarts stroke numbering after a wipe.
            this.count = 0;
            cleared = false
        } else {
            // Shows the limit toast on every redraw while the list is full.
            if (positions.size >= maxCount) TxToastUtils.showCenterToast(context.getString(R.string.draw_at_most, "${maxCount}"))
            if (positions.isNotEmpty() && bitmapData.isNotEmpty()) {
                positions.forEach { position ->
                    if (bitmapData.contains(position.gift?.giftImage) && !bitmapData[position.gift?.giftImage]!!.isRecycled) {
                        val bitmap: Bitmap? = bitmapData[position.gift?.giftImage]
                        canvas.drawBitmap(bitmap!!, position.x, position.y, null)
                    }
                }
            }
        }
    }

}
