/*
 * Loads the upcoming and past lists through GetUpComingOrPastEventsAsync against the test backend.
 * The tests check which items each list holds, their order, and the joined flag for a signed-in
 * member versus a guest. They also check that HomeEventFestivalIO writes the list and reads it
 * back unchanged. Each test signs in user 2 first.
 */
package com.quabelix.social.async;

import android.app.Application;

import com.welvemex.social.TestBackend;
import com.zenbetra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.io.HomeEventFestivalIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The upcoming and past lists of events and festivals, and their offline copy. */
@RunWith(RobolectricTestRunner.class)
public class EventListsJobsTest {
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private void signIn(String userId) {
        // Sets both the registration-complete flag and the user id; the guest test later clears
        // only the flag.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(true);
        new GeneralHelper(app).savePreferences("logged_in_user_id", userId);
    }

    private List<ResuiltInfoItem> load(String searchType) throws Exception {
        // The outer list gets exactly one entry: the items, or null from onLoadFail. The wait
        // therefore ends on failure too, and assertNotNull reports that failure.
        final List<List<ResuiltInfoItem>> answer = new ArrayList<>();
        new GetUpComingOrPastEventsAsync(app, searchType, new OnLoadUpComingFestivalEventListioner() {
            @Override
            public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> items) {
                answer.add(items);
            }

            @Override
            public void onLoadFail() {
                answer.add(null);
            }
        }).execute();
        TestBackend.await(() -> !answer.isEmpty());
        assertNotNull("the list failed to load", answer.get(0));
        return answer.get(0);
    }

    private static String name(ResuiltInfoItem item) {
        // Festivals and events keep their names in different objects, so the flag picks which one
        // to read.
        return item.isFastival() ? item.getFestivalInfo().getName() : item.getEventInfo().getEventName();
    }

    private static List<String> names(List<ResuiltInfoItem> items) {
        List<String> names = new ArrayList<>();
        for (ResuiltInfoItem item : items) {
            names.add(name(item));
        }
        return names;
    }

    @Test
    public void upcomingListsEventsAndFestivalsNotEndedSoonestFirstAndKeepsThemOffline() throws Exception {
        signIn("2");
        List<ResuiltInfoItem> items = load("upcoming");
        List<String> names = names(items);
        // Order is checked by comparing positions in the names list: the event must come before
        // the festival.
        assertTrue(names.toString(), names.indexOf("Community Hack Week") < names.indexOf("Maker Festival 2099"));
        assertFalse(names.contains("Open Data Day 2015"));
        ResuiltInfoItem festival = items.get(names.indexOf("Maker Festival 2099"));
        assertTrue(festival.isFastival());
        assertFalse(items.get(names.indexOf("Community Hack Week")).getEventInfo().isJoined());

        HomeEventFestivalIO io = new HomeEventFestivalIO(app);
        // Writing a copy and reading it back must give the same names in the same order.
        io.writeHomeEventFestivalData(new ArrayList<>(items));
        assertEquals(names, names(io.readHomeEventFestivalData()));
    }

    @Test
    public void pastListHoldsTheEventsThatEnded() throws Exception {
        signIn("2");
        List<String> names = names(load("past"));
        assertTrue(names.toString(), names.contains("Open Data Day 2015"));
        assertFalse(names.contains("Community Hack Week"));
    }

    @Test
    public void aMemberSeesTheEventJoinedAndAGuestDoesNot() throws Exception {
        signIn("2");
        List<ResuiltInfoItem> all = new ArrayList<>(load("upcoming"));
        // Both lists are merged because only the summit's joined flag matters here, not which list
        // holds it.
        all.addAll(load("past"));
        ResuiltInfoItem summit = all.get(names(all).indexOf("Open Source Summit 2026"));
        assertTrue(summit.getEventInfo().isJoined());

        // Only the registration flag is cleared and the user id stays stored, yet the same event
        // must no longer show as joined.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(false);
        List<ResuiltInfoItem> guest = new ArrayList<>(load("upcoming"));
        guest.addAll(load("past"));
        assertFalse(guest.get(names(guest).indexOf("Open Source Summit 2026")).getEventInfo().isJoined());
    }
}
