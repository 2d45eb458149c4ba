// Stand-in for io.mpos.accessories.miura.messages.command.MiuraResetCommand of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.command;

import io.mpos.accessories.miura.messages.MiuraMessage;

public class MiuraResetCommand {
    public MiuraResetCommand(boolean flag) {
    }
    protected MiuraResetCommand() {
    }
    public MiuraMessage buildMessage() {
        return null;
    }
}
