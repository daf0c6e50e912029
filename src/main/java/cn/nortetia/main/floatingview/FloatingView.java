package cn.nortetia.main.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.nortetia.main.callUser.activity.TxCallMatchOldActivity;
import cn.nortetia.main.callUser.util.TxCallWindowType;
import cn.nortetia.main.model.TxFloatMatchBean;

import com.hn.library.utils.TxDimenUtil;
import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

import java.lang.ref.WeakReference;

/**
 * 后台匹配时显示在各页面上的悬浮按钮。匹配信息存在 Hawk 的 "match_float_bean" 里，
 * 页面 resume 时 attach、pause 时 detach；点击回到匹配页。
 */
public class FloatingView {

    private static volatile FloatingView sInstance;

    private View mView;
    private TxCallWindowType mCallType;
    private String mMatchId;
    private WeakReference<FrameLayout> mContainer;

    public static FloatingView get() {
        if (sInstance == null) {
            synchronized (FloatingView.class) {
                if (sInstance == null) {
                    sInstance = new FloatingView();
                }
            }
        }
        return sInstance;
    }

    public static void setFloatData(TxFloatMatchBean bean) {
        Hawk.put("match_float_bean", bean);
    }

    public static void clearFloatData() {
        Hawk.delete("match_float_bean");
    }

    /**
     * 记下匹配类型和匹配id；视图在下一个页面 attach 时放上去
     */
    public FloatingView add(TxCallWindowType callType, String matchId) {
        mCallType = callType;
        mMatchId = matchId;
        return this;
    }

    public FloatingView setData(TxFloatMatchBean bean) {
        if (bean != null) {
            mCallType = bean.getCallType();
            mMatchId = bean.getMatchId();
        }
        if (mView instanceof TextView) {
            ((TextView) mView).setText(isVoice() ? R.string.float_voice_matching : R.string.float_video_matching);
        }
        return this;
    }

    private boolean isVoice() {
        return mCallType == TxCallWindowType.VOICEMATCH;
    }

    public void attach(Activity activity) {
        if (activity == null || mCallType == null || !Hawk.contains("match_float_bean")) {
            return;
        }
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        detachView();
        TextView view = new TextView(activity);
        view.setBackgroundResource(R.drawable.tx_bg_float_match);
        view.setGravity(Gravity.CENTER);
        int size = TxDimenUtil.dp2px(activity, 72);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        params.rightMargin = TxDimenUtil.dp2px(activity, 12);
        view.setLayoutParams(params);
        view.setOnClickListener(v -> TxCallMatchOldActivity.luncher(activity, isVoice(), mMatchId, false));
        mView = view;
        setData(null);
        container.addView(view);
        mContainer = new WeakReference<>(container);
    }

    public void detach(Activity activity) {
        if (activity == null || mContainer == null) {
            return;
        }
        if (mContainer.get() == activity.getWindow().getDecorView().findViewById(android.R.id.content)) {
            detachView();
        }
    }

    private void detachView() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mContainer = null;
    }

    /**
     * 结束匹配：移除视图并忘掉匹配信息
     */
    public void remove() {
        detachView();
        mCallType = null;
        mMatchId = null;
    }
}
