// Stands in for com.iflytek.cloud.SpeechRecognizer (iFlytek MSC dictation): an installed engine whose microphone hears
// silence. Init reports SUCCESS; a session started by startListening reports the begin of speech, then, after the
// leading-silence time (vad_bos), the end of speech and a last result with no words: "" for result_type plain, else
// the SDK's JSON shape with an empty word list. stopListening and destroy end the session.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            String bos = params.get("vad_bos");
            final String words = "plain".equals(params.get("result_type")) ? ""
                    : "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}";
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBeginOfSpeech();
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onEndOfSpeech();
                    listener.onResult(new RecognizerResult(words), true);
                }
            }, bos == null ? 5000 : Long.parseLong(bos));
        }
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopListening();
        return true;
    }
}
