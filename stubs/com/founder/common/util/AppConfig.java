// Stands in for the maker's com.founder.common AppConfig (util and utils packages) and config.PlayerSettings: the player choices.
package com.founder.common.util;

public class AppConfig {

    private static AppConfig instance;

    /** The user's choice to play video and audio on a mobile network. */
    public boolean allowMobileNetPlay = false;
    public boolean autoPlay = false;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public static synchronized void reset() {
        if (instance != null) {
            instance.allowMobileNetPlay = false;
            instance.autoPlay = false;
        }
    }
}
