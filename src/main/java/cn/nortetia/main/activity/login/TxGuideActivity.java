/*
 * Shows a three-page, full-screen onboarding pager that can only be left from its last page. The
 * activity sets up the window in onCreateNew, then getInitData gives the pager an adapter that
 * creates one fragment per page with its index in the arguments. Each fragment loads the image for
 * its index. A click on the third image records that the guide was seen, opens the login screen
 * and finishes this activity through the app manager.
 */
package cn.nortetia.main.activity.login;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.banner.mzbanner.transformer.CubeOutTransformer;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.TxAppManager;
import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

public class TxGuideActivity extends BaseActivity {
    @BindView(R.id.guide_pager)
    ViewPager mGuidePager;


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        // Transparent system bars need API 21. Clearing the translucent flags and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the two color setters below take effect,
        // while the layout flags let content extend under both bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //设置全屏显示
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is reported as unhandled without calling super, so the activity's default
        // back handling never starts and the guide can't be closed this way.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    public void getInitData() {
        mGuidePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Index i runs from 0 to 2 because getCount returns 3; the fragment reads it back
                // under the "pos" key.
                HnGuideFragment fragment = new HnGuideFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pos", i);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // The first argument true makes the pager draw its pages in reverse order while the cube
        // transform is applied.
        mGuidePager.setPageTransformer(true, new CubeOutTransformer());
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_guide;
    }


    public static class HnGuideFragment extends BaseFragment {
        @BindView(R.id.mIvBannerImg)
        FrescoImageView mIvBannerImg;
        private int pos;

        @Override
        public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            // Falls back to 2, the last page, if the argument is absent. A value outside 0 to 2
            // matches no case and leaves the image unset.
            pos = arguments.getInt("pos", 2);
            switch (pos) {
                case 0:
                    FrescoConfig.getController(mIvBannerImg, R.drawable.guide_1);
                    break;
                case 1:
                    FrescoConfig.getController(mIvBannerImg, R.drawable.guide_2);

                    break;
                case 2:
                    FrescoConfig.getController(mIvBannerImg, R.drawable.guide_3);

                    break;
            }

        }

        @Override
        public int getContentViewId() {
            return R.layout.tx_fragment_guide;
        }

        @Override
        protected void initData() {

        }

        @OnClick(R.id.mIvBannerImg)
        public void onViewClicked() {
            // Only the last page acts on a click. For pos 2, SPLASH_FIRST_USE is stored as false
            // in Hawk, login opens and the guide activity is finished; clicks on pages 0 and 1 do
            // nothing.
            if (pos == 2) {
                Hawk.put("SPLASH_FIRST_USE", false);
                mActivity.openActivity(TxLoginActivity.class);
                TxAppManager.getInstance().finishActivity(TxGuideActivity.class);
            }
        }
    }

}
