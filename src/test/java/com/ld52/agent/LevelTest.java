/*
 * Each test drives the Headless harness frame by frame and checks the current screen through
 * agent.getScreen(). Loading runs in stages until isEverythingLoaded, Q swaps in a fresh game
 * screen, zero Health leads to a LoseScreen and zero HarvesterHealth to a WinScreen.
 */
package com.ld52.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;

import entities.Player;

/**
 * Loading, restart, losing and winning.
 */
class LevelTest {

	@Test
	void loadingShowsEachStageThenTheLevel() {
		Headless h = new Headless();
		// The font is wrapped in a Mockito spy so the loading text and the HUD strings can be
		// verified as drawn.
		BitmapFont font = h.agent.font = spy(h.agent.font);
		List<String> stages = new ArrayList<>();
		// This is capped at 100 frames. Each distinct whatIsLoading value is kept in the order
		// first seen, so a stage that lasts several frames counts once.
		for (int i = 0; i < 100 && !h.<Boolean>get("isEverythingLoaded"); i++) {
			h.frame();
			String stage = h.get("whatIsLoading");
			if (!stages.contains(stage)) {
				stages.add(stage);
			}
		}
		assertEquals(8, stages.size());
		assertEquals("Those evilAgents, they descended from the rafters!", stages.get(7));
		verify(font, atLeastOnce()).draw(any(), eq("Loading: Constructing player"), anyFloat(), anyFloat());
		assertEquals(625, h.<Array<?>>get("plants").size);
		assertEquals(150, h.<Array<?>>get("peoples").size);
		assertEquals(300, h.<Array<?>>get("kittens").size);
		assertEquals(80, h.<Array<?>>get("workers").size);
		assertEquals(400, h.<Array<?>>get("evilAgents").size);
		assertEquals(2000, Agent.HarvesterHealth);
		assertEquals(5, h.<Player>get("player").ammo);
		// One frame after loading, the same screen is still current and draws the HUD from the
		// loaded counts.
		h.frame();
		assertSame(h.screen, h.agent.getScreen());
		for (String hud : new String[] {"Score: 0", "Jiicamas Left: 625", "Kittens Left: 300", "Prisoners Left: 150",
				"Harvester Health: 2000", "Items Collected: 0", "AMMO: 5", "OhNo!! 1200"}) {
			verify(font, atLeastOnce()).draw(any(), eq(hud), anyFloat(), anyFloat());
		}
	}

	@Test
	void qStartsAFreshLevelWithScoreZero() {
		Headless h = new Headless().load();
		Agent.Score = 50;
		h.press(Input.Keys.Q);
		assertNotSame(h.screen, h.agent.getScreen());
		assertEquals(0, Agent.Score);
		// The harness is repointed to the new screen before advancing, and 20 frames are enough
		// for it to load its 625 plants again.
		h.screen = (GameScreen) h.agent.getScreen();
		h.frames(20);
		assertEquals(625, h.<Array<?>>get("plants").size);
	}

	@Test
	void zeroHealthPlaysDeathShakesAndLosesAfterFortyFrames() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		OrthographicCamera camera = h.get("camera");
		Agent.Health = 0;
		h.frame();
		assertTrue(player.isDying);
		h.frames(20);
		// Twenty frames into dying, the camera sits off the floored player position it otherwise
		// follows, which shows the shake.
		assertTrue(camera.position.x != (int) Math.floor(player.rect.x) || camera.position.y != (int) Math.floor(player.rect.y));
		h.frames(19);
		// After 40 frames in all (1 + 20 + 19), the game screen is still current and the death
		// sound has played at least 40 times. The 41st frame switches to LoseScreen.
		assertSame(h.screen, h.agent.getScreen());
		verify(h.<Sound>get("death"), atLeast(40)).play();
		h.frame();
		assertInstanceOf(LoseScreen.class, h.agent.getScreen());
		// Rendering once checks that the lose screen can draw.
		h.agent.render();
	}

	@Test
	void shootingTheHarvesterDownWins() {
		Headless h = new Headless().load();
		Agent.HarvesterHealth = 0;
		h.frame();
		assertInstanceOf(WinScreen.class, h.agent.getScreen());
		// Rendering once checks that the win screen can draw.
		h.agent.render();
	}
}
