/*
 * Builds the items of a tag-cloud view as images loaded through Fresco from drawable resource ids,
 * cycling through the ids passed in. getCount always reports 80 items, whatever the list size, so
 * getView wraps the position with a modulo. getPopularity spreads the items over five levels.
 * onThemeColorChanged only fades the image by the given alpha.
 */
package cn.nortetia.main.callUser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.nortetia.main.widget.startcloud.TagsAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hn.library.TxBaseApplication;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.TxDimenUtil;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxCallInviteTagsAdapter extends TagsAdapter{
    private List<Integer> dataSet = new ArrayList<>();

    /**
     * Copies the ids into the adapter's own list; if the list is empty, the modulo in getView
     * throws ArithmeticException.
     */
    public TxCallInviteTagsAdapter(List<Integer> resIds) {
        dataSet.clear();
        dataSet.addAll(resIds);
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.tx_adapter_invite_tags, parent, false);
        FrescoImageView mIvImg = view.findViewById(R.id.mIvImg);
        // Wraps the position into the id list; with 3 ids, position 7 gives 7 % 3 = 1, the second
        // id.
        setImageHead(mIvImg, dataSet.get(position % dataSet.size()));
        return view;
    }

    @Override
    public int getCount() {
        return 80;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getPopularity(int position) {
        // Positions 0 to 79 cycle through levels 0 to 4; position 12 gives 2.
        return position % 5;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {
        ImageView mIvImg = view.findViewById(R.id.mIvImg);
        // Views without an mIvImg child are left untouched.
        if (mIvImg == null) {
            return;
        }
        mIvImg.setAlpha(alpha);
    }

    /**
     * Decodes the resource at 80dp square and passes the view's current controller as the old one
     * so Fresco can reuse it.
     */
    private void setImageHead(FrescoImageView draweeView, int id) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(id).setProgressiveRenderingEnabled(true).setResizeOptions(
                        new ResizeOptions(TxDimenUtil.dp2px(TxBaseApplication.getContext(), 80), TxDimenUtil.dp2px(TxBaseApplication.getContext(), 80))).build())
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);
    }
}
