/*
 * Shows a paged list of learning videos for one class, filtered by grade and subject chosen from
 * two spinners, and opens a chosen video in WebActivity. onCreate reads the ClassInfo extra
 * written by start, fills both spinners, calls initViews and starts a refresh. The refresh and
 * load-more callbacks both go through loadData, which sets page, asks ApiClient for that page and
 * merges the JSON reply into dataList. The fields gradeId, subjectId, page, total and loadingMore
 * are shared by the spinner listeners, loadData and its network callback, and finishLoading reads
 * loadingMore to know which spinner to stop.
 */
package com.tech.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ApiClient;
import app.ui.adapter.LearnVideoAdapter;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.android.czedu.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tech.bean.ClassInfo;
import com.tech.bean.LearnVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity {
    /**
     * Read once in onCreate. Its grade and subjects lists match the spinner positions one to one,
     * and its roomId becomes classId.
     */
    public ClassInfo classInfo;
    public Spinner gradeSpinner;
    public Spinner subjectSpinner;
    /**
     * Starts at -1 until a spinner reports a selection, so a first selection with any other id
     * counts as a change and triggers a refresh.
     */
    public int gradeId = -1;
    public int subjectId = -1;
    public int classId;
    /**
     * 1-based page number sent to the server. It is reset to 1 on refresh, raised by one on each
     * load-more, and lowered by one when a load-more request fails.
     */
    public int page = 1;
    /**
     * last_page from the latest successful reply. It is 0 before any reply, and 0 turns off the
     * page cap in loadData.
     */
    public int total;
    public boolean loadingMore;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public List<LearnVideoInfo.DataInfoX.DataInfo> dataList = new ArrayList<>();
    public LearnVideoAdapter adapter;

    /**
     * Passes classInfo as the "data" extra, which onCreate reads back with getSerializableExtra; a
     * failure to start is only printed.
     */
    public static void start(Activity activity, ClassInfo classInfo) {
        try {
            Intent intent = new Intent(activity, VideoListActivity.class);
            intent.putExtra("data", classInfo);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new LearnVideoAdapter();
        adapter.setAdapterListener(new LearnVideoAdapter.LearnVideoClickListener() {
            @Override
            public void onItemClick(LearnVideoInfo.DataInfoX.DataInfo info) {
                try {
                    // Builds the player URL from the row's id and shows it in WebActivity with the
                    // row's HeadTitle as the title.
                    String videoUrl = ApiClient.getInstance().getVideoUrl(String.valueOf(info.id));
                    WebActivity.start(VideoListActivity.this, info.HeadTitle, videoUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        // This listener reloads from page 1. The one registered through setOnLoadMoreListener below asks for the next
        // page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        initToolbar();
        setTitle("");
        try {
            Intent intent = getIntent();
            // A missing extra or a failed cast leaves classInfo null, and the check just below
            // then closes the screen.
            classInfo = (ClassInfo) intent.getSerializableExtra("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (classInfo == null) {
            finish();
            return;
        }

        setTitle(classInfo.roomName);

        gradeSpinner = findViewById(R.id.gradle);
        subjectSpinner = findViewById(R.id.subject);

        classId = classInfo.roomId;
        List<ClassInfo.GradeInfo> gradeInfos = classInfo.grade;
        // Spinner position i shows gradeInfos.get(i), which lets the listener map a position
        // straight back into classInfo.grade.
        String[] gradeArray = new String[gradeInfos.size()];
        for (int i = 0; i < gradeInfos.size(); i++) {
            gradeArray[i] = gradeInfos.get(i).gradeName;
        }
        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item, gradeArray);
        gradeSpinner.setAdapter(gradeAdapter);
        gradeSpinner.setSelection(0);

        List<ClassInfo.SubjectsInfo> subjectInfos = classInfo.subjects;
        String[] subArray = new String[subjectInfos.size()];
        for (int i = 0; i < subjectInfos.size(); i++) {
            subArray[i] = subjectInfos.get(i).subjectName;
        }
        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item, subArray);
        subjectSpinner.setAdapter(subjectAdapter);
        subjectSpinner.setSelection(0);

        // These listeners use refreshLayout, which initViews assigns further down, so initViews
        // has to have run before any selection is delivered. Choosing the same id again is
        // ignored, so the list reloads only when the filter really changes.
        gradeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                ClassInfo.GradeInfo gradeInfo = classInfo.grade.get(position);
                int selectedId = gradeInfo.gradeId;
                if (selectedId != gradeId) {
                    gradeId = selectedId;
                    refreshLayout.autoRefresh();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                ClassInfo.SubjectsInfo subjectsInfo = classInfo.subjects.get(position);
                int selectedId = subjectsInfo.subjectId;
                if (selectedId != subjectId) {
                    subjectId = selectedId;
                    refreshLayout.autoRefresh();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The final autoRefresh starts the first load. If the spinners then report their first
        // selection, the changed ids start another refresh through the same listeners.
        initViews();
        refreshLayout.autoRefresh();
    }


    /**
     * more=true appends the next page and false reloads page 1. Example: with total 3 and page 3,
     * a load-more moves page to 4, which is past total, so a toast is shown and the footer stops
     * after 1000 ms without any request.
     */
    public final void loadData(boolean more) {
        loadingMore = more;
        Log.d("VideoList", "gradle: " + gradeId + " subject: " + subjectId + (loadingMore ? "加载更多" : "刷新"));

        if (loadingMore) {
            page++;
        } else {
            page = 1;
        }
        // Stop paging once the page passes the last page reported by the server
        if (loadingMore && total > 0) {
            if (page > total) {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadMore(1000);
                return;
            }
        }

        // The callback reads loadingMore and page when the reply arrives, so it sees the values
        // left by the latest loadData call.
        ApiClient.getInstance().getVideos(classId, gradeId, subjectId, page, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                if (loadingMore) {
                    // The next load-more asks for the failed page again.
                    page--;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
                // The error body may carry the server's JSON message. If the body is absent or not
                // JSON, info stays null and a fixed text is shown instead.
                LearnVideoInfo info = null;
                try {
                    info = new Gson().fromJson(response.body(), LearnVideoInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                String msg = info == null ? "未知错误" : info.message;
                Toast.makeText(VideoListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A reply that arrives while the activity is closing is dropped before any view is
                // touched.
                if (isFinishing()) {
                    return;
                }
                try {
                    LearnVideoInfo info = new Gson().fromJson(response.body(), LearnVideoInfo.class);
                    if (info != null) {
                        // Only code 200 changes the list; another code ends the spinner with the
                        // server's message. Any exception while reading the body, such as null
                        // data, is caught below and ends the spinner.
                        if (info.code == 200) {
                            // total caps later load-mores. The list replaces dataList on refresh
                            // and is appended to it on load-more.
                            total = info.data.last_page;
                            List<LearnVideoInfo.DataInfoX.DataInfo> list = info.data.data;
                            if (loadingMore) {
                                dataList.addAll(list);
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                dataList.clear();
                                dataList.addAll(list);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            }
                            if (adapter != null) {
                                // The adapter gets the same dataList instance each time, followed
                                // by a full redraw.
                                adapter.setData(dataList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            finishLoading();
                            Toast.makeText(VideoListActivity.this, info.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishLoading();
                }
            }
        });
    }

    // Ends the spinner of the current mode when a response brings no rows.
    private void finishLoading() {
        if (refreshLayout != null) {
            if (loadingMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }
}
