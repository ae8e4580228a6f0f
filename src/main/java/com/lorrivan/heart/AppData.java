/*
 * Application-wide holder of a global mute flag and a SQLite table of scores. initDatabase must
 * run before any other method, because each one uses mDatabase. GameMenuActivity opens the
 * database in onCreate and closes it in onDestroy. Every read sorts by score ascending, so the
 * highest score is the cursor's last row and the lowest is its first.
 */
package com.lorrivan.heart;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public class AppData extends Application {
    public static boolean mute;
    private static final String CREATE_SCORES_TABLE = "CREATE TABLE IF NOT EXISTS tbl_scores (id INTEGER PRIMARY KEY AUTOINCREMENT , score INTEGER NOT NULL);";
    private static final String DATABASE_NAME = "balloongame.db";
    private static final String ORDER_BY_SCORE = "score";
    private static final String TABLE_SCORES = "tbl_scores";
    private SQLiteDatabase mDatabase;

    public void initDatabase() {
        this.mDatabase = openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
        this.mDatabase.setLocale(Locale.getDefault());
        this.mDatabase.setLockingEnabled(true);
        this.mDatabase.setVersion(1);
        this.mDatabase.execSQL(CREATE_SCORES_TABLE);
    }

    public int getHighScore() {
        Cursor cursor = this.mDatabase.query(TABLE_SCORES, null, null, null, null, null, ORDER_BY_SCORE);
        int score = 0;
        // An empty table gives 0; otherwise the last row of the ascending sort is the highest
        // score.
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            score = cursor.getInt(cursor.getColumnIndex("score"));
        }
        cursor.close();
        return score;
    }

    public String getScores() {
        Cursor cursor = this.mDatabase.query(TABLE_SCORES, null, null, null, null, null, ORDER_BY_SCORE);
        String scores = "";
        cursor.moveToLast();
        int index = 1;
        // Walks backwards from the highest score and stops after ten lines or once the cursor
        // moves before the first row, so an empty table gives an empty string. E.g. scores 5, 9, 7
        // give "1. 9\n2. 7\n3. 5\n".
        while (!cursor.isBeforeFirst() && index <= 10) {
            scores = scores.concat(index + ". " + cursor.getInt(cursor.getColumnIndex("score")) + "\n");
            cursor.moveToPrevious();
            index++;
        }
        cursor.close();
        return scores;
    }

    public void addScore(int newScore) {
        Cursor cursor = this.mDatabase.query(TABLE_SCORES, null, null, null, null, null, ORDER_BY_SCORE);
        ContentValues values = new ContentValues();
        values.put("score", newScore);
        // At ten or more rows a new score only overwrites the lowest row when strictly greater.
        // E.g. with lowest 40, a new 40 is dropped and a new 41 replaces it.
        if (cursor.getCount() >= 10) {
            cursor.moveToFirst();
            int oldScore = cursor.getInt(cursor.getColumnIndex("score"));
            if (newScore > oldScore) {
                // replace only the single lowest row, not every row sharing its score
                int oldId = cursor.getInt(cursor.getColumnIndex("id"));
                this.mDatabase.update(TABLE_SCORES, values, "id=?", new String[]{String.valueOf(oldId)});
                cursor.close();
                return;
            }
            cursor.close();
            return;
        }
        cursor.close();
        // Below ten rows the score is appended; insertOrThrow throws on failure instead of
        // returning -1.
        this.mDatabase.insertOrThrow(TABLE_SCORES, null, values);
    }

    public void closeDatabase() {
        this.mDatabase.close();
    }
}
