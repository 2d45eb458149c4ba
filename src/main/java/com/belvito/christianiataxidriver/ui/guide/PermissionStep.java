/*
 * Extends Step with an array of permission strings. The nested Builder creates the step up front
 * and fills it through Step's setters and the permissions field. build hands back that same
 * instance.
 */
package com.belvito.christianiataxidriver.ui.guide;

import android.os.Parcelable;

public class PermissionStep extends Step implements Parcelable {

    private String[] permissions;

    public String[] getPermissions() {
        // The stored array reference is returned directly, so callers share it with the step.
        return permissions;
    }

    public static class Builder {

        private PermissionStep step;

        /**
         * The step exists from construction on. Every build call returns this one object, so
         * setter calls made after build still change a step that was already handed out.
         */
        public Builder() {
            step = new PermissionStep();
        }

        public PermissionStep build() {
            return step;
        }

        public Builder setTitle(String title) {
            step.setTitle(title);
            return this;
        }

        public Builder setContent(String content) {
            step.setContent(content);
            return this;
        }

        public Builder setSummary(String summary) {
            step.setSummary(summary);
            return this;
        }

        public Builder setDrawable(int drawable) {
            step.setDrawable(drawable);
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            step.setBackgroundColor(backgroundColor);
            return this;
        }

        public Builder setPermissions(String[] permissions) {
            // The caller's array is stored by reference, not copied.
            step.permissions = permissions;
            return this;
        }

        public Builder setView(int view) {
            step.setViewType(view);
            return this;
        }
    }
}
