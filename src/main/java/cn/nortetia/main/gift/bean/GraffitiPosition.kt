/*
 * Parcelable value holding a position (x, y), an optional gift event and a mutable count. The
 * Parcel constructor reads two floats, a parcelable and an int in exactly the order writeToParcel
 * writes them, so changing one order without the other would scramble the fields.
 */
package cn.nortetia.main.gift.bean

import android.os.Parcel
import android.os.Parcelable
import com.seldarel.event.TxGiftEvent

data class GraffitiPosition(
    val x: Float,
    val y: Float,
    val gift: TxGiftEvent?,
    var count: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readFloat(),
        source.readFloat(),
        source.readParcelable<TxGiftEvent>(TxGiftEvent::class.java.classLoader),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(x)
        writeFloat(y)
        // A null gift is written as null and read back as null by the Parcel constructor.
        writeParcelable(gift, 0)
        writeInt(count)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GraffitiPosition> = object : Parcelable.Creator<GraffitiPosition> {
            override fun createFromParcel(source: Parcel): GraffitiPosition = GraffitiPosition(source)
            override fun newArray(size: Int): Array<GraffitiPosition?> = arrayOfNulls(size)
        }
    }
}
