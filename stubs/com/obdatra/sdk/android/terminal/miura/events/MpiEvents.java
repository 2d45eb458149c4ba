// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the unsolicited events a terminal sends, each with its handlers.
package com.obdatra.sdk.android.terminal.miura.events;

import com.obdatra.sdk.android.terminal.miura.tlv.CardData;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MpiEvents {
    public static class MpiEvent<T> {
        private final List<MpiEventHandler<T>> handlers = new CopyOnWriteArrayList<>();
        public void register(MpiEventHandler<T> handler) { handlers.add(handler); }
        public void deregister(MpiEventHandler<T> handler) { handlers.remove(handler); }
        public void notify(T data) { for (MpiEventHandler<T> h : handlers) h.handle(data); }
    }

    public final MpiEvent<ConnectionInfo> Connected = new MpiEvent<>();
    public final MpiEvent<ConnectionInfo> Disconnected = new MpiEvent<>();
    public final MpiEvent<CardData> CardStatusChanged = new MpiEvent<>();
    public final MpiEvent<Integer> KeyPressed = new MpiEvent<>();
}
