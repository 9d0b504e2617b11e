// Stand-in for Baidu TTS's TtsMode (not served by any reachable registry).
package com.baidu.tts.client;

public enum TtsMode { MIX }
