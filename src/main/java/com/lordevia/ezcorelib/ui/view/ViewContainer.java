/*
 * Chooses the ViewGroup to inflate into for an activity; DEFAULT returns the android.R.id.content
 * frame.
 */
package com.lordevia.ezcorelib.ui.view;

import android.app.Activity;
import android.view.ViewGroup;

public interface ViewContainer {

    ViewGroup forActivity(Activity activity);

    ViewContainer DEFAULT = new ViewContainer() {
        @Override
        public ViewGroup forActivity(Activity activity) {
            return (ViewGroup) activity.findViewById(android.R.id.content);
        }
    };
}
