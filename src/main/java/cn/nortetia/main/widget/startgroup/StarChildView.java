package cn.nortetia.main.widget.startgroup;

import android.content.Context;

import com.facebook.drawee.generic.RoundingParams;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxDimenUtil;

/**
 * 匹配页环绕的圆形头像
 */
public class StarChildView extends FrescoImageView {

    public StarChildView(String url, Context context) {
        super(context);
        int size = TxDimenUtil.dp2px(context, 48);
        setMinimumWidth(size);
        setMinimumHeight(size);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
        FrescoConfig.getController(this, url);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMinimumWidth(), getMinimumHeight());
    }
}
