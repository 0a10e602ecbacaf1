// Stand-in for the live-class SDK's LPBaseViewModel (com.baijiayun.livecore.viewmodels.impl), which no
// registry serves: a view model holding its room's context.
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;

public class LPBaseViewModel {

    private final LPSDKContext lpsdkContext;

    public LPBaseViewModel(LPSDKContext lpsdkContext) {
        this.lpsdkContext = lpsdkContext;
    }

    public LPSDKContext getLPSDKContext() {
        return lpsdkContext;
    }
}
