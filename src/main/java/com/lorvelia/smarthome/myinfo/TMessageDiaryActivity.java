/*
 * Lists message-center entries in a RecyclerView, fetching them page by page from
 * MessageApi.getMsgCenter and appending each page to one list that the adapter reads. The first
 * page is requested in onCreate. Later pages are requested when the user scrolls down and the last
 * visible row reaches the end of the list. The loading and hasMore flags gate loadPage, so only
 * one request runs at a time and none is sent after a short page. An empty-state text is shown
 * whenever the list is still empty after a response.
 */
package com.lorvelia.smarthome.myinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.MessageApi;
import com.lorvelia.smarthome.net.entity.message.TMessageCenter;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The push message log (message center), 15 a page; scrolling to the end loads the next page.
 */
public class TMessageDiaryActivity extends TBaseActivity {

    /**
     * A returned page with fewer items than this ends paging: 14 items sets hasMore to false,
     * while 15 allows another request.
     */
    private static final int PAGE_SIZE = 15;

    private RecyclerView recyclerView;
    private TextView txtEmpty;
    /**
     * Backing list of the adapter; pages are appended in arrival order and nothing here clears it.
     */
    private final List<TMessageCenter> messages = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * 1-based number of the next page to request; it advances only after a successful response, so
     * a failed page is requested again on the next scroll.
     */
    private int paging = 1;
    /**
     * True while a request is in flight; it is reset in onFinish so that both success and error
     * unblock the next load.
     */
    private boolean loading;
    /**
     * Starts true so the first load always runs; once it turns false, loadPage does nothing for
     * the rest of this screen.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_diary);
        initView();
        loadPage();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("消息日志");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_message);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits loading to downward scrolls. With 15 messages, reaching position
                // 14 triggers the next page; with an empty list size()-1 is -1, so any downward
                // scroll qualifies.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= messages.size() - 1) {
                    loadPage();
                }
            }
        });
    }

    final void loadPage() {
        // Guards against overlapping requests from repeated scroll callbacks and against paging
        // past the last page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        new MessageApi().getMsgCenter(paging, new ResponseListener<List<TMessageCenter>>() {
            @Override
            public void onSuccess(ApiResponse<List<TMessageCenter>> response) {
                List<TMessageCenter> page = response.getData();
                // A null page adds nothing and also ends paging through the hasMore check below.
                if (page != null) {
                    messages.addAll(page);
                }
                hasMore = page != null && page.size() >= PAGE_SIZE;
                // The page number advances even after a short page, but hasMore is then false, so
                // the new number is never requested.
                paging++;
                // Redraws the whole list rather than only the appended range.
                adapter.notifyDataSetChanged();
                txtEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(RequestError error) {
                ToastUtil.showToast(TMessageDiaryActivity.this,
                        TextUtils.isEmpty(error.getMessage()) ? "消息加载失败" : error.getMessage());
                // On error, paging and hasMore stay unchanged, so the same page can be tried again
                // on a later scroll.
                txtEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                loading = false;
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_diary, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            // Adapter positions map directly onto messages, whose size getItemCount reports.
            TMessageCenter message = messages.get(position);
            holder.title.setText(message.getTitle());
            holder.content.setText(message.getContent());
            holder.time.setText(message.getTime());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;

        MessageHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt_message_title);
            content = (TextView) itemView.findViewById(R.id.txt_message_content);
            time = (TextView) itemView.findViewById(R.id.txt_message_time);
        }
    }
}
