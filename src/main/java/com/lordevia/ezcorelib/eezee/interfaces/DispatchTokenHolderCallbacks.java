/*
 * Contract for an object that holds a dispatch token string, can validate itself and can reset the
 * dispatch service.
 */
package com.lordevia.ezcorelib.eezee.interfaces;

public interface DispatchTokenHolderCallbacks {
    String getDispatchToken();
    void setDispatchToken(String token);
    boolean validate();
    void resetEeZeeDispatchService();


}
