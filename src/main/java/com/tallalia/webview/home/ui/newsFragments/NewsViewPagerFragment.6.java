package com.tallalia.webview.home.ui.newsFragments;

import android.content.ServiceConnection;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import androidx.viewpager.widget.ViewPager;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.crypto.ColumnsPresenter;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.adapter.CustomUnderColumnAdapter;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Column tab fragment. `columns` holds the selected columns and `subColumnList` the unselected
 * ones; both drive the drag and click editors that live on HomeActivity.
 */
public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener,CustomAboveColumnAdapter.ColumnChangeListener,SunColumnsView,AudioView {

    private ServiceConnection audioConnection;
    ColumenAdvBean.ListBean advBean;
    private NewsPagerAdapter pagerAdapter;
    int pageIndex = 0;
    public int attId = 0;
    private int currentPosition = 0;
    private ArrayList<NewColumn> columns = new ArrayList<>();   //已选栏目
    private ArrayList<NewColumn> subColumnList = new ArrayList<>();  //未选栏目
    public boolean clickItemPending = false;
    private BasePresenter columnPresenter = null;
    int tabIndex = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    View contentView;
    int columnIndex;

    @Override
    protected void loadDataLazily() {
        Logger.d(TAG, TAG + "-onFirstUserVisible-");
        // The presenter is built on first visibility with the current attId, so attId must be set
        // before this runs.
        columnPresenter = new ColumnsPresenter(true, context, this, attId, application);
        columnPresenter.load();
    }

    /**
     * Builds fresh adapters on every call and stores them on the host activity, so the host must
     * be a HomeActivity. The above adapter gets its lists before the grid is initialised with
     * them.
     */
    public void setupColumnViews() {
        columnIndex = getCurrentIndex();
        ((HomeActivity) activity).aboveAdapter = new CustomAboveColumnAdapter(context, this, attId, this,application.isDarkMode);
        ((HomeActivity) activity).underColumnAdapter = new CustomUnderColumnAdapter(context, application.isDarkMode);
        ((HomeActivity) activity).aboveAdapter.setColumns(columns, subColumnList);
        ((HomeActivity) activity).customGridviewAbove.init(((HomeActivity) activity).aboveAdapter, ((HomeActivity) activity).underColumnAdapter, columns);
        ((HomeActivity) activity).aboveAdapter.setUnderAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setGridView(((HomeActivity) activity).customGridviewUnder);
        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);
        ((HomeActivity) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragGridListener() {
            @Override
            public void onLongClick(boolean isLongClick) {
                Logger.d(LogTag, TAG + "-column-onLongClick-" + isLongClick);
                if (isLongClick) {
                    int defaultColor = context.getResources().getColor(R.color.one_key_grey);
                    int mColor = defaultColor;
                    // The theme colour is used only when gray mode is off and a colour string
                    // exists. Color.parseColor throws IllegalArgumentException if that string
                    // cannot be parsed.
                    if (themeData.themeGray != 1 && StringUtils.isEmpty(themeData.themeColor) == false) {
                        mColor = Color.parseColor(themeData.themeColor);
                    }
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(mColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                }
            }
            @Override
            public void onChange(int from, int to) {
                Logger.log("column", "onChange   form:" + from + "---- to:" + to);
                // Marked pending even when the drag is rejected below.
                clickItemPending = true;
                if (from < 0) {
                    return;
                }

                // Kept so the dragged column can be written back at `to` after any of the
                // reorderings below.
                NewColumn bean = columns.get(from);  //保存移动列表
                if (from < to) {
                    if (from + 1 == to) {
                        Collections.swap(columns, from, to);
                    } else { // 跨度移动
                        // Number of columns strictly between the two slots, e.g. from=1, to=4
                        // gives 2.
                        int distance = to - (from + 1);
                        int fixedCount = 0;
                        for(int i = to -1; i > from; i--) {
                            NewColumn col = columns.get(i);
                            if (col.fixedPosition == 1) {
                                fixedCount++;
                            }
                        }
                        if (fixedCount == distance) { //说明跨度内全是固定列, 直接交换固定位置
                            Collections.swap(columns, from, to);
                        } else if (fixedCount == 0) {
                            NewColumn col = columns.get(from);
                            // Inserting after `to` and then removing `from` lands the column at
                            // `to`. Example: [a,b,c,d,e,f] with from=1, to=4 gives [a,c,d,e,b,f].
                            columns.add(to + 1, col);
                            columns.remove(from);
                        } else {
                            NewColumn col = columns.get(from);
                            columns.add(to + 1, col); //改变position
                            columns.remove(from);

                            // After the shift, each fixed column in the span sits one slot too far
                            // left. Each pass walks down and moves the nearest non-fixed column
                            // above a fixed one into the fixed one's index, which pushes the fixed
                            // column back up by one.
                            int p = -1;
                            int movePosition = to;

                            for (int n = 0; n < fixedCount; n++) {
                                for (int i = movePosition; i >= from; i--) {
                                    NewColumn mCol = columns.get(i);
                                    int position = mCol.fixedPosition;
                                    if (position == 0) {//非固定
                                        p = i;
                                    } else {//固定位置
                                        if (p != -1) {
                                            NewColumn mToCol = columns.get(p);
                                            columns.add(i, mToCol);
                                            columns.remove(p + 1);
                                            movePosition = i;
                                            p = i;
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else if (from > to) {
                    if (from - 1 == to) {
                        Collections.swap(columns, from, to);
                    } else { // 跨度移动
                        // Counts the fixed columns in the span between `to` and `from`, excluding
                        // both ends.
                        int distance = from - (to + 1);
                        int fixPosition = 0;
                        //往前移动时看前面的是否全都不可移动
                        for(int i = 1; i < distance + 1; i++) {
                            NewColumn col = columns.get(to + i);
                            if (col.fixedPosition == 1) {
                                fixPosition++;
                            }
                        }
                        if (fixPosition == distance) {
                            Collections.swap(columns, from, to);
                        } else if (fixPosition == 0) {
                            NewColumn col = columns.get(from);
                            // Insert first, then remove at from + 1, because the insert shifted
                            // the original up by one. Example: [a,b,c,d,e,f] with from=4, to=1
                            // gives [a,e,b,c,d,f].
                            columns.add(to , col); //改变position
                            columns.remove(from + 1);
                        } else {
                            NewColumn col = columns.get(from);
                            columns.add(to, col); //改变position
                            columns.remove(from + 1);

                            // Here the fixed columns sit one slot too far right. Walking down, the
                            // first fixed index is remembered, and the next non-fixed column below
                            // it is moved there. That pulls the fixed column back down by one.
                            int p = -1;
                            int movePosition = from;
                            for (int n = 0; n < fixPosition; n++) {
                                for (int i = movePosition; i > to; i--) {
                                    NewColumn mCol = columns.get(i);
                                    int position = mCol.fixedPosition;
                                    if (position == 0) {//非固定
                                        if (p >= 0) {
                                            columns.remove(mCol);
                                            columns.add(p, mCol);
                                            movePosition = i - 1;
                                            p = -1;
                                            break;
                                        }
                                    } else {//固定位置
                                        if (p == -1) {
                                            p = i;
                                        }
                                    }
                                }
                            }
                            Logger.log("column", columns.toString());
                        }
                    }
                }
                // Forces the dragged column into slot `to` whichever branch ran.
                columns.set(to, bean);
                //切换到当前栏目
                ((HomeActivity) activity).aboveAdapter.setHighlightPosition(to);
                // The cache gets a new list holding the current order, keyed by attId and app
                // version.
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<>();
                response.columns.addAll(columns);
                cache.put("cache_selected_columns_" + attId+"_"+application.appVersionName, response);


                // Re-finds the selected column by ID after the reorder. If several match, the last
                // one wins; if none match, currentPosition keeps its old value.
                for(int i = 0; i < columns.size(); ++i){
                    if (columns.get(i).columnID == CustomAboveColumnAdapter.selectedColumnId){
                        currentPosition = i;
                    }
                }

            }
        });
        ((HomeActivity) activity).underColumnAdapter.setColumns(subColumnList);
        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                clickItemPending = true;
                int subCount = subColumnList.size();
                // When there is more than one entry and the first has columnID -1, the click
                // position is shifted past it.
                if (subCount > 1) {
                    NewColumn subBean = subColumnList.get(0);
                    int code = subBean.columnID;
                    if (code == -1) {
                        position += 1;
                    }
                }
                // Duplicates are detected by columnName, not by ID.
                NewColumn item = subColumnList.get(position);
                int  isRepeat = 0;
                Iterator<NewColumn> iterator = columns.iterator();
                // The iterator's remove is needed here; removing through the list while iterating
                // would throw ConcurrentModificationException.
                while (iterator.hasNext()){
                    NewColumn column = iterator.next();
                    if (column.columnName.equals(item.columnName))
                        isRepeat = 1;
                    if (column.columnName.equals("测试"))
                        iterator.remove();
                }
                if (isRepeat == 0){
                    columns.add(item);
                }
                // The clicked column leaves the unselected list even when it was already selected.
                subColumnList.remove(position);
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                ColumnsResponse response = new ColumnsResponse();
                response.columns = new ArrayList<>();
                response.columns.addAll(columns);
                cache.put("cache_selected_columns_" + attId+"_"+application.appVersionName, response);

                ColumnsResponse response1 = new ColumnsResponse();
                response1.columns = new ArrayList<>();
                response1.columns.addAll(subColumnList);
                // The unselected list is cached separately, with the same attId and version
                // suffix.
                cache.put("cache_unselected_columns_" + attId+"_"+application.appVersionName, response1);
            }
        });

        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The static isEditing flag decides whether this click enters or leaves edit mode.
                if (!CustomAboveColumnAdapter.isEditing) {
                    //进入编辑模式
                    ((HomeActivity) activity).customGridviewAbove.setLongClickMode(2);
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                    int defaultColor = context.getResources().getColor(R.color.one_key_grey);
                    int mColor = defaultColor;
                    if (themeData.themeGray != 1 && StringUtils.isEmpty(themeData.themeColor) == false) {
                        mColor = Color.parseColor(themeData.themeColor);
                    }
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(mColor);
                    ((HomeActivity) activity).tvColumnComplete.setText("完成");
                } else {
                    ((HomeActivity) activity).customGridviewAbove.isLongClick = false;
                    // Both the grid flag and the static flag are cleared so the adapters redraw in
                    // normal mode.
                    CustomAboveColumnAdapter.isEditing = false;
                    ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivity) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivity) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
            }
        });
    }
}
