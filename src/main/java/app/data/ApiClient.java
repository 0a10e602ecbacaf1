/*
 * Wraps the app's HTTP calls to one backend through OkGo's shared instance. initHttp configures
 * the underlying client, and each request method joins getHost with a fixed path, adds parameters
 * and hands the response to the caller's Callback. Authenticated calls add a header holding
 * UserSession's token, so they depend on that token having been restored or saved first. The URL
 * getters only build page addresses and send nothing.
 */
package app.data;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {

    /**
     * Delegates to the nested Holder, whose INSTANCE is created when that class is first
     * initialized, so one client is shared app-wide.
     */
    public static ApiClient getInstance() {
        return Holder.getInstance();
    }

    /**
     * Http客户端相关配置
     *
     * @param application Application
     */
    public void initHttp(Application application) {
        //1.得到okhttpclient的Builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //2.配置超时时间
        builder.readTimeout(30, TimeUnit.SECONDS);

        // The request methods use this same OkGo singleton, so the 30-second read timeout,
        // no-cache mode and single retry apply to them only once this method has run.
        OkGo ok = OkGo.getInstance();
        //调用初始化方法对我们的OKGo进行配置
        ok.init(application);
        //设置我们初始化OkHttpClient,初始化的OkHttpClient是我们自己配置过的okhttpClient
        ok.setOkHttpClient(builder.build());
        //设置缓存模式
        ok.setCacheMode(CacheMode.NO_CACHE);
        //设置重试次数
        ok.setRetryCount(1);
    }

    /**
     * 服务器地址：系统属性 api.host（本机的测试服务器），未设置时为正式地址
     */
    public String getHost() {
        // Read on every call, so changing the property at runtime redirects all later requests and
        // built URLs.
        return System.getProperty("api.host", "https://app-server.example");
    }

    /**
     * Sends the credentials as POST form fields and, unlike the other requests here, attaches no
     * Authorization header.
     */
    public void login(String mobile, String passwd, Callback callback) {
        OkGo.post(getHost() + "/api/app/login")
                .params("username", mobile)
                .params("password", passwd)
                .execute(callback);
    }


    public void changePassword(String oldPasswd, String newPasswd, Callback callback) {
        OkGo.post(getHost() + "/api/app/resetPassword")
                .headers(createAuthHeaders())
                .params("oldPassword", oldPasswd)
                .params("newPassword", newPasswd)
                .execute(callback);
    }

    /**
     * Builds a fresh header set per request, so a token saved after login is used by the next
     * call; the value is whatever getToken returns, null until a token is restored or saved.
     */
    public final HttpHeaders createAuthHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserSession.getInstance().getToken());
        return headers;
    }


    public void getProfile(Callback callback) {
        OkGo.get(getHost() + "/api/app/me")
                .headers(createAuthHeaders())
                .execute(callback);
    }

    /**
     * Sends a GET to the caller's full URL rather than a path under getHost, and still adds the
     * Authorization header.
     */
    public void fetchUrl(String targetUrl, Callback callback) {
        OkGo.get(targetUrl)
                .headers(createAuthHeaders())
                .execute(callback);
    }

    /**
     * 获取新闻列表的url
     *
     * @return 新闻列表的url
     */
    public String getNewsUrl() {
        return getHost() + "/api/home/app/getNews";
    }

    /**
     * 获取新闻详情页的url
     *
     * @param newsId 新闻的id
     * @return 详情页的url
     */
    public String getNewsDetailUrl(String newsId) {
        return getHost() + "/newsDetail/" + newsId;
    }

    /**
     * 获取某一天的学习概要
     *
     * @param queryDate 日期，格式："yyyy-MM-dd"
     * @param callback  回调
     */
    public void getStudyInfo(String queryDate, Callback callback) {
        OkGo.get(getHost() + "/api/app/study/getInfo")
                .params("queryDate", queryDate)
                .headers(createAuthHeaders())
                .execute(callback);
    }

    /**
     * 获取某一天的学习概要
     *
     * @param queryTime 某一天的时间，单位毫秒
     * @param callback  回调
     */
    public void getStudyInfoByTime(long queryTime, Callback callback) {
        // Converts the milliseconds to a day string first, so any time within the same local day
        // produces the same request.
        this.getStudyInfo(formatDate(queryTime), callback);
    }

    /**
     * 格式化日期
     *
     * @param timeInMillis 单位毫秒
     * @return 格式："yyyy-MM-dd"
     */
    public String formatDate(long timeInMillis) {
        // Uses the device's default time zone, so one instant can fall on different days on
        // devices set to different zones.
        return android.text.format.DateFormat.format("yyyy-MM-dd", timeInMillis).toString();
    }

    /**
     * 获取课程视频列表
     *
     * @param productId  id
     * @param gradeId  年级的id
     * @param subjectId  科目的id
     * @param page 页号
     * @param callback 回调
     */
    public void getVideos(int productId, int gradeId ,  int subjectId , int page, Callback callback) {
        OkGo.get(getHost() + "/api/home/app/getVideo")
                .params("id", productId)
                .params("grade_id", gradeId)
                .params("subject_id", subjectId)
                .params("page", page)
                .headers(createAuthHeaders())
                .execute(callback);
    }

    /**
     * 获取视频播放页的url
     *
     * @param lessonId 课程的id
     * @return 详情页的url
     */
    public String getVideoUrl(String lessonId) {
        return getHost() + "/video/" + lessonId;
    }

    // 静态内部类持有单例
    public static final class Holder {
        public static final ApiClient INSTANCE = new ApiClient();

        public static ApiClient getInstance() {
            return INSTANCE;
        }
    }
}
