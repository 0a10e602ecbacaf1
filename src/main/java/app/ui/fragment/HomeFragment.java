/*
 * Shows a home screen with two entry tiles and a pull-to-refresh list of live sessions.
 * onViewCreated binds the views, the adapter and the listeners, then 200 ms later turns on the
 * spinner and starts the first fetch; a later pull goes straight to the same fetch. Each response
 * either fills the LiveAdapter or swaps the list for the empty view, and a tapped item is passed
 * to the host HomeActivity. The two tiles parse a fixed JSON array of rooms on first use and open
 * the video list for its first or second entry.
 */
package app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.czedu.R;
import com.google.gson.Gson;
import com.tech.bean.ClassInfo;
import com.tech.bean.LiveInfo;
import com.tech.ui.HomeActivity;
import com.tech.ui.VideoListActivity;

import app.data.ApiClient;
import app.ui.adapter.LiveAdapter;
import app.common.util.AppUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class HomeFragment extends Fragment {


    private SwipeRefreshLayout refreshLayout;
    private View primaryView;
    private View juniorView;
    /**
     * Null until a tile is first tapped; index 0 feeds the primary tile and index 1 the junior
     * tile, so the JSON must keep at least two entries in that order.
     */
    private ClassInfo[] rooms;
    private RecyclerView recyclerView;
    private LiveAdapter adapter;
    private View emptyView;
    
    /**
     * Returns at once when rooms is already set, so the JSON is parsed once per fragment instance
     * and both tiles share the result.
     */
    private void loadRooms() {

        if (rooms != null) {
            return;
        }

        // Holds two entries, roomId 2 and roomId 3; in each, the first grade item and the first
        // subjects item carry a name but no id.
        String json = "[{\"roomId\":2,\"roomName\":\"小学\",\"roomPic\":\"Primary\",\"grade\":[{\"gradeName\":\"全部\"},{\"gradeId\":4,\"gradeName\":\"一年级\"},{\"gradeId\":5,\"gradeName\":\"二年级\"},{\"gradeId\":6,\"gradeName\":\"三年级\"},{\"gradeId\":7,\"gradeName\":\"四年级\"},{\"gradeId\":8,\"gradeName\":\"五年级\"},{\"gradeId\":9,\"gradeName\":\"六年级\"}],\"subjects\":[{\"subjectName\":\"全部\"},{\"subjectId\":1,\"subjectName\":\"语文\"},{\"subjectId\":2,\"subjectName\":\"数学\"},{\"subjectId\":3,\"subjectName\":\"英语\"}]},{\"roomId\":3,\"roomName\":\"初中\",\"roomPic\":\"Junior\",\"grade\":[{\"gradeName\":\"全部\"},{\"gradeId\":10,\"gradeName\":\"初一\"},{\"gradeId\":11,\"gradeName\":\"初二\"},{\"gradeId\":12,\"gradeName\":\"初三\"}],\"subjects\":[{\"subjectName\":\"全部\"},{\"subjectId\":1,\"subjectName\":\"语文\"},{\"subjectId\":2,\"subjectName\":\"数学\"},{\"subjectId\":3,\"subjectName\":\"英语\"}]}]\n";
        rooms = new Gson().fromJson(json, ClassInfo[].class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 小学
        primaryView = view.findViewById(R.id.primary);
        // 初中
        juniorView = view.findViewById(R.id.junior);
        emptyView = view.findViewById(R.id.empty);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new LiveAdapter();
        // Taps are forwarded only when the host is a HomeActivity; any other host, or a null
        // activity after detaching, makes the tap do nothing.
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
        primaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRooms();
                VideoListActivity.start(getActivity(), rooms[0]);
            }
        });
        juniorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRooms();
                VideoListActivity.start(getActivity(), rooms[1]);
            }
        });
        recyclerView.setAdapter(adapter);

        // 设置颜色
        final int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
        refreshLayout.setColorSchemeColors(color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadLiveInfo();
            }
        });
        // The first load runs 200 ms later on the layout's message queue and goes through
        // showRefresh, because only a user pull turns the spinner on by itself.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showRefresh();
            }
        }, 200);
    }

    private void showRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(true);
        reloadLiveInfo();
    }
    // 重新加载列表数据
    private void reloadLiveInfo() {
        fetchLiveInfo();
    }
    private void fetchLiveInfo() {
        ApiClient client = ApiClient.getInstance();
        // Passes the current epoch time in milliseconds; the callback arrives later, possibly
        // after the fragment has left its activity.
        client.getStudyInfoByTime(System.currentTimeMillis(), new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // A failed request stops the spinner and shows the empty view; the adapter keeps
                // its previous rows, only hidden.
                super.onError(response);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Activity activity = getActivity();
                // A response arriving after the activity is gone or finishing is dropped before
                // any view is touched, and the spinner is left as it was.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                String json = response.body();
                LiveInfo info = new Gson().fromJson(json, LiveInfo.class);
                // Treated as empty when the body parses to null, the code is not 200, or data is
                // null or has no items; for example code 200 with an empty data array still shows
                // the empty view.
                if (info == null || info.code != 200 || info.data==null || info.data.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    if(info != null) {
                        // With a parsed body the code goes to AppUtils.checkErrorCode; both of its
                        // outcomes end the method, so the empty view stays visible either way.
                        if(AppUtils.checkErrorCode(getActivity(), info.code)) {
                            return;
                        }
                    }
                    return;
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter receives the parsed items and notifyDataSetChanged rebinds every
                // row.
                if (adapter != null) {
                    adapter.setData(info.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
