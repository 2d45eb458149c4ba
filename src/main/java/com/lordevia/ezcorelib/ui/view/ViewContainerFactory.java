/*
 * Creates the ViewContainer that AppLayoutInflater.init installs for all later inflation.
 */
package com.lordevia.ezcorelib.ui.view;

public interface ViewContainerFactory<T extends ViewContainer> {

    T createViewContainer();
}
