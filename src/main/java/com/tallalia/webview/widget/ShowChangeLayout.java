/*
 * Overlay with a centre icon and a progress bar that starts hidden. Callers set the icon resource
 * and the progress value, and HideRunnable hides the overlay again when run.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tallalia.webview.R;

/**
 * Description: 中间区域显示图标与进度，创建后默认隐藏
 */
public class ShowChangeLayout extends RelativeLayout {

    private ImageView centerImage;
    private ProgressBar progressBar;

    /**
     * Stored by setDuration; defaults to 1000.
     */
    private int duration = 1000;

    private HideRunnable hideTask;

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        hideTask = new HideRunnable();
        setVisibility(GONE);
    }

    public void setDuration(int dur){
        duration = dur;
    }

    public void setImageResource(int progress){
        centerImage.setImageResource(progress);
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    private class HideRunnable implements Runnable{

        @Override
        public void run() {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            setVisibility(GONE);
        }
    }
}
