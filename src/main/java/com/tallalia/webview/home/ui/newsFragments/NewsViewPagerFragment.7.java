package com.tallalia.webview.home.ui.newsFragments;

import androidx.viewpager.widget.ViewPager;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

/**
 * Fragment whose shown part turns a column-tree response into the local column. It keeps the pick
 * in story1See and the match state in the flags below.
 */
public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {
    /**
     * Becomes true once a stored-tab or city match is found. It is never reset here, so on a later
     * call the fallback walk is skipped.
     */
    boolean story4ImageRight = false;
    boolean story1Title = false;
    boolean story2Title = false;
    /**
     * Static, so clearing it in getSunColumnsX affects every instance, not just this one.
     */
    private static boolean localTabTracked = false;
    /**
     * Reused across calls and overwritten field by field, never replaced.
     */
    private Column story1See = new Column();

    // Picks the local column: the saved tab if one is stored, otherwise the column whose name
    // matches the current city; falls back to the last visible sub column or the parent column.
    @Override
    public void getSunColumnsX(String json) {
        if (!isDetached() && isAdded()) {
            if (mContext == null) {
                return;
            }

            // Null or empty input returns before story2Title is set.
            if (json == null || json.equals("")) {
                return;
            }
            // objectFromData may return null. In that case nothing is picked or cached, but
            // story2Title is still set.
            ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(json);
            if (columnClassifyResponse != null) {
                String localName = "";
                String localImg = "";
                // The sub-column path runs only when the parent column exists, has sub columns and
                // the list is non-empty. Later branches use getColumn() without a null check
                // because of this test.
                if (columnClassifyResponse.getColumn() != null && columnClassifyResponse.getColumn().getHasSubColumn() > 0 && columnClassifyResponse.getColumns().size() > 0) {
                    for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                        // A group that is hidden or has no children sends the loop to the else
                        // branch. That branch writes the parent column over the pick, so it can
                        // replace an earlier match.
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0
                                && columnClassifyResponse.getColumns().get(i).getColumns() != null
                                && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {

                                // If any tab ID is stored, the city match is never tried, even
                                // when no sub column carries that ID. In that case the fallback
                                // walk decides instead.
                                if (mCache.getString("selectTabID") != null) {
                                    // The stored ID is a string, so the int column ID is turned
                                    // into one with "" + before comparing. The style test ignores
                                    // case and accepts only these three styles.
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && (mCache.getString("selectTabID").equals("" + columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID()) && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())))) {
                                        // Every qualifying sub column overwrites the pick, so the
                                        // last match in list order is kept.
                                        story4ImageRight = true;
                                        story1Title = true;
                                        story1See.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        story1See.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        story1See.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        story1See.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        story1See.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        story1See.hasSubColumn = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn());
                                        story1See.topCount = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount());
                                        story1See.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        localImg = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                } else {
                                    // This matches when the column name appears anywhere inside
                                    // the city name. For example, a column named "AB" matches the
                                    // city "XABY".
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 &&
                                            CityUtils.getCityName().indexOf(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                            && ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        story4ImageRight = true;
                                        story1Title = true;
                                        story1See.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        story1See.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        story1See.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        story1See.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        story1See.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        story1See.hasSubColumn = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn());
                                        story1See.topCount = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount());
                                        story1See.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        localImg = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            }
                        } else {
                            if (columnClassifyResponse.getColumn() != null) {
                                story1See.columnStyle = (columnClassifyResponse.getColumn().getColumnStyle());
                                story1See.columnId = (columnClassifyResponse.getColumn().getColumnID());
                                story1See.columnName = (columnClassifyResponse.getColumn().getColumnName());
                                story1See.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                                story1See.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                                story1See.hasSubColumn = (columnClassifyResponse.getColumn().getHasSubColumn());
                                story1See.topCount = (columnClassifyResponse.getColumn().getTopCount());
                                story1See.setDescription(columnClassifyResponse.getColumn().getDescription());
                                localName = columnClassifyResponse.getColumn().getColumnName();
                                localImg = columnClassifyResponse.getColumn().getImgUrl();
                            }
                        }
                    }
                    // The walk runs from the end and each visible sub column overwrites the pick,
                    // so the one kept is the earliest in list order. A hidden or empty group
                    // reached later in the walk, at a lower index, replaces it with the parent
                    // column.
                    if (!story4ImageRight) {
                        for (int i = columnClassifyResponse.getColumns().size() - 1; i >= 0; i--) {
                            if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0
                                    && columnClassifyResponse.getColumns().get(i).getColumns() != null
                                    && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = columnClassifyResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && !story1Title) {
                                        story1See.columnStyle = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        story1See.columnId = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        story1See.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        story1See.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        story1See.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        story1See.hasSubColumn = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn());
                                        story1See.topCount = (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount());
                                        story1See.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        localName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        localImg = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            } else {
                                // getColumn() is non-null here because of the check that admitted
                                // this branch.
                                story1See.columnStyle = (columnClassifyResponse.getColumn().getColumnStyle());
                                story1See.columnId = (columnClassifyResponse.getColumn().getColumnID());
                                story1See.columnName = (columnClassifyResponse.getColumn().getColumnName());
                                story1See.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                                story1See.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                                story1See.hasSubColumn = (columnClassifyResponse.getColumn().getHasSubColumn());
                                story1See.topCount = (columnClassifyResponse.getColumn().getTopCount());
                                story1See.setDescription(columnClassifyResponse.getColumn().getDescription());
                                localName = columnClassifyResponse.getColumn().getColumnName();
                                localImg = columnClassifyResponse.getColumn().getImgUrl();
                            }
                        }
                    }
                } else if (columnClassifyResponse.getColumn() != null) {
                    story1See.columnStyle = (columnClassifyResponse.getColumn().getColumnStyle());
                    story1See.columnId = (columnClassifyResponse.getColumn().getColumnID());
                    story1See.columnName = (columnClassifyResponse.getColumn().getColumnName());
                    story1See.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                    story1See.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                    story1See.hasSubColumn = (columnClassifyResponse.getColumn().getHasSubColumn());
                    story1See.topCount = (columnClassifyResponse.getColumn().getTopCount());
                    story1See.setDescription(columnClassifyResponse.getColumn().getDescription());
                    localName = columnClassifyResponse.getColumn().getColumnName();
                    localImg = columnClassifyResponse.getColumn().getImgUrl();
                } else {
                    // With no column at all, nothing is applied or cached and story2Title stays
                    // unchanged.
                    return;
                }
                // Cleared before applyLocalColumn runs, so the newly applied column is not seen as
                // already tracked.
                localTabTracked = false;
                applyLocalColumn(localName, "0", localImg);
                // The full response is cached only after a column has been applied.
                mCache.put("localBean", columnClassifyResponse);
            }
            // Reached whenever parsing ran, even if it returned null, but not after any of the
            // early returns.
            story2Title = true;
        }
    }
}
