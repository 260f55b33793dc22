/*
 * Drives GameScreen through Headless, one frame of 1/60 s at a time. It checks evil agents' shots
 * and contact damage, the harvester's chase once the OhNo countdown ends, and the truck and plane
 * passes; one case builds a Drum and an EnemyBall directly. Each test starts from a new Headless,
 * which resets the statics.
 */
package com.ld52.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import entities.Drum;
import entities.EnemyBall;
import entities.EvilAgent;
import entities.EvilPlane;
import entities.Harvester;
import entities.Player;
import entities.SavingTruck;

/**
 * Evil agents, the harvester's chase, and the truck and plane passes.
 */
class EvilTest {

	@Test
	void duringTheCountdownsHoldAnAgentFiresAtThePlayer() {
		Headless h = new Headless().load().empty();
		// Up to 700 frames for the countdown to raise IsTenSecondsActive, with the level emptied
		// so only the timer acts.
		for (int i = 0; i < 700 && !Agent.IsTenSecondsActive; i++) {
			h.frame();
		}
		assertTrue(Agent.IsTenSecondsActive);
		Player player = h.get("player");
		EvilAgent agent = h.loneAgent(player.rect.x + 300, player.rect.y);
		h.frame();
		assertFalse(agent.enemyBall.isDead);
		// The agent stands 300 to the player's right, so the first ball flies straight left.
		assertEquals(-1, agent.enemyBall.dir.x, 0.01);
		// the ball alone: the beam and drum, which fly the same way, are sent off upward
		agent.beam.dir.set(0, 1);
		agent.drum.dir.set(0, 1);
		h.frames(100);
		// The one ball hit costs a single point of health, and the ball dies on hitting.
		assertEquals(99, Agent.Health);
		assertTrue(agent.enemyBall.isDead);
	}

	@Test
	void aDrumOrBallMadeAwayFromTheOriginAimsAtItsEndPoint() {
		new Headless();
		Drum drum = new Drum(100, 100, 300, 100);
		EnemyBall ball = new EnemyBall(100, 100, 100, 300);
		assertEquals(1, drum.dir.x, 0.001);
		// dist is the 200-unit length from the start to the end point.
		assertEquals(200, drum.dist, 0.001);
		assertEquals(1, ball.dir.y, 0.001);
		assertEquals(1, ball.shadow.dir.y, 0.001);
	}

	@Test
	void contactHurtsOnceUntilTheSpinEnds() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		EvilAgent agent = h.loneAgent(player.rect.x, player.rect.y);
		h.frame();
		assertEquals(99, Agent.Health);
		// The first touch costs 1 health and 2 score.
		assertEquals(-2, Agent.Score);
		// After 58 more frames the 60-frame spin still holds off a second hit; two more end it,
		// and the touch lands again.
		h.frames(58);
		assertEquals(99, Agent.Health);
		h.frames(2);
		assertEquals(98, Agent.Health);
		assertTrue(agent.isSpinning);
	}

	@Test
	void afterOhNoTheHarvesterChasesThePlayerAndKnocksTheGunAway() {
		Headless h = new Headless().load().empty();
		Harvester harvester = h.get("harvester");
		Player player = h.get("player");
		Agent.HarvestedStuff = 300;
		// At 1 the countdown runs out on the next frame.
		Agent.EnemyTruckMovingTimer = 1;
		h.frames(31);
		assertEquals(250, harvester.speed);
		// The expected x is 200 less 125, the distance 250 units a second covers in the 30 frames
		// after the countdown ends.
		assertEquals(200 - 125, harvester.rect.x, 5);
		h.frames(20);
		assertTrue(harvester.rect.overlaps(player.rect));
		assertFalse(player.hasGun);
		int health = Agent.Health;
		// Each further frame of overlap costs one more point of health.
		h.frame();
		assertEquals(health - 1, Agent.Health);
	}

	@Test
	void theTruckAndThePlaneCrossOnTheirTimers() {
		Headless h = new Headless().load().empty();
		SavingTruck truck = h.get("savingTruck");
		EvilPlane plane = h.get("evilPlane");
		// At 1 both passes start on the next frame, from opposite sides 1600 off.
		Agent.SavingTruckTimer = Agent.EvilPlaneTimer = 1;
		h.frame();
		verify(h.<Sound>get("horn"), atLeastOnce()).play();
		assertEquals(1600, truck.rect.x);
		assertEquals(-1600, plane.rect.x);
		assertEquals(plane.rect.y - 300, plane.evilPlaneShadow.rect.y);
		h.frames(59);
		int dropped = 0;
		for (String list : new String[] {"plants", "peoples", "kittens", "workers", "evilAgents"}) {
			dropped += h.<Array<?>>get(list).size;
		}
		assertTrue(truck.rect.x < 1600 - 300);
		assertEquals(plane.rect.x, plane.evilPlaneShadow.rect.x);
		assertTrue(plane.rect.x > -1600 + 300);
		// One second of passes drops 60 things into the lists that empty() had cleared.
		assertEquals(60, dropped);
	}
}
