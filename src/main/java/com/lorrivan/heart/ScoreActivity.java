/*
 * Full-screen activity showing up to ten scores, highest first. The list is read once from
 * AppData.getScores in onCreate, and the font size is picked from the display width.
 */
package com.lorrivan.heart;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ScoreActivity extends Activity {
    private String _str4Show;
    private TextView _textScore;
    private AppData appData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_score);
        this.appData = (AppData) getApplicationContext();
        this._str4Show = this.appData.getScores();
        Display display = getWindowManager().getDefaultDisplay();
        this._textScore = (TextView) findViewById(R.id.text_score);
        // Widths of 240 and any width not matched below, e.g. 300 or 400, keep 20. A width of 320
        // gives 23, and 480 or wider gives 26.
        int textSize = 20;
        if (display.getWidth() == 240) {
            textSize = 20;
        } else if (display.getWidth() == 320) {
            textSize = 23;
        } else if (display.getWidth() >= 480) {
            textSize = 26;
        }
        this._textScore.setTextSize(textSize);
        this._textScore.setText(this._str4Show);
    }
}
