// Stand-in for the live-class SDK's IUserModel (com.baijiayun.livecore), which no registry serves:
// a user in the room as the binding rows read it.
package com.baijiayun.livecore.models.imodels;

public interface IUserModel {
    String getUserId();

    String getName();

    String getAvatar();
}
