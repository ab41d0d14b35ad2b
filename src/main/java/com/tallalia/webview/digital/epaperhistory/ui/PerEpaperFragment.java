/*
 * Shows the issue dates of one e-paper as a list and reports the date the user taps to the host
 * activity. onAttach requires the host to implement SelectDateCallBackListener. onCreateView reads
 * the paper id and code from the arguments, tints the progress bar from the theme, reads the
 * list-length resources and then loads the dates. Dates fill a list that the adapter shares,
 * optionally cut to a fixed length, and a tap sends the paper id and the date joined by a colon.
 */
package com.tallalia.webview.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.digital.AccountFragment;
import com.tallalia.webview.digital.callback.EPaperRepository;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaperhistory.bean.PerEpaperResponse;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 类描述：往期E报日期列表
 */

public class PerEpaperFragment extends AccountFragment {
    private ListView listView;
    PerEpaperAdapter adapter;
    /**
     * This is the same list object the adapter holds, so it is cleared and refilled in place
     * rather than replaced, followed by notifyDataSetChanged.
     */
    private ArrayList<PerEpaperResponse.EpaperData> dateList = new ArrayList<>();

    private long paperId;   //E报id
    private String code = "";
    private String uid;
    private Account account4;
    private SparseBooleanArray checkedItems; //记录选中Item项
    private ProgressDialog progressDialog;
    private MaterialProgressBar progressBar;

    /**
     * Both values come from resources in onCreateView: whether to cut the date list, and to how
     * many entries.
     */
    private boolean openListControl;
    private int subListLength;
    private SelectDateCallBackListener dateListener;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public interface SelectDateCallBackListener {

        void onSelectDateListener(String str);
    }


    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    public PerEpaperFragment() {

    }

    /**
     * progressBar and adapter must be set before this runs, since the repository calls onStart
     * before returning and the other callbacks use the adapter.
     */
    public void loadDates(long paperId) {
        EPaperRepository.getInstance().loadPerEpaper(paperId + "", new RequestCallback<PerEpaperResponse>() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(PerEpaperResponse result) {
                progressBar.setVisibility(View.GONE);
                dateList.clear();
                if (result==null||result.dates==null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Example: with subListLength 5, eight dates show the first five and three dates
                // show all three. subList is a view of the reply's list, and addAll copies its
                // entries into dateList.
                if (openListControl) {
                    if (result.dates.size()>0&&result.dates.size()>subListLength) {
                        List<PerEpaperResponse.EpaperData> epaperDates = result.dates.subList(0,subListLength);
                        dateList.addAll(epaperDates);
                    } else {
                        dateList.addAll(result.dates);
                    }
                } else {

                    dateList.addAll(result.dates);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(PerEpaperResponse error) {
                // On error the list is left as it was, not cleared.
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The exception is rethrown with a message naming the host, so a host that does not
        // implement the listener fails as soon as the fragment is attached.
        try {
            dateListener = (SelectDateCallBackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement SelectDateCallBackListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_perepaper, null);
        listView = root.findViewById(R.id.listview_perepaper);
        progressBar = root.findViewById(R.id.progress_perepaper);
        adapter = new PerEpaperAdapter(getActivity(), dateList);
        listView.setAdapter(adapter);
        // Arguments must be present, because the bundle is used without a null check.
        Bundle b =getArguments();
        paperId=  b.getLong("PER_EPAPER_ID");
        code =  b.getString("PER_EPAPER_CODE");
        account4 = getAccount();
        // uid is set only when an account exists; otherwise it stays null.
        if (account4 != null) {
            uid = account4.getUid() + "";
        }
        // A themeGray of 1 uses a fixed grey tint; otherwise themeColor must be a color string
        // that Color.parseColor accepts.
        if(theme.themeGray==1){
            progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf( getResources().getColor(R.color.one_key_grey)));
        }else{
            progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        }

        //列表控制
        openListControl = getResources().getBoolean(R.bool.isOpenPaperListControl);
        subListLength = getResources().getInteger(R.integer.paperControlSubListLength);

        // The dates are requested again each time the view is created.
        loadDates(paperId);
        return root;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        cancelProgressDialog();
    }

    /**
     * Binds each date to a row and turns taps into date selections; items is the fragment's
     * dateList.
     */
    public class PerEpaperAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private PerEpaperResponse.EpaperData selectedItem;
        private ArrayList<PerEpaperResponse.EpaperData> items;


        public PerEpaperAdapter(Context context, ArrayList<PerEpaperResponse.EpaperData> items) {

            inflater = LayoutInflater.from(context);
            this.items = items;
            // Creating an adapter replaces the fragment's checkedItems with an empty array.
            checkedItems = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return items==null?0:items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled through the ViewHolder tag, so views are looked up only when a row
            // is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_perepaper, null);
                viewHolder.titleView = convertView.findViewById(R.id.text);
                viewHolder.bottomLine = convertView.findViewById(R.id.iv_bottom_line);
                viewHolder.readButton = convertView.findViewById(R.id.btn_read);

                viewHolder.bottomLine.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            //绑定数据
            if(items!=null&&items.size()>0){
                // selectedItem is shared by all rows and holds only the last item bound or tapped.
                selectedItem = items.get(position);
                viewHolder.titleView.setText(selectedItem.date);
            }


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that ClickGuard reports as too fast show a wait toast instead of
                    // selecting a date.
                    if(ClickGuard.isFastClick()){
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.epaper_jump_wait));
                        return;
                    }
                    selectedItem = items.get(position);
                    // Sends paperId and the date joined by a colon, for example 7 followed by a
                    // colon and the date text.
                    dateListener.onSelectDateListener(paperId + ":" + selectedItem.date);

                }
            });

            return convertView;
        }

        public class ViewHolder{
            private TextView titleView;
            private ImageView readButton;
            private ImageView bottomLine;
        }
    }
}
