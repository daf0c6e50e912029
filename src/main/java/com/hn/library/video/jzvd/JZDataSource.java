package com.hn.library.video.jzvd;

import java.util.LinkedHashMap;

/**
 * What a Jzvd plays: one or more urls by name (the current one is played), a title and extra
 * objects for the media interface.
 */
public class JZDataSource {
    public int currentUrlIndex;
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public Object[] objects;

    public JZDataSource(String url, String title) {
        urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
        currentUrlIndex = 0;
    }

    public Object getCurrentUrl() {
        int i = 0;
        for (Object url : urlsMap.values()) {
            if (i++ == currentUrlIndex) {
                return url;
            }
        }
        return null;
    }

    public boolean containsTheUrl(Object object) {
        return object != null && urlsMap.containsValue(object);
    }
}
