package unnamed;

/** iFlytek speech SDK settings. */
public class MscConfig {
    public static boolean showLog = false;
}
