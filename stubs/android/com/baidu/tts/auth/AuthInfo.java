// Stand-in for Baidu TTS's AuthInfo (not served by any reachable registry): the stand-in engine needs no auth.
package com.baidu.tts.auth;

import com.baidu.tts.client.SpeechError;

public class AuthInfo {
    public boolean isSuccess() {
        return true;
    }

    public SpeechError getTtsError() {
        return new SpeechError();
    }
}
