// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), which no registry here serves and whose native code can't load here: only the members this app calls.
package com.iflytek.cloud;

/** Why a speech failed. */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(" + errorCode + ")" : getMessage();
    }
}
