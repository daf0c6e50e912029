package com.hn.library.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnotix.chatui.util.EmotionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows emoji codes ("[name]") in text as the emoji images of EmotionUtils, sized to the text.
 */
public class TxEmojiUtil {

    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * The text with every known emoji code replaced by its image.
     */
    public static SpannableStringBuilder handlerEmojiContent(View view, String content, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        int size = view instanceof TextView ? (int) (((TextView) view).getTextSize() * 1.3f) : 48;
        Matcher matcher = EMOJI.matcher(builder);
        while (matcher.find()) {
            Integer resId = EmotionUtils.EMOTION_STATIC_MAP.get(matcher.group());
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Sets the text with emoji images into the view (an EditText keeps its cursor at the end).
     */
    public static void handlerEmojiText(View view, String content, Context context) {
        handlerEmojiText(view, content, context, true);
    }

    public static void handlerEmojiText(View view, String content, Context context, boolean moveCursorToEnd) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        textView.setText(handlerEmojiContent(view, content, context));
        if (moveCursorToEnd && view instanceof EditText) {
            ((EditText) view).setSelection(((EditText) view).getText().length());
        }
    }
}
