/*
 * A plain data holder that travels between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must agree on field order, since the parcel carries no field
 * names. Step.Builder fills in only the drawable and the background colour. The title, content,
 * summary and view type are set through the plain setters, either before or after build.
 */
package com.belvito.christianiataxidriver.ui.guide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a tutorial: an optional title, content and summary text over a background colour,
 * with a drawable. Built with Step.Builder (PermissionStep has its own Builder).
 */
public class Step implements Parcelable {

    private String title;
    private String content;
    private String summary;
    private int drawable;
    private int backgroundColor;
    /**
     * This field is set only through setViewType. A step made by the Builder keeps 0 here.
     */
    private int viewType;

    public Step() {
    }

    /**
     * Reads three strings and then three ints, in exactly the order writeToParcel writes them.
     * Reordering one side without the other shifts every later value into the wrong field.
     */
    protected Step(Parcel in) {
        title = in.readString();
        content = in.readString();
        summary = in.readString();
        drawable = in.readInt();
        backgroundColor = in.readInt();
        viewType = in.readInt();
    }

    /**
     * Android uses this creator to rebuild a Step from a parcel. newArray gives typed arrays of a
     * requested size, with every slot null.
     */
    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    /**
     * The order here must stay in step with the parcel constructor above. Null strings are written
     * as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(summary);
        dest.writeInt(drawable);
        dest.writeInt(backgroundColor);
        dest.writeInt(viewType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getSummary() { return summary; }

    public void setSummary(String summary) { this.summary = summary; }

    public int getDrawable() { return drawable; }

    public void setDrawable(int drawable) { this.drawable = drawable; }

    public int getBackgroundColor() { return backgroundColor; }

    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }

    public int getViewType() { return viewType; }

    public void setViewType(int viewType) { this.viewType = viewType; }

    public static class Builder {

        /**
         * The Builder holds one Step from the start. build() hands back that same object, so a
         * later Builder call also changes the step already returned.
         */
        private final Step step = new Step();

        public Builder setDrawable(int drawable) {
            step.setDrawable(drawable);
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            step.setBackgroundColor(backgroundColor);
            return this;
        }

        public Step build() {
            return step;
        }
    }
}
