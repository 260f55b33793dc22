/*
 * Builds the desktop window's settings and hands them, with a new Agent, to the LWJGL3 backend,
 * which then runs the game's loop.
 */
package com.ld52.agent;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The start: one 1600x900 window at 60 frames a second.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setForegroundFPS(60);
		config.setTitle("Agent");
		// Matches the 1600x900 view that LoseScreen's camera sets up.
		config.setWindowedMode(1600, 900);
		new Lwjgl3Application(new Agent(), config);
	}
}
