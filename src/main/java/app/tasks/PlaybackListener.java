package app.tasks;

/**
 * Three playback commands, none taking arguments or returning results.
 */
public interface PlaybackListener {
    void start();

    void pause();

    void stop();
}
