// Stand-in for the live-class SDK's global view model (com.baijiayun.livecore.viewmodels), which no
// registry serves: sends custom casts through the room and turns its "h5_doc_view_update"
// broadcasts into LPDocViewUpdateModel.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.server.LPRoomServer;
import com.baijiayun.livecore.utils.LPJsonUtils;

import io.reactivex.subjects.PublishSubject;

public class LPGlobalViewModel {

    private final LPRoomServer roomServer;
    private final PublishSubject<LPDocViewUpdateModel> h5DocViewUpdate = PublishSubject.create();

    public LPGlobalViewModel(LPRoomServer roomServer) {
        this.roomServer = roomServer;
        roomServer.getObservableOfBroadcastReceive()
                .filter(model -> "h5_doc_view_update".equals(model.key))
                .subscribe(model -> h5DocViewUpdate.onNext(LPJsonUtils.gson.fromJson(model.value, LPDocViewUpdateModel.class)));
    }

    /** null when sent; the in-memory room cannot fail. */
    public LPError sendCustomCast(String key, String content, boolean saveCache, boolean toAll) {
        roomServer.requestCustomCast(key, content, saveCache, toAll);
        return null;
    }

    public PublishSubject<LPDocViewUpdateModel> getPublishSubjectOfH5DocViewUpdate() {
        return h5DocViewUpdate;
    }
}
