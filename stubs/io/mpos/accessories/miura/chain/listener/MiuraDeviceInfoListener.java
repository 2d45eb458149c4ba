// Stand-in for io.mpos.accessories.miura.chain.listener.MiuraDeviceInfoListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.shared.errors.DefaultMposError;
import java.util.Map;

public class MiuraDeviceInfoListener {
    public void onDeviceInfoFailed(Object handler, DefaultMposError error) {
    }
    public void onDeviceInfoReceived(Object handler, Map<String,String> deviceInfo) {
    }
}
