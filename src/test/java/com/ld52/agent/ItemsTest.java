/*
 * Each test loads a level in the Headless harness, moves entities by setting their rects, advances
 * whole frames, then checks the static counters in Agent and the entities' flags. An item placed
 * on the player is picked up, a saving truck placed near the player takes what is carried, and
 * workers carry items to the harvester.
 */
package com.ld52.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;

import entities.Kitten;
import entities.Person;
import entities.Plant;
import entities.Player;
import entities.SavingTruck;
import entities.Worker;

/**
 * Carrying items to the saving truck, and workers carrying them to the harvester.
 */
class ItemsTest {

	@Test
	void aPlantPickedUpSwirlsAndScoresOnTheTruck() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		Array<Plant> plants = h.get("plants");
		Plant plant = plants.get(0);
		plant.rect.setPosition(player.rect.x, player.rect.y);
		h.frame();
		assertEquals(101, Agent.Health);
		// One frame of overlap is enough for the pickup to count: it gives two points, and the
		// plant starts swirling around the player.
		assertEquals(2, Agent.Score);
		assertEquals(1, player.swirlingObjects);
		Headless.input.held.add(Input.Keys.D);
		h.frames(30);
		// a frame behind the player, which moves 3.3 a frame
		assertEquals(player.rect.x, plant.rect.x, 4);
		assertEquals(player.rect.y, plant.rect.y, 4);
		// The truck is placed relative to the player so that the next frame counts the delivery.
		// The 102 is the 2 from the pickup plus 100 for the plant, which then leaves the plants
		// array.
		h.<SavingTruck>get("savingTruck").rect.setPosition(player.rect.x - 100, player.rect.y - 100);
		h.frame();
		assertEquals(102, Agent.Score);
		assertEquals(1, player.ammoPower);
		assertEquals(0, player.swirlingObjects);
		assertFalse(plants.contains(plant, true));
	}

	@Test
	void theTruckPays510ForAKittenAnd130AndAmmoSizeForAPrisoner() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		SavingTruck truck = h.get("savingTruck");
		Kitten kitten = h.<Array<Kitten>>get("kittens").get(0);
		kitten.rect.setPosition(player.rect.x, player.rect.y);
		h.frame();
		truck.rect.setPosition(player.rect.x - 100, player.rect.y - 100);
		h.frame();
		// 512 is the 2 from the kitten's pickup plus the truck's 510.
		assertEquals(512, Agent.Score);
		// Moving the truck far off keeps the prisoner's pickup frame from also delivering. That
		// way 644 splits into 2 for the pickup and 130 for the delivery.
		truck.rect.x = 9000;
		Person person = h.<Array<Person>>get("peoples").get(0);
		person.rect.setPosition(player.rect.x, player.rect.y);
		h.frame();
		truck.rect.setPosition(player.rect.x - 100, player.rect.y - 100);
		h.frame();
		assertEquals(644, Agent.Score);
		assertEquals(6, player.ammoSize);
	}

	@Test
	void aWorkerCarriesAnItemIntoTheHarvesterWhichGrindsIt() {
		Headless h = new Headless().load().empty();
		Array<Plant> plants = h.get("plants");
		Array<Worker> workers = h.get("workers");
		Plant plant = new Plant(100, 500);
		Worker worker = new Worker(100, 600);
		plants.add(plant);
		workers.add(worker);
		h.frames(120);
		assertTrue(worker.isHolding);
		assertSame(worker.uuid, plant.uuid);
		// The 900-frame cap ends the test if the worker never gets there; the loop stops early
		// once the plant is gone.
		for (int i = 0; i < 900 && plants.size > 0; i++) {
			h.frame();
		}
		assertEquals(0, plants.size);
		assertEquals(1, Agent.HarvestedStuff);
		// Grinding an item costs the score 2, where the truck pays 100.
		assertEquals(-2, Agent.Score);
	}

	@Test
	void aWorkerTakesFromThePlayerAndDropsItWhenShot() {
		Headless h = new Headless().load();
		Player player = h.get("player");
		Plant plant = h.<Array<Plant>>get("plants").get(0);
		plant.rect.setPosition(player.rect.x, player.rect.y);
		h.frame();
		Worker worker = h.<Array<Worker>>get("workers").get(0);
		worker.rect.setPosition(plant.rect.x, plant.rect.y);
		h.frame();
		assertEquals(0, player.swirlingObjects);
		assertTrue(plant.isCarried);
		assertFalse(plant.isCarriedByPlayer);
		// the shot leaves from the player, where the worker stands; the load drops a frame later
		h.click(Input.Buttons.LEFT);
		h.frame();
		assertTrue(worker.isDead);
		h.frame();
		assertFalse(plant.isCarried);
	}
}
