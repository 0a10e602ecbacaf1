/*
 * Static helpers for activities. A 401 answer from the server signs the user out through
 * UserSession and swaps the current screen for the login screen. The other helpers hand mail,
 * store-page and share intents to the system. init must run before checkErrorCode, because logout
 * is handed appContext, which stays null until init sets it.
 */
package app.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.data.UserSession;

import com.tech.ui.LoginActivity;

public class AppUtils {

    /**
     * The server's answer to a token it no longer accepts.
     */
    public static final int CODE_UNAUTHORIZED = 401;

    /**
     * Set by init from the activity's application context, and shared by every later call in the
     * process.
     */
    public static Context appContext;

    public static void init(Activity activity) {
        appContext = activity.getApplicationContext();
    }

    /**
     * 处理服务器返回的错误码
     *
     * @return true when the code was handled: 401 logs out and opens the login screen
     */
    public static boolean checkErrorCode(Activity activity, int code) {
        // Any other code is left to the caller, and false tells it that nothing was done.
        if (code != CODE_UNAUTHORIZED) {
            return false;
        }
        UserSession.getInstance().logout(appContext);
        // With a null activity the session still ends but no screen changes; finish drops the
        // current screen so that back does not return to it.
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
        return true;
    }

    public static void sendEmail(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 打开应用商店中本应用的页面
     */
    public static void rateApp(Context context) {
        // The store page is found by this app's package name; NEW_TASK is needed because the
        // context passed in may not be an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有安装应用商店
            e.printStackTrace();
        }
    }

    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
