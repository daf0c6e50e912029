// Stand-in for SVGAPlayer's SVGAParser: reads an animation from the assets, a URL or a stream on a
// worker thread and hands the entity to the completion on the main thread (onError when it cannot
// be read). Timing comes from the movie header of the SVGA 2 format (zlib-deflated protobuf:
// MovieEntity.params = field 2, MovieParams.fps = 3, frames = 4) when the bytes have one.
package com.opensource.svgaplayer;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser();

    public static final class Companion {
        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SVGAParser");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public void decodeFromAssets(final String name, ParseCompletion callback) {
        decode(() -> ActivityThread.currentApplication().getAssets().open(name), callback);
    }

    public void decodeFromURL(final URL url, ParseCompletion callback) {
        decode(url::openStream, callback);
    }

    /** The stream is read to its end; it is closed after when closeInputStream is set. */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      final boolean closeInputStream) {
        decode(() -> closeInputStream ? inputStream : new FilterInputStream(inputStream) {
            @Override
            public void close() {
            }
        }, callback);
    }

    private void decode(final Source source, final ParseCompletion callback) {
        worker.execute(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                byte[] data = out.toByteArray();
                int[] timing = readTiming(data);
                entity = new SVGAVideoEntity(data, timing[0], timing[1]);
            } catch (Exception e) {
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            main.post(() -> {
                if (result != null) callback.onComplete(result);
                else callback.onError();
            });
        });
    }

    /** {frames, fps} from the movie header; {1, 20} (one frame) when there is none. */
    static int[] readTiming(byte[] data) {
        int[] timing = {1, 20};
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return timing;
                out.write(buf, 0, n);
            }
            ByteBuffer movie = ByteBuffer.wrap(out.toByteArray());
            while (movie.hasRemaining()) {
                long key = varint(movie);
                if (key >>> 3 == 2 && (key & 7) == 2) {
                    int len = (int) varint(movie);
                    ByteBuffer params = movie.slice().limit(len);
                    while (params.hasRemaining()) {
                        long k = varint(params);
                        if ((k & 7) != 0) {
                            skip(params, (int) (k & 7));
                            continue;
                        }
                        long v = varint(params);
                        if (k >>> 3 == 3) timing[1] = (int) v;
                        if (k >>> 3 == 4) timing[0] = (int) v;
                    }
                    return timing;
                }
                skip(movie, (int) (key & 7));
            }
        } catch (Exception e) {
            // Not an SVGA 2 movie: the one-frame timing stands.
        }
        return timing;
    }

    private static long varint(ByteBuffer b) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte x = b.get();
            v |= (long) (x & 0x7f) << shift;
            if (x >= 0) return v;
        }
    }

    private static void skip(ByteBuffer b, int wireType) {
        if (wireType == 0) varint(b);
        else if (wireType == 1) b.position(b.position() + 8);
        else if (wireType == 2) b.position(b.position() + (int) varint(b));
        else if (wireType == 5) b.position(b.position() + 4);
        else throw new IllegalStateException("wire type " + wireType);
    }
}
