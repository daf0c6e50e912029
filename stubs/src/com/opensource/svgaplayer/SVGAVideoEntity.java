// Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded animation as this plain stand-in renderer
// keeps it: its bytes and its timing (frames, fps), read from the movie header when there is one.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] data;
    final int frames;
    final int fps;

    SVGAVideoEntity(byte[] data, int frames, int fps) {
        this.data = data;
        this.frames = Math.max(1, frames);
        this.fps = fps > 0 ? fps : 20;
    }

}
