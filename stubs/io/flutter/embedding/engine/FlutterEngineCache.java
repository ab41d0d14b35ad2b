// Stands in for io.flutter.embedding.engine.FlutterEngineCache: engines kept by id.
package io.flutter.embedding.engine;

import java.util.HashMap;

public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final HashMap<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    /** The minified name the code also calls for getInstance(). */
    public static FlutterEngineCache b() {
        return INSTANCE;
    }

    public void put(String engineId, FlutterEngine engine) {
        if (engine == null) {
            engines.remove(engineId);
        } else {
            engines.put(engineId, engine);
        }
    }

    public void remove(String engineId) {
        engines.remove(engineId);
    }

    public FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    /** The minified name the code also calls for get(engineId). */
    public FlutterEngine a(String engineId) {
        return engines.get(engineId);
    }
}
