/*
 * Robolectric tests of LPH5CoursewareViewModel against an in-process LPRoomServer seeded with
 * documents a and b. viewModel builds the room, an SDK context for one user type and the view
 * model, then idles the main looper so the first document list has arrived. The tests change
 * documents in the room, send courseware broadcasts, and request deletes and view moves as each
 * user type.
 */
package com.baijiayun.livecore.viewmodels.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.livecore.context.LPConstants.LPUserType;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.server.LPRoomServer;
import com.baijiayun.livecore.viewmodels.LPGlobalViewModel;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The H5 courseware view model keeps the room's documents in step with the room.
@RunWith(RobolectricTestRunner.class)
public class LPH5CoursewareViewModelTest {

    /**
     * Replaced by each viewModel call, so tests use it only after that call.
     */
    private LPRoomServer room;

    private static LPDocumentModel doc(String id) {
        LPDocumentModel d = new LPDocumentModel();
        d.id = id;
        return d;
    }

    private static List<String> ids(List<LPDocumentModel> docs) {
        List<String> ids = new ArrayList<>();
        for (LPDocumentModel d : docs) {
            ids.add(d.id);
        }
        return ids;
    }

    /**
     * Runs the work that the view model and room post to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LPH5CoursewareViewModel viewModel(LPUserType type) {
        room = new LPRoomServer(Arrays.asList(doc("a"), doc("b")));
        LPH5CoursewareViewModel vm = new LPH5CoursewareViewModel(new LPSDKContext(room, new LPGlobalViewModel(room), type));
        idle();
        return vm;
    }

    @Test
    public void followsTheRoomsDocuments() {
        LPH5CoursewareViewModel vm = viewModel(LPUserType.Student);
        assertEquals(List.of("a", "b"), ids(vm.getAllH5Documents()));

        // Subscribed after the first list, so only later changes are counted.
        TestObserver<Integer> changes = vm.getObservableOfCoursewareChange().test();
        room.addH5Doc(doc("c"));
        idle();
        // Each add or delete in the room gives one change event.
        changes.assertValueCount(1);
        room.deleteH5Doc("a");
        idle();
        changes.assertValueCount(2);
        // The room's order is kept: a is removed and c is added at the end.
        assertEquals(List.of("b", "c"), ids(vm.getAllH5Documents()));

        assertEquals("c", vm.getDocInfoByDocId("c").id);
        // A deleted document is no longer found.
        assertNull(vm.getDocInfoByDocId("a"));
    }

    @Test
    public void broadcastRefusesNullAndDeliversContent() {
        LPH5CoursewareViewModel vm = viewModel(LPUserType.Student);
        TestObserver<LPJsonModel> received = vm.getObservableOfCoursewareBroadcastReceive().test();

        // Null content is refused with an error carrying code -26, and nothing is broadcast.
        assertEquals(-26L, vm.sendH5CoursewareBroadcast("page", null, false, true).getCode());
        // A sent broadcast returns null, and only this one reaches the observer.
        assertNull(vm.sendH5CoursewareBroadcast("page", "2", false, true));

        received.assertValueCount(1);
        assertEquals("2", received.values().get(0).value.getAsString());
    }

    @Test
    public void onlyTeacherOrAssistantDeletesOrMovesView() {
        // Each type gets a fresh room, so one type's deletes don't carry over to the next.
        for (LPUserType type : LPUserType.values()) {
            LPH5CoursewareViewModel vm = viewModel(type);
            TestObserver<LPDocViewUpdateModel> views = vm.getObservableOfH5DocViewUpdate().test();
            LPDocViewUpdateModel move = new LPDocViewUpdateModel();
            move.docId = "b";

            vm.requestDocViewUpdate(move);
            vm.deleteCourseware("a");
            idle();

            // Every type except Student may delete and move.
            boolean allowed = type != LPUserType.Student;
            // The type's name labels which type failed.
            assertEquals(type.name(), allowed ? List.of("b") : List.of("a", "b"), ids(vm.getAllH5Documents()));
            views.assertValueCount(allowed ? 1 : 0);
            if (allowed) {
                assertEquals("b", views.values().get(0).docId);
            }
        }
    }
}
