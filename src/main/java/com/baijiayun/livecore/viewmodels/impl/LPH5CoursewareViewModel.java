/*
 * Keeps a local list of H5 documents in step with pushes from the room server. A full-list push
 * replaces the list, an add push appends one document, and a delete push removes the first
 * document with a matching id. Each change emits 0 on coursewareChangeSubject so views re-read the
 * list. All three pushes are handled on the Android main thread, so the list is only changed
 * there. Broadcast and view-position calls go straight to the room server or the global view
 * model, and destroy disposes the three subscriptions.
 */
package com.baijiayun.livecore.viewmodels.impl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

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
     * getAllH5Documents returns this same list object, so callers see later changes without asking
     * again.
     */
    public List<LPDocumentModel> documents = new ArrayList<>();
    public Disposable docAllSubscription;
    public Disposable docAddSubscription;
    public Disposable docDelSubscription;
    /**
     * The value it emits is always 0 and carries no data. It is a PublishSubject, so a late
     * subscriber misses earlier changes.
     */
    public PublishSubject<Integer> coursewareChangeSubject;

    public LPH5CoursewareViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        subscribe();
    }

    private void subscribe() {
        // The subject must exist before any push arrives, because each handler emits on it.
        coursewareChangeSubject = PublishSubject.create();

        // The filter drops null models and null or empty lists, so an empty full list leaves the
        // current documents as they are.
        docAllSubscription = getLPSDKContext().getRoomServer().getObservableOfH5DocAll()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(lpResRoomDocAllModel ->
                        lpResRoomDocAllModel != null && lpResRoomDocAllModel.docList != null && lpResRoomDocAllModel.docList.size() > 0)
                .subscribe(lpResRoomDocAllModel -> onDocAllReceived(lpResRoomDocAllModel));

        docAddSubscription = getLPSDKContext().getRoomServer().getObservableOfH5DocAdd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpResRoomDocAddModel -> onDocAdded(lpResRoomDocAddModel));

        docDelSubscription = getLPSDKContext().getRoomServer().getObservableOfH5DocDel()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpResRoomDocDelModel -> onDocDeleted(lpResRoomDocDelModel));

        // The full list is requested only after the three subscriptions exist, so the reply cannot
        // arrive before its handler is attached.
        getLPSDKContext().getRoomServer().requestH5DocAll();
    }

    @Override
    public void requestCoursewareBroadcastCache(String key) {
        getLPSDKContext().getRoomServer().requestCustomCastCache(key);
    }

    @Override
    public LPError sendH5CoursewareBroadcast(String key, String content, boolean saveCache, boolean toAll) {
        // A null content returns error -26 and sends nothing. An empty string is still sent.
        if (content == null) {
            return LPError.getNewError(-26L);
        }
        return getLPSDKContext().getGlobalVM().sendCustomCast(key, content, saveCache, toAll);
    }

    @Override
    public void deleteCourseware(String id) {
        // A caller who is neither teacher nor assistant is ignored with no error. The local list
        // changes only when the server's delete push comes back.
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
        // Clearing and refilling the list gives one change signal for the whole list instead of
        // one per document.
        documents.clear();
        documents.addAll(model.docList);
        coursewareChangeSubject.onNext(0);
    }

    private void onDocAdded(LPResRoomDocAddModel model) {
        // The document is appended with no check for an existing id.
        documents.add(model.doc);
        coursewareChangeSubject.onNext(0);
    }

    private void onDocDeleted(LPResRoomDocDelModel model) {
        for (LPDocumentModel documentModel :
                documents) {
            // docId must be non-null here. The break right after remove ends the for-each loop
            // before it would step over the changed list and throw a
            // ConcurrentModificationException.
            if (model.docId.equals(documentModel.id)) {
                documents.remove(documentModel);
                // 此处发送doc改变事件
                coursewareChangeSubject.onNext(0);
                break;
            }
        }
    }

    @Override
    public Observable<LPJsonModel> getObservableOfCoursewareBroadcastReceive() {
        // share lets every subscriber of this returned observable use one upstream subscription.
        // Each call builds a new shared observable.
        return getLPSDKContext().getRoomServer().getObservableOfCustomCastReceive().share();
    }

    @Override
    public Observable<Integer> getObservableOfCoursewareChange() {
        return coursewareChangeSubject;
    }

    @Override
    public LPDocumentModel getDocInfoByDocId(String docId) {
        for (LPDocumentModel document : documents) {
            // Returns the first document with a matching id, or null when none matches. Each
            // stored document needs a non-null id.
            if (document.id.equals(docId)) {
                return document;
            }
        }

        return null;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfCoursewareBroadcastCacheReceive() {
        return getLPSDKContext().getRoomServer().getObservableOfCustomCastCache().share();
    }

    @Override
    public Observable<LPDocViewUpdateModel> getObservableOfH5DocViewUpdate() {
        return getLPSDKContext().getGlobalVM().getPublishSubjectOfH5DocViewUpdate();
    }

    public void destroy() {
        // Only the three push subscriptions are disposed. coursewareChangeSubject is left open.
        LPRxUtils.dispose(docAllSubscription);
        LPRxUtils.dispose(docAddSubscription);
        LPRxUtils.dispose(docDelSubscription);
    }

    @Override
    public void requestH5DocViewPosition() {
        // Uses the same key that requestDocViewUpdate sends under.
        getLPSDKContext().getRoomServer().requestBroadcastCache("h5_doc_view_update");
    }

    @Override
    public void requestDocViewUpdate(LPDocViewUpdateModel model) {
        // Only a teacher or assistant can send. For anyone else the call does nothing.
        if (getLPSDKContext().isTeacherOrAssistant()) {
            getLPSDKContext().getRoomServer().requestBroadcastSend("h5_doc_view_update", LPJsonUtils.toJsonObject(model), true, true);
        }
    }
}
