// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): which view holder and layout show incoming and outgoing text messages.
package com.stfalcon.chatkit.messages;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessageHolders {
    /**
     * Holders and layouts stay unset here until a config call sets them. ChatKit's MessageHolders
     * starts out with its own default text holders and layouts.
     */
    Class<? extends BaseMessageViewHolder<? extends IMessage>> incomingTextHolder;
    int incomingTextLayout;
    Class<? extends BaseMessageViewHolder<? extends IMessage>> outcomingTextHolder;
    int outcomingTextLayout;

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, @LayoutRes int layout) {
        incomingTextHolder = holder;
        incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, @LayoutRes int layout) {
        outcomingTextHolder = holder;
        outcomingTextLayout = layout;
        return this;
    }

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected final Object payload;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);
    }
}
