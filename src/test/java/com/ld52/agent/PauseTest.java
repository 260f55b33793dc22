/*
 * The tests press keys through the Headless harness and read the menu flags in Global_2 and the
 * bindings Uinput returns. The pause menu's cursor starts on its first line: one DOWN reaches Key
 * bindings, two reach the music toggle, three the sound toggle, and ENTER acts on the current
 * line. In the bindings list, the first line is Fire and the second is Up.
 */
package com.ld52.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import Global.Global_2;
import entities.Plant;
import entities.Player;
import entities.SavingTruck;
import u.Uinput;

/**
 * The pause menu and the key bindings.
 */
class PauseTest {

	@Test
	void escapePausesAndResumes() {
		Headless h = new Headless().load().empty();
		Player player = h.get("player");
		h.press(Input.Keys.ESCAPE);
		assertTrue(Global_2.IsPaused);
		Headless.input.held.add(Input.Keys.D);
		h.frames(10);
		// While paused, the held D key does nothing, so the player stays at x 0.
		assertEquals(0, player.rect.x);
		h.press(Input.Keys.ESCAPE);
		assertFalse(Global_2.IsPaused);
		h.frames(10);
		assertTrue(player.rect.x > 0);
	}

	@Test
	void theMenuTurnsMusicAndSoundOff() {
		Headless h = new Headless().load();
		Music music = h.get("levelMusic");
		h.press(Input.Keys.ESCAPE);
		h.press(Input.Keys.DOWN);
		h.press(Input.Keys.DOWN);
		h.press(Input.Keys.ENTER);
		assertTrue(Global_2.IsMusicPaused);
		verify(music).pause();
		h.press(Input.Keys.DOWN);
		h.press(Input.Keys.ENTER);
		assertTrue(Global_2.SetVolumeToZero);
		h.press(Input.Keys.ESCAPE);
		assertFalse(Global_2.IsPaused);

		Player player = h.get("player");
		Plant plant = h.<Array<Plant>>get("plants").get(0);
		plant.rect.setPosition(player.rect.x, player.rect.y);
		h.frame();
		h.<SavingTruck>get("savingTruck").rect.setPosition(player.rect.x - 100, player.rect.y - 100);
		h.frame();
		// With sound off, the delivery still scores 102, but the yay sound is never played.
		assertEquals(102, Agent.Score);
		verify(h.<Sound>get("yay"), never()).play();
	}

	@Test
	void fireBoundToTheRightButtonFiresOnRightClicksOnly() {
		Headless h = new Headless().load().empty();
		Player player = h.get("player");
		h.press(Input.Keys.ESCAPE);
		h.press(Input.Keys.DOWN);
		h.press(Input.Keys.ENTER);
		assertTrue(Global_2.IsKeyBindings);
		h.press(Input.Keys.ENTER);
		assertTrue(Global_2.IsSetKey);
		h.click(Input.Buttons.RIGHT);
		// The click is taken as the new binding and ends the wait for a key.
		assertFalse(Global_2.IsSetKey);
		assertEquals(Input.Buttons.RIGHT, Uinput.Fire());
		// The first ESCAPE leaves the bindings list and the second closes the pause menu.
		h.press(Input.Keys.ESCAPE);
		h.press(Input.Keys.ESCAPE);
		assertFalse(Global_2.IsPaused);
		assertEquals(5, player.ammo);
		h.click(Input.Buttons.LEFT);
		assertEquals(5, player.ammo);
		h.click(Input.Buttons.RIGHT);
		assertEquals(4, player.ammo);
	}

	@Test
	void aKeyBindsAndEscapeBacksOutOneLevelAtATime() {
		Headless h = new Headless().load().empty();
		Player player = h.get("player");
		h.press(Input.Keys.ESCAPE);
		h.press(Input.Keys.DOWN);
		h.press(Input.Keys.ENTER);
		h.press(Input.Keys.DOWN);
		h.press(Input.Keys.ENTER);
		// ESCAPE while waiting for a key cancels only that wait, which leaves Up bound to W.
		h.press(Input.Keys.ESCAPE);
		assertFalse(Global_2.IsSetKey);
		assertTrue(Global_2.IsKeyBindings);
		assertEquals(Input.Keys.W, Uinput.Up());
		h.press(Input.Keys.ENTER);
		h.press(Input.Keys.I);
		assertEquals(Input.Keys.I, Uinput.Up());
		h.press(Input.Keys.ESCAPE);
		assertFalse(Global_2.IsKeyBindings);
		assertTrue(Global_2.IsPaused);
		// back on the Key bindings line, Enter opens the list again
		h.press(Input.Keys.ENTER);
		assertTrue(Global_2.IsKeyBindings);
		h.press(Input.Keys.ESCAPE);
		h.press(Input.Keys.ESCAPE);
		assertFalse(Global_2.IsPaused);
		Headless.input.held.add(Input.Keys.I);
		h.frames(30);
		assertEquals(100, player.rect.y, 1);
	}
}
