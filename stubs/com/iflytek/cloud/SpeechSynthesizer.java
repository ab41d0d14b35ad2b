// Stands in for com.iflytek.cloud.SpeechSynthesizer (iFlytek MSC text-to-speech): an installed engine that speaks
// silently. Init reports SUCCESS to the InitListener; startSpeaking reports the start, its progress through the text
// (a step of at most STEP characters, CHAR_MS each) and its completion, and can be paused, resumed and stopped.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechSynthesizer {
    private static final int STEP = 10;
    private static final long CHAR_MS = 150;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private String text = "";
    private int spoken;

    /** Speaks the next step of the text, or completes when all of it is spoken. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener l = listener;
            if (spoken >= text.length()) {
                listener = null;
                l.onCompleted(null);
                return;
            }
            int begin = spoken;
            spoken = Math.min(text.length(), spoken + STEP);
            l.onSpeakProgress(spoken * 100 / text.length(), begin, spoken);
            handler.postDelayed(this, (spoken - begin) * CHAR_MS);
        }
    };

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (key == null || "params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        spoken = 0;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, SpeechSynthesizer.this.text.length(), null);
                    step.run();
                }
            });
        }
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (listener != null) {
            handler.removeCallbacks(step);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null) {
            listener.onSpeakResumed();
            handler.post(step);
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
