// Stand-in for com.aliplayer.model.view.control.ControlView (Aliyun player UI module): title bar and bottom bar
// (play/pause, time, seek bar, full screen) over the video.
package com.aliplayer.model.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.utils.d_2;
import com.aliplayer.model.widget.AliyunScreenMode;

/**
 * Builds a title bar and a bottom bar from plain text marks and a SeekBar, sends taps to the Host
 * or to the listeners, and takes the player's state back through setPlaying and setProgress. While
 * the user drags the seek bar, seeking makes setProgress skip its updates, and the release seeks
 * once through Host.onSeek. The title bar shows only while both titleBarCanShow and
 * titleBarVisible hold; setTitleBarVisible, y and show each work it out again. The back mark
 * reaches the Host only when neither back listener is set.
 */
public class ControlView extends RelativeLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    /** OnBackClickListener */
    public interface l {
        void a();
    }

    public interface OnControlHideShowListener {
        void onControlHideShow(boolean show);
    }

    /** OnControlHideShowListener: a(hidden) */
    public interface n {
        void a(boolean isHide);
    }

    public interface OnScreenLineClickListener {
        void onScreenLineClick(boolean show);
    }

    public interface OnChannelClickListener {
        void onChannelClick(boolean show);
    }

    /** what the controls ask of the player view */
    public interface Host {
        void onPlayPauseClick();

        void onSeek(long position);

        void onScreenModeClick();

        void onBackClick();
    }

    private final LinearLayout titleBar, controlBar;
    private final TextView title, back, playPause, position, duration, fullScreen, mute, line, channel;
    private final SeekBar seekBar;
    private Host host;
    private OnBackClickListener backListener;
    private l backListener2;
    private OnControlHideShowListener hideShowListener;
    private n hideShowListener2;
    private OnScreenLineClickListener lineListener;
    private OnChannelClickListener channelListener;
    private boolean titleBarCanShow = true, controlBarCanShow = true, titleBarVisible = true;
    private boolean seeking;
    /** whether the outside channel list is shown */
    public boolean channelListShown;
    /** set by the app when it leaves after an error */
    public boolean a = true;
    /** the control view's own channel list (filled by the app) */
    public final LinearLayout channelListView;

    public ControlView(Context context) {
        super(context);
        titleBar = bar(context);
        back = text(context, "\u2190", titleBar);
        title = text(context, "", titleBar);
        title.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.setSingleLine(true);
        line = text(context, "线路", titleBar);
        channel = text(context, "频道", titleBar);
        line.setVisibility(GONE);
        channel.setVisibility(GONE);
        LayoutParams top = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        top.addRule(ALIGN_PARENT_TOP);
        addView(titleBar, top);

        controlBar = bar(context);
        playPause = text(context, "\u25B6", controlBar);
        position = text(context, d_2.a(0), controlBar);
        seekBar = new SeekBar(context);
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        duration = text(context, d_2.a(0), controlBar);
        mute = text(context, "\uD83D\uDD0A", controlBar);
        mute.setVisibility(GONE);
        fullScreen = text(context, "\u26F6", controlBar);
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(controlBar, bottom);
        channelListView = new LinearLayout(context);
        channelListView.setOrientation(LinearLayout.VERTICAL);
        channelListView.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(channelListView, right);

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) backListener.onBackClick();
                if (backListener2 != null) backListener2.a();
                if (backListener == null && backListener2 == null && host != null) host.onBackClick();
            }
        });
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) host.onPlayPauseClick();
            }
        });
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) host.onScreenModeClick();
            }
        });
        line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineListener != null) lineListener.onScreenLineClick(!channelListShown);
            }
        });
        channel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = channelListView.getVisibility() != VISIBLE;
                channelListView.setVisibility(show ? VISIBLE : GONE);
                if (channelListener != null) channelListener.onChannelClick(show);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) position.setText(d_2.a(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                if (host != null) host.onSeek(bar.getProgress());
            }
        });
    }

    private static LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        return bar;
    }

    private static TextView text(Context context, String s, LinearLayout parent) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.WHITE);
        t.setPadding(20, 16, 20, 16);
        parent.addView(t);
        return t;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    /** shown by the player view: updates the play/pause mark */
    public void setPlaying(boolean playing) {
        playPause.setText(playing ? "\u275A\u275A" : "\u25B6");
    }

    /** shown by the player view: position and duration in ms */
    public void setProgress(long pos, long dur) {
        if (seeking) return;
        seekBar.setMax((int) Math.max(0, dur));
        seekBar.setProgress((int) pos);
        position.setText(d_2.a(pos));
        duration.setText(d_2.a(dur));
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backListener = listener;
    }

    public void setOnBackClickListener(l listener) {
        backListener2 = listener;
    }

    public void setOnControlHideShowListener(OnControlHideShowListener listener) {
        hideShowListener = listener;
    }

    public void setOnControlHideShowListener(n listener) {
        hideShowListener2 = listener;
    }

    public void setOnScreenLineClickListener(OnScreenLineClickListener listener) {
        lineListener = listener;
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        channelListener = listener;
    }

    public void setTitleTxt(String text) {
        title.setText(text);
    }

    public void setTitleBarVisible(boolean visible) {
        titleBarVisible = visible;
        titleBar.setVisibility(visible && titleBarCanShow ? VISIBLE : GONE);
    }

    /** setTitleBarCanShow */
    public void y(boolean canShow) {
        titleBarCanShow = canShow;
        titleBar.setVisibility(canShow && titleBarVisible ? VISIBLE : GONE);
    }

    /** setControlBarCanShow */
    public void z(boolean canShow) {
        controlBarCanShow = canShow;
        controlBar.setVisibility(canShow ? VISIBLE : GONE);
    }

    /** live stream: no seek bar nor duration */
    public void A(boolean isLive) {
        int v = isLive ? GONE : VISIBLE;
        seekBar.setVisibility(v);
        duration.setVisibility(v);
        position.setVisibility(v);
    }

    /** the mute mark */
    public void N(boolean muted) {
        mute.setVisibility(VISIBLE);
        mute.setText(muted ? "\uD83D\uDD07" : "\uD83D\uDD0A");
    }

    /** whether the outside channel list is shown */
    public void w(boolean shown) {
        channelListShown = shown;
    }

    public void setHideQuality(boolean hide) {
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
    }

    public void setMarquee(boolean marquee) {
        title.setEllipsize(marquee ? android.text.TextUtils.TruncateAt.MARQUEE : android.text.TextUtils.TruncateAt.END);
        title.setSelected(marquee);
    }

    /** line and channel buttons are offered only when there is more than one */
    public void setCounts(int lines, int channels) {
        line.setVisibility(lines > 1 ? VISIBLE : GONE);
        channel.setVisibility(channels > 1 ? VISIBLE : GONE);
    }

    public void setIsFull(boolean full) {
        setScreenModeStatus(full ? AliyunScreenMode.Full : AliyunScreenMode.Small);
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        fullScreen.setText(mode == AliyunScreenMode.Full ? "\u2750" : "\u26F6");
    }

    /** hide */
    public void s(ViewAction.HideType type) {
        hide(type);
    }

    public void hide(ViewAction.HideType type) {
        setVisibility(GONE);
        if (hideShowListener != null) hideShowListener.onControlHideShow(false);
        if (hideShowListener2 != null) hideShowListener2.a(true);
    }

    /**
     * show never schedules a later hide in this stub, while the Aliyun control hides itself again
     * after a delay.
     */
    public void show() {
        titleBar.setVisibility(titleBarCanShow && titleBarVisible ? VISIBLE : GONE);
        controlBar.setVisibility(controlBarCanShow ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        if (hideShowListener != null) hideShowListener.onControlHideShow(true);
        if (hideShowListener2 != null) hideShowListener2.a(false);
    }
}
