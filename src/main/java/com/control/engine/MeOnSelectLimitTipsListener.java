package com.control.engine;

import android.content.Context;

import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;
import com.xg.shuimi.R;

/**
 * 选择数量超限时的提示语
 */
public class MeOnSelectLimitTipsListener implements com.luck.picture.lib.interfaces.OnSelectLimitTipsListener {

    @Override
    public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
        if (limitType == SelectLimitType.SELECT_MAX_SELECT_LIMIT) {
            ToastUtils.showToast(context, String.format(context.getString(R.string.picture_select_max_num), config.maxSelectNum));
            return true;
        } else if (limitType == SelectLimitType.SELECT_MAX_VIDEO_SELECT_LIMIT) {
            ToastUtils.showToast(context, String.format(context.getString(R.string.picture_select_max_video_num), config.maxVideoSelectNum));
            return true;
        } else if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
            ToastUtils.showToast(context, context.getString(R.string.picture_select_not_support));
            return true;
        }
        return false;
    }
}
