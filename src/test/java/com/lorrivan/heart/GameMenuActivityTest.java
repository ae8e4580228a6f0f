/*
 * Robolectric tests that follow the app from its launch intent through the menu. Each test builds
 * the menu activity, clicks one of its views, and then builds the activity that the click asked
 * for from the intent the shadow recorded. Scores are written and read through the AppData
 * application object. Ad timing is checked through the "pelrira_file" shared preferences.
 */
package com.lorrivan.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import com.admob.android.ads.AdView;
import com.lorrivan.heart.run.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class GameMenuActivityTest {
    /**
     * setup() runs create, start, post-create, resume and visible, so the menu's views exist when
     * this returns.
     */
    private ActivityController<GameMenuActivity> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorrivan.heart");
        return Robolectric.buildActivity(GameMenuActivity.class, launcher).setup();
    }

    /**
     * Robolectric records a started activity but does not run it. getNextStartedActivity takes
     * that intent off the shadow's queue, or returns null, and the caller must build the target
     * activity itself.
     */
    private static Intent click(GameMenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Job 1: the launcher opens the menu, the score database and the banner ad view. */
    @Test
    public void launcherOpensMenuAndDatabase() {
        GameMenuActivity menu = launch().get();
        assertTrue(menu.getApplication() instanceof AppData);
        assertTrue(menu.findViewById(R.id.ad_menu_activity) instanceof AdView);
        assertEquals("Start", text(menu, R.id.start_image));
        assertEquals("High Score", text(menu, R.id.high_score_image));
        assertEquals("Quit", text(menu, R.id.quit_image));
        // An existing balloongame.db shows the database was opened at launch, and the empty string
        // from getScores shows it holds no scores yet.
        assertTrue(menu.getDatabasePath("balloongame.db").exists());
        assertEquals("", ((AppData) menu.getApplication()).getScores());
    }

    /** Job 2: Start opens the fullscreen game with its GameView, and an interstitial ad is asked for. */
    @Test
    public void startOpensFullscreenGame() {
        Intent start = click(launch().get(), R.id.start_image);
        assertEquals(GameActivity.class.getName(), start.getComponent().getClassName());
        // Building GameActivity from the recorded intent runs its onCreate, which is where the
        // fullscreen flag and the ad time checked below are set.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, start).setup().get();
        assertTrue(game.findViewById(R.id.game_view) instanceof GameView);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(game.getSharedPreferences("pelrira_file", 0).contains("LAST_SHOW_AD_TIME"));
    }

    /** Job 5: High Score lists the top ten, best first, in a text size set by the screen width. */
    @Test
    public void highScoreListsScoresBestFirst() {
        GameMenuActivity menu = launch().get();
        ((AppData) menu.getApplication()).addScore(90);
        ((AppData) menu.getApplication()).addScore(120);
        Intent scores = click(menu, R.id.high_score_image);
        ScoreActivity list = Robolectric.buildActivity(ScoreActivity.class, scores).setup().get();
        // Scores added as 90 and then 120 come back as "1. 120\n2. 90\n", so the list sorts by
        // value and not by insertion order.
        assertEquals("1. 120\n2. 90\n", text(list, R.id.text_score));
        assertEquals(23f, ((TextView) list.findViewById(R.id.text_score)).getTextSize(), 0f);
    }

    /** ScoreActivity's text size: 480 px and wider give 26, widths without a rule keep 20. */
    @Test
    public void scoreTextSizeByWidth() {
        // The menu is launched and its controller dropped; each ScoreActivity below is then built
        // with no intent.
        launch();
        int[][] sizes = {{480, 26}, {400, 20}};
        for (int[] size : sizes) {
            // Qualifiers apply to activities built afterwards, and mdpi makes one dp equal one
            // pixel, so sizes compare directly with getTextSize.
            RuntimeEnvironment.setQualifiers("w" + size[0] + "dp-h800dp-mdpi");
            ScoreActivity list = Robolectric.buildActivity(ScoreActivity.class).setup().get();
            assertEquals(size[1], ((TextView) list.findViewById(R.id.text_score)).getTextSize(), 0f);
        }
    }

    /** Job 6: the options menu's Sound off and Sound on set AppData.mute. */
    @Test
    public void soundMenuSetsMute() {
        GameMenuActivity menu = launch().get();
        RoboMenu options = new RoboMenu(menu);
        // RoboMenu lets the activity inflate its options menu without a real window, and a true
        // return is what lets the menu show.
        assertTrue(menu.onCreateOptionsMenu(options));
        MenuItem off = options.findItem(R.id.menu_soundoff);
        assertEquals("Sound off", off.getTitle().toString());
        menu.onOptionsItemSelected(off);
        assertTrue(AppData.mute);
        menu.onOptionsItemSelected(options.findItem(R.id.menu_soundon));
        assertFalse(AppData.mute);
    }

    /** Job 7: Quit finishes the menu, which closes the database. */
    @Test
    public void quitFinishesAndClosesDatabase() {
        ActivityController<GameMenuActivity> controller = launch();
        AppData data = (AppData) controller.get().getApplication();
        controller.get().findViewById(R.id.quit_image).performClick();
        assertTrue(controller.get().isFinishing());
        // Finishing alone does not run onDestroy under Robolectric, so the controller drives
        // pause, stop and destroy by hand.
        controller.pause().stop().destroy();
        // After destroy the database is closed, so a query through the AppData kept from before
        // must throw IllegalStateException.
        assertThrows(IllegalStateException.class, data::getHighScore);
    }

    /** Job 8: an interstitial ad on the first game start, then only when two hours have passed. */
    @Test
    public void interstitialAdAtMostEveryTwoHours() {
        GameMenuActivity menu = launch().get();
        SharedPreferences prefs = menu.getSharedPreferences("pelrira_file", 0);
        Robolectric.buildActivity(GameActivity.class, click(menu, R.id.start_image)).setup();
        long first = prefs.getLong("FIRST_LANUCH_TIME", -1L);
        long shown = prefs.getLong("LAST_SHOW_AD_TIME", -1L);
        // The first start stores both times, and the ad stamp is never earlier than the
        // first-launch stamp.
        assertTrue(first > 0 && shown >= first);
        // Moving the stamp back one hour (3 600 000 ms) keeps it inside the two-hour window, so
        // the next start must leave it as written.
        prefs.edit().putLong("LAST_SHOW_AD_TIME", shown - 3600000L).commit();
        Robolectric.buildActivity(GameActivity.class, click(menu, R.id.start_image)).setup();
        assertEquals(shown - 3600000L, prefs.getLong("LAST_SHOW_AD_TIME", -1L));
        long now = System.currentTimeMillis();
        // 7 200 001 ms is one millisecond past two hours, so this start must show an ad and
        // restamp with a time at or after now.
        prefs.edit().putLong("LAST_SHOW_AD_TIME", now - 7200001L).commit();
        Robolectric.buildActivity(GameActivity.class, click(menu, R.id.start_image)).setup();
        assertTrue(prefs.getLong("LAST_SHOW_AD_TIME", -1L) >= now);
        // FIRST_LANUCH_TIME is written once and kept across later starts.
        assertEquals(first, prefs.getLong("FIRST_LANUCH_TIME", -1L));
    }

    /** The top-ten table: below ten every score goes in; at ten only a greater score replaces the lowest. */
    @Test
    public void topTenTable() {
        AppData data = (AppData) launch().get().getApplication();
        // Scores 10, 20, …, 100 fill all ten places.
        for (int score = 10; score <= 100; score += 10) {
            data.addScore(score);
        }
        // A second 10 is not greater than the lowest 10 and is dropped; 55 is greater, so it
        // replaces 10 and sorts between 60 and 50.
        data.addScore(10);
        data.addScore(55);
        assertEquals("1. 100\n2. 90\n3. 80\n4. 70\n5. 60\n6. 55\n7. 50\n8. 40\n9. 30\n10. 20\n", data.getScores());
        assertEquals(100, data.getHighScore());
    }
}
