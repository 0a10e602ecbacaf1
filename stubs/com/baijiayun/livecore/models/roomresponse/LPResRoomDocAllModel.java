// Stand-in for the live-class SDK's LPResRoomDocAllModel (com.baijiayun.livecore.models.roomresponse),
// which no registry serves: the room's whole H5 document list.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPDocumentModel;

import java.util.List;

public class LPResRoomDocAllModel {

    public List<LPDocumentModel> docList;
}
