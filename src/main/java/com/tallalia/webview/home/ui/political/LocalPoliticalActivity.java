/*
 * Shows a grid of the sub-columns of the column whose id arrives as "localPoliticalID". initViews
 * picks the bar colour and sets the placeholder image. It also wires the adapter to the shared
 * columns list. initData then requests the columns. On success they are appended, the grid is
 * refreshed and the title is set. The loading indicator is hidden 500 ms after success or failure.
 * Tapping an item opens LocalPoliticalDetailActivity with that column's id and name.
 */
package com.tallalia.webview.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity {

    @BindView(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Shared by the activity and LocalPoliticalAdapter. The adapter's constructor assigns its
     * argument back to this field, so both read one list.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int barColor;
    private int columnId;
    private Drawable placeholderDrawable;
    private LocalPoliticalAdapter columnAdapter;


    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    protected void initParams(Bundle parms) {
        columnId = parms.getInt("localPoliticalID");
    }

    @Override
    protected void initViews() {

        // The translucent-status flag is added and then cleared at once. The end state has it
        // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Switching to 2 keeps Color.parseColor from getting a blank string, which it would reject
        // with an exception. The change is written into the shared ThemeData, so it persists
        // beyond this screen.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Maps themeGray to a colour: 1 gives one_key_grey, 0 gives the parsed theme colour, and
        // any other value gives theme_color.
        if (themeData.themeGray == 1) {
            barColor = this.getResources().getColor(R.color.one_key_grey);

        } else if (themeData.themeGray == 0) {
            barColor = Color.parseColor(themeData.themeColor);//解析颜色值
        } else {
            barColor = this.getResources().getColor(R.color.theme_color);

        }
        //初始化状态栏
        setStatusBarThemeColor();

        columnAdapter = new LocalPoliticalAdapter(columns);

        gvHomeLocalPolitical.setAdapter(columnAdapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, LocalPoliticalDetailActivity.class);

                Bundle bundle = new Bundle();
                // The click position indexes columns directly, which works because the adapter's
                // getItem uses the same list and positions.
                bundle.putInt("localColumnId", columns.get(position).columnID);
                bundle.putString("localColumnName", columns.get(position).columnName);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

        // A downloaded placeholder is used only when a placeholder image is configured and the
        // bitmap file exists; otherwise the bundled 16:9 holder is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) &&
                new File(AppPaths.baseDir + "/bitmap_md169.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.baseDir+"/bitmap_md169.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

    }


    @Override
    protected void initData() {
        loadColumns();
    }

    private void loadColumns() {

        RequestManager.getInstance().getSignedRequest( String.valueOf(columnId),  "", new RequestCallback<String>() {
            @Override
            public void onError(String s) {
                Logger.d(activityName, activityName + "-getLocalPoliticalColumnsInfo-onFail:" + s);
                // TimerTask runs off the main thread, hence runOnUiThread for the view change.
                // Cancelling the timer inside run ends its thread after the single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onSuccess(String str) {
                // A blank body or empty column list leaves the grid unchanged, but the indicator
                // is still hidden below.
                if (!StringUtils.isBlank(str)) {
                    ColumnsResponse response = ColumnsResponse.objectFromData(str);
                    if (response != null  && response.columns != null && response.columns.size() > 0) {
                        // Entries are appended, so anything already in columns is kept.
                        columns.addAll( response.columns);
                        columnAdapter.notifyDataSetChanged();


                        // The title is replaced by the parent column's name carried in the
                        // response.
                        setTitle(response.column.columnName);
                    }
                }
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onStart() {
            }
        });

    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }



    public interface AdapterCallback {

    }


    public class LocalPoliticalAdapter extends BaseAdapter {
        private AdapterCallback callback = null;


        /**
         * This assigns the outer activity's columns field rather than a field of the adapter.
         */
        public LocalPoliticalAdapter(ArrayList<NewColumn> thecolumns) {
            columns = thecolumns;
        }

        @Override
        public int getCount() {
            // A null list counts as zero items.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder holder;
            // Reuses the holder stored in the view tag when the grid recycles a view, so
            // findViewById runs only once per inflated item.
            if (convertView == null) {
                convertView = LayoutInflater.from( context).inflate(R.layout.home_local_political_grid_item, parent, false);
                holder = new LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder) convertView.getTag();
            }

            final NewColumn column = columns.get(position);
            if (column != null) {
                holder.homePoliticalGriditemTitle.setText(column.columnName);
                // Network images load only when an image URL exists and themeData.isWiFi is set.
                // The query asks for a 480x270 filled, auto-oriented WebP version. In every other
                // case the placeholder is shown.
                if (!StringUtils.isBlank(column.imgUrl) && themeData.isWiFi) {
                    Glide.with(context).load(column.imgUrl+"?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp" )
                            .placeholder(placeholderDrawable).centerCrop().into(holder.homePoliticalGriditemImage);
                } else {
                    holder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }
                // With themeGray 1 the image is also greyed.
                if (themeData.themeGray == 1) {
                    ImageUtils.applyGrayFilter(holder.homePoliticalGriditemImage);
                }

            }
            return convertView;
        }


        class MyViewHolder {
            @BindView(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @BindView(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


}
