/*
 * Robolectric tests of the game round. startGame opens the game from the menu and gives its
 * surface a 320x480 size by hand. The tests then work on the static state in GameController and
 * GameData: they read the private _balloons list by reflection, set score and timeLeft directly,
 * and call logic, draw and onTouchEvent themselves instead of waiting on the loop. Drawn text is
 * read back from the shadow canvas. After any test that started a game, GameController.destroy is
 * called.
 */
package com.lorrivan.heart.run;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.lorrivan.heart.AppData;
import com.lorrivan.heart.GameActivity;
import com.lorrivan.heart.GameMenuActivity;
import com.lorrivan.heart.R;
import com.lorrivan.heart.background.Background;
import com.lorrivan.heart.controller.GameController;
import com.lorrivan.heart.controller.MediaController;
import com.lorrivan.heart.data.GameData;
import com.lorrivan.heart.sprite.Balloon;
import com.lorrivan.heart.sprite.GameSprite;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<GameActivity> game;
    private GameView view;
    /**
     * The canvas is the same 320x480 size as the surface, matching the area that spotOf scans.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

    /** Opens the menu, clicks Start and gives the game surface a size of 320x480. */
    private void startGame() {
        // Each raw sound gets shadow media info of 1000 ms length and no preparation delay, so the
        // shadow MediaPlayer can take these resource URIs.
        for (int raw : new int[] {R.raw.bg, R.raw.blast}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.lorrivan.heart/" + raw),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // mute is static, so it is cleared here in case an earlier test left the sound off.
        AppData.mute = false;
        GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
        menu.findViewById(R.id.start_image).performClick();
        game = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        view = game.get().findViewById(R.id.game_view);
        // Robolectric never lays out a real surface, so the size callback is made by hand.
        view.surfaceChanged(view.getHolder(), 0, 320, 480);
    }

    @After
    public void stopCountdown() {
        if (game != null) {
            GameController.destroy();
        }
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static LinkedList<GameSprite> balloons() throws Exception {
        // _balloons is static, so get(null) returns the live list. Later identity checks against
        // it show when the controller has swapped in a new wave.
        return (LinkedList<GameSprite>) field(GameController.class, "_balloons").get(null);
    }

    /**
     * Scans every second pixel for a point the sprite reports as hit. null means no sampled point
     * of the screen lies in its hit box, as for a balloon still below the screen.
     */
    private static int[] spotOf(GameSprite sprite) {
        for (int y = 0; y < 480; y += 2) {
            for (int x = 0; x < 320; x += 2) {
                if (sprite.isHit(x, y)) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    private String texts() {
        StringBuilder drawn = new StringBuilder();
        // The shadow canvas records each drawText call; joining them with '|' lets a test check
        // that two strings were drawn one after the other.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('|');
        }
        return drawn.toString();
    }

    private boolean touch(int x, int y) {
        return view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Job 3: a wave rises from below the screen, a touch pops a balloon with a blast; a new size frees the old round. */
    @Test
    public void playPopsRisingBalloons() throws Exception {
        startGame();
        assertNotNull(GameData.balloonBitmap[11]);
        assertTrue(GameData.mpBG.isPlaying());
        // The pause gives the countdown time to tick at least once, which the next assertion
        // checks.
        Thread.sleep(300);
        assertTrue(GameData.timeLeft < GameData.GAME_TIME);
        LinkedList<GameSprite> wave = balloons();
        assertEquals(15, wave.size());
        for (GameSprite sprite : wave) {
            // No balloon of the fresh wave is hit anywhere on screen, so all start below it.
            assertNull(spotOf(sprite));
        }
        GameSprite target = null;
        int[] spot = null;
        // logic is stepped until the first balloon of the wave rises into a scanned spot.
        while (spot == null) {
            GameController.logic();
            target = wave.getFirst();
            spot = spotOf(target);
        }
        GameData.score = 10;
        int time = GameData.timeLeft;
        assertTrue(touch(spot[0], spot[1]));
        assertEquals(GameSprite.STATUS_BLAST, target.status);
        // Against a score of exactly 10, types 1–11 all change the score: add, double or halve.
        // Type 12 moves the time by 15 s, and 14 allows one countdown tick between the read and
        // the touch.
        assertTrue(GameData.score != 10 || Math.abs(GameData.timeLeft - time) >= 14);
        assertTrue(GameData.mpBlast.isPlaying());
        Background.draw(canvas);
        GameController.draw(canvas);
        // A single draw after the blast frame is enough to mark the sprite gone.
        assertEquals(GameSprite.STATUS_GONE, target.status);
        // The bar draws score and time as consecutive texts, for example "Score: 20|Time:   2:05"
        // with 125 seconds left.
        assertTrue(texts().contains("Score: " + GameData.score + "|Time:   " + Background.num2Time(GameData.timeLeft)));

        game.pause();
        assertEquals(true, field(GameRunnable.class, "_isPaused").get(view.getGameRunnable()));
        game.resume();
        assertEquals(false, field(GameRunnable.class, "_isPaused").get(view.getGameRunnable()));

        // The list object changes only once the controller starts a new wave, which again has 15
        // balloons.
        while (balloons() == wave) {
            GameController.logic();
        }
        assertEquals(15, balloons().size());

        MediaPlayer music = GameData.mpBG;
        // A second size change releases the earlier music player, which the shadow reports as END.
        view.surfaceChanged(view.getHolder(), 0, 320, 480);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    /** Job 3: a destroyed surface stops the loop and the countdown and frees the data. */
    @Test
    public void destroyedSurfaceStopsCountdownAndFreesData() throws Exception {
        startGame();
        Bitmap balloon = GameData.balloonBitmap[0];
        view.surfaceCreated(view.getHolder());
        view.surfaceDestroyed(view.getHolder());
        assertNull(GameData.mpBG);
        // Bitmaps are kept for the next round only until the surface goes, so the saved bitmap
        // must now be recycled.
        assertTrue(balloon.isRecycled());
        Thread.sleep(1100);
        // More than a second later timeLeft is still GAME_TIME, so no countdown tick ran after the
        // surface was destroyed.
        assertEquals(GameData.GAME_TIME, GameData.timeLeft);
    }

    /** Job 4: at 0 seconds the loop pauses, the scores show, the score is kept, a new round is set. */
    @Test
    public void timeUpKeepsScoreAndSetsUpNextRound() throws Exception {
        startGame();
        // A stored 50 gives the time-up screen a high score to show, above the round's 42.
        GameData.appData.addScore(50);
        LinkedList<GameSprite> wave = balloons();
        GameData.score = 42;
        GameData.timeLeft = 0;
        // One draw with timeLeft at 0 takes the time-up path: pause, score text, saving the score
        // and resetting for the next round.
        GameController.draw(canvas);
        assertTrue(texts(), texts().contains("Your score: 42|High score: 50|"));
        assertEquals(true, field(GameRunnable.class, "_isPaused").get(view.getGameRunnable()));
        assertFalse(GameData.mpBG.isPlaying());
        assertEquals("1. 50\n2. 42\n", GameData.appData.getScores());
        assertTrue(GameData.timeUp);
        assertEquals(0, GameData.score);
        Thread.sleep(1100);
        // A second later the time is back at full and a new wave list is in place, so the next
        // round has been set up.
        assertEquals(GameData.GAME_TIME, GameData.timeLeft);
        assertNotSame(wave, balloons());
    }

    private static GameSprite sprite(int type, int top) {
        // A 40x60 bitmap, the same size as GameData's balloon width and height.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        return new GameSprite(0, top, new Balloon(bitmap, bitmap, type));
    }

    /** Puts a wave of the given balloon types, all at (0, 100), in the game and touches them. */
    private void touchWave(int... types) throws Exception {
        LinkedList<GameSprite> wave = new LinkedList<GameSprite>();
        for (int type : types) {
            wave.add(sprite(type, 100));
        }
        // Replacing the static list puts exactly these sprites in front of the touch handler.
        field(GameController.class, "_balloons").set(null, wave);
        // The point (10, 110) lies inside the hit box of every sprite at (0, 100).
        touch(10, 110);
    }

    /** Touch rules: every balloon under the touch counts once; 1-9 add, 10 doubles, 11 halves, 12 moves time by 15 s. */
    @Test
    public void touchRules() throws Exception {
        startGame();
        GameController.destroy();
        GameData.score = 10;
        // Types 3 and 4 add their numbers: 10 + 3 + 4 = 17.
        touchWave(3, 4);
        assertEquals(17, GameData.score);
        // The same touch again leaves 17, since a blasting balloon is no longer hit.
        touch(10, 110);
        assertEquals(17, GameData.score);
        touchWave(10);
        assertEquals(34, GameData.score);
        touchWave(11);
        assertEquals(17, GameData.score);
        Set<Integer> times = new HashSet<Integer>();
        for (int i = 0; i < 100; i++) {
            // Starts alternate between 10 and 20 seconds. Moving by 15 gives 25 or 35 upward, and
            // 5 or −5 downward, with −5 held at 0.
            GameData.timeLeft = 10 + i % 2 * 10;
            touchWave(12);
            times.add(GameData.timeLeft);
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 25, 5, 35)), times);
    }

    /** GameSprite: speeds by type, a hit box of the full width and the top half, one blast frame. */
    @Test
    public void spriteSpeedsHitBoxAndSingleBlast() {
        GameData.gameSpeed = 2;
        // Rise per move for types 1–12 at gameSpeed 2. For example, type 5 moves from top 100 to
        // 93, so 94 is hit and 93 is not.
        int[] rise = {6, 6, 6, 6, 7, 8, 9, 10, 11, 11, 6, 6};
        for (int type = 1; type <= 12; type++) {
            GameSprite sprite = sprite(type, 100);
            sprite.move();
            int top = 100 - rise[type - 1];
            assertTrue("type " + type, sprite.isHit(10, top + 1) && !sprite.isHit(10, top));
        }
        GameSprite sprite = sprite(7, 100);
        // For a sprite at (0, 100) the hit box reaches from x 1 to 44 and from y 101 to 134; these
        // points test its edges.
        assertTrue(sprite.isHit(44, 134));
        assertFalse(sprite.isHit(45, 110) || sprite.isHit(10, 135) || sprite.isHit(0, 110));
        // hit returns the balloon's type, and the sprite then stops reporting hits.
        assertEquals(7, sprite.hit());
        assertFalse(sprite.isHit(10, 110));
        sprite.draw(canvas);
        assertEquals(GameSprite.STATUS_GONE, sprite.status);
        GameSprite high = sprite(1, 5);
        high.move();
        // From top 5, a rise of 6 takes the sprite past the top edge, and it is marked gone.
        assertEquals(GameSprite.STATUS_GONE, high.status);
    }

    @Test
    public void num2TimeFormatsMinutesAndSeconds() {
        assertEquals("0:00", Background.num2Time(0));
        // Minutes, a colon, then seconds with two digits: 125 s is 2 minutes 5 seconds, "2:05".
        assertEquals("2:05", Background.num2Time(125));
        assertEquals("1:10", Background.num2Time(70));
    }

    /** GameData by screen width: 240, 320 and 480 set bar text, time-up text, text gap and speed; others keep them. */
    @Test
    public void gameDataSettingsByWidth() {
        Context context = RuntimeEnvironment.getApplication();
        // Each row holds width, bar text size, time-up text size, txt2Txt and gameSpeed. 400 has
        // no rule, so it keeps the 480 values set by the row before it.
        int[][] widths = {{240, 16, 24, 120, 3}, {320, 20, 28, 160, 6}, {480, 28, 45, 240, 9}, {400, 28, 45, 240, 9}};
        for (int[] w : widths) {
            GameData.init(context, context.getResources(), w[0], 600);
            assertArrayEquals(Arrays.copyOfRange(w, 1, 5),
                    new int[] {GameData.barTextSize, GameData.bgTextSize, GameData.txt2Txt, GameData.gameSpeed});
        }
        // Balloon size is fixed at 40x60 whatever the width.
        assertEquals(40, GameData.balloonWidth);
        assertEquals(60, GameData.balloonHeight);
    }

    /** MediaController: muted it plays nothing; else it loops the music and spreads blasts over three players. */
    @Test
    public void mediaControllerObeysMuteAndUsesThreeBlastPlayers() {
        startGame();
        assertTrue(GameData.mpBG.isPlaying());
        // A new MediaController works on the static players in GameData, the same ones startGame
        // prepared.
        MediaController media = new MediaController();
        media.pauseBGMusic();
        assertFalse(GameData.mpBG.isPlaying());
        AppData.mute = true;
        media.startBGMusic();
        media.playBlast();
        assertFalse(GameData.mpBG.isPlaying() || GameData.mpBlast.isPlaying());
        AppData.mute = false;
        media.resumeBGMusic();
        assertTrue(GameData.mpBG.isPlaying());
        MediaPlayer[] blasts = {GameData.mpBlast, GameData.mpBlast2, GameData.mpBlast3};
        for (int i = 0; i < 3; i++) {
            // Each call starts the next idle blast player. The 1000 ms sounds are still playing,
            // so after call i players 0 to i all play.
            media.playBlast();
            for (int j = 0; j < 3; j++) {
                assertEquals(j <= i, blasts[j].isPlaying());
            }
        }
    }
}
