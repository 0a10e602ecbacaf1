// Stand-in for the live-class SDK's LPDocViewUpdateModel (com.baijiayun.livecore.models), which no
// registry serves: what a teacher did to an H5 document's view (e.g. moved or closed it).
package com.baijiayun.livecore.models;

public class LPDocViewUpdateModel {

    public String docId;
    public String action;
}
