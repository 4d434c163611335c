// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: the fork's
// hold-to-talk button. Pressing starts android.media.MediaRecorder into a new file in the cache
// dir; releasing stops it and reports the length and the file.
package sj.keyboard.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

public class AudioRecorderButton extends Button {

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private static final String TEXT_IDLE = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    private AudioFinishRecorderListener audioFinishRecorderListener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorderButton(Context context) {
        super(context);
        setText(TEXT_IDLE);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.audioFinishRecorderListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                finish();
                break;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void start() {
        try {
            file = File.createTempFile("voice_", ".amr", getContext().getCacheDir());
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText(TEXT_RECORDING);
        } catch (IOException | RuntimeException e) {
            // No microphone or no permission: nothing is recorded.
            e.printStackTrace();
            stop(false);
        }
    }

    private void finish() {
        if (recorder == null) {
            return;
        }
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        String path = file.getAbsolutePath();
        if (stop(true) && audioFinishRecorderListener != null) {
            audioFinishRecorderListener.onFinish(seconds, path);
        }
    }

    /** Ends the recording; returns whether the file holds a finished recording. */
    private boolean stop(boolean keep) {
        boolean recorded = false;
        if (recorder != null) {
            try {
                recorder.stop();
                recorded = keep;
            } catch (RuntimeException e) {
                // stop() right after start() throws: the recording holds no data.
            }
            recorder.release();
            recorder = null;
        }
        if (!recorded && file != null) {
            file.delete();
        }
        file = null;
        setText(TEXT_IDLE);
        return recorded;
    }
}
