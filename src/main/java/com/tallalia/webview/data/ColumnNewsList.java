/*
 * Carries one news column as read from a response: the column id and name, its last update time, a
 * total record count and a list of News items. The XStream alias maps an XML element named
 * TSColumnNewsList onto this class, and XStream matches the remaining elements to fields by name.
 */
package com.tallalia.webview.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * @ClassName: ColumnNewsList
 * @Description: 栏目新闻获取类
 */
@XStreamAlias("TSColumnNewsList")
public class ColumnNewsList {

    // 栏目ID
    private long ClolumnId;
    // 栏目名称
    private String ColumnName;
    // 更新时间
    private String LastUpdateTime;
    // 记录总数
    private long TotalCount;
    // 新闻列表
    private List<News> ListTSNews;


    /**
     * Follows the field spelling ClolumnId, which XStream matches by field name.
     */
    public long getClolumnId() {
        return ClolumnId;
    }

    public void setClolumnId(long clolumnId) {
        ClolumnId = clolumnId;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public long getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(long totalCount) {
        TotalCount = totalCount;
    }

    public List<News> getListTSNews() {
        return ListTSNews;
    }

    public void setListTSNews(List<News> listTSNews) {
        ListTSNews = listTSNews;
    }

}
