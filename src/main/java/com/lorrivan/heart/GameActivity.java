/*
 * Full-screen activity hosting the game's GameView. It shows an ad on creation, then pauses and
 * resumes the game loop object from getGameRunnable along with the activity lifecycle.
 */
package com.lorrivan.heart;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lorrivan.heart.run.GameView;
import com.pelrira.modle.AdController;

public class GameActivity extends Activity {
    private GameView _gameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdController.show(this);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_view);
        this._gameView = (GameView) findViewById(R.id.game_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // _gameView is assigned in onCreate, so pause and resume rely on onCreate having
        // completed.
        this._gameView.getGameRunnable().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this._gameView.getGameRunnable().resume();
    }
}
