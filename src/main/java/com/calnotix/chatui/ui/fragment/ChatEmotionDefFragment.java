/*
 * Shows the built-in emoji grid that ChatEmotionFragment always places as its first page.
 * onViewCreated finds the GridView, and fetchData fills it with every key of
 * EmotionUtils.EMOTION_STATIC_MAP in eight columns. The cell width is derived from the screen
 * width, and taps go to the shared listener from GlobalOnItemClickManagerUtils. fetchData must run
 * after onViewCreated, since createEmotionGridView works on mRecycler.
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

import androidx.annotation.Nullable;

import com.hn.library.base.BaseLayFragment;
import com.calnotix.chatui.R;
import com.calnotix.chatui.adapter.EmotionGridViewAdapter;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.EmotionUtils;
import com.calnotix.chatui.util.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * chat表情输入Fragment
 */
public class ChatEmotionDefFragment extends BaseLayFragment {

    public static ChatEmotionDefFragment newInstance() {
        return new ChatEmotionDefFragment();
    }


    /**
     * The grid comes from the layout; it is configured in place rather than created in code.
     */
    private GridView mRecycler;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_def;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRecycler must be set here, because fetchData goes on to call setters on it.
        mRecycler = view.findViewById(R.id.mRecycler);
    }

    @Override
    public void fetchData() {
        initEmotion();
    }


    /**
     * getDefaultDisplay is deprecated; it is used only to read the screen width in pixels.
     */
    @SuppressWarnings("deprecation")
    private void initEmotion() {

        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int spacing = ChatUiUtils.dp2px(getActivity(), 10);// 项目间距
        int rownum = 7;// 行数
        int columns = 8;// 列数
        // Width left after spacing is split across the columns: 1080 px and 30 px spacing give 105 px
        // per item.
        int itemW = (screenWidth - spacing * columns) / columns;
        // Keys are added in the map's iteration order, which becomes the order of the grid.
        List<String> datas = new ArrayList<>();
        for (String key : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            datas.add(key);
        }
        // Unlike ChatEmotionChatFragment, no view is returned: the layout's GridView is set up
        // directly.
        createEmotionGridView(datas, spacing, itemW);
    }

    /**
     * 表情（emotion）页
     */
    private void createEmotionGridView(List<String> datas, int padding, int itemWidth) {
        // 创建GridView
        mRecycler.setSelector(android.R.color.transparent);
        // Eight columns must match columns in initEmotion, or items will not fit their computed
        // width.
        mRecycler.setNumColumns(8);
        // Only left and right padding are set; the top and bottom padding are zero.
        mRecycler.setPadding(padding, 0, padding, 0);
        mRecycler.setHorizontalSpacing(padding);
        mRecycler.setVerticalSpacing(padding);
        // 给GridView设置表情图片
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getActivity(), datas, itemWidth);
        mRecycler.setAdapter(adapter);

        // Taps go to the activity-wide shared listener, as they do in the other emoji grids.
        mRecycler.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
    }

}
