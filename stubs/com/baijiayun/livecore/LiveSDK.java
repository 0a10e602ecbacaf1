// Stand-in for the live-class SDK's LiveSDK (com.baijiayun.livecore), which no registry serves:
// only the environment prefix the app sets at start-up.
package com.baijiayun.livecore;

public class LiveSDK {

    public static String customEnvironmentPrefix;
}
