// Stand-in for JVerification (carrier one-tap login): the look of the authorisation page, kept
// as set (no carrier page is shown on the JVM).
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder b) {
        values = new HashMap<>(b.values);
        customViews = new ArrayList<>(b.customViews);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            values.put("enableHintToast", new Object[]{enable, toast});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            values.put("setAppPrivacyColor", new Object[]{baseColor, protocolColor});
            return this;
        }

        public Builder setAppPrivacyNavTitle1(String title) {
            values.put("setAppPrivacyNavTitle1", title);
            return this;
        }

        public Builder setAppPrivacyNavTitle2(String title) {
            values.put("setAppPrivacyNavTitle2", title);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("setAppPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("setAppPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            values.put("setCheckedImgPath", path);
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            values.put("setLogBtnHeight", height);
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            values.put("setLogBtnImgPath", path);
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            values.put("setLogBtnOffsetY", offsetY);
            return this;
        }

        public Builder setLogBtnText(String text) {
            values.put("setLogBtnText", text);
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            values.put("setLogBtnTextColor", color);
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            values.put("setLogBtnTextSize", size);
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            values.put("setLogBtnWidth", width);
            return this;
        }

        public Builder setLogoHeight(int height) {
            values.put("setLogoHeight", height);
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            values.put("setLogoHidden", hidden);
            return this;
        }

        public Builder setLogoWidth(int width) {
            values.put("setLogoWidth", width);
            return this;
        }

        public Builder setNavColor(int color) {
            values.put("setNavColor", color);
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            values.put("setNavHidden", hidden);
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            values.put("setNavReturnImgPath", path);
            return this;
        }

        public Builder setNavTransparent(boolean transparent) {
            values.put("setNavTransparent", transparent);
            return this;
        }

        public Builder setNeedCloseAnim(boolean need) {
            values.put("setNeedCloseAnim", need);
            return this;
        }

        public Builder setNeedStartAnim(boolean need) {
            values.put("setNeedStartAnim", need);
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            values.put("setNumFieldOffsetY", offsetY);
            return this;
        }

        public Builder setNumberColor(int color) {
            values.put("setNumberColor", color);
            return this;
        }

        public Builder setNumberSize(int size) {
            values.put("setNumberSize", size);
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            values.put("setPrivacyCheckboxHidden", hidden);
            return this;
        }

        public Builder setPrivacyCheckboxSize(int size) {
            values.put("setPrivacyCheckboxSize", size);
            return this;
        }

        public Builder setPrivacyNavColor(int color) {
            values.put("setPrivacyNavColor", color);
            return this;
        }

        public Builder setPrivacyNavReturnBtn(View view) {
            values.put("setPrivacyNavReturnBtn", view);
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int color) {
            values.put("setPrivacyNavTitleTextColor", color);
            return this;
        }

        public Builder setPrivacyNavTitleTextSize(int size) {
            values.put("setPrivacyNavTitleTextSize", size);
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            values.put("setPrivacyOffsetX", offsetX);
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            values.put("setPrivacyOffsetY", offsetY);
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            values.put("setPrivacyState", checked);
            return this;
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean withNav) {
            values.put("setPrivacyStatusBarColorWithNav", withNav);
            return this;
        }

        public Builder setPrivacyStatusBarDarkMode(boolean dark) {
            values.put("setPrivacyStatusBarDarkMode", dark);
            return this;
        }

        public Builder setPrivacyText(String begin, String middle, String separator, String end) {
            values.put("setPrivacyText", new Object[]{begin, middle, separator, end});
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            values.put("setPrivacyTextSize", size);
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            values.put("setPrivacyWithBookTitleMark", mark);
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            values.put("setSloganOffsetY", offsetY);
            return this;
        }

        public Builder setSloganTextColor(int color) {
            values.put("setSloganTextColor", color);
            return this;
        }

        public Builder setSloganTextSize(int size) {
            values.put("setSloganTextSize", size);
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean withNav) {
            values.put("setStatusBarColorWithNav", withNav);
            return this;
        }

        public Builder setStatusBarDarkMode(boolean dark) {
            values.put("setStatusBarDarkMode", dark);
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            values.put("setStatusBarHidden", hidden);
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            values.put("setUncheckedImgPath", path);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
