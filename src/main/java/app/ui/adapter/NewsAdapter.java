/*
 * Lists news items in a RecyclerView with an image, a title and an update time per row, and passes
 * tapped items to a listener given at construction. Context and Glide options come from
 * onCreateViewHolder and are reused by every bind. setData replaces the list reference without
 * notifying the view, and a null list counts as zero items.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.ImageOptions;

import com.android.czedu.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tech.bean.NewDataInfo;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    public List<NewDataInfo> data;
    public Context context;
    public NewsClickListener listener;
    public RequestOptions requestOptions;

    /**
     * The listener is set here and has no setter, though a null one is tolerated because it is
     * checked at tap time.
     */
    public NewsAdapter(NewsClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        requestOptions = ImageOptions.getOptions();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_main_news, parent, false);
        return new NewsHolder(view);
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView;
        public TextView timeView;

        public NewsHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
            this.titleView = itemView.findViewById(R.id.title);
            this.timeView = itemView.findViewById(R.id.time);
        }
    }

    public void setData(List<NewDataInfo> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.NewsHolder holder, int position) {
        final NewDataInfo info = this.data.get(position);
        // The image URL comes from the entry and the options from the creation step; updated_at is
        // shown as received, with no formatting.
        Glide.with(context).load(info.image).apply(requestOptions).into(holder.image);
        holder.titleView.setText(info.title);
        holder.timeView.setText(info.updated_at);


        // Each bind replaces the row's click listener, so a recycled row reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (this.data == null) {
            return 0;
        }
        return this.data.size();
    }

    public interface NewsClickListener {
        void onItemClick(NewDataInfo info);
    }
}
