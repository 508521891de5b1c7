/*
 * Shows the game by making a new UnityPlayer for this activity the entire content view on create.
 */
package com.lorretra.merge.game.a;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's screen: the Unity player fills the activity.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
