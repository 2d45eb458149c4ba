/*
 * Lets a flow say whether it can be aborted, and abort it.
 */
package io.mpos.flow;

import io.mpos.magstripe.listener.AbortListener;

public interface Abortable {

    boolean canBeAborted();

    void abort(AbortListener listener);

    void abortAsResultOfAccessoryDisconnect();

}
