/*
 * Declares the H5 courseware operations that an implementation backs with a live room connection.
 * Callers read and delete H5 documents, send and fetch custom broadcasts, and watch streams for
 * broadcasts, list changes and document view updates.
 */
package com.baijiayun.livecore.viewmodels;

import io.reactivex.Observable;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPJsonModel;

import java.util.List;

public interface H5CoursewareVM {

    void requestCoursewareBroadcastCache(String key);

    LPError sendH5CoursewareBroadcast(String key, String content, boolean saveCache, boolean toAll);

    void deleteCourseware(String id);

    List<LPDocumentModel> getAllH5Documents();

    LPDocumentModel getDocInfoByDocId(String id);

    Observable<LPJsonModel> getObservableOfCoursewareBroadcastCacheReceive();

    Observable<LPJsonModel> getObservableOfCoursewareBroadcastReceive();

    /**
     * Emits once for each change to the document list. Subscribers re-read the list through
     * getAllH5Documents.
     */
    Observable<Integer> getObservableOfCoursewareChange();

    Observable<LPDocViewUpdateModel> getObservableOfH5DocViewUpdate();

    void requestDocViewUpdate(LPDocViewUpdateModel model);

    void requestH5DocViewPosition();
}
