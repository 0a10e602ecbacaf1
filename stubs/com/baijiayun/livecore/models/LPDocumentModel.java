// Stand-in for the live-class SDK's LPDocumentModel (com.baijiayun.livecore.models), which no registry
// serves: an H5 document of the room, known by its id.
package com.baijiayun.livecore.models;

public class LPDocumentModel {

    public String id;
}
