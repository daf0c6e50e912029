/*
 * Shows a list of image URLs full screen in a swipeable ImageWatcher viewer, starting at a given
 * index, and closes the activity when the viewer reports it has closed. luncher passes the URL
 * list and start index through the Intent. onCreate sets up the viewer's error image, Glide loader
 * and dot indicator, copies the URLs into mData, and corrects an out-of-range index before
 * showing. With one image or fewer the window is marked secure.
 */
package cn.nortetia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.manager.TxAppManager;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.view.imagewatchor.CustomDotIndexProvider;
import com.hn.library.view.imagewatchor.GlideSimpleLoader;
import com.hn.library.view.imagewatchor.ImageWatcher;
import com.xg.shuimi.R;

import java.util.ArrayList;
import java.util.List;

public class TxLookMaxImageActivity extends AppCompatActivity {
    private ImageWatcher vImageWatcher;
    private int imagePosition = 0;

    /**
     * A null or empty list starts nothing, so onCreate can expect at least one URL.
     */
    public static void luncher(Context context, ArrayList<String> data, int imagePosition) {
        if (data == null || data.isEmpty()) {
            return;
        }
        context.startActivity(new Intent(context, TxLookMaxImageActivity.class)
                .putExtra("data", data)
                .putExtra("imagePosition", imagePosition));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_look_max_image);
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);

        vImageWatcher = (ImageWatcher) findViewById(R.id.v_image_watcher);

        // 设置加载失败的图片
        vImageWatcher.setErrorImageRes(R.drawable.default_place_one);
        // 设置加载器
        vImageWatcher.setLoader(new GlideSimpleLoader());
        // 指定指示器
        vImageWatcher.setIndexProvider(new CustomDotIndexProvider());
        // 监听状态改变
        vImageWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, String uri, float animatedValue, int actionStatus) {
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, String uri, int actionStatus) {
                // 4: 查看器已关闭
                if (actionStatus == 4) {
                    finish();
                }
            }
        });
        // mData is built by its field initialiser before onCreate runs, so the null test always
        // passes; clearing it ensures only this intent's URLs are shown.
        if (mData != null) {
            mData.clear();
        }

        mData.addAll(getIntent().getStringArrayListExtra("data"));
        imagePosition = getIntent().getIntExtra("imagePosition", 0);
        // An index past the end falls back to the first image, for example index 5 with 3 URLs
        // shows image 0.
        if (imagePosition >= mData.size()) {
            imagePosition = 0;
        }

        vImageWatcher.show(mData, imagePosition);
        // FLAG_SECURE blocks screenshots and display on non-secure screens, and it is applied only
        // when there is one image or none.
        if(mData.size() <= 1){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private List<String> mData = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from TxAppManager's tracked activities, matching the add in
        // onCreate.
        TxAppManager.getInstance().finishActivity(this);
    }
}
