// Stand-in for AudioRecordView (com.varunjohn1990.audio_record_view, not served by Maven Central): builds
// a message bar in the given container (a text field, a send button and a record button). Holding the
// record button records: pressing starts, releasing on the button completes, releasing off it cancels.
package com.varunjohn1990.audio_record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AudioRecordView {
    public interface RecordingListener {
        void onRecordingStarted();

        void onRecordingLocked();

        void onRecordingCompleted();

        void onRecordingCanceled();
    }

    private EditText messageView;
    private View sendView;
    private View recordView;
    private RecordingListener recordingListener;
    private boolean recording;

    @SuppressLint("ClickableViewAccessibility")
    public void initView(ViewGroup container) {
        if (container == null) return;
        Context context = container.getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        messageView = new EditText(context);
        messageView.setHint("Message");
        bar.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("Send");
        sendView = send;
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button record = new Button(context);
        record.setText("Hold to record");
        recordView = record;
        // This stub never calls onRecordingLocked, and it cancels only when the finger is lifted
        // outside the button or the gesture is cancelled; the library's own view locks a recording
        // when the finger slides up and cancels it when the finger slides left.
        record.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    recording = true;
                    if (recordingListener != null) recordingListener.onRecordingStarted();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (recording) {
                        recording = false;
                        Rect bounds = new Rect(0, 0, v.getWidth(), v.getHeight());
                        boolean onButton = bounds.contains((int) event.getX(), (int) event.getY());
                        if (recordingListener != null) {
                            if (onButton) recordingListener.onRecordingCompleted();
                            else recordingListener.onRecordingCanceled();
                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (recording) {
                        recording = false;
                        if (recordingListener != null) recordingListener.onRecordingCanceled();
                    }
                    return true;
                default:
                    return true;
            }
        });
        bar.addView(record, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRecordingListener(RecordingListener listener) {
        recordingListener = listener;
    }

    public EditText getMessageView() {
        return messageView;
    }

    public View getSendView() {
        return sendView;
    }

    public View getRecordView() {
        return recordView;
    }

    /** This bar has no attachment panel, so there is nothing to hide. */
    public void hideAttachmentOptionView() {
    }

    /** This bar has no emoji, attachment or camera icons. */
    public void showEmojiIcon(boolean show) {
    }

    public void showAttachmentIcon(boolean show) {
    }

    public void showCameraIcon(boolean show) {
    }
}
