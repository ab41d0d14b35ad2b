// Stand-in for com.burning.foethedog.Rota3DSwithView (Rota3DSwithView library): a frame whose first two children are
// the two faces of a card that turns over about its vertical axis.
package com.burning.foethedog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class Rota3DSwithView extends FrameLayout {
    private static final long HALF_TURN_MS = 250;

    public Rota3DSwithView(Context context) {
        super(context);
    }

    public Rota3DSwithView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) getChildAt(1).setVisibility(GONE);
    }

    /** turns to the back face (second child) */
    public void l() {
        turn(0, 1, 90f);
    }

    /** turns back to the front face (first child) */
    public void n() {
        turn(1, 0, -90f);
    }

    private void turn(final int from, final int to, final float angle) {
        if (getChildCount() <= Math.max(from, to)) return;
        final View out = getChildAt(from);
        final View in = getChildAt(to);
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
        animate().cancel();
        animate().rotationY(angle).setDuration(HALF_TURN_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                out.setVisibility(GONE);
                in.setVisibility(VISIBLE);
                setRotationY(-angle);
                animate().rotationY(0f).setDuration(HALF_TURN_MS).start();
            }
        }).start();
    }
}
