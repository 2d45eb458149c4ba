// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the list view: newest message at the bottom, and the adapter's load-more
// listener called with the next page number each time the oldest message comes into view.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {
    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            private int page;
            private int previousTotal;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = adapter.getItemCount();
                if (total > previousTotal && layoutManager.findLastVisibleItemPosition() >= total - 1) {
                    previousTotal = total;
                    page++;
                    adapter.onLoadMore(page, total);
                }
            }
        });
        super.setAdapter(adapter);
    }
}
