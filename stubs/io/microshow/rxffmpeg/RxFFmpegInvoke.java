// Stand-in for RxFFmpeg (not served on Maven Central): runs the system's ffmpeg binary instead of the bundled native library.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    // Runs off the main thread, delivers on it; cancelling the subscription destroys the process.
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] args) {
        return Flowable.create((FlowableEmitter<RxFFmpegProgress> emitter) -> run(args, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command)));
    }

    private void run(String[] args, FlowableEmitter<RxFFmpegProgress> emitter) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin"));
        command.addAll(Arrays.asList(args));
        Deque<String> tail = new ArrayDeque<>();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            emitter.setCancellable(process::destroy);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            long duration = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = DURATION.matcher(line);
                if (m.find()) {
                    duration = millis(m);
                }
                m = TIME.matcher(line);
                if (m.find()) {
                    long time = millis(m);
                    emitter.onNext(new RxFFmpegProgress(duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0, time));
                }
                tail.addLast(line);
                if (tail.size() > 5) {
                    tail.removeFirst();
                }
            }
            if (process.waitFor() == 0) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new RuntimeException(TextUtils.join("\n", tail)));
            }
        } catch (IOException | InterruptedException e) {
            // tryOnError drops the error once the subscriber has cancelled
            emitter.tryOnError(e);
        }
    }

    private static long millis(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                + (long) (Double.parseDouble(m.group(3)) * 1000);
    }
}
