// Stand-in for the live-class SDK's LPJsonUtils (com.baijiayun.livecore.utils), which no registry
// serves: model to JSON object with Gson.
package com.baijiayun.livecore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class LPJsonUtils {

    public static final Gson gson = new Gson();

    public static JsonObject toJsonObject(Object model) {
        return gson.toJsonTree(model).getAsJsonObject();
    }
}
