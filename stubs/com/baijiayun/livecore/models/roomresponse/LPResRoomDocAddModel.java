// Stand-in for the live-class SDK's LPResRoomDocAddModel (com.baijiayun.livecore.models.roomresponse),
// which no registry serves: an H5 document added to the room.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPDocumentModel;

public class LPResRoomDocAddModel {

    public LPDocumentModel doc;
}
