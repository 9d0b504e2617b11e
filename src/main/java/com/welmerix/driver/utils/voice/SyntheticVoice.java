/*
 * Sets up a shared Baidu speech synthesizer and speaks text through it. setVioce configures the
 * static singleton: offline model paths under the app's files folder, credentials, voice and audio
 * parameters. It then authenticates, calls initTts in MIX mode, loads the English models and
 * attaches a listener that only logs. syntheticVoice runs that whole setup again before each
 * utterance, then picks one of two speak overloads from the network state that IntenetUtil
 * reports. The static fields baiduSpe and mSampleDirPath are shared by every instance.
 */
package com.welmerix.driver.utils.voice;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.welmerix.driver.utils.IntenetUtil;

public class SyntheticVoice {

    /**
     * Holds the object from SpeechSynthesizer.getInstance(); it stays null until setVioce first
     * runs, which is what the null checks in syntheticVoice test.
     */
    private static SpeechSynthesizer baiduSpe;
    public static SpeechSynthesizer iflytekSpe;
    /**
     * Model file names are resolved against mSampleDirPath, so the files must already be in that
     * folder.
     */
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_ch_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    /**
     * Set by setVioce to the files directory plus "/baiduTTS"; for example, a files directory of
     * "/x/files" gives "/x/files/baiduTTS".
     */
    private static String mSampleDirPath;


    /**
     * Every call overwrites the parameters on the same singleton. The parameters and auth are
     * applied before initTts, and the English model is loaded only after it.
     */
    public static void setVioce(Context context) {
        baiduSpe = SpeechSynthesizer.getInstance();
        baiduSpe.setContext(context);
        // The offline model files are looked for in the app's own baiduTTS folder.
        mSampleDirPath = context.getFilesDir() + "/" + SAMPLE_DIR_NAME;

        // The text model and the Chinese female speech model are the offline resources for MIX
        // mode.
        baiduSpe.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/" + TEXT_MODEL_NAME);
        baiduSpe.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);

        baiduSpe.setAppId(("YOUR_BAIDU_APP_ID"));
        // 2. 设置app_key和 secret_key
        baiduSpe.setApiKey("YOUR_BAIDU_API_KEY","YOUR_BAIDU_SECRET_KEY");

        // setParam takes strings, so speaker 0, volume 9, pitch 5 and speed 6 are passed as text.
        baiduSpe.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        baiduSpe.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        baiduSpe.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        baiduSpe.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        baiduSpe.setParam(SpeechSynthesizer.PARAM_SPEED, "6");
        // 4. 设置左右声道音量
        baiduSpe.setStereoVolume(1.0f,1.0f);
        baiduSpe.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
        baiduSpe.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_AMR);

        // A failed auth is only logged, and initTts still runs afterwards.
        AuthInfo authInfo = baiduSpe.auth(TtsMode.MIX);
        if (authInfo.isSuccess()) {
            Log.e("auth", "auth success");
        } else {
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            Log.e("auth", "auth errorMsg-->" + errorMsg);
        }

        // 5. 以上参数设置完毕后，一定要调用一次initTts
        baiduSpe.initTts(TtsMode.MIX);
        // 6. 加载离线英文资源（提供离线英文合成功能）

            baiduSpe.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
                            + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);

        // Each callback only logs the utterance id, or the error for onError, so synthesis events
        // change no state.
        baiduSpe.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart (String utteranceId){
                Log.i("xiaohua", "onSynthesizeStart: " + utteranceId);
            }

            @Override
            public void onSynthesizeDataArrived (String utteranceId, byte[] data,int engineType){
                Log.i("xiaohua", "onSynthesizeDataArrived: " + utteranceId);
            }

            @Override
            public void onSynthesizeFinish (String utteranceId){
                Log.i("xiaohua", "onSynthesizeFinish: " + utteranceId);
            }

            @Override
            public void onSpeechStart (String utteranceId){
                Log.i("xiaohua", "onSpeechStart: " + utteranceId);
            }

            @Override
            public void onSpeechProgressChanged (String utteranceId,int progress){
                Log.i("xiaohua", "onSpeechProgressChanged: " + utteranceId);
            }

            @Override
            public void onSpeechFinish (String utteranceId){
                Log.i("xiaohua", "onSpeechFinish: " + utteranceId);
            }

            @Override
            public void onError (String utteranceId,SpeechError error){
                Log.i("xiaohua", "onError: " + error);
            }
        });

    }


    /**
     * An instance method that works only on static state. Network states 1 and 4 use speak(text,
     * null), and every other value uses speak(text). The SDK's return code is logged either way.
     */
    public void syntheticVoice(String text, Context context) {
        setVioce(context);
        if ((IntenetUtil.getNetworkState(context) != 1) && (IntenetUtil.getNetworkState(context) != 4)) {
            if (baiduSpe != null) {
                int result = baiduSpe.speak(text);
                Log.e("baiduSpeechCode", "" + result);

            }
        } else {
            if (baiduSpe != null) {
                int result = baiduSpe.speak(text, null);
                Log.e("speechCode", "" + result);
            }
        }
    }


}
