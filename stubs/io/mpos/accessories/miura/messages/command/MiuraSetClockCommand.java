// Stand-in for io.mpos.accessories.miura.messages.command.MiuraSetClockCommand of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.command;

import io.mpos.accessories.miura.messages.MiuraMessage;
import java.util.Date;

public class MiuraSetClockCommand {
    public MiuraSetClockCommand(Date date) {
    }
    protected MiuraSetClockCommand() {
    }
    public MiuraMessage buildMessage() {
        return null;
    }
}
