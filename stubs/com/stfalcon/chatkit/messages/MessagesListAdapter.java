// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the messages, newest first (the list shows them from the bottom up);
// messages whose author id is the sender id use the outgoing holder, the others the incoming one.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<MESSAGE>> {
    private static final int VIEW_TYPE_INCOMING = 1;
    private static final int VIEW_TYPE_OUTCOMING = 2;

    private final String senderId;
    private final MessageHolders holders;
    private final List<MESSAGE> items = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView.LayoutManager layoutManager;

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public static class HoldersConfig extends MessageHolders {
    }

    /** Avatars and pictures are not shown, so the image loader is not used. */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Called by MessagesList when the oldest message comes into view. */
    void onLoadMore(int page, int total) {
        if (loadMoreListener != null) loadMoreListener.onLoadMore(page, total);
    }

    /**
     * No date header items are added here. ChatKit's adapter inserts a date header between
     * messages of different days when messages are added at either end.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    /** Older messages go after the ones held; reverse flips the order of the given list first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) Collections.reverse(older);
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    /** Replaces the message with the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(message.getId())) {
                items.set(i, message);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = items.get(position);
        boolean outgoing = message.getUser() != null && message.getUser().getId() != null && message.getUser().getId().equals(senderId);
        return outgoing ? VIEW_TYPE_OUTCOMING : VIEW_TYPE_INCOMING;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public MessageHolders.BaseMessageViewHolder<MESSAGE> onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean outgoing = viewType == VIEW_TYPE_OUTCOMING;
        Class<?> holderClass = outgoing ? holders.outcomingTextHolder : holders.incomingTextHolder;
        int layout = outgoing ? holders.outcomingTextLayout : holders.incomingTextLayout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                constructor.setAccessible(true);
                if (types.length == 1 && types[0] == View.class) {
                    return (MessageHolders.BaseMessageViewHolder<MESSAGE>) constructor.newInstance(view);
                }
                if (types.length == 2 && types[0] == View.class) {
                    return (MessageHolders.BaseMessageViewHolder<MESSAGE>) constructor.newInstance(view, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holderClass, e);
        }
        throw new IllegalStateException(holderClass + " has no (View) or (View, Object) constructor");
    }

    @Override
    public void onBindViewHolder(MessageHolders.BaseMessageViewHolder<MESSAGE> holder, int position) {
        holder.onBind(items.get(position));
    }
}
