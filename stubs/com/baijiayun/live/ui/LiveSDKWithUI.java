// Stand-in for the live-class SDK's LiveSDKWithUI (com.baijiayun.live.ui), which no registry serves:
// checks the entry and opens a plain room dialog naming the room and the user instead of the live room.
package com.baijiayun.live.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {

    public interface LiveSDKEnterRoomListener {
        void onError(String reason);
    }

    public static class LiveRoomUserModel {
        public String name;
        public String avatar;
        public String number;
        public LPConstants.LPUserType type;

        public LiveRoomUserModel(String name, String avatar, String number, LPConstants.LPUserType type) {
            this.name = name;
            this.avatar = avatar;
            this.number = number;
            this.type = type;
        }
    }

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 LiveSDKEnterRoomListener listener) {
        if (roomId <= 0) {
            listener.onError("房间号错误");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            listener.onError("签名为空");
            return;
        }
        if (user == null || TextUtils.isEmpty(user.name) || TextUtils.isEmpty(user.number)) {
            listener.onError("用户信息不完整");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("直播间 " + roomId)
                .setMessage("姓名：" + user.name + "\n编号：" + user.number + "\n身份：" + user.type + "\n签名：" + sign)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
