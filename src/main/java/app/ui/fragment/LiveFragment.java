/*
 * Shows a calendar with a pull-to-refresh list of live sessions for the selected day. At startup
 * and on each selection the day is formatted as yyyy-MM-dd, the spinner is turned on and that
 * day's sessions are requested; a pull reloads the day currently selected. Responses switch
 * between the list and the empty view through showList and showEmpty and hand items to the
 * LiveAdapter, whose taps go to the host HomeActivity. The month arrows and the today button only
 * move the calendar, and loading happens when the calendar reports a selection to selectListener.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.czedu.R;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tech.bean.LiveInfo;
import com.tech.ui.HomeActivity;

import app.data.ApiClient;
import app.ui.adapter.LiveAdapter;
import app.common.util.AppUtils;

import com.haibin.calendarview.Calendar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Locale;

public class LiveFragment extends Fragment implements View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LiveAdapter adapter;
    private CalendarView calendarView;
    private TextView timeInfo;
    private TextView todayText;
    private View emptyView;
    private int selectedYear;
    private View monthLeftView;
    private View monthRightView;
    private CalendarLayout calendarLayout;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        monthLeftView = view.findViewById(R.id.month_left);
        monthRightView = view.findViewById(R.id.month_right);
        emptyView = view.findViewById(R.id.empty);
        progressBar = view.findViewById(R.id.progressBar);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        timeInfo = view.findViewById(R.id.time_info);
        calendarView = view.findViewById(R.id.calendarView);
        todayText = view.findViewById(R.id.tv_current_day);

        final View currentButton = view.findViewById(R.id.fl_current);
        currentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCalendar();
            }
        });

        monthLeftView.setOnClickListener(this);
        monthRightView.setOnClickListener(this);

        calendarLayout = view.findViewById(R.id.calendarLayout);

        // selectListener is a field initialised at construction, so it is already set when
        // registered here.
        calendarView.setOnCalendarSelectListener(selectListener);

        // The header starts from the calendar's current year and month and changes only when a
        // date is selected.
        showYearMonth(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        // The first request is sent before recyclerView and adapter are assigned below; the
        // response handlers null-check both, and a callback delivered later finds them set.
        Calendar calendar = calendarView.getSelectedCalendar();
        if (calendar != null) {
            long time = calendar.getTimeInMillis();
            String date = formatDate(time);
            Log.d("LiveFragment", "onCalendarSelect: " + date);
            startLoading(date);
        }

        // 列表部分
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new LiveAdapter();
        adapter.setAdapterListener(new LiveAdapter.LiveClickListener() {
            @Override
            public void onItemClick(LiveInfo.DataInfo info) {
                FragmentActivity activity = getActivity();
                if (activity instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) activity;
                    homeActivity.enterLiveRoom(info);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // 设置颜色
        final int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
        refreshLayout.setColorSchemeColors(color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the day already selected; the gesture has turned the spinner on,
                // so requestLive is called directly instead of startLoading.
                loadSelectedDay();
            }
        });
    }

    /**
     * Returns without requesting while refreshLayout is unbound, so no fetch can start before
     * onViewCreated has bound it.
     */
    private void startLoading(String date) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(true);
        requestLive(date);
    }

    /**
     * Only moves the calendar; loading then depends on the calendar reporting the new selection to
     * selectListener.
     */
    private void resetCalendar() {
        // 跳转到今天
        calendarView.scrollToCurrent();
    }

    /**
     * Formats in the device's default time zone as a four-digit year, month and day joined by
     * hyphens, with months and days below 10 zero-padded.
     */
    private String formatDate(long time) {
        return (DateFormat.format("yyyy-MM-dd", time)).toString();
    }

    private void showList() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void hideRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the two month arrows; any other view using this
        // listener does nothing.
        if (v == monthLeftView) {
            calendarView.scrollToPre(true);
        } else if (v == monthRightView) {
            calendarView.scrollToNext(true);
        }
    }

    // calendarView 回调
    private CalendarView.OnCalendarSelectListener selectListener = new CalendarView.OnCalendarSelectListener() {
        @Override
        public void onCalendarSelect(Calendar calendar, boolean isClick) {

            // Every selection, by tap or not, updates the header and loads that day, since isClick
            // is never checked.
            showYearMonth(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            selectedYear = calendar.getYear();
            
            long time = calendar.getTimeInMillis();
            String date = formatDate(time);
            startLoading(date);

        }

        // Dates outside the calendar's range are ignored, leaving the header and list as they
        // were.
        @Override
        public void onCalendarOutOfRange(Calendar calendar) {

        }
    };

    // 加载选中的那天的数据
    private void loadSelectedDay() {
        Calendar calendar = calendarView.getSelectedCalendar();
        if (calendar != null) {
            long time = calendar.getTimeInMillis();
            String date = formatDate(time);
            Log.d("LiveFragment", "onCalendarSelect: " + date);
            requestLive(date);
        } else {
            // With no selected day no request is made, so the spinner the pull turned on is
            // stopped here.
            refreshLayout.setRefreshing(false);
        }
    }

    private void requestLive(String date) {
        ApiClient client = ApiClient.getInstance();
        // Both handlers stop the spinner before anything else, so it ends on failure, on an empty
        // result and on success alike.
        client.getStudyInfo(date, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideRefresh();
                showEmpty();
            }

            @Override
            public void onSuccess(Response<String> response) {
                hideRefresh();

                String json = response.body();
                LiveInfo info = new Gson().fromJson(json, LiveInfo.class);
                if (info == null || info.code != 200 || info.data == null || info.data.size() <= 0) {
                    // Empty means a null body, a code other than 200, or null or empty data; when
                    // checkErrorCode returns true the method ends before showEmpty, leaving the
                    // list and empty view as they were, otherwise the empty view is shown.
                    if (info != null && AppUtils.checkErrorCode(getActivity(), info.code)) {
                        return;
                    }
                    showEmpty();
                    return;
                }

                showList();

                if (adapter != null) {
                    adapter.setData(info.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its layout space while the empty
     * view shows.
     */
    private void showEmpty() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only year and month reach the header, as "year - month" with the month unpadded, so month 3
     * prints as 3; the day argument is accepted but unused.
     */
    private void showYearMonth(int year, int month, int day) {

        // 直播界面的当前月份的显示逻辑
        String data = String.format(Locale.getDefault(), "%d - %d", year, month);
        if (timeInfo != null) {
            timeInfo.setText(data);
        }
    }

}
