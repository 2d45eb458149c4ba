// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.messages.command.MiuraSystemLogCommand of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.command;

import com.belvito.christianiataxidriver.models.Message;

public class MiuraSystemLogCommand {
    public MiuraSystemLogCommand(MiuraSystemLogSettings p0) {
    }
    protected MiuraSystemLogCommand() {
    }
    public Message buildMessage() {
        return null;
    }
}
