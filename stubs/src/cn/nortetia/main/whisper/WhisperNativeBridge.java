// Stand-in for the native whisper speech-to-text engine (JNI bridge): no engine is present, so
// init answers a handle only when the model file exists, and no text is ever produced.
package cn.nortetia.main.whisper;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class WhisperNativeBridge {

    public interface Callback {
        void onPartialText(String text);

        void onFinalText(String text);

        void onError(String msg);
    }

    private static final AtomicLong sNextHandle = new AtomicLong(1);

    /**
     * @return 会话句柄，0 表示失败
     */
    public static long init(String modelPath, String language, boolean translate, Callback callback) {
        if (modelPath == null || !new File(modelPath).isFile()) {
            return 0;
        }
        return sNextHandle.getAndIncrement();
    }

    public static void pushAudioFrame(long handle, byte[] pcm, int sampleRate, int channels) {
    }

    public static void startRealtime(long handle, int stepMs, int windowMs, int keepMs) {
    }

    public static void stopRealtime(long handle) {
    }

    public static void release(long handle) {
    }
}
