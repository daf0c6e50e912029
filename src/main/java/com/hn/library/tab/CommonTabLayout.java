package com.hn.library.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.hn.library.tab.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs built from tab entities, without a ViewPager.
 */
public class CommonTabLayout extends BaseTabLayout {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        List<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabEntities) {
            titles.add(entity.getTabTitle());
        }
        setTitles(titles);
    }
}
