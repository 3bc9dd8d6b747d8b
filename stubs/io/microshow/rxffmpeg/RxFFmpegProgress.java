// Stand-in for RxFFmpeg (not served on Maven Central): one progress report of a running command.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {

    // percent of the input's duration, 0 when ffmpeg reports no duration
    public final int progress;
    // output time reached, in milliseconds
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
