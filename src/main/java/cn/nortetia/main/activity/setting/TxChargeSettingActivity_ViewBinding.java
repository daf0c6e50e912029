/*
 * Connects TxChargeSettingActivity's annotated fields and its click handler to the views in a
 * layout, and undoes that on unbind. The constructor looks up each required view in the source
 * view, casts it to the field's type and stores it on the activity. Seven of the views also get a
 * click listener that forwards to onViewClicked. Those seven are kept in the view fields so unbind
 * can later detach their listeners.
 */
package cn.nortetia.main.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.shuimi.R;

public class TxChargeSettingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private TxChargeSettingActivity target;

    /**
     * Held only so unbind can clear this view's click listener; the other view fields below serve
     * the same purpose for their own views.
     */
    private View view2131297883;
    private View view2131297146;
    private View view2131298161;
    private View view2131297140;
    private View view2131298152;
    private View view2131297016;
    private View view2131297881;

    public TxChargeSettingActivity_ViewBinding(TxChargeSettingActivity target) {
        // With only an activity given, the window's decor view is the root to search, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TxChargeSettingActivity_ViewBinding(final TxChargeSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is not found.
        // castView does the same if the view has a different type.
        view = Utils.findRequiredView(source, R.id.mTvMessageCoin, "field 'mTvMessageCoin' and method 'onViewClicked'");
        target.mTvMessageCoin = Utils.castView(view, R.id.mTvMessageCoin, "field 'mTvMessageCoin'", TextView.class);
        view2131297883 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not send two requests. Each listener passes the clicked view on, so the switch
        // in onViewClicked can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvVoiceSet, "field 'mIvVoiceSet' and method 'onViewClicked'");
        target.mIvVoiceSet = Utils.castView(view, R.id.mIvVoiceSet, "field 'mIvVoiceSet'", ImageView.class);
        view2131297146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvVoiceCoin, "field 'mTvVoiceCoin' and method 'onViewClicked'");
        target.mTvVoiceCoin = Utils.castView(view, R.id.mTvVoiceCoin, "field 'mTvVoiceCoin'", TextView.class);
        view2131298161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvVideoSet, "field 'mIvVideoSet' and method 'onViewClicked'");
        target.mIvVideoSet = Utils.castView(view, R.id.mIvVideoSet, "field 'mIvVideoSet'", ImageView.class);
        view2131297140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvVideoCoin, "field 'mTvVideoCoin' and method 'onViewClicked'");
        target.mTvVideoCoin = Utils.castView(view, R.id.mTvVideoCoin, "field 'mTvVideoCoin'", TextView.class);
        view2131298152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The hint text and the two appointment rows are only shown or hidden by code, so they are
        // bound without listeners.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mIvMeetingOpen, "field 'mIvMeetingOpen' and method 'onViewClicked'");
        target.mIvMeetingOpen = Utils.castView(view, R.id.mIvMeetingOpen, "field 'mIvMeetingOpen'", ImageView.class);
        view2131297016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.mLlOpen, "field 'mLlOpen'", LinearLayout.class);
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.mLlPrice, "field 'mLlPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mTvMeetVideoCoin, "field 'mTvMeetVideoCoin' and method 'onViewClicked'");
        target.mTvMeetVideoCoin = Utils.castView(view, R.id.mTvMeetVideoCoin, "field 'mTvMeetVideoCoin'", TextView.class);
        view2131297881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TxChargeSettingActivity target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views; any later use of them
        // in the activity would hit null.
        target.mTvMessageCoin = null;
        target.mIvVoiceSet = null;
        target.mTvVoiceCoin = null;
        target.mIvVideoSet = null;
        target.mTvVideoCoin = null;
        target.mTvContent = null;
        target.mIvMeetingOpen = null;
        target.mLlOpen = null;
        target.mLlPrice = null;
        target.mTvMeetVideoCoin = null;

        // Listeners are removed so the views no longer hold anonymous classes that reference the
        // activity.
        view2131297883.setOnClickListener(null);
        view2131297883 = null;
        view2131297146.setOnClickListener(null);
        view2131297146 = null;
        view2131298161.setOnClickListener(null);
        view2131298161 = null;
        view2131297140.setOnClickListener(null);
        view2131297140 = null;
        view2131298152.setOnClickListener(null);
        view2131298152 = null;
        view2131297016.setOnClickListener(null);
        view2131297016 = null;
        view2131297881.setOnClickListener(null);
        view2131297881 = null;
    }
}
