/*
 * Robolectric tests that drive the app's activities against a local HttpServer on a free loopback
 * port. startBackend points Constant.BASE_URL at that server, sets the default time zone and
 * pauses the Choreographer. The schedule handler answers with the schedule field and records the
 * request body in posted, so a test can change schedule before starting MainActivity. The helpers
 * start or wait for an activity until its progress dialog closes, then check which activity it
 * launched next and that it finished.
 */
package com.zenlevik.dream11teamprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The player slot keys written into every match object, in this order.
     */
    private static final String[] FIELDS = {"allrounder1", "allrounder2", "allrounder3",
            "batsman1", "batsman2", "batsman3", "batsman4", "batsman5",
            "bowler1", "bowler2", "bowler3", "bowler4", "bowler5", "captain", "vicecaptain", "wicketkeeper"};

    private HttpServer server;
    private TimeZone zone;
    /**
     * Written on the server's handler thread and read by the test after loading has ended.
     */
    private String posted;
    /**
     * By default match 1 has allrounder2, batsman5 and bowler4 set to "-", and match 2 fills every
     * slot; JUnit makes a fresh instance per test, so a change made by one test does not reach the
     * others.
     */
    private String schedule = "{\"data\":[" + match(1, "allrounder2", "batsman5", "bowler4") + "," + match(2) + "]}";

    // a match whose players are named after their slots ("batsman3 of 1"), with "-" in the given slots
    private static String match(int id, String... unused) {
        // The id is appended after "2026-12-1", so match(2) gets match_time "2026-12-12 15:00" and
        // ids 1 to 9 give days 11 to 19.
        StringBuilder json = new StringBuilder("{\"ID\":\"" + id + "\",\"post_title\":\"Match " + id
                + "\",\"team1\":\"IND\",\"team2\":\"AUS\",\"match_time\":\"2026-12-1" + id
                + " 15:00\",\"place\":\"Pune\"");
        for (String field : FIELDS) {
            // With no unused arguments the list is empty and contains is always false, so every
            // slot gets "<slot> of <id>".
            String value = java.util.Arrays.asList(unused).contains(field) ? "-" : field + " of " + id;
            json.append(",\"").append(field).append("\":\"").append(value).append('"');
        }
        return json.append('}').toString();
    }

    @Before
    public void startBackend() throws Exception {
        zone = TimeZone.getDefault();
        // The default zone is global to the JVM, so the saved one is put back in stopBackend.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // While paused, frame callbacks run only when the main looper is idled for a frame delay,
        // which is what loaded does.
        ShadowChoreographer.setPaused(true);
        // Port 0 makes the OS pick a free port, which is read back for BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Webapi/getSceduleDreamLive.php", exchange -> {
            // The whole body is read before replying, so posted holds exactly what the app sent,
            // such as "timezone=Asia/Calcutta".
            posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, schedule);
        });
        server.createContext("/Webapi/getNews.php", exchange -> reply(exchange,
                "{\"data\":[{\"post_title\":\"Toss\",\"post_content\":\"IND bat first\"},"
                        + "{\"post_title\":\"Pitch\",\"post_content\":\"Dry\"}]}"));
        server.start();
        // This is set only after start, once the bound port is known; the endpoint paths above sit
        // under this prefix.
        Constant.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/Webapi/";
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Giving the exact length sends a fixed Content-Length; with HttpServer a length of 0
        // would mean a chunked reply instead.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopBackend() {
        server.stop(0);
        TimeZone.setDefault(zone);
    }

    // advances the main looper a frame at a time until the activity's progress dialog is dismissed
    static <T extends Activity> T loaded(T activity) throws InterruptedException {
        // Sleeping lets the app's network thread finish, and idling one frame lets its main-thread
        // callbacks close the dialog. The activity must already have shown a dialog, or
        // getLatestDialog returns null. After 10 seconds the assertFalse below fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        // setup() runs create, start and resume before loaded starts waiting.
        return loaded(Robolectric.buildActivity(type, intent).setup().get());
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Reading the next intent also consumes it; if nothing was started, intent is null and
        // getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return intent;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensMainAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checking at 2900 ms and again 100 ms later shows the handoff happens after 2.9 s but by
        // 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        next(splash, MainActivity.class);
    }

    @Test
    public void mainPostsTimezoneAndListsMatches() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // the first id with Asia/Kolkata's raw offset
        assertEquals("timezone=Asia/Calcutta", posted);
        ListView list = main.findViewById(R.id.strGridView);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is match 2, whose time is shown exactly as sent even though the zone is set.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Match 2", text(row, R.id.number));
        assertEquals("IND vs AUS", text(row, R.id.teams));
        assertEquals("2026-12-12 15:00", text(row, R.id.time));
        assertEquals("Pune", text(row, R.id.place));
        assertEquals(View.GONE, main.findViewById(R.id.nomatch).getVisibility());
    }

    @Test
    public void emptyScheduleShowsNoMatch() throws Exception {
        // This must be set before start, because the schedule is requested during setup.
        schedule = "{\"data\":[]}";
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nomatch).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.strGridView).getVisibility());
    }

    @Test
    public void unreachableBackendShowsNoMatch() throws Exception {
        // The server is stopped before MainActivity starts, so its request fails and no adapter is
        // ever set.
        server.stop(0);
        MainActivity main = start(MainActivity.class, null);
        assertNull(((ListView) main.findViewById(R.id.strGridView)).getAdapter());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nomatch).getVisibility());
    }

    @Test
    public void tappedMatchShowsItsTeamAndBackReturnsToMain() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ListView list = main.findViewById(R.id.strGridView);
        // Position 0 is match 1, the one with three slots set to "-".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // This activity is built from the intent MainActivity really started, without loaded, so
        // only what the click put in that intent reaches it.
        TeamDetail detail = Robolectric.buildActivity(TeamDetail.class, next(main, TeamDetail.class)).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("wicketkeeper of 1", text(screen, R.id.wc));
        assertEquals("allrounder3 of 1", text(screen, R.id.allrounder3));
        assertEquals("batsman4 of 1", text(screen, R.id.batsman4));
        assertEquals("bowler5 of 1", text(screen, R.id.bowler5));
        // each slot that can hide, with its label, and whether match 1 leaves it unused
        int[][] slots = {{R.id.allrounder2, R.id.allrounder2txt, View.GONE}, {R.id.allrounder3, R.id.allrounder3txt, View.VISIBLE},
                {R.id.batsman4, R.id.batsman4txt, View.VISIBLE}, {R.id.batsman5, R.id.batsman5txt, View.GONE},
                {R.id.bowler4, R.id.bowler4txt, View.GONE}, {R.id.bowler5, R.id.bowler5txt, View.VISIBLE}};
        // A slot's value view and its label must both have the expected visibility.
        for (int[] slot : slots) {
            assertEquals(slot[2], detail.findViewById(slot[0]).getVisibility());
            assertEquals(slot[2], detail.findViewById(slot[1]).getVisibility());
        }

        // Going back must start MainActivity again and finish this one, not just finish.
        detail.onBackPressed();
        next(detail, MainActivity.class);
    }

    @Test
    public void newsIconOpensNewsAndBackReturnsToMain() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.news).performClick();
        // NewsActivity is also waited on through its own progress dialog.
        NewsActivity news = start(NewsActivity.class, next(main, NewsActivity.class));
        ListView list = news.findViewById(R.id.newsList);
        assertEquals(2, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        // Each news row puts post_title in text1 and post_content in text2.
        assertEquals("Toss", text(item, android.R.id.text1));
        assertEquals("IND bat first", text(item, android.R.id.text2));

        news.onBackPressed();
        next(news, MainActivity.class);
    }
}
