/*
 * Holds the login token and user info in one process-wide instance and mirrors the token to
 * preferences under "sp_token", so restoreToken can reload it after a restart; ApiClient reads
 * getToken for its Authorization header.
 */
package app.data;

import android.content.Context;
import android.text.TextUtils;

import app.core.util.SpHelper;

import com.tech.bean.UserInfo;

public class UserSession {

    public UserInfo userInfo;
    public String token;

    public static UserSession getInstance() {
        return Holder.getInstance();
    }

    public String getToken() {
        return token;
    }

    public String loadToken(Context context) {
        // Returns the stored value, or an empty string when nothing was saved, without touching
        // the in-memory field.
        return (String) SpHelper.get(context, "sp_token", "");
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void restoreToken(Context context) {
        String token = loadToken(context);
        // An empty stored value, as logout leaves it, keeps whatever token is already in memory.
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
    }

    public void logout(Context context) {
        // 清除token
        saveToken(context, "");
        // 清除用户信息
        this.userInfo = null;
    }

    public void saveToken(Context context, String token) {
        this.token = token;
        SpHelper.put(context, "sp_token", token);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    // 静态内部类持有单例
    public static final class Holder {
        public static final UserSession INSTANCE = new UserSession();

        public static UserSession getInstance() {
            return INSTANCE;
        }
    }
}
