// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): a message of the list.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
