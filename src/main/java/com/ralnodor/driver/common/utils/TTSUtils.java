/*
 * Speaks text aloud through one shared Android TextToSpeech engine set to Chinese. init creates
 * the engine and shuts down any earlier one. The language is applied in the asynchronous init
 * callback once the engine reports success, and a failure is only logged. speak creates the engine
 * on first use, and stop halts current speech.
 */
package com.ralnodor.driver.common.utils;

import android.speech.tts.TextToSpeech;

import com.ralnodor.driver.MyApplication;

import java.util.Locale;

/**
 * 语音播报 (Android TextToSpeech)
 */
public class TTSUtils {

    private static TTSUtils instance;

    /**
     * Null until init runs; speak triggers init on first use.
     */
    private TextToSpeech textToSpeech;

    public static synchronized TTSUtils getInstance() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    public void init() {
        // The old engine is released so that calling init again does not leave two engines
        // running.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(MyApplication.getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language can only be set after the engine reports SUCCESS, which is why it
                // is done in this callback.
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.CHINA);
                } else {
                    LogUtil.e("TTSUtils init failed: " + status);
                }
            }
        });
    }

    /**
     * Replaces whatever is being spoken.
     */
    public void speak(String text) {
        if (textToSpeech == null) {
            init();
        }
        // The four-argument form takes a params Bundle, null here, and an utterance id; every
        // utterance uses the same fixed id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "driver_tts");
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
