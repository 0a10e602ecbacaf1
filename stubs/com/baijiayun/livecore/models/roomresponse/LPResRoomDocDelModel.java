// Stand-in for the live-class SDK's LPResRoomDocDelModel (com.baijiayun.livecore.models.roomresponse),
// which no registry serves: the id of an H5 document deleted from the room.
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomDocDelModel {

    public String docId;
}
