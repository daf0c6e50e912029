package com.calnotix.chatui.util;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.calnotix.chatui.R;
import com.hn.library.emoji.TxEmojiUtil;

import java.util.LinkedHashMap;

/**
 * 表情：表情码（"[name]"）与图片的对照，以及把文字里的表情码显示成图片
 */
public class EmotionUtils {

    /**
     * 按表情面板里的顺序排列
     */
    public static final LinkedHashMap<String, Integer> EMOTION_STATIC_MAP = new LinkedHashMap<>();

    static {
        EMOTION_STATIC_MAP.put("[smile]", R.drawable.emotion_smile);
        EMOTION_STATIC_MAP.put("[laugh]", R.drawable.emotion_laugh);
        EMOTION_STATIC_MAP.put("[grin]", R.drawable.emotion_grin);
        EMOTION_STATIC_MAP.put("[wink]", R.drawable.emotion_wink);
        EMOTION_STATIC_MAP.put("[shy]", R.drawable.emotion_shy);
        EMOTION_STATIC_MAP.put("[love]", R.drawable.emotion_love);
        EMOTION_STATIC_MAP.put("[kiss]", R.drawable.emotion_kiss);
        EMOTION_STATIC_MAP.put("[cool]", R.drawable.emotion_cool);
        EMOTION_STATIC_MAP.put("[cry]", R.drawable.emotion_cry);
        EMOTION_STATIC_MAP.put("[sad]", R.drawable.emotion_sad);
        EMOTION_STATIC_MAP.put("[angry]", R.drawable.emotion_angry);
        EMOTION_STATIC_MAP.put("[surprise]", R.drawable.emotion_surprise);
        EMOTION_STATIC_MAP.put("[sweat]", R.drawable.emotion_sweat);
        EMOTION_STATIC_MAP.put("[sleep]", R.drawable.emotion_sleep);
        EMOTION_STATIC_MAP.put("[tongue]", R.drawable.emotion_tongue);
        EMOTION_STATIC_MAP.put("[think]", R.drawable.emotion_think);
        EMOTION_STATIC_MAP.put("[doubt]", R.drawable.emotion_doubt);
        EMOTION_STATIC_MAP.put("[bye]", R.drawable.emotion_bye);
        EMOTION_STATIC_MAP.put("[clap]", R.drawable.emotion_clap);
        EMOTION_STATIC_MAP.put("[thumb]", R.drawable.emotion_thumb);
        EMOTION_STATIC_MAP.put("[ok]", R.drawable.emotion_ok);
        EMOTION_STATIC_MAP.put("[heart]", R.drawable.emotion_heart);
        EMOTION_STATIC_MAP.put("[rose]", R.drawable.emotion_rose);
        EMOTION_STATIC_MAP.put("[gift]", R.drawable.emotion_gift);
    }

    /**
     * 文字里的表情码换成与字号相称的图片
     */
    public static SpannableString getEmotionContent(Context context, TextView textView, String source) {
        return new SpannableString(TxEmojiUtil.handlerEmojiContent(textView, source, context));
    }
}
