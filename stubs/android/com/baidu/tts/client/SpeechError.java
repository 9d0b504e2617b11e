// Stand-in for Baidu TTS's SpeechError (not served by any reachable registry); also the auth error of AuthInfo.
package com.baidu.tts.client;

public class SpeechError {
    public String getDetailMessage() {
        return "";
    }
}
