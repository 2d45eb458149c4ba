// Stand-in for io.mpos.accessories.miura.messages.command.MiuraSystemLogCommand of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.command;

import io.mpos.accessories.miura.messages.MiuraMessage;

public class MiuraSystemLogCommand {
    public MiuraSystemLogCommand(MiuraSystemLogSettings settings) {
    }
    protected MiuraSystemLogCommand() {
    }
    public MiuraMessage buildMessage() {
        return null;
    }
}
