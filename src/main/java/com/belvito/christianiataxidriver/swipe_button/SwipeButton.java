package com.belvito.christianiataxidriver.swipe_button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvito.christianiataxidriver.R;

/**
 * A button that acts only when its knob is dragged from the left end to the right end, so that a
 * stray tap cannot finish a tour or send a payment. Reaching the end makes it active and calls the
 * listeners; toggleState() turns it back (the callers do so once they have handled the swipe).
 */
public class SwipeButton extends FrameLayout {

    private final TextView centerText;
    private final View knob;
    private boolean active = false;
    private float downX = 0f;
    private OnActiveListener onActiveListener;
    private OnStateChangeListener onStateChangeListener;

    public SwipeButton(Context context) {
        this(context, null);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        setBackgroundResource(R.drawable.corner_radius_background);
        centerText = new TextView(context);
        centerText.setTextColor(Color.WHITE);
        centerText.setGravity(Gravity.CENTER);
        addView(centerText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        knob = new View(context);
        knob.setBackgroundResource(R.drawable.bg_green_button);
        addView(knob, new LayoutParams(height, height));
        if (attrs != null) {
            int textId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            String text = textId != 0 ? context.getString(textId) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (text != null) setText(text);
        }
    }

    public String getText() {
        return centerText.getText().toString();
    }

    public void setText(String text) {
        centerText.setText(text);
    }

    public void setOnActiveListener(OnActiveListener onActiveListener) {
        this.onActiveListener = onActiveListener;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Flips the button between its active (knob at the right end) and inactive state. Like an animation, the new state
     * takes hold once the current event is handled: two toggles from the active listener both turn it back.
     */
    public void toggleState() {
        if (active) post(this::reset);
        else post(this::activate);
    }

    private void activate() {
        active = true;
        knob.setTranslationX(Math.max(0, getWidth() - knob.getWidth()));
        if (onStateChangeListener != null) onStateChangeListener.onStateChange(true);
        if (onActiveListener != null) onActiveListener.onActive();
    }

    private void reset() {
        active = false;
        knob.setTranslationX(0f);
        if (onStateChangeListener != null) onStateChangeListener.onStateChange(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || active) return false;
        float end = Math.max(1, getWidth() - knob.getWidth());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > knob.getWidth() + knob.getTranslationX()) return false;
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                knob.setTranslationX(Math.min(end, Math.max(0f, event.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getX() - downX >= end * 0.85f) activate();
                else knob.setTranslationX(0f);
                break;
        }
        return true;
    }
}
