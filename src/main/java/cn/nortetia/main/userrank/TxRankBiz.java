/*
 * Sends the ranking list requests and hands each result to one shared listener. getRankData asks
 * for the love ranking, and getRichAndGoddessRankData asks for the wealth or charm ranking
 * depending on its flag. Both post the type as a multipart form and report through the listener
 * with a tag naming which request finished. The listener must be set before a request completes,
 * or its result is dropped.
 */
package cn.nortetia.main.userrank;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.lzy.okgo.OkGo;
import com.seldarel.model.rank.TxRankModel;
import com.seldarel.model.rank.TxRichAndGoddessRankModel;

/**
 * 排行榜请求BIz
 */

public class TxRankBiz {

    /**
     * Stored by the constructor; the requests shown do not read it.
     */
    private BaseActivity context;
    private BaseRequestStateListener listener;

    /**
     * Tags passed to the listener so one listener can tell the love ranking (RankData) from wealth
     * or charm (RankOtherData).
     */
    public static final String RankData = "RankData";
    public static final String RankOtherData = "RankOtherData";

    public TxRankBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the given type to the ranking endpoint; the outcome arrives asynchronously through the
     * listener, never as a return value.
     */
    public void getRankData(String type) {

        TxHashMap params = new TxHashMap();
        params.put("type", type);

        OkGo.<TxRankModel>post(TxNetConstant.setHttpUrl("/user/user/RankingList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<TxRankModel>() {
                    @Override
                    public void onRequestSuccess(TxRankModel object, String tips) {
                        // The listener is read when the response arrives, so one set or replaced
                        // after the call still gets the result, and a null listener silently
                        // discards it.
                        if (listener != null) {
                            listener.requestSuccess(RankData, null, object);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errorMsg) {
                        if (listener != null) {
                            listener.requestFail(RankData, code, errorMsg);
                        }
                    }
                });
    }

    /**
     * The flag picks the endpoint: true requests the fortune list, false the glamour list; both
     * report under the same RankOtherData tag.
     */
    public void getRichAndGoddessRankData(String type, boolean isFortune) {

        TxHashMap params = new TxHashMap();
        params.put("type", type);

        OkGo.<TxRichAndGoddessRankModel>post(TxNetConstant.setHttpUrl(isFortune ? "/user/user/FortuneList" : "/user/user/GlamourList"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<TxRichAndGoddessRankModel>() {
                    @Override
                    public void onRequestSuccess(TxRichAndGoddessRankModel object, String tips) {
                        if (listener != null) {
                            listener.requestSuccess(RankOtherData, null, object);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errorMsg) {
                        if (listener != null) {
                            listener.requestFail(RankOtherData, code, errorMsg);
                        }
                    }
                });
    }

}
