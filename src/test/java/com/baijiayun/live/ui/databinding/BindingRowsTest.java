/*
 * Robolectric tests of the generated bindings for the hands-up row, the online-user row and the
 * PPT pad layout. Before each test a Glide model loader for strings is prepended; it records each
 * address it is asked for and supplies no data, so image addresses are captured without a network.
 * awaitLoad polls until an address appears. After each test, Glide is torn down so that the next
 * test registers its loader again.
 */
package com.baijiayun.live.ui.databinding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import com.baijiayun.live.ui.R;
import com.baijiayun.live.ui.pptpanel.handsuplist.HandsUpViewModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingRowsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);
    // the addresses Glide was asked to load
    private final List<String> loaded = new CopyOnWriteArrayList<>();

    @Before
    public void recordGlideLoads() {
        // Prepending puts this loader ahead of Glide's own loaders for strings.
        Glide.get(context).getRegistry().prepend(String.class, InputStream.class,
                new ModelLoaderFactory<String, InputStream>() {
                    @Override
                    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<String, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(String model, int w, int h, Options o) {
                                loaded.add(model);
                                return null;
                            }

                            @Override
                            public boolean handles(String model) {
                                // Accepts every string, so every requested address reaches
                                // buildLoadData.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void resetGlide() {
        // Resets the Glide singleton, removing the recording loader.
        Glide.tearDown();
    }

    @Test
    public void handsUpRowShowsUserAndAnswersWithItsId() {
        IUserModel user = user("u7", "小明", "https://host/u7.png");
        HandsUpViewModel handsUp = new HandsUpViewModel();
        // The cast to the Impl class gives access to the mboundView fields.
        ItemHandsupBindingImpl row = (ItemHandsupBindingImpl) ItemHandsupBinding.inflate(inflater);
        row.setViewmodel(user);
        row.setHandsupViewModel(handsUp);
        // Binding the user makes Glide request the avatar, which happens off the main thread, so
        // the test polls.
        awaitLoad("https://host/u7.png");
        assertEquals("小明", row.mboundView2.getText().toString());

        handsUp.getHandsUpList().add(user);
        // Declining removes the user from the hands-up list without adding a speaker.
        row.tvDisagree.performClick();
        assertTrue(handsUp.getHandsUpList().isEmpty());
        assertTrue(handsUp.getSpeakers().isEmpty());

        handsUp.getHandsUpList().add(user);
        // Agreeing moves the user's id into the speakers.
        row.mboundView4.performClick();
        assertTrue(handsUp.getHandsUpList().isEmpty());
        assertTrue(handsUp.getSpeakers().contains("u7"));
    }

    @Test
    public void onlineUserRowShowsNameAndHttpsAvatar() {
        LayoutItemOnlineUserBinding row = LayoutItemOnlineUserBinding.inflate(inflater);
        row.setUser(user("u8", "李老师", "//host/a.png"));
        awaitLoad("https://host/a.png"); // the rule: a "//" address gets https:
        assertEquals("李老师", row.itemOnlineUserName.getText().toString());
    }

    @Test
    public void padPptBindsBothContainers() {
        FragmentPadPptBinding ppt = FragmentPadPptBinding.inflate(inflater);
        // The fields must be the same views that are in the inflated tree, not copies.
        assertSame(ppt.getRoot().findViewById(R.id.pptContainer), ppt.pptContainer);
        assertSame(ppt.getRoot().findViewById(R.id.menuContainer), ppt.menuContainer);
    }

    private void awaitLoad(String url) {
        // Up to 200 rounds of 20 ms, about four seconds, before giving up.
        for (int i = 0; i < 200 && !loaded.contains(url); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On failure, the message lists every address Glide was asked for.
        assertTrue("Glide load of " + url + ", got " + loaded, loaded.contains(url));
    }

    private static IUserModel user(String id, String name, String avatar) {
        // A user with fixed id, name and avatar.
        return new IUserModel() {
            public String getUserId() { return id; }
            public String getName() { return name; }
            public String getAvatar() { return avatar; }
        };
    }
}
