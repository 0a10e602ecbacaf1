/*
 * Shows video entries in a RecyclerView, each row with a title and a description, and reports row
 * taps to a listener. setData only swaps the list reference, so the view refreshes only after a
 * notify call on the adapter. getItemCount reports zero for a null list, which keeps
 * onBindViewHolder from reading it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.czedu.R;
import com.tech.bean.LearnVideoInfo;

import java.util.List;

public class LearnVideoAdapter extends RecyclerView.Adapter<LearnVideoAdapter.LearnVideoHolder> {

    public List<LearnVideoInfo.DataInfoX.DataInfo> data;
    public Context context;
    public LearnVideoClickListener listener;

    @NonNull
    @Override
    public LearnVideoAdapter.LearnVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent's context for inflating rows; every row uses the same layout because
        // viewType is ignored.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_learn_video, parent, false);
        return new LearnVideoAdapter.LearnVideoHolder(view);
    }

    public class LearnVideoHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;

        public LearnVideoHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.descriptionView = itemView.findViewById(R.id.text);
        }
    }

    public void setData(List<LearnVideoInfo.DataInfoX.DataInfo> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull LearnVideoAdapter.LearnVideoHolder holder, int position) {
        final LearnVideoInfo.DataInfoX.DataInfo info = this.data.get(position);
        holder.titleView.setText(info.HeadTitle);
        holder.descriptionView.setText(info.Description);


        // A new listener replaces the one from the holder's previous row on each bind, so a
        // recycled row reports the item bound last. The adapter's listener is read at tap time, so
        // setAdapterListener works even after rows are bound.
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

    public void setAdapterListener(LearnVideoClickListener listener) {
        this.listener = listener;
    }

    public interface LearnVideoClickListener {
        void onItemClick(LearnVideoInfo.DataInfoX.DataInfo info);
    }
}
