package com.ld52.agent;

/**
 * Shown once the harvester is shot down: the message and the final score.
 */
public class WinScreen extends LoseScreen {
	public WinScreen(final Agent game) {
		super(game, "You win");
	}
}
