/*
 * Shows a list of text notices one at a time and animates between them; layout attributes are read
 * once in the constructor. setNoticesWithLines installs a view factory sized for the requested
 * line count. setNoticesAndAnimate then posts onPostStart, which records the animations and calls
 * startSwitching. With two or more notices, switchRunnable shows one notice, advances currentIndex
 * and reposts itself through scheduleNext until stopSwitching clears running. The view tag always
 * holds the index last shown, which getPosition and onClick report to the listener.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tallalia.webview.R;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名： MarqueeView
 * 类的介绍： 文字轮播控件
 */
public class MarqueeView extends TextSwitcher implements View.OnClickListener {
    // ********* 属性 ********* //
    private int interval = 30020;            // 动画停留间隔
    private boolean hasDuration = false;      // 是否包含动画时长属性
    private int duration = 1000;           // 动画播放时长
    private int textSize = 14;            // 文字大小
    private int textColor = 0xFFFFFFFF;     // 文字颜色
    private boolean singleLine = false;    // 是否单行显示
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL; // 文字对齐方式
    private boolean hasAnimation = false;  // 是否包含动画属性
    private int animationType = 0;        // 动画播放类型
    private int inAnimation = R.anim.anim_bottom_in;   // 进入动画
    private int outAnimation = R.anim.anim_top_out;  // 退出动画
    private int lineCount;                // 设置行数
    private List<? extends CharSequence> notices = new ArrayList<>(); // 文字集合
    private int pendingLines = 1;         // 待处理的lines数

    private int currentIndex;             // 当前下标
    private boolean running = false;      // 是否在轮询
    private OnItemClickListener itemClickListener;

    // ********* main ********* //
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    // ********* methods ********* //

    /**
     * 初始化属性值
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // 下标对应 MarqueeViewStyle 中的属性顺序
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyle, 0);
        // Attribute indexes follow MarqueeViewStyle. The interval is later added to duration to
        // form the postDelayed delay in milliseconds.
        interval = ta.getInteger(3, interval);

        // When the layout does not set index 0, each animation keeps the duration from its own XML
        // resource.
        hasDuration = ta.hasValue(0); // 是否在布局文件中设置了值
        duration = ta.getInteger(0, duration);

        singleLine = ta.getBoolean(4, false);

        if (ta.hasValue(6)) {
            // getDimension returns pixels, truncated here to int. It is converted to sp because
            // makeView passes it to TextView.setTextSize(float), which takes sp.
            textSize = (int) ta.getDimension(6, textSize);
            textSize = DensityUtils.px2sp(context, textSize);
        }

        textColor = ta.getColor(5, textColor);

        // 文字对齐方式
        final int gravityVal = ta.getInt(2, 0);
        // Any value other than 0, 1 or 2 keeps the left and vertically centred default.
        switch (gravityVal) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        hasAnimation = ta.hasValue(1); // 是否在布局文件中设置了值
        animationType = ta.getInt(1, animationType);
        // An animationType outside 0 to 3 keeps whatever the in and out fields already held.
        if (hasAnimation) {
            switch (animationType) {
                case 0:
                    inAnimation = R.anim.anim_bottom_in;
                    outAnimation = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimation = R.anim.anim_top_in;
                    outAnimation = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimation = R.anim.anim_right_in;
                    outAnimation = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimation = R.anim.anim_left_in;
                    outAnimation = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimation = R.anim.anim_bottom_in;
            outAnimation = R.anim.anim_top_out;
        }

        ta.recycle(); // 注意回收
        // Tag 0 lets getPosition return a valid index before the first switch happens.
        setTag(0);
    }

    /**
     * Shows the notice at currentIndex, records it in the tag, then advances with wrap-around. For
     * example, with 3 notices and index 2: it shows item 2, sets tag 2, and the index becomes 3,
     * which equals the size, so it resets to 0.
     */
    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // The modulo keeps the index in range if setNotices swapped in a shorter list; index 4
            // with 3 notices gives 1.
            currentIndex %= notices.size();
            setText(notices.get(currentIndex));
            setTag(currentIndex);
            currentIndex++;
            if (currentIndex == notices.size()) {
                currentIndex = 0;
            }
            // Reloads both animations on every switch, so later switches use the in animation too.
            // The first setText of a cycle runs before this, so it has only the out animation that
            // startSwitching installed.
            setAnimations(inAnimation, outAnimation); // 设置动画:每自增一次，就设置一次动画
            scheduleNext();
        }
    };

    /**
     * 安排下一个Runnable
     */
    private void scheduleAnimation(final int in, final int out) {
        // Defers the start to the view's message queue instead of switching inside the caller's
        // current work.
        post(new Runnable() {
            @Override
            public void run() {
                onPostStart(in, out);
            }
        });
    }

    /**
     * 设置动画
     */
    private void setAnimations(int in, int out) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), in);
        // A duration from the layout overrides the XML duration only when hasDuration is set.
        if (hasDuration)

            inAnim.setDuration(duration);
        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), out);
        if (hasDuration)
            outAnim.setDuration(duration);
        setOutAnimation(outAnim);
    }

    private void initFactory() {
        // ViewSwitcher calls makeView for each of its two children, so both TextViews get
        // identical styling. lineCount 1 uses setSingleLine(singleLine); any other value,
        // including an unset 0, uses setLines(lineCount).
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv;
                if (lineCount == 1) {
                    tv = new TypefaceTextView(getContext());
                    tv.setSingleLine(singleLine);
                } else {
                    tv = new TypefaceTextViewNoPadding(getContext());
                    tv.setLines(lineCount);
                }
                tv.setTextSize(textSize);
                tv.setTextColor(textColor);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(gravity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = gravity;
                tv.setLayoutParams(layoutParams);
                return tv;
            }
        });
    }

    /**
     * Stores the chosen animations so switchRunnable reuses them on each cycle.
     */
    private void onPostStart(final int in, final int out) {
        inAnimation = in;
        outAnimation = out;
        startSwitching(out);
    }

    /**
     * 动画开始
     */
    private void startSwitching(int out) {
        if (notices.size() > 1) {   // >1 时轮询
            Animation animation = AnimationUtils.loadAnimation(getContext(), out);
            if (hasDuration) {
                animation.setDuration(duration);
            }
            setOutAnimation(animation);
            // Clearing a pending run first stops a restart from leaving two switch chains posting
            // in parallel.
            removeCallbacks(switchRunnable);
            running = true;
            // post rather than postDelayed, so the first notice appears immediately.
            post(switchRunnable);
        } else if (notices.size() == 1) {
            // With a single notice the index modulo 1 is always 0. It is shown once and no switch
            // chain is started.
            setText(notices.get(currentIndex % notices.size()));
            setTag(0);
        }
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public int getPosition() {
        return (int) getTag();
    }

    /**
     * Reports the index of the notice currently displayed, taken from the tag.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only replaces the reference; it does not restart or reschedule switching.
     */
    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 移除已有回调后延迟安排下一次切换
     */
    public void scheduleNext() {
        // Single or empty lists are never rescheduled.
        if (notices.size() > 1) {
            removeCallbacks(switchRunnable);
            running = true;
            // With duration 1000 and the default interval 30020, the next switch fires 31020 ms
            // later.
            postDelayed(switchRunnable, interval + duration);    //interval 停留间隔，duration 动画时长
        }
    }

    /**
     * 设置通知并与指定行一起设置动画
     */
    public void setNoticesWithLines(List<? extends CharSequence> notices, int lines) {
        // makeView reads lineCount, so it must be set before initFactory.
        this.lineCount = lines;
        // ViewSwitcher refuses a third child, so the old pair must be removed before setFactory
        // adds two new views.
        removeAllViews();
        initFactory();
        pendingLines = lines;
        // Reuses the in and out animations currently held in the fields.
        setNoticesAndAnimate(notices, inAnimation, outAnimation); // 默认进入、退出方式
    }

    /**
     * 设置通知，然后设置进入、退出动画
     */
    public void setNoticesAndAnimate(List<? extends CharSequence> notices, int in, int out) {
        // A null or empty list leaves the previous notices and any running cycle untouched.
        if (StringUtils.isListEmpty(notices))
            return;

        setNotices(notices);
        scheduleAnimation(in, out);
    }

    /**
     * 停止正在进行的动画
     */
    public void stopSwitching() {
        // Only a multi-item list has a switch chain to cancel.
        if (notices.size() > 1) {
            running = false;
            this.removeCallbacks(switchRunnable);
        }
    }
}
