/*
 * Shows a paged news list where each page response carries its items plus the URLs of the last and
 * next pages. A refresh fetches ApiClient's news URL and replaces newsList, while load-more
 * fetches the stored next-page URL and appends to it; the loadingMore flag, set when a fetch
 * starts, tells the shared callback which spinner to finish. Tapping an item opens its detail page
 * in WebActivity. The first refresh is triggered automatically one second after the view is
 * created.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.android.czedu.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tech.bean.NewDataInfo;
import com.tech.bean.NewsInfo;
import com.tech.bean.NewsPageInfo;
import com.tech.ui.WebActivity;

import app.data.ApiClient;
import app.ui.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {

    private NewsAdapter newsAdapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Holds every loaded page in order; cleared only on a successful refresh and passed whole to
     * the adapter after each page.
     */
    private ArrayList<NewDataInfo> newsList = new ArrayList<>();
    private String lastPageUrl;
    private String nextPageUrl;
    /**
     * Set by fetchNews when a request starts and read when its response arrives, to choose between
     * append with finishLoadMore and replace with finishRefresh.
     */
    private boolean loadingMore;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        newsAdapter = new NewsAdapter(new NewsAdapter.NewsClickListener() {
            @Override
            public void onItemClick(NewDataInfo info) {
                // Any exception while building the detail URL or starting the activity is caught
                // and printed, so the tap then does nothing.
                try {
                    String newsTitle = info.title;
                    String newsUrl = ApiClient.getInstance().getNewsDetailUrl(String.valueOf(info.id));
                    WebActivity.start(getActivity(), newsTitle, newsUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(newsAdapter);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from ApiClient's news URL with loadMore false, so its
                // page replaces the list.
                fetchNews(ApiClient.getInstance().getNewsUrl(), false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The last page is reached when a page has been loaded and nextPageUrl is empty
                // (the server sends null on the last page). Then no request is sent and a toast
                // is shown. Before the first page arrives, pulling up ends silently.
                if(!TextUtils.isEmpty(lastPageUrl) && TextUtils.isEmpty(nextPageUrl)) {
                    // finishLoadMore(1000) ends the footer animation after a 1000 ms delay.
                    refreshLayout.finishLoadMore(1000);
                    Toast.makeText(getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(nextPageUrl)) {
                    refreshLayout.finishLoadMore(1000);
                }else {
                    fetchNews(nextPageUrl, true);
                }
            }
        });

        // One second after view creation autoRefresh shows the header and fires the refresh
        // listener above, which fetches the first page.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
                loadingMore = false;
            }
        }, 1000);
    }

    // 加载最新的新闻数据
    private void fetchNews(String url, boolean loadMore) {

        loadingMore = loadMore;
        ApiClient client = ApiClient.getInstance();
        client.fetchUrl(url, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The spinner is stopped before the body is read, so it ends whatever the body
                // holds.
                finishLoading();
                // An error response may still carry a JSON body; a body that is not valid JSON is
                // caught and leaves info null.
                String json = response.body();

                NewsInfo info = null;
                try {
                    info = new Gson().fromJson(json, NewsInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Shows the server's message when the body parses, otherwise a fixed fallback
                // text; none once the fragment has left its activity.
                String message = info == null ? "请求数据出错" : info.message;
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                String json = response.body();
                NewsInfo info = null;
                try {
                    info = new Gson().fromJson(json, NewsInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Bodies that fail to parse or carry a code other than 200 only end the spinner,
                // leaving the list and paging URLs unchanged.
                if (info == null || info.code != 200) {
                    finishLoading();
                    return;
                }

                NewsPageInfo pageInfo = info.data;
                // The paging URLs are stored before the item list is checked, so a page with a
                // null list still moves nextPageUrl on.
                lastPageUrl = pageInfo.last_page_url;
                nextPageUrl = pageInfo.next_page_url;
                List<NewDataInfo> pageList = pageInfo.data;
                if (pageList == null) {
                    finishLoading();
                    return;
                }
                // For example, with 10 items shown, a load-more page of 10 grows newsList to 20
                // and ends the footer, while a refresh page of 10 resets it to those 10 and ends
                // the header.
                if(loadingMore) {
                    newsList.addAll(pageList);
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }else {
                    newsList.clear();
                    newsList.addAll(pageList);
                    if(refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                // The adapter is given the same list instance each time, and notifyDataSetChanged
                // rebinds all rows after the append or replace.
                if (newsAdapter != null) {
                    newsAdapter.setData(newsList);
                    newsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // Ends the spinner of the current mode when a response brings no page.
    private void finishLoading() {
        if (refreshLayout != null) {
            // loadingMore picks which spinner to stop, matching the one the current request
            // started from.
            if (loadingMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }
}
