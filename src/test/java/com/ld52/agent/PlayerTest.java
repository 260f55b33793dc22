/*
 * Each test loads a level in the Headless harness, often emptied, and drives the player with held
 * keys, presses and clicks. It then checks position, ammo, flags and the Agent counters. The ball
 * fired sits at the index equal to the ammo left after the shot, so shots from 5 use balls.get(4),
 * then get(3), then get(2).
 */
package com.ld52.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;

import entities.Ball;
import entities.EvilAgent;
import entities.Player;
import entities.Worker;

/**
 * Moving, shooting, reloading, jumping and ducking.
 */
class PlayerTest {

	@Test
	void moveKeysMoveThePlayerAndTheCameraFollows() {
		Headless h = new Headless().load().empty();
		Player player = h.get("player");
		OrthographicCamera camera = h.get("camera");
		Headless.input.held.add(Input.Keys.D);
		h.frames(30);
		// At about 3.3 a frame, 30 frames of D take x from 0 to 100, within 1.
		assertEquals(100, player.rect.x, 1);
		Headless.input.held.clear();
		Headless.input.held.add(Input.Keys.W);
		h.frames(30);
		assertEquals(100, player.rect.y, 1);
		assertEquals((int) Math.floor(player.rect.x), camera.position.x);
		assertEquals((int) Math.floor(player.rect.y), camera.position.y);
	}

	@Test
	void aClickFiresTowardTheMouseAndHurtsTheHarvester() {
		Headless h = new Headless().load().empty();
		Player player = h.get("player");
		Array<Ball> balls = h.get("balls");
		// 400 right of the window's centre, where the camera sits on the player
		Headless.input.x = 1200;
		h.click(Input.Buttons.LEFT);
		assertEquals(4, player.ammo);
		Ball ball = balls.get(4);
		// With the mouse straight right of the player, the direction is the unit vector along x.
		assertEquals(1, ball.dir.x, 0.01);
		h.frames(70);
		// Within 70 frames the ball reaches the harvester, takes 10 off the 2000 a loaded level
		// shows, and leaves the array.
		assertEquals(1990, Agent.HarvesterHealth);
		assertFalse(balls.contains(ball, true));
	}

	@Test
	void aBallRemovesAnAgentScoresOnADrumAndKillsAWorker() {
		Headless h = new Headless().load().empty();
		Array<Ball> balls = h.get("balls");
		// straight down, so each ball is clear of the player after 20 frames
		Headless.input.y = 900;

		h.click(Input.Buttons.LEFT);
		h.frames(20);
		// The agent is put where the ball is after 20 frames, so the next frame's hit removes it.
		EvilAgent agent = h.loneAgent(balls.get(4).rect.x, balls.get(4).rect.y);
		h.frame();
		assertEquals(0, h.<Array<EvilAgent>>get("evilAgents").size);

		h.click(Input.Buttons.LEFT);
		h.frames(20);
		// This agent is put far off so that only its drum, set on ball 3, can be hit. Hitting the
		// drum gives 1 point and starts the agent dying.
		agent = h.loneAgent(5000, 5000);
		agent.drum.isDead = false;
		agent.drum.rect.setPosition(balls.get(3).rect.x, balls.get(3).rect.y);
		h.frame();
		assertEquals(1, Agent.Score);
		assertTrue(agent.drum.isDead);
		assertTrue(agent.isDying);

		h.click(Input.Buttons.LEFT);
		h.frames(20);
		Worker worker = new Worker(balls.get(2).rect.x, balls.get(2).rect.y);
		h.<Array<Worker>>get("workers").add(worker);
		h.frame();
		assertTrue(worker.isDead);
		// A worker added on ball 2 dies on the next frame and is removed from workers.
		assertEquals(0, h.<Array<Worker>>get("workers").size);
	}

	@Test
	void withoutTheGunOrAmmoAClickFiresNothing() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		player.hasGun = false;
		h.click(Input.Buttons.LEFT);
		assertEquals(5, player.ammo);
		player.hasGun = true;
		player.ammo = 0;
		h.click(Input.Buttons.LEFT);
		// With no ammo, a click leaves it at 0 and never takes it below.
		assertEquals(0, player.ammo);
	}

	@Test
	void reloadRefillsTheAmmoAndBringsTheGunBack() {
		Headless h = new Headless().load().empty();
		Player player = h.get("player");
		Array<Ball> balls = h.get("balls");
		h.agent.font = spy(h.agent.font);
		Headless.input.y = 900;
		h.click(Input.Buttons.LEFT);
		Ball first = balls.get(4);
		h.frames(4);
		player.ammo = 0;
		player.hasGun = false;
		// Zero ammo and no gun make the next frame draw the Reload! prompt.
		h.frame();
		verify(h.agent.font, atLeastOnce()).draw(any(), eq("Reload!"), anyFloat(), anyFloat());
		h.press(Input.Keys.R);
		assertEquals(5, player.ammo);
		assertTrue(player.hasGun);
		// R restores 5 ammo and the gun, and the balls array then holds 10.
		assertEquals(10, balls.size);
		// the next shot takes a new ball; the one in flight flies on
		float y = first.rect.y;
		h.click(Input.Buttons.LEFT);
		assertEquals(4, player.ammo);
		assertTrue(first.rect.y < y);
	}

	@Test
	void aDrumScoresOnAJumpingPlayerAndHurtsAStandingOne() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		EvilAgent agent = h.loneAgent(5000, 5000);
		agent.drum.isDead = false;
		agent.drum.rect.setPosition(player.rect.x, player.rect.y);
		h.press(Input.Keys.SPACE);
		assertTrue(player.isJumping);
		// Jumping while the drum is on the player turns it into 10 points and leaves Health at
		// 100.
		assertEquals(10, Agent.Score);
		assertEquals(100, Agent.Health);
		h.frames(30);
		assertFalse(player.isJumping);
		agent.drum.isDead = false;
		agent.drum.rect.setPosition(player.rect.x, player.rect.y);
		h.frame();
		// Once the jump ends within 30 frames, a drum on the standing player costs 2 Health.
		assertEquals(98, Agent.Health);
	}

	@Test
	void aBeamMissesADuckedPlayerAndHurtsAStandingOne() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		EvilAgent agent = h.loneAgent(5000, 5000);
		agent.beam.isDead = false;
		agent.beam.rect.setPosition(player.rect.x, player.rect.y);
		Headless.input.held.add(Input.Keys.SHIFT_LEFT);
		h.frames(2);
		// Two frames of left shift duck the player, and the beam on them then does no harm.
		assertTrue(player.isDucked);
		assertEquals(100, Agent.Health);
		Headless.input.held.clear();
		h.frame();
		// Letting go of shift lets the beam hit on the next frame, which costs 4 Health.
		assertEquals(96, Agent.Health);
	}
}
