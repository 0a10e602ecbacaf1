package com.baijiayun.livecore.viewmodels.impl;

import c.b.i;
import c.b.p.b.a_2;
import c.b.q.c_2;
import c.b.x.b_2;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.livecore.viewmodels.H5CoursewareVM;

import java.util.ArrayList;
import java.util.List;

public class LPH5CoursewareViewModel extends LPBaseViewModel implements H5CoursewareVM {

    /**
     * getAllH5Documents returns this list as is, so callers see later updates and any change they
     * make lands here too.
     */
    public List<LPDocumentModel> documents = new ArrayList<>();
    public c_2 docAllSubscription;
    public c_2 docAddSubscription;
    public c_2 docDelSubscription;
    public b_2<Integer> coursewareChangeSubject;

    public LPH5CoursewareViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        subscribe();
    }

    private void subscribe() {
        coursewareChangeSubject = b_2.i0();

        // The predicate is false for a null model and for a null or empty docList.
        // onDocAllReceived calls addAll on docList directly.
        docAllSubscription = getLPSDKContext().getRoomServer().getObservableOfH5DocAll()
                .G(a_2.a())
                .s(lpResRoomDocAllModel ->
                        lpResRoomDocAllModel != null && lpResRoomDocAllModel.docList != null && lpResRoomDocAllModel.docList.size() > 0)
                .N(lpResRoomDocAllModel -> onDocAllReceived(lpResRoomDocAllModel));

        docAddSubscription = getLPSDKContext().getRoomServer().getObservableOfH5DocAdd()
                .A(a_2.a())
                .I(lpResRoomDocAddModel -> onDocAdded(lpResRoomDocAddModel));

        docDelSubscription = getLPSDKContext().getRoomServer().getObservableOfH5DocDel()
                .A(a_2.a())
                .I(lpResRoomDocDelModel -> onDocDeleted(lpResRoomDocDelModel));

        // Sent last, after the three listeners above are set up.
        getLPSDKContext().getRoomServer().requestH5DocAll();
    }

    @Override
    public void requestCoursewareBroadcastCache(String key) {
        getLPSDKContext().getRoomServer().requestCustomCastCache(key);
    }

    @Override
    public LPError sendH5CoursewareBroadcast(String key, String content, boolean saveCache, boolean toAll) {
        // Only null is rejected, with error -26. An empty string is still sent.
        if (content == null) {
            return LPError.getNewError(-26L);
        }
        return getLPSDKContext().getGlobalVM().sendCustomCast(key, content, saveCache, toAll);
    }

    @Override
    public void deleteCourseware(String id) {
        // Callers who are neither teacher nor assistant are ignored silently, with no error.
        if (!getLPSDKContext().isTeacherOrAssistant()) {
            return;
        }
        getLPSDKContext().getRoomServer().deleteH5Doc(id);
    }

    @Override
    public List<LPDocumentModel> getAllH5Documents() {
        return documents;
    }

    private void onDocAllReceived(LPResRoomDocAllModel model) {
        // The full list replaces the local one rather than merging into it.
        documents.clear();
        documents.addAll(model.docList);
        // The value is always 0 and carries no information; it only signals that the list changed.
        coursewareChangeSubject.onNext(0);
    }

    private void onDocAdded(LPResRoomDocAddModel model) {
        // There is no id check here, so an id already present ends up listed twice.
        documents.add(model.doc);
        coursewareChangeSubject.onNext(0);
    }

    private void onDocDeleted(LPResRoomDocDelModel model) {
        for (LPDocumentModel documentModel :
                documents) {
            if (model.docId.equals(documentModel.id)) {
                // Only the first entry with a matching id is removed. An unknown id emits no
                // change event.
                documents.remove(documentModel);
                // 此处发送doc改变事件
                coursewareChangeSubject.onNext(0);
                // Leaving right after remove stops the for-each from advancing its iterator, which
                // would throw ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public i<LPJsonModel> getObservableOfCoursewareBroadcastReceive() {
        return getLPSDKContext().getRoomServer().getObservableOfCustomCastReceive().R();
    }

    @Override
    public i<Integer> getObservableOfCoursewareChange() {
        return coursewareChangeSubject;
    }

    @Override
    public LPDocumentModel getDocInfoByDocId(String docId) {
        for (LPDocumentModel document : documents) {
            // Returns the first match, or null when no document has this id.
            if (document.id.equals(docId)) {
                return document;
            }
        }

        return null;
    }

    @Override
    public i<LPJsonModel> getObservableOfCoursewareBroadcastCacheReceive() {
        return getLPSDKContext().getRoomServer().getObservableOfCustomCastCache().R();
    }

    @Override
    public i<LPDocViewUpdateModel> getObservableOfH5DocViewUpdate() {
        return getLPSDKContext().getGlobalVM().getPublishSubjectOfH5DocViewUpdate();
    }

    public void destroy() {
        LPRxUtils.dispose(docAllSubscription);
        LPRxUtils.dispose(docAddSubscription);
        LPRxUtils.dispose(docDelSubscription);
    }

    @Override
    public void requestH5DocViewPosition() {
        // Reads under the same key that requestDocViewUpdate sends to.
        getLPSDKContext().getRoomServer().requestBroadcastCache("h5_doc_view_update");
    }

    @Override
    public void requestDocViewUpdate(LPDocViewUpdateModel model) {
        // Only teachers and assistants send. For anyone else this does nothing.
        if (getLPSDKContext().isTeacherOrAssistant()) {
            getLPSDKContext().getRoomServer().requestBroadcastSend("h5_doc_view_update", LPJsonUtils.toJsonObject(model), true, true);
        }
    }
}
