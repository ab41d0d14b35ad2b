/*
 * Callbacks for audio playback: showing an audio source, setting a progress value and maximum,
 * pause state, stopping, and filling an audio list.
 */
package com.tallalia.webview.newsdetail.view;

import java.util.ArrayList;
import java.util.HashMap;

public interface AudioView {
    void showAudio(String audioUrl);

    void setAudioProgressBar(int percent);

    void setAudioProgressBarMax(int max);

    void setPlayerPause(boolean isPause);

    void stopandKillAudio();

    void initAudioList(boolean isAudioListTitle, ArrayList<HashMap<String, String>> audios);

}
