/*
 * Builds RTMP and RTP address strings, and cuts a stream name out of a pull or push URL.
 */
package com.baijiayun.livecore.wrapper.stream;

import android.annotation.SuppressLint;
import android.text.TextUtils;

@SuppressLint("DefaultLocale")
public class StreamUrls {
    public static final String APP_NAME = "mgclient";
    public static final int RTMP_PORT = 1935;

    /** 获取流名称 */
    public static String parseStreamName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = 0;

        try {
            // push is checked after pull, so push wins when both appear. Trace for "pushabc-1":
            // index 0, plus 4 is 4, and substring(4, 7) gives "abc". Any exception returns "".
            if (url.contains("pull")) {
                index = url.indexOf("pull");
            }

            if (url.contains("push")) {
                index = url.indexOf("push");
            }

            index += 4;

            return url.substring(index, url.indexOf("-"));
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static String buildRtmpUrl(String domain, String streamName) {
        return String.format("rtmp://%s:%d/%s/%s", domain, RTMP_PORT, APP_NAME, streamName);
    }

    public static String buildRtmpStreamUrl(String domain, String streamName) {
        return String.format("rtmp://%s:%d/%s/%s", domain, RTMP_PORT, APP_NAME, streamName);
    }

    public static String buildStreamName(String streamTag, String roomId, int number) {
        // The number is zero-padded to three digits and followed by 1. Trace for tag "live", room
        // "100" and number 7: "live-1000071".
        return String.format("%s-%s%03d%d", streamTag, roomId, number, 1L);
    }

    public static String buildRtpUrl(String ip, int port) {
        return String.format("rtp://%s:%d", ip, port);
    }
}
