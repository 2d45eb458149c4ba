/*
 * Keeps one app-wide ViewContainer that decides which ViewGroup an activity's layouts are inflated
 * into. init swaps in a container built by a factory and should run before inflating. Until then,
 * or after init(null), the activity's content frame is used.
 */
package com.lordevia.ezcorelib.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class AppLayoutInflater {

    private static AppLayoutInflater instance;
    private ViewContainer viewContainer = ViewContainer.DEFAULT;

    public static AppLayoutInflater getInstance() {
        if (instance == null) {
            instance = new AppLayoutInflater();
        }
        return instance;
    }

    private AppLayoutInflater() {
    }

    public void init(ViewContainerFactory factory) {
        if (factory != null) {
            viewContainer = factory.createViewContainer();
        }
    }

    public void inflate(Activity activity, int id) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The container's ViewGroup is passed as root, so the inflated views are attached to it.
        inflater.inflate(id, viewContainer.forActivity(activity));
    }

    public void inflate(Activity activity, CustomInflater<ViewGroup> inflater, boolean useViewContainer) {
        ViewGroup viewGroup = useViewContainer ? viewContainer.forActivity(activity) : ViewContainer.DEFAULT.forActivity(activity);
        inflater.invoke(viewGroup);
    }

    public interface CustomInflater<T extends ViewGroup> {

        void invoke(T viewGroup);
    }
}
