/*
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechUtility. The real SDK (Msc.jar plus
 * libmsc.so from iFlytek's console, on no registry here) is a client of iFlytek's cloud speech
 * engine. The app speaks through Android's TextToSpeech (TTSUtils); this only keeps the params.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
        }
        return utility;
    }
}
