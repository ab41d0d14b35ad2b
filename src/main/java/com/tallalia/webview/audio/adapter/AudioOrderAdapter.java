/*
 * Builds the rows of a choice list for the audio dialog, where mode selects what a tapped row
 * changes: 1 sets the play mode, 2 sets the playback speed and 3 sets a stop timer. Each row shows
 * an OrderDataBean title, with the row at selectedPosition drawn in selectedColor and the rest in
 * dark gray. A tap applies the choice through AudioPlayerManager or TimingManager, copies the row
 * title into titleView, and then calls toggleOrderDialog(true) for every mode value, including
 * ones not handled.
 */
package com.tallalia.webview.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.audio.bean.OrderDataBean;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.audio.timer.TimingManager;
import com.tallalia.webview.audio.ui.AudioDialogActivity;

import java.util.ArrayList;

public class AudioOrderAdapter extends BaseAdapter {
    private TextView titleView;
    private ArrayList<OrderDataBean> orders;
    private Context context;
    private int mode = 0;
    private int selectedPosition = 0;
    private int selectedColor;
    AudioDialogActivity dialog;

    public AudioOrderAdapter(AudioDialogActivity dialog, TextView titleView, ArrayList<OrderDataBean> orders, Context context, int mode, int selectedPosition, int selectedColor) {
        this.titleView = titleView;
        this.orders = orders;
        this.context = context;
        this.mode = mode;
        this.selectedPosition = selectedPosition;
        this.selectedColor = selectedColor;
        this.dialog = dialog;
    }

    /**
     * Takes effect for rows built by later getView calls; views already on screen keep their
     * color.
     */
    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.audio_order_item_layout, parent, false);
        TextView title = (TextView) v.findViewById(R.id.title);
        OrderDataBean bean = orders.get(position);
        title.setText(bean.title);

        if (position == selectedPosition) {
            title.setTextColor(selectedColor);
        } else {
            title.setTextColor(Color.parseColor("#333333"));
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换
                if (mode == 1) {
                    //播放模式
                    AudioPlayerManager.playMode = position;
                    // The row index itself becomes the play mode, so the order of entries in
                    // orders must match the mode numbers; the mode is saved before titleView and
                    // the dialog are updated.
                    AudioPlayerManager.getInstance().saveOrderMode();
                    titleView.setText(bean.title);
                    if(dialog != null){
                        // Mode 2 enables both next and last buttons; every other mode pauses and
                        // then calls playOrResume(false). Both happen only when a dialog was
                        // supplied.
                        if(AudioPlayerManager.playMode == 2){
                            dialog.setNextBtn(true);
                            dialog.setLastBtn(true);
                        }else{
                            AudioPlayerManager.getInstance().pause();
                            AudioPlayerManager.getInstance().playOrResume(false);
                        }
                    }
                } else if (mode == 2) {
                    //播放速度
                    AudioPlayerManager.orderMode2 = position;
                    try {
                        // flag must parse as a float, e.g. "1.5"; a parse failure is caught and
                        // logged, leaving speed and titleView unchanged, while orderMode2 has
                        // already been set to this row.
                        AudioPlayerManager.playbackSpeed = Float.valueOf(bean.flag);
                        AudioPlayerManager.getInstance().setSpeed(Float.valueOf(bean.flag));
                        titleView.setText(bean.title);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (mode == 3) {
                    //定时
                    AudioPlayerManager.orderMode3 = position;
                    try {
                        // flag is passed as the countdown length in milliseconds with a 1000 ms
                        // tick; 0 turns the timer off, and a value that fails to parse also turns
                        // it off through the catch block.
                        int m = Integer.valueOf(orders.get(position).flag);

                        if(m==0){
                            TimingManager.enabled =false;
                            TimingManager.reset();
                        }else{
                            TimingManager.enabled =true;
                            // getOrCreate replaces the countdown when the length differs from the
                            // previous one, so picking a new length starts timing over from that
                            // length.
                            TimingManager.getOrCreate(m,1000).start();
                        }
                    } catch (Exception e) {
                        //恢复不限时
                        TimingManager.enabled =false;
                        TimingManager.reset();
                        e.printStackTrace();
                    }
                }
                AudioPlayerManager.toggleOrderDialog(true);
            }
        });
        return v;
    }
}
