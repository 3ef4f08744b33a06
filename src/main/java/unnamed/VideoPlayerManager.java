package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The one audio player of the meditation screens (android.media.MediaPlayer). Positions given to
 * play and seekTo and reported to the progress listener are in seconds; fastForward and rewind take
 * milliseconds. While playing, the progress listener hears the position once a second; at the end it
 * hears the full length, then the playback listener's onPlaybackReset.
 */
public class VideoPlayerManager {
    public interface ProgressListener {
        void updateProgress(int progress, int duration);
    }

    public interface PlaybackListener {
        void onPlaybackReset();
    }

    private static final int TICK_MS = 1000;
    private static VideoPlayerManager instance;
    private static final Object TASKS = new Object();

    public MediaPlayer player;
    private boolean prepared;
    private boolean completed;
    private boolean pauseWhenPrepared;
    private ProgressListener progressListener;
    private PlaybackListener playbackListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                reportProgress(player.getCurrentPosition() / 1000);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    /** Plays the path from {@code fromSecond}, dropping whatever played before. */
    public void play(String path, int fromSecond) {
        release();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        completed = false;
        pauseWhenPrepared = false;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (fromSecond > 0) {
                p.seekTo(fromSecond * 1000);
            }
            if (!pauseWhenPrepared) {
                start();
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            handler.removeCallbacks(tick);
            prepared = false;
            return true;
        });
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(tick);
            completed = true;
            reportProgress(p.getDuration() / 1000);
            if (playbackListener != null) {
                playbackListener.onPlaybackReset();
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    private void start() {
        player.start();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void reportProgress(int progress) {
        if (progressListener != null) {
            progressListener.updateProgress(progress, player.getDuration() / 1000);
        }
    }

    public void pause() {
        handler.removeCallbacks(tick);
        if (player == null) {
            return;
        }
        if (prepared) {
            if (player.isPlaying()) {
                player.pause();
            }
        } else {
            pauseWhenPrepared = true;
        }
    }

    public void resume() {
        if (player == null || completed) {
            return;
        }
        if (prepared) {
            start();
        } else {
            pauseWhenPrepared = false;
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Whether the last audio played to its end (also true when nothing was played). */
    public boolean isCompleted() {
        return player == null || completed;
    }

    public void fastForward(int ms) {
        if (player != null && prepared) {
            player.seekTo(Math.min(player.getCurrentPosition() + ms, player.getDuration()));
        }
    }

    public void rewind(int ms) {
        if (player != null && prepared) {
            player.seekTo(Math.max(player.getCurrentPosition() - ms, 0));
        }
    }

    public void seekTo(int second) {
        if (player != null && prepared) {
            player.seekTo(second * 1000);
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    /** Runs the task on the main thread after what is queued there now; null posts nothing. */
    public void postTask(Runnable task) {
        if (task != null) {
            handler.postAtTime(task, TASKS, SystemClock.uptimeMillis());
        }
    }

    /** Drops the posted tasks not yet run. */
    public void clear() {
        handler.removeCallbacksAndMessages(TASKS);
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
