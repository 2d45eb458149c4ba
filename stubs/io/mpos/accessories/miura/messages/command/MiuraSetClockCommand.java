// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.messages.command.MiuraSetClockCommand of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.command;

import com.belvito.christianiataxidriver.models.Message;
import java.util.Date;

public class MiuraSetClockCommand {
    public MiuraSetClockCommand(Date p0) {
    }
    protected MiuraSetClockCommand() {
    }
    public Message buildMessage() {
        return null;
    }
}
