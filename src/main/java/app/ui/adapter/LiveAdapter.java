/*
 * Binds live-lesson entries to RecyclerView rows. Each row shows a time line with the lesson
 * length in minutes, the lesson title, the teacher's grade, subject, name and avatar, and an enter
 * button styled by status. Context and image options are captured in onCreateViewHolder and reused
 * by every bind. setData replaces the list without notifying the view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.ImageOptions;

import com.android.czedu.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tech.bean.LiveInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveHolder> {

    public List<LiveInfo.DataInfo> data;
    public Context context;
    public LiveClickListener listener;
    public RequestOptions requestOptions;

    @NonNull
    @Override
    public LiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // RecyclerView creates a holder before binding it, so onBindViewHolder always finds
        // context and options set for Glide.
        requestOptions = ImageOptions.getOptions();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_main_live, parent, false);
        return new LiveHolder(view);
    }

    public class LiveHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView subtitleView;
        public TextView timeView;
        public TextView nameView;
        public Button enterButton;

        public LiveHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon);
            this.titleView = itemView.findViewById(R.id.text);
            this.subtitleView = itemView.findViewById(R.id.text2);
            this.timeView = itemView.findViewById(R.id.text3);
            this.nameView = itemView.findViewById(R.id.name);
            this.enterButton = itemView.findViewById(R.id.enter);
        }
    }

    public void setData(List<LiveInfo.DataInfo> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveAdapter.LiveHolder holder, int position) {
        final LiveInfo.DataInfo info = this.data.get(position);
        LiveInfo.DataInfo.LessonlistInfo lessonlist = info.lessonlist;

        // For a lesson from 10:00:00 to 10:45:00 on the same day, the title reads full_time, three
        // spaces, then "45分钟".
        String title = lessonlist.full_time + "   " + calcDuration(lessonlist.start_time, lessonlist.end_time) + "分钟";
        String subtitle = info.lesson.title;
        // This string holds the teacher's grade and subject names, and it is shown in timeView.
        String time = info.lessonlist.teacher.grade.name + "   " + info.lessonlist.teacher.subject.name;
        holder.titleView.setText(title);
        holder.subtitleView.setText(subtitle);
        holder.timeView.setText(time);
        holder.nameView.setText(lessonlist.teacher.name);

        Glide.with(this.context).load(lessonlist.teacher.icon).apply(this.requestOptions).into(holder.icon);

        int enterBgId;
        String enterText;
        // Only status 1 gets the active background and 进入课堂; every other value, including unknown
        // ones, gets the finished style and 直播已结束.
        if (info.status == 1) {
            enterBgId = R.drawable.live_enter_button_background;
            enterText = "进入课堂";
        } else {
            enterBgId = R.drawable.live_enter_button_background_finished;
            enterText = "直播已结束";
        }
        holder.enterButton.setText(enterText);
        holder.enterButton.setBackgroundResource(enterBgId);
        // The click is wired in both states, so the listener also receives ended lessons and can
        // tell them apart by status.
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    /**
     * 计算时间,单位为分钟
     *
     * @param start 开始时间，格式为 "yyyy-MM-dd HH:mm:ss"
     * @param end 结束时间，格式为 "yyyy-MM-dd HH:mm:ss"
     * @return 单位为分钟
     */
    public final String calcDuration(String start, String end) {
        long startTime = parseTime("yyyy-MM-dd HH:mm:ss", start);
        long endTime = parseTime("yyyy-MM-dd HH:mm:ss", end);

        // A failed parse returns 0, so this check yields "0" when either time is unreadable or the
        // end comes before the start.
        if (startTime > 0 && endTime > 0 && endTime >= startTime) {
            // 转成秒，比如总共是15*60 = 900秒
            long durationInSeconds = (endTime - startTime) / 1000;
            // 转成分钟，比如转成15分钟
            long durationInMin = durationInSeconds / 60;
            // Both divisions truncate, so 10:00:00 to 10:15:59 gives 959 seconds and then 15
            // minutes, not 16.
            return String.valueOf(durationInMin);
        }
        return "0";
    }

    public final long parseTime(String timeFormat, String time) {
        // A new formatter is built per call in the default locale; a ParseException is logged and
        // turned into 0.
        DateFormat format = new SimpleDateFormat(timeFormat, Locale.getDefault());
        try {
            Date date = format.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (this.data == null) {
            return 0;
        }
        return this.data.size();
    }

    public void setAdapterListener(LiveClickListener listener) {
        this.listener = listener;
    }

    public interface LiveClickListener {
        void onItemClick(LiveInfo.DataInfo info);
    }
}
