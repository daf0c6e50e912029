/*
 * Holds the home review list response as a list of DBean entries, each with a title, a content
 * string and a creation-time string, all kept as plain Strings.
 */
package com.seldarel.model.home;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 首页审核列表
 */
public class TxHomeSHModel extends BaseResponseModel {
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {
        private String app_examine_title;
        private String app_examine_content;
        private String app_examine_create_time;

        public String getApp_examine_title() {
            return app_examine_title;
        }

        public void setApp_examine_title(String app_examine_title) {
            this.app_examine_title = app_examine_title;
        }

        public String getApp_examine_content() {
            // Strips paragraph tags in place the first time content is read, and stores the result
            // back, so later calls return the cleaned text. Example: "<p>hi</p>" becomes "hi".
            // Null or empty content is returned unchanged, and text that holds "</p>" but no "<p>"
            // keeps its closing tag.
            if (!TextUtils.isEmpty(app_examine_content) && app_examine_content.contains("<p>")) {
                app_examine_content = app_examine_content.replace("<p>", "");
                app_examine_content = app_examine_content.replace("</p>", "");
            }
            return app_examine_content;
        }

        public void setApp_examine_content(String app_examine_content) {
            this.app_examine_content = app_examine_content;
        }

        public String getApp_examine_create_time() {
            return app_examine_create_time;
        }

        public void setApp_examine_create_time(String app_examine_create_time) {
            this.app_examine_create_time = app_examine_create_time;
        }
    }
}
