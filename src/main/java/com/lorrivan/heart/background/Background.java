/*
 * Draws the game's background, the top bar with score and remaining time, a level banner and the
 * time-up score screen. All drawing uses static state that init builds from GameData.
 */
package com.lorrivan.heart.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lorrivan.heart.data.GameData;

/**
 * Static drawer for the game screen. init must run after GameData has its bitmaps and screen size.
 * drawLevel and drawTimeup use _destRect without a null check, so they fail before init.
 */
public class Background {
    private static Bitmap _backgroundBitmap = null;
    private static Bitmap _bgBarBitmap = null;
    private static Rect _destRect = null;
    private static Rect _destRect2 = null;
    private static Paint _paint = null;
    private static Rect _srcRect = null;
    private static Rect _srcRect2 = null;

    /**
     * Source rects cover the whole bitmaps. The background is stretched to the full screen, and
     * the bar to screen width at its own height.
     */
    public static final void init() {
        _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paint.setTypeface(null);
        _backgroundBitmap = GameData.backgroundBitmap;
        _bgBarBitmap = GameData.bgBarBitmap;
        _srcRect = new Rect();
        _srcRect.left = 0;
        _srcRect.right = _backgroundBitmap.getWidth();
        _srcRect.top = 0;
        _srcRect.bottom = _backgroundBitmap.getHeight();
        _destRect = new Rect();
        _destRect.left = 0;
        _destRect.right = GameData.screenWidth;
        _destRect.top = 0;
        _destRect.bottom = GameData.screenHeight;
        _srcRect2 = new Rect();
        _srcRect2.left = 0;
        _srcRect2.right = _bgBarBitmap.getWidth();
        _srcRect2.top = 0;
        _srcRect2.bottom = _bgBarBitmap.getHeight();
        _destRect2 = new Rect();
        _destRect2.left = 0;
        _destRect2.right = GameData.screenWidth;
        _destRect2.top = 0;
        _destRect2.bottom = _bgBarBitmap.getHeight();
    }

    public static String num2Time(int s) {
        // Formats seconds as minutes:seconds, zero-padding seconds below 10. E.g. 125 gives 2:05,
        // 600 gives 10:00, and zero or negative gives 0:00.
        if (s <= 0) {
            return "0:00";
        }
        String strTime = String.valueOf(s / 60);
        int seconds = s - (s / 60) * 60;
        if (seconds > 9) {
            return strTime + ":" + seconds;
        }
        return strTime + ":0" + seconds;
    }

    public static final void draw(Canvas canvas) {
        _paint.setTextSize(GameData.barTextSize);
        // Nothing is drawn when either bitmap is missing.
        if (_backgroundBitmap != null && _bgBarBitmap != null) {
            canvas.drawBitmap(_backgroundBitmap, _srcRect, _destRect, null);
            canvas.drawBitmap(_bgBarBitmap, _srcRect2, _destRect2, null);
            canvas.drawText("Score: " + GameData.score, 15.0f, 26.0f, _paint);
            // The time text starts GameData.txt2Txt plus 15 pixels from the left, on the same
            // baseline as the score.
            canvas.drawText("Time:   " + num2Time(GameData.timeLeft), GameData.txt2Txt + 15, 26.0f, _paint);
        }
    }

    public static final void drawLevel(Canvas canvas) {
        _paint.setTextSize(25.0f);
        // The text starts at the screen centre; with the paint's default left alignment it extends
        // to the right.
        canvas.drawText("Level: " + GameData.level, _destRect.right / 2, _destRect.bottom / 2, _paint);
    }

    public static final void drawTimeup(Canvas canvas) {
        _paint.setTextSize(GameData.bgTextSize);
        canvas.drawText("Your score: " + GameData.score, 15.0f, (_destRect.bottom / 2) - 50, _paint);
        // Queries the database on each call, so AppData's database must still be open.
        canvas.drawText("High score: " + GameData.appData.getHighScore(), 15.0f, (_destRect.bottom / 2) + 50, _paint);
    }
}
