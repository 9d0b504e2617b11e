// Stand-in for Baidu TTS's SpeechSynthesizer (not served by any reachable registry): accepts the settings and
// the text, logs the text and reports start/finish to the listener; no sound is made.
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;

public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model", PARAM_TTS_SPEECH_MODEL_FILE = "speech_model",
            PARAM_SPEAKER = "speaker", PARAM_MIX_MODE = "mix_mode", PARAM_VOLUME = "volume", PARAM_PITCH = "pitch",
            PARAM_SPEED = "speed", PARAM_AUDIO_RATE = "audio_rate", PARAM_AUDIO_ENCODE = "audio_encode",
            MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "high_speed_synthesize_wifi", AUDIO_BITRATE_AMR_15K85 = "amr_15k85",
            AUDIO_ENCODE_AMR = "amr";
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private SpeechSynthesizerListener listener;
    private int utterances;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setAppId(String appId) {
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public void setStereoVolume(float left, float right) {
    }

    public void setParam(String key, String value) {
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo();
    }

    public void initTts(TtsMode mode) {
    }

    public void loadEnglishModel(String textModel, String speechModel) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int speak(String text) {
        return speak(text, null);
    }

    /**
     * Calls the four start and finish callbacks at once on the caller's thread and returns 0. It
     * never calls onSynthesizeDataArrived, onSpeechProgressChanged or onError, whereas the Baidu
     * engine reports these later, as synthesis and playback go on.
     */
    public int speak(String text, String utteranceId) {
        String id = utteranceId != null ? utteranceId : String.valueOf(utterances++);
        Log.i("SpeechSynthesizer", "speak " + id + ": " + text);
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
            listener.onSpeechFinish(id);
        }
        return 0;
    }
}
