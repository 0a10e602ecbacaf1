// Stand-in for the live-class SDK's room server, which no registry serves: an in-memory room that
// holds its H5 documents, its cached broadcasts and custom casts, and delivers each request to
// this room's own receivers (there is no one else in it, so toAll changes nothing).
package com.baijiayun.livecore.server;

import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class LPRoomServer {

    private final List<LPDocumentModel> docs;
    private final Map<String, LPJsonModel> broadcastCache = new HashMap<>();
    private final Map<String, LPJsonModel> customCastCache = new HashMap<>();
    private final PublishSubject<LPResRoomDocAllModel> docAll = PublishSubject.create();
    private final PublishSubject<LPResRoomDocAddModel> docAdd = PublishSubject.create();
    private final PublishSubject<LPResRoomDocDelModel> docDel = PublishSubject.create();
    private final PublishSubject<LPJsonModel> broadcastReceive = PublishSubject.create();
    private final PublishSubject<LPJsonModel> customCastReceive = PublishSubject.create();
    private final PublishSubject<LPJsonModel> customCastCacheReceive = PublishSubject.create();

    public LPRoomServer(List<LPDocumentModel> docs) {
        this.docs = new ArrayList<>(docs);
    }

    public void requestH5DocAll() {
        LPResRoomDocAllModel model = new LPResRoomDocAllModel();
        model.docList = new ArrayList<>(docs);
        docAll.onNext(model);
    }

    public void addH5Doc(LPDocumentModel doc) {
        docs.add(doc);
        LPResRoomDocAddModel model = new LPResRoomDocAddModel();
        model.doc = doc;
        docAdd.onNext(model);
    }

    public void deleteH5Doc(String id) {
        for (Iterator<LPDocumentModel> it = docs.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(id)) {
                it.remove();
                LPResRoomDocDelModel model = new LPResRoomDocDelModel();
                model.docId = id;
                docDel.onNext(model);
                return;
            }
        }
    }

    public void requestBroadcastSend(String key, JsonElement value, boolean cache, boolean toAll) {
        send(new LPJsonModel(key, value), cache, broadcastCache, broadcastReceive);
    }

    public void requestBroadcastCache(String key) {
        LPJsonModel model = broadcastCache.get(key);
        if (model != null) {
            broadcastReceive.onNext(model);
        }
    }

    public void requestCustomCast(String key, String content, boolean cache, boolean toAll) {
        send(new LPJsonModel(key, new JsonPrimitive(content)), cache, customCastCache, customCastReceive);
    }

    public void requestCustomCastCache(String key) {
        LPJsonModel model = customCastCache.get(key);
        if (model != null) {
            customCastCacheReceive.onNext(model);
        }
    }

    private void send(LPJsonModel model, boolean cache, Map<String, LPJsonModel> kept, PublishSubject<LPJsonModel> receivers) {
        if (cache) {
            kept.put(model.key, model);
        }
        receivers.onNext(model);
    }

    public Observable<LPResRoomDocAllModel> getObservableOfH5DocAll() {
        return docAll;
    }

    public Observable<LPResRoomDocAddModel> getObservableOfH5DocAdd() {
        return docAdd;
    }

    public Observable<LPResRoomDocDelModel> getObservableOfH5DocDel() {
        return docDel;
    }

    public Observable<LPJsonModel> getObservableOfBroadcastReceive() {
        return broadcastReceive;
    }

    public Observable<LPJsonModel> getObservableOfCustomCastReceive() {
        return customCastReceive;
    }

    public Observable<LPJsonModel> getObservableOfCustomCastCache() {
        return customCastCacheReceive;
    }
}
