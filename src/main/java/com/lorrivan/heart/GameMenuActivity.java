/*
 * Entry menu that wires three image views to start the game, open the score list or finish. Its
 * options menu toggles the shared AppData.mute flag. The activity also owns the score database's
 * lifetime, opening it in onCreate and closing it in onDestroy. GameActivity and ScoreActivity are
 * launched from here and query AppData without opening the database themselves.
 */
package com.lorrivan.heart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.admob.android.ads.AdView;

public class GameMenuActivity extends Activity implements View.OnClickListener {
    private AppData appData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_menu);
        ((AdView) findViewById(R.id.ad_menu_activity)).requestFreshAd();
        View startTxt = findViewById(R.id.start_image);
        View highScoreTxt = findViewById(R.id.high_score_image);
        View quitTxt = findViewById(R.id.quit_image);
        startTxt.setOnClickListener(this);
        highScoreTxt.setOnClickListener(this);
        quitTxt.setOnClickListener(this);
        this.appData = (AppData) getApplicationContext();
        // Must run before the score screen, since ScoreActivity calls getScores on the
        // already-open database.
        this.appData.initDatabase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here ends database access for every activity, since they share this one AppData
        // instance.
        this.appData.closeDatabase();
    }

    @Override
    public void onClick(View theView) {
        // Clicks from any other view fall to default and do nothing.
        switch (theView.getId()) {
            case R.id.start_image:
                startActivity(new Intent(this, GameActivity.class));
                return;
            case R.id.high_score_image:
                startActivity(new Intent(this, ScoreActivity.class));
                return;
            case R.id.quit_image:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is inflated from an identifier declared in R.drawable.
        getMenuInflater().inflate(R.drawable.menu_opt, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the two sound entries leave mute unchanged before passing to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.menu_soundon:
                AppData.mute = false;
                break;
            case R.id.menu_soundoff:
                AppData.mute = true;
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
