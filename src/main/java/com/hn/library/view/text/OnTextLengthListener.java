package com.hn.library.view.text;

import android.text.Editable;

/**
 * Told the length of the text after each edit.
 */
public interface OnTextLengthListener {

    void onTextLength(int maxLength, Editable s);
}
