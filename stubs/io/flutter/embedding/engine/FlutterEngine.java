// Stands in for io.flutter.embedding.engine.FlutterEngine. No Dart VM exists here: the engine only holds its
// DartExecutor (the channel messenger), so no Dart code runs and nothing calls the app's channel handlers.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    /** No Dart VM runs here, so there is nothing to release. */
    public void destroy() {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** The minified name the code also calls for getDartExecutor(). */
    public DartExecutor i() {
        return dartExecutor;
    }
}
