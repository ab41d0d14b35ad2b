/*
 * Backs the upper grid of channels the user has chosen, drawing each as a text tile and, in edit
 * mode, showing a remove icon. Tapping that icon calls moveToUnselected, which moves the column
 * into the unselected list it shares with CustomUnderColumnAdapter. It then refreshes both grids,
 * stores both lists in ColumnTemplateManager's data cache and reports the change through
 * ColumnChangeListener. The highlighted tile follows the static selectedPosition, and getView also
 * writes the static selectedColumnId and DragGridView.isEditMode, so these values are shared by
 * every instance. setColumns, setUnderAdapter and setGridView must all be called before any
 * removal, because moveToUnselected uses all three.
 */
package com.tallalia.webview.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

/**
 * @title: 拖拽GridView　　上方已选的频道
 */
public class CustomAboveColumnAdapter extends BaseAdapter{

    /**
     * Index of the highlighted column. It is static, so every instance shares it, and both
     * moveToUnselected and getView change it.
     */
    public static int selectedPosition = 0;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    private NewsViewPagerFragment fragment;
    private GridView gridView;
    private int channelType;

    private int highlightPosition = -1;

    /**
     * Static flag read by getView to decide whether remove icons are shown.
     */
    public static boolean isEditing = false;
    protected String tag = "CustomAboveColumnAdapter";

    /**
     * The same list object the lower adapter draws, since moveToUnselected passes it to
     * underAdapter.setColumns after editing it in place.
     */
    public ArrayList<NewColumn> unselectedColumns;

    /**
     * Column ID of the tile most recently drawn as selected, written by getView.
     */
    public static int selectedColumnId = -1;
    private String selectedColumnName;

    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    /**
     * The application context cast to ThemeData; its themeGray value picks where the highlight
     * colour comes from.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public int themeColor;
    private ColumnChangeListener listener;

    public CustomUnderColumnAdapter underAdapter;
    private boolean darkMode = false;

    /**
     * Callback invoked once after a successful removal; moveToUnselected always passes true.
     */
    public interface ColumnChangeListener {
        void onColumnsChanged(boolean isSubscribeChange);

    }

    public CustomAboveColumnAdapter(Context context, NewsViewPagerFragment fragment, int channelType,
                                    ColumnChangeListener listener, boolean darkMode) {
        this.context = context;
        this.fragment = fragment;
        this.channelType = channelType;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.darkMode = darkMode;
    }


    /**
     * Keeps both lists by reference, so later edits made here are visible to whoever passed them
     * in.
     */
    public void setColumns(ArrayList<NewColumn> Columns, ArrayList<NewColumn> unselectedColumns) {
        this.columns = Columns;
        this.unselectedColumns = unselectedColumns;
    }

    public void setHighlightPosition(int pos) {

        highlightPosition = pos;
        notifyDataSetChanged();
    }

    public void setUnderAdapter(CustomUnderColumnAdapter underAdapter) {
        this.underAdapter = underAdapter;
    }

    public void setGridView(GridView gridVIew) {
        this.gridView = gridVIew;
    }

    /**
     * Does nothing unless more than one column remains and the target's fixedPosition is not 1.
     * Otherwise it edits both lists, moves the selection, saves the result to the cache and
     * notifies the listener.
     */
    public void moveToUnselected(int position) {
        // Records the selected column's ID before removal so its new index can be found
        // afterwards.
        int previousColumnID = columns.get(selectedPosition).columnID;

        boolean nonRemovable = columns.get(position).fixedPosition == 1;

        NewColumn data = columns.get(position);
        boolean isExist = false;
        if (columns.size() > 1&&!nonRemovable) {

            // Looks for an unselected column with the same name and deletes every entry named 测试;
            // the i-- keeps the index on the element that slid into the removed slot.
            for (int i = 0; i < unselectedColumns.size(); i++) {
                NewColumn column = unselectedColumns.get(i);
                if (column.columnName.equals(data.columnName))
                    isExist = true;
                if (column.columnName.equals("测试"))
                    unselectedColumns.remove(i--);
            }
            // The removed column goes to the front, so it appears first in the lower grid, and it
            // is added only if no column with its name is already there.
            if (!isExist)
                unselectedColumns.add(0, data);

            underAdapter.setColumns(unselectedColumns);
            underAdapter.notifyDataSetChanged();
            columns.remove(position);
            int currentPagerPosition = selectedPosition;

            // When a different column was removed, the selection is found again by ID. For
            // example, if the selection is at 3 and index 1 is removed, the selected column now
            // sits at 2, so selectedPosition becomes 2 and the fragment is told.
            if (position != currentPagerPosition) {

                for (int i = 0; i < columns.size(); i++) {
                    if (columns.get(i).columnID == previousColumnID) {
                        selectedPosition = i;
                        if (fragment != null) {
                            fragment.updateCurrentPosition(i);
                        }
                    }
                }
            } else {
                if (position - 1 > 0) {
                    if (fragment != null) {
                        fragment.updateCurrentPosition(currentPagerPosition);
                    }
                }

            }
            gridView.setSelection(underAdapter.getCount() - 1);
            notifyDataSetChanged();

            // Copies both lists into new ColumnsResponse objects. Each is cached under a key built
            // from channelType and the app version name, so each channel type keeps its own saved
            // layout.
            ColumnsResponse selectedBean = new ColumnsResponse();
            selectedBean.columns = new ArrayList<>();
            selectedBean.columns.addAll(columns);

            ColumnsResponse unselectedBean = new ColumnsResponse();
            unselectedBean.columns = new ArrayList<>();
            unselectedBean.columns.addAll(unselectedColumns);

            ColumnTemplateManager.getInstance().dataCache.put(
                    "cache_selected_columns_" + channelType + "_" + ReaderApplication.getInstace().appVersionName, selectedBean);
            ColumnTemplateManager.getInstance().dataCache.put(
                    "cache_unselected_columns_" + channelType + "_" + ReaderApplication.getInstace().appVersionName, unselectedBean);


            listener.onColumnsChanged(true);


        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero tiles.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View ret = null;
        // Inflates a new tile on every call instead of reusing convertView.
        convertView = inflater.inflate(R.layout.custom_gridview_item, parent, false);

        final TextView item_text = (TextView) convertView
                .findViewById(R.id.custom_item_text);
        final ImageView item_image = (ImageView) convertView
                .findViewById(R.id.custom_item_image);



        // A fixedPosition of 1 marks a column that cannot be removed.
        boolean nonRemovable = columns.get(position).fixedPosition == 1;
        if (selectedPosition == position) {

            selectedColumnId = columns.get(position).columnID;
            selectedColumnName = item_text.getText().toString();
            item_text.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            // A themeGray of 1 gives the grey resource, 0 parses the theme's colour string, and
            // any other value uses the app's theme_color resource.
            if (theme.themeGray == 1) {
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
            // The selected tile gets a fill chosen by dark mode, corner radius 8, and a 2-pixel
            // stroke and text colour in themeColor.
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setColor(darkMode ? context.getResources().getColor(R.color.button_bg_color_dark)
                    : context.getResources().getColor(R.color.button_bg_color_light));
            bgShape.setCornerRadius(8);
            bgShape.setStroke(2, themeColor);
            item_text.setBackgroundDrawable(bgShape);
            item_text.setTextColor(themeColor);
        } else {
            // Unselected fixed columns get a grey rounded shape sized from the round-size
            // resource; removable ones get the default bordered drawable.
            if (nonRemovable) {//不可拖动
                item_text.setBackground(ShapeUtils.createShape(
                        DensityUtils.dp2px(context, context.getResources().getInteger(R.integer.news_list_round_size2)),
                        Color.parseColor("#EEEEEE"), Color.parseColor("#DDDDDD"), 1));
            } else {
                item_text.setBackground(context.getResources().getDrawable(R.drawable.border_bg_textview_cornner));
            }

        }
        // If selectedPosition points past the last item, it steps back by one; with 5 items, a
        // value of 5 becomes 4.
        if (selectedPosition > -1 && selectedPosition > getCount() - 1) {
            CustomAboveColumnAdapter.selectedPosition = CustomAboveColumnAdapter.selectedPosition - 1;


        }

        final String channelName = columns.get(position).columnName;
        item_text.setText(channelName);
        if (context.getResources().getBoolean(R.bool.columnFirstCustom) ? isEditing : (isEditing && position >= 0)) {

            // Hides the icon for fixed columns and when only one column is left, the same cases
            // moveToUnselected refuses.
            if (!nonRemovable && columns.size() > 1) {
                item_image.setVisibility(View.VISIBLE);
            } else {
                item_image.setVisibility(View.GONE);
            }
            // This static flag is set on every tile drawn, so the last tile drawn decides its
            // value.
            DragGridView.isEditMode = true;
            item_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    moveToUnselected(position);
                }
            });
        } else {

            item_image.setVisibility(View.GONE);
            DragGridView.isEditMode = false;
        }


        ret = convertView;

        return ret;
    }

}
