// Stands in for io.flutter.plugins.GeneratedPluginRegistrant (written by the Flutter tool): the app has no plugins.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
