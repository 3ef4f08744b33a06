// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), which no registry here serves and whose native code can't load here: only the members this app calls.
package com.iflytek.cloud;

/** Parameter names and values for SpeechSynthesizer.setParameter. */
public class SpeechConstant {
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String VOICE_NAME = "voice_name";
}
