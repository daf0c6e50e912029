/*
 * Shows a language settings screen with three choices; each click asks for confirmation in a
 * dialog, and only the dialog's right button switches the app locale.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.LanguageUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.dialog.CommDialog;
import com.xg.shuimi.R;

import java.util.Locale;

/**
 * 语言设置
 */
public class TxLanguageSettingActivity extends BaseActivity {


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);

        setTitle(R.string.language_set);
    }

    /**
     * Nothing to load here; all work is driven by the click handler.
     */
    @Override
    public void getInitData() {

    }

    /**
     * Each id maps to a display name for the prompt and a type code (Chinese 1, English 2,
     * Vietnamese 3), and the code later picks the Locale.
     */
    @OnClick({R.id.mTvLanguageCh, R.id.mTvLanguageEn,R.id.mTvLanguageVi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
                case R.id.mTvLanguageCh:
                languageChange(getString(R.string.language_ch),1);
                break;

            case R.id.mTvLanguageEn:
                languageChange(getString(R.string.language_en),2);
                break;

            case R.id.mTvLanguageVi:
                languageChange(getString(R.string.language_vi),3);
                break;

            default:
                break;
        }
    }


    /**
     * languageName is the language name shown in the confirm text, and type selects the locale. Any type
     * other than 1 or 2 falls through to Vietnamese.
     */
    private void languageChange(String languageName, final int type) {

        // The chosen name is formatted into the language_change string resource as its argument.
        String text = getString(R.string.language_change, languageName);
        CommDialog.newInstance(this)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        Locale locale;
                        if (type == 1){
                            // Locale.CHINA carries both language and country (zh, CN), while the
                            // English choice uses ENGLISH with a language only.
                            locale = Locale.CHINA;
                        }else if (type == 2){
                            locale =  Locale.ENGLISH;
                        }else {
                            locale = new Locale("vi");
                        }

                        // The locale is applied through LanguageUtils with its flag set to true;
                        // the left button leaves the language unchanged, and a touch outside does
                        // not close the dialog.
                        LanguageUtils.applyLanguage(locale,true);
                    }

                    @Override
                    public void leftClick() {

                    }
                })
                .setContent(text)
                .setCanceledOnOutside(false)
                .showDialog();
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_language_setting;
    }
}
