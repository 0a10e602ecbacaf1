// Stand-in for the live-class UI's HandsUpViewModel (com.baijiayun.live.ui.pptpanel.handsuplist),
// which no registry serves: the raised hands of a room and the teacher's answers to them.
package com.baijiayun.live.ui.pptpanel.handsuplist;

import com.baijiayun.livecore.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class HandsUpViewModel {
    // 举手的用户
    private final List<IUserModel> handsUpList = new ArrayList<>();
    // 可以发言的用户 id
    private final Set<String> speakers = new HashSet<>();

    public List<IUserModel> getHandsUpList() {
        return handsUpList;
    }

    public Set<String> getSpeakers() {
        return speakers;
    }

    // 同意：放下举手，允许发言
    public void agree(String userId) {
        removeHand(userId);
        speakers.add(userId);
    }

    // 拒绝：只放下举手
    public void disagree(String userId) {
        removeHand(userId);
    }

    private void removeHand(String userId) {
        for (Iterator<IUserModel> it = handsUpList.iterator(); it.hasNext(); ) {
            if (it.next().getUserId().equals(userId)) {
                it.remove();
            }
        }
    }
}
