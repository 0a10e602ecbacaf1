// Stand-in for the live-class SDK's LPJsonModel (com.baijiayun.livecore.models), which no registry
// serves: a broadcast or custom cast, its key and its value.
package com.baijiayun.livecore.models;

import com.google.gson.JsonElement;

public class LPJsonModel {

    public String key;
    public JsonElement value;

    public LPJsonModel(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }
}
