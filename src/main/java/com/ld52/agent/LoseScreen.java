/*
 * Draws a message and Agent.Score on a dark gray background every frame, through the game's shared
 * batch and font. WinScreen reuses it through the protected constructor with its own message.
 */
package com.ld52.agent;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Shown once the player has died: the message and the final score.
 */
public class LoseScreen extends ScreenAdapter {
	final Agent game;
	private OrthographicCamera camera;
	private String message;

	public LoseScreen(final Agent game) {
		this(game, "You lose");
	}

	protected LoseScreen(final Agent game, String message) {
		this.game = game;
		this.message = message;
		camera = new OrthographicCamera();
		// False keeps y pointing up, so text drawn at y 500 sits above the score drawn at y 440.
		camera.setToOrtho(false, 1600, 900);
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0.15f, 0.15f, 0.15f, 1);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		// The shared font keeps this scale after the screen draws.
		game.font.getData().setScale(2f);
		game.font.setColor(Color.WHITE);
		game.font.draw(game.batch, message, 700, 500);
		game.font.draw(game.batch, "Score: " + Agent.Score, 700, 440);
		game.batch.end();
	}
}
