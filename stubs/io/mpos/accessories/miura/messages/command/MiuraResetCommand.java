// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.messages.command.MiuraResetCommand of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.command;

import com.belvito.christianiataxidriver.models.Message;

public class MiuraResetCommand {
    public MiuraResetCommand(boolean p0) {
    }
    protected MiuraResetCommand() {
    }
    public Message buildMessage() {
        return null;
    }
}
