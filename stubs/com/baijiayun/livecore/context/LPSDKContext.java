// Stand-in for the live-class SDK's LPSDKContext (com.baijiayun.livecore.context), which no registry
// serves: holds the room server, the global view model and the local user's type.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.server.LPRoomServer;
import com.baijiayun.livecore.viewmodels.LPGlobalViewModel;

public class LPSDKContext {

    private final LPRoomServer roomServer;
    private final LPGlobalViewModel globalVM;
    private final LPConstants.LPUserType userType;

    public LPSDKContext(LPRoomServer roomServer, LPGlobalViewModel globalVM, LPConstants.LPUserType userType) {
        this.roomServer = roomServer;
        this.globalVM = globalVM;
        this.userType = userType;
    }

    public LPRoomServer getRoomServer() {
        return roomServer;
    }

    public LPGlobalViewModel getGlobalVM() {
        return globalVM;
    }

    public boolean isTeacherOrAssistant() {
        return userType == LPConstants.LPUserType.Teacher || userType == LPConstants.LPUserType.Assistant;
    }
}
