package com.calnotix.chatui.util;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.EditText;

import com.calnotix.chatui.adapter.EmotionGridViewAdapter;
import com.hn.library.emoji.TxEmojiUtil;

/**
 * 表情格子的点击：把表情码插入当前绑定的输入框光标处
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    private static Context mContext;
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return (parent, view, position, id) -> {
            if (mEditText == null || !(parent.getAdapter() instanceof EmotionGridViewAdapter)) {
                return;
            }
            String name = ((EmotionGridViewAdapter) parent.getAdapter()).getItem(position);
            int start = Math.max(0, mEditText.getSelectionStart());
            StringBuilder text = new StringBuilder(mEditText.getText().toString());
            text.insert(start, name);
            TxEmojiUtil.handlerEmojiText(mEditText, text.toString(), mContext, false);
            mEditText.setSelection(start + name.length());
        };
    }
}
