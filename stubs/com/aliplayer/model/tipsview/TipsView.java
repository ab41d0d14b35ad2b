// Stand-in for com.aliplayer.model.tipsview.TipsView (Aliyun player UI module): the message shown over the video
// (error, replay) with a back button.
package com.aliplayer.model.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * show stores the text and one action and reveals the tip; a tap on the text hides it through k,
 * then runs the action read beforehand, so that action may show a new tip. The back mark only
 * calls its listener.
 */
public class TipsView extends RelativeLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    final TextView message;
    final TextView back;
    private OnBackClickListener backListener;
    private Runnable action;

    public TipsView(Context context) {
        super(context);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(message, lp);
        back = new TextView(context);
        back.setText("\u2190");
        back.setTextColor(Color.WHITE);
        back.setTextSize(20);
        back.setPadding(24, 24, 24, 24);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) backListener.onBackClick();
            }
        });
        message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable r = action;
                k();
                if (r != null) r.run();
            }
        });
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
    }

    public void setOnBackClickListener(OnBackClickListener l) {
        backListener = l;
    }

    /** shows text; a tap on it hides the tip and runs the action */
    public void show(String text, Runnable onTap) {
        message.setText(text);
        action = onTap;
        setVisibility(VISIBLE);
    }

    /** hideAll */
    public void k() {
        action = null;
        setVisibility(GONE);
    }
}
