package unnamed;

/**
 * Error passed to CommonCallBack.onError: the envelope's code and msg when the server answers a code
 * other than 200, the HTTP status when the server answers a non-2xx status, or NETWORK_ERROR /
 * PARSE_ERROR when the server can't be reached or its answer can't be read.
 */
public class ApiException extends Exception {
    public static final int NETWORK_ERROR = -1;
    public static final int PARSE_ERROR = -2;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
