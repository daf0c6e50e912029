/*
 * Builds a one-page emoji picker whose ViewPager holds a single eight-column GridView listing
 * every key of EmotionUtils.EMOTION_STATIC_MAP. Cell width comes from the screen width, so eight
 * cells plus their spacing fill one row. Clicks in the grid go to the shared listener from
 * GlobalOnItemClickManagerUtils. The inflated root view is kept in a field, so only the first
 * onCreateView builds and wires the views.
 */
package com.calnotix.chatui.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.calnotix.chatui.R;
import com.calnotix.chatui.adapter.EmotionGridViewAdapter;
import com.calnotix.chatui.adapter.EmotionPagerAdapter;
import com.calnotix.chatui.base.BaseChatFragment;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.calnotix.chatui.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * chat表情输入Fragment
 */
public class ChatEmotionChatFragment extends BaseChatFragment {

    ViewPager fragmentChatVp;

    private EmotionPagerAdapter emotionPagerAdapter;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls return the cached view unchanged, so the pager and its adapter are set up
        // once for each fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
            // findView must run before initWidget, because initWidget and initEmotion use
            // fragmentChatVp.
            findView(rootView);
            initWidget();
        }
        return rootView;
    }

    private void findView(View rootView) {
        fragmentChatVp = rootView.findViewById(R.id.fragment_chat_vp);
    }

    private void initWidget() {

        // The listener only stores the latest selected page index in oldPagerPos.
        fragmentChatVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                oldPagerPos = arg0;
            }
        });

        initEmotion();

    }

    /**
     * getDefaultDisplay is deprecated, hence the suppression; the display metrics supply the
     * screen width in pixels.
     */
    @SuppressWarnings("deprecation")
    private void initEmotion() {

        final WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // The value returned by ChatUiUtils.dp2px for 10 is used as both the padding and the gap
        // between cells.
        int spacing = ChatUiUtils.dp2px(getActivity(), 10);// 项目间距
        int rownum = 7;// 行数
        int columns = 8;// 列数
        // Example: a 1080 px screen with 10 dp = 30 px spacing gives (1080 - 30 * 8) / 8 = 840 / 8
        // = 105 px per item.
        int itemW = (screenWidth - spacing * columns) / columns;
        // With the numbers above: 105 * 3 + 30 * 6 = 495 px.
        final int gvHeight = itemW * 3 + spacing * 2 * 3;// 高度为3个表情的长度大小+6个间隔

        List<GridView> guideGrids = new ArrayList<>();
        List<String> datas = new ArrayList<>();
        // Emojis appear in the map's key iteration order.
        for (String key : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            datas.add(key);
        }
        // Only one grid is created, so the pager has a single page that holds every emoji.
        guideGrids.add(createEmotionGridView(datas, screenWidth, spacing, itemW, gvHeight));
        emotionPagerAdapter = new EmotionPagerAdapter(guideGrids);
        fragmentChatVp.setAdapter(emotionPagerAdapter);

    }

    /**
     * 表情（emotion）页
     */
    private GridView createEmotionGridView(List<String> datas, int screenWidth, int padding, int itemWidth,
                                           int gvHeight) {
        // 创建GridView
        GridView view = new GridView(getActivity());
        view.setSelector(android.R.color.transparent);
        // Keep this column count equal to columns in initEmotion, or itemW will no longer match
        // the real cell width.
        view.setNumColumns(8);
        // The same spacing is used as padding on all four sides and as the gap between cells.
        view.setPadding(padding, padding, padding, padding);
        view.setHorizontalSpacing(padding);
        view.setVerticalSpacing(padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 给GridView设置表情图片
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getActivity(), datas, itemWidth);
        // The adapter receives itemWidth so that each cell takes the width computed from the
        // screen.
        view.setAdapter(adapter);

        // The listener comes from a per-activity singleton, so taps here are handled like taps in
        // other grids that use the same manager.
        view.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
        return view;

    }

}
