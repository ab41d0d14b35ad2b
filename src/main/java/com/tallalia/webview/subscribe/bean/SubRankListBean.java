/*
 * Parses the ranking block of the subscription list into entries that reuse RecSubColumn's column,
 * article and phase types.
 */
package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;
import com.tallalia.webview.bean.RecSubColumn;
import java.io.Serializable;
import java.util.List;

/**
 * The recommended rankings of the subscription list: recType 12 ranks columns (recSubs), 13 ranks articles (recArticles).
 */
public class SubRankListBean implements Serializable {

    public List<RecSubListBean> recSubList;

    public static SubRankListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SubRankListBean.class);
        } catch (Exception e) {
            // Any parse failure returns null rather than an empty bean.
            return null;
        }
    }

    public static class RecSubListBean implements Serializable {

        /**
         * recType and columnID are Strings, so type checks must compare text such as "12", not
         * numbers.
         */
        public String recType;
        public String recName;
        public String columnID;
        public List<RecSubColumn.RecSubsBean> recSubs;
        public List<RecSubColumn.RecArticlesBean> recArticles;
        public RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor;
    }
}
