// Stand-in for the @-mention sample code (com.iyao.sample.method): MethodContext applies the chosen
// input method (MethodWeChat) to an EditText and makes the mention text for a user.
package com.iyao.sample.method;

import android.widget.EditText;

import com.hn.library.view.text.alter.method.MethodUser;

public class MethodContext {
    private MethodWeChat method;

    public void setMethod(MethodWeChat method) {
        this.method = method;
    }

    public void init(EditText editText) {
        method.init(editText);
    }

    /** "@name" carrying the user as its span. */
    public CharSequence newSpannable(MethodUser user) {
        return user.getSpannedName();
    }
}
