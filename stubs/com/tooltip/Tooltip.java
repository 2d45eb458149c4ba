// Stand-in for the Tooltip library (com.tooltip, not served by Maven Central): a rounded text bubble in
// a popup window beside its anchor view (above it for Gravity.TOP, else below it).
package com.tooltip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DimenRes;

public class Tooltip {
    private final PopupWindow popup;
    private final View anchor;
    private final int gravity;

    private Tooltip(Builder builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        TextView text = new TextView(anchor.getContext());
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        if (builder.textSize > 0) text.setTextSize(builder.textSize);
        int padding = Math.round(builder.padding);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.cancelable) text.setOnClickListener(v -> dismiss());
    }

    public void show() {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Here the bubble's left edge always lines up with the anchor's, and every gravity except
        // TOP puts it below. The Tooltip library centres the bubble on the anchor, puts it beside
        // the anchor for LEFT or RIGHT, and draws an arrow pointing at it.
        int yOffset = gravity == Gravity.TOP ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, 0, yOffset);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text;
        private boolean cancelable;
        private int backgroundColor = Color.GRAY;
        private int textColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM;
        private float cornerRadius;
        private float padding;
        private float textSize;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCornerRadius(@DimenRes int resId) {
            return setCornerRadius(anchor.getResources().getDimension(resId));
        }

        public Builder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder setTextSize(float size) {
            textSize = size;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
