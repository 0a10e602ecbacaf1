package com.baijiayun.livecore.viewmodels;

import c.b.i;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPJsonModel;

import java.util.List;

public interface H5CoursewareVM {

    void requestCoursewareBroadcastCache(String key);

    /**
     * Returns an LPError instead of throwing. The implementation rejects null content before
     * anything is sent.
     */
    LPError sendH5CoursewareBroadcast(String key, String content, boolean saveCache, boolean toAll);

    void deleteCourseware(String id);

    List<LPDocumentModel> getAllH5Documents();

    LPDocumentModel getDocInfoByDocId(String id);

    i<LPJsonModel> getObservableOfCoursewareBroadcastCacheReceive();

    i<LPJsonModel> getObservableOfCoursewareBroadcastReceive();

    /**
     * Emits 0 on every change to the document list. Re-read getAllH5Documents to get the contents.
     */
    i<Integer> getObservableOfCoursewareChange();

    i<LPDocViewUpdateModel> getObservableOfH5DocViewUpdate();

    void requestDocViewUpdate(LPDocViewUpdateModel model);

    void requestH5DocViewPosition();
}
