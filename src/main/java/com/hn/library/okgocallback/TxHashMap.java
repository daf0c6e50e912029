package com.hn.library.okgocallback;

import java.util.LinkedHashMap;

/**
 * Form parameters of a request, in the order they are put; values are sent as text.
 */
public class TxHashMap extends LinkedHashMap<String, String> {

    public String put(String key, Object value) {
        return super.put(key, value == null ? null : String.valueOf(value));
    }
}
