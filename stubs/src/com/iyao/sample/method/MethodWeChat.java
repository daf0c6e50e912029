// Stand-in for the @-mention sample code (com.iyao.sample.method): the WeChat way of editing
// mentions: a delete right after a mention removes the whole mention.
package com.iyao.sample.method;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.widget.EditText;

import com.hn.library.view.text.alter.method.MethodUser;

public class MethodWeChat {

    void init(EditText editText) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) return false;
            Editable text = editText.getText();
            int start = Selection.getSelectionStart(text);
            if (start != Selection.getSelectionEnd(text)) return false;
            for (MethodUser user : text.getSpans(start, start, MethodUser.class)) {
                if (text.getSpanEnd(user) == start) {
                    text.delete(text.getSpanStart(user), start);
                    return true;
                }
            }
            return false;
        });
    }
}
