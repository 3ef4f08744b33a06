// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), which no registry here serves and whose native code can't load here: only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Text to speech. There is no audio engine here: a speech lasts as long as reading its text at
 * about five characters a second, with the listener told of its begin, progress, pauses and end on
 * the main thread, as the SDK does.
 */
public class SpeechSynthesizer {
    private static final long MS_PER_CHAR = 200;
    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    private int spoken;
    private boolean paused;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        this.spoken = 0;
        this.paused = false;
        handler.post(() -> {
            if (this.listener == listener) {
                listener.onSpeakBegin();
                handler.postDelayed(tick, MS_PER_CHAR);
            }
        });
        return ErrorCode.SUCCESS;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener current = listener;
            if (current == null || paused) {
                return;
            }
            spoken++;
            if (spoken >= text.length()) {
                listener = null;
                current.onCompleted(null);
            } else {
                current.onSpeakProgress(spoken * 100 / text.length(), spoken - 1, spoken);
                handler.postDelayed(this, MS_PER_CHAR);
            }
        }
    };

    public boolean isSpeaking() {
        return listener != null && !paused;
    }

    public void pauseSpeaking() {
        if (listener != null && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.postDelayed(tick, MS_PER_CHAR);
        }
    }

    public void stopSpeaking() {
        listener = null;
        paused = false;
        handler.removeCallbacks(tick);
    }
}
