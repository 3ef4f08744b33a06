package unnamed;

/** Settings of the current video: whether it must be watched through (seeking forward locked) before it counts. */
public final class VideoPlaySettings {
    private static final VideoPlaySettings INSTANCE = new VideoPlaySettings();

    private boolean fullyPlayed = true;

    public static VideoPlaySettings getInstance() {
        return INSTANCE;
    }

    public void setFullyPlayed(boolean fullyPlayed) {
        this.fullyPlayed = fullyPlayed;
    }
}
