package com.ld52.agent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The game: one batch and one font shared by every screen. The statics hold what outlives a
 * screen: score, health, the harvester's state and the pass timers.
 */
public class Agent extends Game {
	public SpriteBatch batch;
	public BitmapFont font;

	public static int Score = 0;
	public static int Health = 100;
	public static int HarvesterHealth = 0;
	public static int HarvestedStuff = 0;
	public static int SavingTruckTimer = 0;
	public static int SavingTruckTimerMax = 0;
	public static int EvilPlaneTimer = 0;
	public static int EvilPlaneTimerMax = 0;
	/**
	 * The OhNo countdown in frames; once it reaches 0 the harvester heads for the player.
	 */
	public static int EnemyTruckMovingTimer = 1200;
	public static boolean IsTenSecondsActive;

	@Override
	public void create() {
		batch = new SpriteBatch();
		font = new BitmapFont();
		this.setScreen(new GameScreen(this));
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
	}
}
