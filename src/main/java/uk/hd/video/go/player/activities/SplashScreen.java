/*
 * Splash screen that clears the "firstClickDone" preference on every launch. After 2000 ms it
 * opens HomeScreen and finishes itself, so back does not return here. The Handler is built on the
 * creating main thread, so the delayed launch runs on that thread.
 */
package uk.hd.video.go.player.activities;

import app.player.ui.BaseAppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.media.app.mbplayer.R;

public final class SplashScreen extends BaseAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);
        SharedPreferences.Editor editor = this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
        editor.putBoolean("firstClickDone", false);
        editor.apply();
        (new Handler()).postDelayed((new Runnable() {
            @Override
            public final void run() {
                SplashScreen.this.startActivity(new Intent(SplashScreen.this, HomeScreen.class));
                SplashScreen.this.finish();
            }
        }), 2000L);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initDrawer() {
    }

    @Override
    public void initAppBar() {
    }
}
