package com.hn.library.glide;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Nine-patch chunks for bubble images loaded at run time: the image stretches at its middle
 * row and column only.
 */
public class GlideNinePatchUtil {

    private static final int NO_COLOR = 0x00000001;

    /**
     * The chunk (serialized Res_png_9patch) for an image of width x height.
     */
    public static byte[] createNinePic(int width, int height) {
        int[] xDivs = {width / 2, width / 2 + 1};
        int[] yDivs = {height / 2, height / 2 + 1};
        int numColors = 9;
        ByteBuffer buffer = ByteBuffer.allocate(4 + 4 * 7 + 4 * (xDivs.length + yDivs.length + numColors)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 0x01);
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) numColors);
        buffer.putInt(0); // xDivs offset, set on load
        buffer.putInt(0); // yDivs offset, set on load
        buffer.putInt(0); // padding left
        buffer.putInt(0); // padding right
        buffer.putInt(0); // padding top
        buffer.putInt(0); // padding bottom
        buffer.putInt(0); // colors offset, set on load
        for (int x : xDivs) buffer.putInt(x);
        for (int y : yDivs) buffer.putInt(y);
        for (int i = 0; i < numColors; i++) buffer.putInt(NO_COLOR);
        return buffer.array();
    }
}
