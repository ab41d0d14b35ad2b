// Stands in for io.flutter.embedding.android.FlutterView: the view Flutter draws in; with no Dart VM it stays empty.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }
}
