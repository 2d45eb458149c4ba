// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): a handler of one kind of unsolicited terminal event.
package com.obdatra.sdk.android.terminal.miura.events;

public interface MpiEventHandler<T> {
    void handle(T eventData);
}
