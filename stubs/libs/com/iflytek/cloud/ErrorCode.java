// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), which no registry here serves and whose native code can't load here: only the members this app calls.
package com.iflytek.cloud;

/** Result codes. */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
