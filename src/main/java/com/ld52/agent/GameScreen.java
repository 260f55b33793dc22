/*
 * Runs one round of the game: the constructor loads audio and creates empty entity lists, and
 * render first builds the world in stages across several frames, then plays it. Once loading is
 * done, each frame draws all entities and the HUD, runs the collision checks, checks for a loss, a
 * win or a restart, advances the truck, plane and harvester timers, handles firing, and ends with
 * update moving the camera. Game state lives in static fields on Agent (health, score, harvester
 * health, timers), and pause and key-binding state lives in Global_2. Both are shared with the
 * pause menu and the input handler that show installs. The player, harvester, truck and plane are
 * null until their loading stage has run, so update and the collision checks may only run after
 * isEverythingLoaded is set.
 */
package com.ld52.agent;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.Ball;
import entities.EvilAgent;
import entities.EvilPlane;
import entities.Harvester;
import entities.Kitten;
import entities.PausePerson;
import entities.Person;
import entities.Plant;
import entities.Player;
import entities.SavingTruck;
import entities.Worker;

import u.Uinput;
import u.UsefulMethods;

/**
 * A libGDX Screen whose render method both drives the frame-spread loading sequence and runs the
 * game loop once loading ends.
 */
public class GameScreen implements Screen {
	/**
	 * Supplies the shared SpriteBatch and font used for all drawing, and is the target of
	 * setScreen when the round ends or restarts.
	 */
	final Agent game;
	private Music levelMusic;
	private OrthographicCamera camera;
	private Viewport vport;
	private Player player;

	/**
	 * World size in units for the FitViewport; the HUD offsets such as -800 and +450 in render are
	 * half of these, measured from the camera centre.
	 */
	public int sw = 1600;
	public int sh = 900;

	/**
	 * Number of frames the camera shakes randomly once the player is dying; after 25 frames it
	 * stays where the shake left it.
	 */
	private int cameraMoveTimer = 25;

	/**
	 * Each list is filled by its loading stage and then grows when the evil plane drops entities;
	 * the collision checks remove items that are destroyed or delivered.
	 */
	private Array<EvilAgent> evilAgents;
	private Array<Plant> plants;
	private Array<Person> peoples;
	private Array<Kitten> kittens;
	
	private Array<Worker> workers;
	/**
	 * Projectile pool: reloadGun inserts fresh balls at the front, and firing takes the ball at
	 * index player.ammo after decrementing it.
	 */
	private Array<Ball> balls;
	
	/**
	 * World-space mouse positions, unprojected through the camera; mousePos is refreshed only when
	 * a shot is fired.
	 */
	private Vector3 cursorPos;
	private Vector3 mousePos;
	
	// replaceables:
	private PausePerson pp;
	/**
	 * The harvester, savingTruck and evilPlane are created together in one loading stage, and
	 * render dereferences them every frame after loading.
	 */
	private Harvester harvester;
	private SavingTruck savingTruck;
	private EvilPlane evilPlane;
	private Ball ball;
	// sfx:
	private Sound enter;
	private Sound enter2;
	
	private Sound hit;
	private Sound clunk;
	private Sound death;
	/**
	 * Frames that the dying state lasts after health reaches zero before LoseScreen replaces this
	 * screen.
	 */
	private int isDeadTimer = 40;
	/**
	 * Countdown from 10 to 0, derived from translateTimer by setGameTimer.
	 */
	private int gameTimer = 0;
	/**
	 * Counts down one per update call from 600; setGameTimer holds it at zero or below for about
	 * 60 frames, then sets it back to 600.
	 */
	private int translateTimer = 600;
	private boolean goal;
	private boolean isEverythingLoaded;
	private String whatIsLoading;
	/**
	 * Used by two phases that never overlap: during loading it spaces the stages apart, and after
	 * loading setGameTimer reuses it as the hold at the end of each 600-frame cycle.
	 */
	private int delayTimer;
	/**
	 * Frames to wait between loading stages; with 2, a new stage starts every second frame.
	 */
	private int DTSpd = 2;
	private boolean leftLoop;
	/**
	 * Progress flags for the loading stages; each stage runs only when the flags of all earlier
	 * stages are already set.
	 */
	private boolean isLevelAdded;
	private boolean isPlayerAdded;
	
	private Sound click; 
	private Sound click2;
	private Sound click3;
	private Sound click4;
	private Sound click5;
	private Sound click6;
	private Sound click7;
	private Sound dropGun2;
	private Sound grind;
	private Sound grind2;
	private Sound grind3;
	
	private Sound yay;
	private Sound horn;
	private Sound stampLight;
	
	
	private boolean isHarvesterAdded;
	private boolean harvesterLoop;
	/**
	 * isDelayTimerActive makes setGameTimer arm the 60-frame hold once per cycle, and masterSwitch
	 * raises Agent.IsTenSecondsActive once per cycle.
	 */
	private boolean isDelayTimerActive;
	private boolean masterSwitch;
	
	private boolean evilAgentLoop;
	private boolean isEvilAgentsAdded;
	
	private int addTimer;
	
	/**
	 * Incremented once per update call.
	 */
	private int goalTimer;
	private int testTimer;
	
	/**
	 * Start and end points used to compute travel directions; the shadow variants sit 20 units
	 * lower, so a shadow follows its ball in parallel.
	 */
	private Vector2 sp;
	private Vector2 sps; // shadow;
	private Vector2 ep;
	private Vector2 eps; // shadow;

	// Plants:
	
	private boolean isPlantsAdded;
	int currentFrame = 1;
	int MAX_FRAMES = 5;
	private boolean plantLoop;
	
	// People:
	private boolean personLoop;
	private boolean kittenLoop;
	private boolean isPeoplesAdded;
	private boolean isKittensAdded;
	
	private boolean workerLoop;
	private boolean isWorkersAdded;
	
	/**
	 * Frames left in the current evil plane pass during which one entity is dropped per frame.
	 */
	private int dropStuffOffTimer;
	
	public GameScreen(final Agent game) {
		this.game = game;
		camera = new OrthographicCamera();
		// FitViewport keeps the 1600x900 world aspect ratio and letterboxes any extra window
		// space.
		vport = new FitViewport(sw, sh, camera);
		
		System.out.println("trying to create all the things!"); 
		levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/Mood.ogg"));
		levelMusic.setLooping(true);
		
		// Centres the camera on the world; during play update moves it to follow the player.
		camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);
		
		// Score is static on Agent, so each new GameScreen, including a restart with Q, resets it
		// here.
		Agent.Score = 0;
		
		 death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
		 click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		 click2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
		 click3 = Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
		 click4 = Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
		 click5 = Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
		 click6 = Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
		 click7 = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		 grind = Gdx.audio.newSound(Gdx.files.internal("sfx/grind.ogg"));
		 grind2 = Gdx.audio.newSound(Gdx.files.internal("sfx/grind2.ogg"));
		 grind3 = Gdx.audio.newSound(Gdx.files.internal("sfx/grind3.ogg"));
		 yay = Gdx.audio.newSound(Gdx.files.internal("sfx/yay.ogg"));
		 dropGun2 = Gdx.audio.newSound(Gdx.files.internal("sfx/dropGun2.ogg"));
		 horn = Gdx.audio.newSound(Gdx.files.internal("sfx/horn.ogg"));
		 hit = Gdx.audio.newSound(Gdx.files.internal("sfx/spin.ogg"));
		 clunk = Gdx.audio.newSound(Gdx.files.internal("sfx/spin2.ogg"));
		 stampLight = Gdx.audio.newSound(Gdx.files.internal("sfx/flutter.ogg"));
		 
		// replaceables:
		pp = new PausePerson(Gdx.graphics.getWidth()/2-210,Gdx.graphics.getHeight()-(110+125f)); // coordinates of hovers for pausePerson;  
		enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
	
		kittens = new Array<Kitten>();
		peoples = new Array<Person>();
		plants = new Array<Plant>();
		
		workers = new Array<Worker>();
		evilAgents = new Array<EvilAgent>();
		
		balls = new Array<Ball>();
		
		// Initial unprojection, so the vectors are not null before the first frame needs them.
		cursorPos = camera.unproject(new Vector3(Gdx.input.getX(),Gdx.input.getY(), 0) ); 	
		mousePos = camera.unproject(new Vector3(Gdx.input.getX(),Gdx.input.getY(), 0) ); 	
		
		ball = new Ball(9000, 9000,9000, 9000); // Off Screen.
		
		// Tops up harvester health for the new round: 500 becomes 2500 and 0 becomes 2000, while
		// 2000 or more is left unchanged.
		if (Agent.HarvesterHealth < 2000) {
			Agent.HarvesterHealth += 2000;
		}
	}

	/**
	 * Called last in render's loaded branch, after the collision and timer logic, so the camera
	 * shown next frame reflects this frame's player position.
	 */
	public void update(float dt) {
		
		// While dying, the camera shakes for cameraMoveTimer frames instead of following the
		// player; otherwise it is snapped to the floored player position so sprites fall on whole
		// units.
		if (player.isDying) {
			if (cameraMoveTimer >0) {
				cameraMoveTimer--;
				UsefulMethods.MoveCameraAroundRandomly(camera);
			}
		} else {
			camera.position.x =  (int) Math.floor(player.rect.x);
			camera.position.y =   (int) Math.floor(player.rect.y) ;
		}
		
		// setGameTimer reads translateTimer before the decrement on the next line, so 600 maps to
		// 10 on the first frame.
		setGameTimer();
		goalTimer++;
		// decrement enumerators
		translateTimer--;

		// Rebuilds camera.combined, which the next render passes to the batch.
		camera.update();
	}

	@Override
	public void show() {
		// Handles Escape as a menu stack. The branches are tested from most nested to least: while
		// capturing a key, Escape cancels the capture; in key bindings it returns to the pause
		// menu; otherwise it unpauses. For example, paused, in bindings and capturing takes three
		// presses to resume.
		Gdx.input.setInputProcessor(new InputAdapter() {
			public boolean keyDown(int keyCode) {
				
				// Only this branch handles the unpaused case; every other branch needs IsPaused to
				// be true, so exactly one branch runs per Escape press.
				if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused == false) {
					if (!Global_2.SetVolumeToZero) {
						enter.play(2);}
					Global_2.IsPaused = true;
				} else 
					if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused == true && Global_2.IsKeyBindings == true && Global_2.IsSetKey == true) {
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2);}
					Global_2.IsSetKey = false;
				} else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused == true && Global_2.IsKeyBindings == true) {
					
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2);}
					Global_2.IsKeyBindings = false;
					// Tells the pause menu that the key-bindings view is being left.
					pp.IsSwitchingToKeyBindings = true;
				} else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused == true) {
					
					if (!Global_2.SetVolumeToZero) {
						enter2.play(2);}					
					Global_2.IsPaused = false;
				} 
				
				// Runs after the Escape branches, so an Escape that has just cleared IsSetKey is
				// not stored as the new binding; any other key is stored while a capture is
				// active.
				if (Global_2.IsSetKey) {
					Global_2.KeycodeSet = keyCode;
				}
				return true;
			}
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// Lets a mouse button be captured as a binding, but only while paused; its button
				// code is stored in the same field as key codes.
				if (Global_2.IsSetKey && Global_2.IsPaused) {
					Global_2.KeycodeSet = button;
				}
				return true;
			}});
		
		levelMusic.setVolume(.7f);
		// Starts music only if the player has not muted it from the pause menu.
		if (!Global_2.IsMusicPaused) {
		levelMusic.play();}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ScreenUtils.clear(0.15f, 0.15f, 0.15f, 1);

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
	// While paused, the camera is centred on the window midpoint so the pause menu, drawn in
	// screen-sized coordinates, lines up; update re-centres it on the player after unpausing.
	if (Global_2.IsPaused) {
			ScreenUtils.clear(0f, 0f, 0f, 1);
			camera.position.y = Gdx.graphics.getHeight()*.5f;
			camera.position.x = Gdx.graphics.getWidth()*.5f;
			camera.update();
			pp.RenderEntirePauseMenu(delta,game,game.font, levelMusic, camera);
		
		}
		else { 
			if (isEverythingLoaded) {
				
				// Draw order sets the layering: plants are at the bottom, then the player,
				// harvester, truck, balls, kittens, people, workers, agents and their projectiles,
				// then the plane on top.
				for (int d = 0; d < plants.size; d++) {
					game.batch.setColor(plants.get(d).color);
					plants.get(d).render(game, workers, player, delta);
				}
				game.batch.setColor(player.color);
					cursorPos = camera.unproject(new Vector3(Gdx.input.getX(),Gdx.input.getY(), 0) ); 	
		            game.batch.draw(player.getFrame(delta,camera), player.rect.x-24, player.rect.y-4);
		        game.batch.setColor(harvester.color);
		            game.batch.draw(harvester.getFrame(camera, delta),harvester.rect.x,harvester.rect.y);
		        game.batch.setColor(savingTruck.color);
		            game.batch.draw(savingTruck.getFrame(camera, delta), savingTruck.rect.x, savingTruck.rect.y);
             // Only live balls are drawn; each shadow is drawn before its ball so the ball covers
             // it.
             for (int d = 0; d < balls.size; d++) {
			if (!balls.get(d).isDead) {
		 game.batch.setColor(balls.get(d).shadow.color);
         game.batch.draw(balls.get(d).shadow.getFrame(camera, delta),balls.get(d).shadow.rect.x,balls.get(d).shadow.rect.y);
		 game.batch.setColor(balls.get(d).color);
         game.batch.draw(balls.get(d).getFrame(camera, delta),balls.get(d).rect.x,balls.get(d).rect.y);
			}}

				for (int d = 0; d < kittens.size; d++) {
					game.batch.setColor(kittens.get(d).color);
					kittens.get(d).render(game, workers, player, delta);
				}
				for (int d = 0; d < peoples.size; d++) {
					game.batch.setColor(peoples.get(d).color);
					peoples.get(d).render(game, workers, player, delta);
				}														
				for (int d = 0; d < workers.size; d++) {
					game.batch.setColor(workers.get(d).color);
					workers.get(d).render(game,  delta, plants, peoples, kittens, harvester);
				}
				// Each agent draws its body through its own render, then this loop draws its
				// enemyBall, drum and beam if they are still live.
				for (int d = 0; d < evilAgents.size; d++) {
					game.batch.setColor(evilAgents.get(d).color);
					evilAgents.get(d).render(game, camera, delta, player);
				  if (!evilAgents.get(d).enemyBall.isDead) {
				 game.batch.setColor(evilAgents.get(d).enemyBall.shadow.color);
		         game.batch.draw(evilAgents.get(d).enemyBall.shadow.getFrame(camera, delta),evilAgents.get(d).enemyBall.shadow.rect.x,evilAgents.get(d).enemyBall.shadow.rect.y);
				 game.batch.setColor(evilAgents.get(d).enemyBall.color);
		         game.batch.draw(evilAgents.get(d).enemyBall.getFrame(camera, delta),evilAgents.get(d).enemyBall.rect.x,evilAgents.get(d).enemyBall.rect.y);
				}
				  if (!evilAgents.get(d).drum.isDead) {
					 game.batch.setColor(evilAgents.get(d).drum.color);
			         game.batch.draw(evilAgents.get(d).drum.getFrame(camera, delta),evilAgents.get(d).drum.rect.x,evilAgents.get(d).drum.rect.y);
					}
				  if (!evilAgents.get(d).beam.isDead) {
						 game.batch.setColor(evilAgents.get(d).beam.shadow.color);
				         game.batch.draw(evilAgents.get(d).beam.shadow.getFrame(camera, delta),evilAgents.get(d).beam.shadow.rect.x,evilAgents.get(d).beam.shadow.rect.y);
						 game.batch.setColor(evilAgents.get(d).beam.color);
				         game.batch.draw(evilAgents.get(d).beam.getFrame(camera, delta),evilAgents.get(d).beam.rect.x,evilAgents.get(d).beam.rect.y);
						}
				}
				
				
				
				// The plane shadow is placed 300 units below the plane when a pass starts and is
				// drawn first so the plane covers it.
				game.batch.setColor(evilPlane.evilPlaneShadow.color);
				game.batch.draw(evilPlane.evilPlaneShadow.getFrame(camera, delta), evilPlane.evilPlaneShadow.rect.x, evilPlane.evilPlaneShadow.rect.y);
				game.batch.setColor(evilPlane.color);
				game.batch.draw(evilPlane.getFrame(camera, delta), evilPlane.rect.x, evilPlane.rect.y);
				
				
				// GAME FOREGROUND DRAW LAYER!
				
				game.font.setColor(Color.WHITE);
				game.batch.setColor(Color.WHITE);
				
				game.font.getData().setScale(1f);
				game.font.setColor(Color.BLACK);
				// Each HUD label is drawn twice about 2 units apart, dark underneath and coloured
				// on top, for a drop shadow. camera.x - 800 is the left edge of the 1600-wide
				// view, so this label sits 140 units in from it.
				game.font.draw(game.batch, "Score: "+Agent.Score, camera.position.x - 800+142, camera.position.y+ 450 - 16);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Score: "+Agent.Score, camera.position.x - 800+140, camera.position.y+ 450 - 14);
				
				// Smaller text for the labels that float above the player and the harvester.
				game.font.getData().setScale(.4f);
				
				// Shows the prompt above the player whenever the magazine is empty.
				if (player.ammo <= 0) {
					game.font.setColor(Color.RED);
					game.font.draw(game.batch, "Reload!" , player.rect.x+10, player.rect.y+80);
					game.font.setColor(Color.YELLOW);
					game.font.draw(game.batch, "Reload!" , player.rect.x+10, player.rect.y+80);
				}
				
				// Health is drawn three times with 1-unit offsets for an outlined look.
				game.font.setColor(Color.MAROON);
				game.font.draw(game.batch, ""+Agent.Health , 
						player.rect.x -13, player.rect.y+60);
				game.font.setColor(Color.RED);
				game.font.draw(game.batch, ""+Agent.Health, 
						player.rect.x -14, player.rect.y+61);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, ""+Agent.Health, 
						player.rect.x -15, player.rect.y+62);
				game.font.setColor(Color.RED);
				game.font.draw(game.batch, ""+Agent.HarvesterHealth, 
						harvester.rect.x -21, harvester.rect.y+99);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, ""+Agent.HarvesterHealth, 
						harvester.rect.x -22, harvester.rect.y + 100);
				
				
				
				game.font.setColor(Color.BLACK);
				game.font.getData().setScale(1f);
				game.font.draw(game.batch, "Jiicamas Left: "+plants.size, camera.position.x - 90, camera.position.y + 450 - 16);
				// Each counter turns red once its list is empty.
				if (plants.size <= 0) {
					game.font.setColor(Color.RED);
				} else {
					game.font.setColor(Color.BROWN);
				}
				game.font.draw(game.batch, "Jiicamas Left: "+plants.size, camera.position.x - 88, camera.position.y + 450 - 14);
				game.font.setColor(Color.BLACK);
				game.font.draw(game.batch, "Kittens Left: "+kittens.size, camera.position.x + 220, camera.position.y + 450 - 16);
				if (kittens.size <= 0) {
					game.font.setColor(Color.RED);
				} else {
					game.font.setColor(Color.BLUE);
				}
				game.font.draw(game.batch, "Kittens Left: "+kittens.size, camera.position.x + 218, camera.position.y + 450 - 14);
				game.font.setColor(Color.BLACK);
				game.font.draw(game.batch, "Prisoners Left: "+peoples.size, camera.position.x + 506, camera.position.y + 450 - 16);
				
				if (peoples.size <= 0) {
					game.font.setColor(Color.RED);
				} else {
					game.font.setColor(Color.PURPLE);
				}
				game.font.draw(game.batch, "Prisoners Left: "+peoples.size, camera.position.x + 508, camera.position.y + 450 - 14);
				
				game.font.setColor(Color.BLACK);
				
				game.font.draw(game.batch, "Harvester Health: "+Agent.HarvesterHealth, camera.position.x - 440, camera.position.y + 450 - 16);
				if (Agent.HarvesterHealth<= 0) {
					game.font.setColor(Color.BLACK);
				} else {
					game.font.setColor(Color.FIREBRICK);
				}
				game.font.draw(game.batch, "Harvester Health: "+Agent.HarvesterHealth, camera.position.x - 442, camera.position.y + 450 - 14);
				game.font.getData().setScale(1f);
				
				game.font.setColor(Color.BLACK);
				// Bottom HUD row: y of -370 is 80 units above the bottom edge of the 900-tall
				// view.
				game.font.draw(game.batch, "Items Collected: "+player.swirlingObjects, camera.position.x -800+22, camera.position.y -370);
				game.font.setColor(Color.ROYAL);
				game.font.draw(game.batch, "Items Collected: "+player.swirlingObjects, camera.position.x -800+20, camera.position.y -370);				
				
				game.font.setColor(Color.LIGHT_GRAY);
				game.font.draw(game.batch, "Saving Truck: "+Agent.SavingTruckTimer, camera.position.x -106, camera.position.y -371);
				game.font.setColor(Color.GOLD);
				game.font.draw(game.batch, "Saving Truck: "+Agent.SavingTruckTimer, camera.position.x -104, camera.position.y -370);				
				
				game.font.setColor(Color.TEAL);
				game.font.draw(game.batch, "?? "+Agent.EvilPlaneTimer, camera.position.x -356, camera.position.y -371);
				game.font.setColor(Color.GRAY);
				game.font.draw(game.batch, "?? "+Agent.EvilPlaneTimer, camera.position.x -354, camera.position.y -370);				
				

				// Shows the countdown until the harvester starts chasing the player, or a warning
				// once it has reached zero.
				if (Agent.EnemyTruckMovingTimer > 0) {
					game.font.setColor(Color.CYAN);
					game.font.draw(game.batch, "OhNo!! "+Agent.EnemyTruckMovingTimer, camera.position.x +266, camera.position.y -371);
					game.font.setColor(Color.GRAY);
					game.font.draw(game.batch, "OhNo!! "+Agent.EnemyTruckMovingTimer, camera.position.x +264, camera.position.y -370);				
				} else {
					game.font.setColor(Color.RED);
					game.font.draw(game.batch, "! ! ! !"+Agent.EnemyTruckMovingTimer, camera.position.x +266, camera.position.y -371);
					game.font.setColor(Color.GRAY);
					game.font.draw(game.batch, "! ! ! !"+Agent.EnemyTruckMovingTimer, camera.position.x +264, camera.position.y -370);				
				}
				
				game.font.setColor(Color.BLACK);
				game.font.draw(game.batch, "AMMO: "+player.ammo, camera.position.x +530, camera.position.y -370);
				game.font.setColor(Color.GRAY);
				game.font.draw(game.batch, "AMMO: "+player.ammo, camera.position.x +528, camera.position.y -370);				
			
				game.font.setColor(Color.BLACK);
				game.font.draw(game.batch,  "/"
						, camera.position.x + 714, camera.position.y -370);
				game.font.setColor(Color.GRAY);
				game.font.draw(game.batch,  "/"
						, camera.position.x + 712, camera.position.y -370);				
				
				game.font.setColor(Color.BLACK);
				game.font.draw(game.batch, " "+player.ammoSize, camera.position.x + 720, camera.position.y -370);
				game.font.setColor(Color.GRAY);
				game.font.draw(game.batch, " "+player.ammoSize, camera.position.x + 718, camera.position.y -370);				
				
				
				
				game.font.setColor(Color.BLACK);
				game.font.draw(game.batch, "FPS: "+Gdx.graphics.getFramesPerSecond(), camera.position.x +650, camera.position.y -420);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "FPS: "+Gdx.graphics.getFramesPerSecond(), camera.position.x +648, camera.position.y -420);
								
				// Nothing else is drawn this frame, so the batch is closed before the game logic
				// runs.
				game.batch.end();
				
				
				// Player hazards are checked first, then ball hits on the harvester, then workers
				// grabbing items, then agent hits, and finally pickups and deliveries of kittens,
				// people and plants.
				checkPlayerCollisions(player);
				checkHarvesterCollisions(harvester);
				checkWorkerCollisions(workers);
				checkEvilAgentCollisions(evilAgents);
				checkKittyCollisions(kittens);
				checkPersonCollisions(peoples);
				checkPlantCollisions(plants);
				// Restart: disposes this screen's audio, resets the camera and replaces the
				// screen. The return stops this frame before anything else touches the disposed
				// sounds.
				if (Gdx.input.isKeyJustPressed( Input.Keys.Q ) ) {
					
					System.out.println("\r\r\r\r\r\r\r");
					dispose();
					camera.position.y = 0f;
					camera.position.x = 0f;
					camera.update();
					game.setScreen(new GameScreen(game));
					return;
				}
				
				// Lose only after the dying delay: with isDeadTimer at 40, the 40 frames after
				// health reaches zero count it down, and the next frame switches to LoseScreen.
				if (Agent.Health <= 0 && isDeadTimer <=0) {
					camera.position.y = 0f;
					camera.position.x = 0f;
					camera.update();
					dispose();
					game.setScreen(new LoseScreen(game));
					return;
				}
				
				// Each frame of the delay plays the death sound again and keeps player.isDying
				// set, so update shakes the camera.
				if (Agent.Health <= 0 && isDeadTimer > 0) {
					isDeadTimer--;
					death.play();
					player.isDying = true;
				}
				
				
				// Harvester health reaching zero wins the game, unless the lose check above has
				// already replaced this screen and ended the frame.
				if (Agent.HarvesterHealth <= 0) {
					// The camera is reset to the origin before each screen switch.
					camera.position.y = 0f;
					camera.position.x = 0f;
					camera.update();
					dispose();
					game.setScreen(new WinScreen(game));
					return;
				}
					
				// The saving truck makes one pass per cycle. When its timer runs out, it is
				// re-armed with a random length of 100 to 2500 frames, given a speed of 300 to
				// 700, and moved to x 1600 at a random height between -900 and 900.
				if ( Agent.SavingTruckTimer > 0) {
					Agent.SavingTruckTimer--;
				}
				if (Agent.SavingTruckTimer <= 0) {
					Agent.SavingTruckTimerMax =  MathUtils.random(100, 2500);
					Agent.SavingTruckTimer = Agent.SavingTruckTimerMax;
					savingTruck.speed = MathUtils.random(300f, 700f);
					System.out.println("truck speed: "+savingTruck.speed);
					savingTruck.rect.y = MathUtils.random(-900,900);
					savingTruck.rect.x =  1600;
					horn.play();
				}
				
				
				// The evil plane works the same way from x -1600, with a cycle of 100 to 700
				// frames and a speed of 300 to 900. Its shadow copies that speed, so the two stay
				// 300 apart.
				if ( Agent.EvilPlaneTimer > 0) {
					Agent.EvilPlaneTimer--;
				}
				if (Agent.EvilPlaneTimer <= 0) {
					Agent.EvilPlaneTimerMax =  MathUtils.random(100, 700);
					Agent.EvilPlaneTimer = Agent.EvilPlaneTimerMax;
					evilPlane.speed = MathUtils.random(300f, 900f);
					evilPlane.evilPlaneShadow.speed = evilPlane.speed;
					System.out.println("evil Plane speed: "+evilPlane.speed);
					evilPlane.rect.y = MathUtils.random(-900,900);
					evilPlane.rect.x =  -1600;
					evilPlane.evilPlaneShadow.rect.x =  evilPlane.rect.x;
					evilPlane.evilPlaneShadow.rect.y =  evilPlane.rect.y - 300;
					horn.play();
					
					
					// Opens a drop window of 100 to 300 frames at the start of each plane pass.
					dropStuffOffTimer = MathUtils.random(100, 300);
					
				}
				
				if (dropStuffOffTimer > 0) {
					dropStuffOffTimer--;
					
					// One drop per frame, each kind with a one-in-five chance: 1 worker, 2 plant,
					// 3 person, 4 kitten, 5 evil agent. For example, a 200-frame window drops
					// about 40 of each, scattered within 10 units of the plane.
					int rand = MathUtils.random(1, 5);
					if (rand == 1) {
						workers.add(new Worker( 
								(int)evilPlane.rect.x + MathUtils.random(-10, 10), 
						        (int)evilPlane.rect.y + MathUtils.random(-10, 10) ));
					} else
					if (rand == 2) {
						plants.add(new Plant( 
								(int)evilPlane.rect.x  + MathUtils.random(-10, 10), 
						        (int)evilPlane.rect.y  + MathUtils.random(-10, 10)));
					} else
					if (rand == 3) {
						peoples.add(new Person( 
								(int)evilPlane.rect.x + MathUtils.random(-10, 10), 
						        (int)evilPlane.rect.y + MathUtils.random(-10, 10) ));
					} else
					if (rand == 4) {
						kittens.add(new Kitten( 
								(int)evilPlane.rect.x + MathUtils.random(-10, 10), 
						        (int)evilPlane.rect.y  + MathUtils.random(-10, 10)));
					} else {
						evilAgents.add(new EvilAgent( 
								(int)evilPlane.rect.x + MathUtils.random(-10, 10), 
						        (int)evilPlane.rect.y  + MathUtils.random(-10, 10)));
					}
					
				}
				
				
				
				// No new value is assigned to this timer here, so once it reaches zero the
				// harvester is aimed at the player again every frame.
				if ( Agent.EnemyTruckMovingTimer > 0) {
					Agent.EnemyTruckMovingTimer--;
				}
				if (Agent.EnemyTruckMovingTimer <= 0) {
					System.out.println("move!");
					
					sp = new Vector2(harvester.rect.x, harvester.rect.y);
					ep = new Vector2(player.rect.x, player.rect.y);
					harvester.dir = UsefulMethods.GetDirection(sp, ep);
					// Harvester speed grows with the number of items ground and is capped at 250:
					// 37 harvested gives a speed of 37, and 0 harvested gives a speed of 0.
					if ( Agent.HarvestedStuff < 250) {
						harvester.speed = Agent.HarvestedStuff;
					} else  {
						harvester.speed = 250;
					}
					
					harvester.isMoving = true;
					
				}
				
				// The reload request is cleared before reloadGun runs, so each request adds
				// exactly one magazine of balls.
				if (player.isReloading) {
					player.isReloading = false;

					reloadGun();
					
				}
				
				// A shot needs the fire button from Uinput, a held gun and ammo left. Ammo is
				// decremented first and then used as the index, so with 5 rounds the ball at index
				// 4 is fired and the round count becomes 4.
				if (Gdx.input.isButtonJustPressed(Uinput.Fire()) && player.hasGun && player.ammo > 0)  {

					mousePos = camera.unproject(new Vector3(Gdx.input.getX(),Gdx.input.getY(), 0) ); 
					sp = new Vector2(player.rect.x, player.rect.y);
					sps = new Vector2(player.rect.x, player.rect.y); sps.y -= 20; 
					ep = new Vector2(mousePos.x, mousePos.y);
					eps = new Vector2(mousePos.x, mousePos.y);eps.y -= 20;
					player.ammo--;
					// The ball and its shadow take the same direction, from the player to the
					// cursor, so they travel in parallel with the shadow 20 units lower.
					balls.get(player.ammo).dir = UsefulMethods.GetDirection(sp, ep);
					balls.get(player.ammo).rect.x = sp.x ;
					balls.get(player.ammo).rect.y = sp.y ;

					balls.get(player.ammo).fired = true;
					balls.get(player.ammo).isDead = false;
					
					balls.get(player.ammo).shadow.dir =UsefulMethods.GetDirection(sp, ep);
					balls.get(player.ammo).shadow.rect.x = sps.x ;
					balls.get(player.ammo).shadow.rect.y = sps.y;
					
					System.out.println("eps: "+eps);
					balls.get(player.ammo).shadow.firedOne = false;
			        
					balls.get(player.ammo).shadow.fired = true;
					balls.get(player.ammo).shadow.isDead = false;

				}
				
				update(delta);
			} else { // Loading Screen:
				// The loading text is drawn at a fixed offset from the camera centre, which stays
				// at the world centre until update first runs.
				game.font.setColor(Color.GRAY);
				game.font.draw(game.batch, "Loading: "+whatIsLoading , camera.position.x - 800 + 420, camera.position.y+ 450 - 247);
				game.font.setColor(Color.DARK_GRAY);
				game.font.draw(game.batch, "Loading: "+whatIsLoading, camera.position.x - 800 + 418, camera.position.y+ 450 - 245);
				
				 
				// Loading stages form an else-if chain, so at most one runs per frame, and each
				// waits for delayTimer to reach zero. A stage sets delayTimer to 2, the end of the
				// same frame drops it to 1, and the next frame drops it to 0, so the following
				// stage runs a frame later.
				if (!isLevelAdded && delayTimer <= 0) {
					// level gen;
		             System.out.println("doing the level");
            whatIsLoading = "leveling the entire world into a flat 2d plain actually there is no world you are in a void nothing exists";
            isLevelAdded = true; 
            delayTimer = DTSpd;
				} else if (!isPlayerAdded && delayTimer <= 0) {
					 System.out.println("doing the Player");
		               whatIsLoading = "Constructing player";
		               // The player is built at the origin, and reloadGun fills the ball pool
		               // right away so firing has balls to index.
		               player = new Player(0,0);
		               reloadGun();
		               delayTimer = DTSpd;
		               isPlayerAdded = true;
		               harvesterLoop = true;
				} else if (!isHarvesterAdded && delayTimer <= 0) {
				             System.out.println("doing the harvester");
				              whatIsLoading = "The Harvester & saving Truck & evilPlane booooo EVIL!";
				            if (harvesterLoop && delayTimer <= 0) {
				            	// The truck and plane start at 9000, 9000, well away from the play
				            	// area, until their first timed pass moves them.
				            	harvester = new Harvester(200,0); 
				            	savingTruck = new SavingTruck(9000,9000);
				            	evilPlane = new EvilPlane(9000,9000);
				            	
				            	isHarvesterAdded = true;
				            	plantLoop = true;
				            	delayTimer = DTSpd; 
				            }
				} else if (!isPlantsAdded && delayTimer <= 0) {
				             System.out.println("doing the Plants");
				            if (plantLoop && delayTimer <= 0) {
				              whatIsLoading = "Those Plants, they descended from the rafters!";
				             System.out.println("Plants added (at least one!)");
							plants = new Array<Plant>();
							
							// Builds a 25 by 25 grid of 625 plants, 40 units apart: x runs from
							// -1100 to -140 and y from 0 to 960.
							for (int x = 0; x < 25; x++) {
								for (int y = 0; y < 25; y++) {
								plants.add( 
									new Plant(-1100+(x * 40),
											   (y * 40)));
								}
								// Runs only on the first column; it sets the flags for the next
								// stage and starts the stage delay.
								if (x + 1 == 1) {
									isPlantsAdded = true;
									personLoop = true;
									delayTimer = DTSpd; 
								} // first
								
							} 
							
							isPlantsAdded = true;
							
						} // if plantsloop... end:
				} else if (!isPeoplesAdded && delayTimer <= 0) {
			             System.out.println("doing the Peoples");
			            if (personLoop && delayTimer <= 0) {
					            	whatIsLoading = "Those Peoples, they descended from the rafters!";
							             System.out.println("Peoples added (at least one!)");
										peoples = new Array<Person>();
										// 150 people are scattered with x from -100 to 600 and y
										// from 400 to 800.
										for (int x = 0; x < 150; x++) {
											peoples.add( 
													new Person(MathUtils.random(-100,600),
															    MathUtils.random(400,800)));
											if (x + 1 == 1) {
												isPeoplesAdded = true;
												kittenLoop = true;
												delayTimer = DTSpd; 
											}// first
											
										} // person creation
										
										isPeoplesAdded = true;
										
									} // if personLoop... end:
				} else
					if (!isKittensAdded && delayTimer <= 0) {
			             System.out.println("doing the Kittens");
			            if (kittenLoop && delayTimer <= 0) {
			            	whatIsLoading = "Those Kittens meeeeeeeeeeeeeeeeeeeeeeows!";
					             System.out.println("Kittens added (at least one!)");
								kittens = new Array<Kitten>();
								// 300 kittens are scattered with x from -600 to 400 and y from
								// -600 to -400.
								for (int x = 0; x <  300; x++) {
									kittens.add( 
											new Kitten(MathUtils.random(-600,400),
													    MathUtils.random(-600,-400)));
													
									if (x + 1 == 1) {
										isKittensAdded = true;
										workerLoop = true;
										delayTimer = DTSpd; 
									}// first
									
								} // kitten creation
								
								isKittensAdded = true;
								
							} // if kittenLoop... end:
				} else
				if (!isWorkersAdded && delayTimer <= 0) {
					System.out.println("doing the Workers");
					if (workerLoop	&& delayTimer <= 0) {
						whatIsLoading = "Those workers ... worked!";
					
						System.out.println("workers added (at least one!)");
						workers = new Array<Worker>();
						// 80 workers are placed in the square from -300 to -200 on both axes.
						for (int x = 0; x < 80; x++) {
							workers.add(new Worker (MathUtils.random(-300,-200),
									MathUtils.random(-300,-200)));

							if (x + 1 == 1) {
								isWorkersAdded = true;
								evilAgentLoop = true;
								delayTimer = DTSpd;
							}
						}
						isWorkersAdded = true;
					}
					
				} else
				if (!isEvilAgentsAdded && delayTimer <= 0) {
					System.out.println("doing the evilAgents");
					if (evilAgentLoop && delayTimer <= 0) {
						whatIsLoading = "Those evilAgents, they descended from the rafters!";
						
						System.out.println("evilAgents added (at least one!)");
						evilAgents = new Array<EvilAgent>(); 
						// Each pass adds four agents, one in each 32-unit strip along the world
						// border: left, right, bottom and top. That makes 400 agents after 100
						// passes.
						for (int x = 0; x < 100; x++) {
							evilAgents.add(new EvilAgent(MathUtils.random(-1600,-1568), MathUtils.random(-900,900) ));
							evilAgents.add(new EvilAgent(MathUtils.random(1568,1600), MathUtils.random(-900,900) ));
							evilAgents.add(new EvilAgent(MathUtils.random(-1600,1568), MathUtils.random(-900,-868) ));
							evilAgents.add(new EvilAgent(MathUtils.random(-1600,1568), MathUtils.random(868,900) ));
							if (x + 1 == 1) {
								isEvilAgentsAdded = true;
								delayTimer = DTSpd;
							}
						}
						isEvilAgentsAdded = true;
					}
					
				}


				// Loading ends only after the agent stage has run and its delay has drained; the
				// next frame takes the game branch.
				if (isEvilAgentsAdded && delayTimer <= 0) { // LAST THING TO RELOAD
					
	             System.out.println("now everything is done");
				isEverythingLoaded = true;
			}
				// Counts the stage delay down once per loading frame, after the stage checks
				// above.
				if (delayTimer > 0) {
	               delayTimer--;
	          }
				
				game.batch.end();
	}
		
}
}
	// Collisions:
	
	
	public void checkPlayerCollisions(Player player) {
		
		// Each agent carries three hazards: its enemyBall costs 1 health, its drum costs 2 unless
		// the player is jumping, and its beam costs 4 unless the player is ducked. Every hit marks
		// the hazard dead, so each one counts at most once.
		for (int i = 0; i < evilAgents.size; i++) {
			
		if (Agent.Health > 0 && evilAgents.get(i).enemyBall.rect.overlaps(player.rect) && !evilAgents.get(i).enemyBall.isDead  ) {

			evilAgents.get(i).enemyBall.isDead = true;
			Agent.Health--;
			Agent.Score--;
			if (!Global_2.SetVolumeToZero) {
				player.playRandomHurtSound(6);
			}
			
		}
		
		// This test and the next are split on isJumping: a drum hit while jumping scores 10 with
		// no damage, and one while grounded costs 2 health.
		if (Agent.Health > 0 &&  !player.isJumping && evilAgents.get(i).drum.rect.overlaps(player.rect) && !evilAgents.get(i).drum.isDead  ) {

			evilAgents.get(i).drum.isDead = true;
			Agent.Health-=2;
			Agent.Score--;	
			if (!Global_2.SetVolumeToZero) {
				player.playRandomHurtSound(6);
			}		
		}
		
		if (Agent.Health > 0 &&   player.isJumping && evilAgents.get(i).drum.rect.overlaps(player.rect) && !evilAgents.get(i).drum.isDead  ) {

			evilAgents.get(i).drum.isDead = true;
			
			Agent.Score += 10;	
			if (!Global_2.SetVolumeToZero) {
			yay.play();
			}
		}
				
		if (Agent.Health > 0 &&  !player.isDucked && evilAgents.get(i).beam.rect.overlaps(player.rect) && !evilAgents.get(i).beam.isDead  ) {

			evilAgents.get(i).beam.isDead = true;
			Agent.Health-=4;
			Agent.Score--;
			if (!Global_2.SetVolumeToZero) {
				player.playRandomHurtSound(6);
			}
		}
					
		}
	}

	/**
	 * A live ball that overlaps a live agent removes both from their lists and marks the agent
	 * dying.
	 */
	public void checkEvilAgentCollisions(Array<EvilAgent> evilAgents) {

		for (EvilAgent w : evilAgents) {

			for (Ball b : balls) {

				if (!w.isDying &&w.rect.overlaps(b.rect)) {
					{
						balls.removeValue(b, true);
						evilAgents.removeValue(w, true);
						w.isDying = true;
						
					}
				}
			}
			// A ball that hits an agent's drum scores 1, kills the drum and the ball, and marks
			// the agent dying.
			for (Ball b : balls) {
				if (w.drum.rect.overlaps(b.rect) && !w.drum.isDead) {
					Agent.Score += 1;		
					w.drum.isDead = true;
					w.isDying = true;
					b.isDead = true;
					balls.removeValue(b, true);
				}
			}
			// Body contact costs 1 health and 2 score, and isSpinning is set so the same agent
			// cannot hurt the player again on later frames while the flag stays set.
			if (Agent.Health > 0 &&  w.rect.overlaps(player.rect) && !w.isSpinning) {
				Agent.Health -= 1;
				if (!Global_2.SetVolumeToZero) {
					player.playRandomHurtSound(6);
				}
				Agent.Score -= 2;
				w.isSpinning = true;
			}
		}
	}
	
	/**
	 * Each ball that overlaps the harvester takes 10 harvester health and is removed; starting
	 * from 2000, it takes 200 hits to reach zero and win.
	 */
	public void checkHarvesterCollisions(Harvester harvester) {
		for (Ball b : balls) {
			if (Agent.HarvesterHealth > 0 && harvester.rect.overlaps(b.rect)) {
				{
					balls.removeValue(b, true);
					Agent.HarvesterHealth -= 10;
					if (!Global_2.SetVolumeToZero) {
					player.playRandomClickSound(6);
					}
				}
			}
		}
		// Touching the harvester costs 1 health and 2 score on every frame of contact, and the
		// player drops the gun, which blocks firing.
		if (Agent.Health > 0 &&  harvester.rect.overlaps(player.rect)) {
			Agent.Health -= 1;
			
			if (player.hasGun) {
				if (!Global_2.SetVolumeToZero) {
		        dropGun2.play(); 
				}
		        player.hasGun = false;
			} 
				Agent.Score -= 2;
				
	}
}
	/**
	 * A ball that overlaps a live worker kills both and removes them from their lists.
	 */
	public void checkWorkerCollisions(Array<Worker> workers) {

		for (Worker w : workers) {

			for (Ball b : balls) {

				if (w.rect.overlaps(b.rect) && !w.isDead) {
					{
						w.isDead = true;
						w.isDying = true;
						b.isDead = true;
						balls.removeValue(b, true);
						workers.removeValue(w, true);
						
					}
				}
			}
			// A worker that holds nothing grabs one free plant, taking it from the player if
			// needed without pushing swirlingObjects below zero. The uuid ties the plant to that
			// worker, and isHolding stops it from grabbing a second item.
			for (Plant p : plants) {
				if (w.rect.overlaps(p.rect) && !p.isCarried && (!w.isHolding)) {
					if (p.isCarriedByPlayer) {
						p.isCarriedByPlayer = false;
						if (player.swirlingObjects > 0) {
							player.swirlingObjects--;
						}
					}
					p.isCarried = true;
					p.uuid = w.uuid;
					w.isHolding = true;
				}
			}
			// Same grab rule for kittens.
			for ( Kitten k : kittens) {
				if (w.rect.overlaps(k.rect) && !k.isCarried && (!w.isHolding)) {
					if (k.isCarriedByPlayer) {
						k.isCarriedByPlayer = false;
						if (player.swirlingObjects > 0) {
							player.swirlingObjects--;
						}
					}
					k.isCarried = true;
					k.uuid = w.uuid;
					w.isHolding = true;
				}
			}
			// Same grab rule for people.
			for ( Person pr : peoples) {
				if (w.rect.overlaps(pr.rect) && !pr.isCarried && (!w.isHolding)) {
					if (pr.isCarriedByPlayer) {
						pr.isCarriedByPlayer = false;
						if (player.swirlingObjects > 0) {
							player.swirlingObjects--;
						}
					}
					pr.isCarried = true;
					pr.uuid = w.uuid;
					w.isHolding = true;
				}
			}
			
			
			// A live worker that reaches the harvester lets go and can grab again.
			if (w.isHolding && w.rect.overlaps(harvester.rect) && !w.isDying ) {
				
				w.isHolding = false;
			}
			}

		}

	
	/**
	 * Kittens end in one of two ways. Carried by a worker into the harvester, one is ground:
	 * HarvestedStuff goes up by 1 and score down by 2. Carried by the player into the saving
	 * truck, it scores 510. The isDead test keeps the sound and score to one time before removal.
	 */
	public void checkKittyCollisions(Array<Kitten> kittens) {
		for ( Kitten k : kittens) {
			// Picking up a free kitten gives 1 health, 2 score and one more carried item.
			if (Agent.Health > 0 &&  k.rect.overlaps(player.rect) && (!k.isCarriedByPlayer) && (!k.isCarried)
					&& !k.isDead) {
				Agent.Health++;
				Agent.Score += 2;
				player.swirlingObjects++;
				k.isCarriedByPlayer = true;
			} 
			if ((k.isCarried) && k.rect.overlaps(harvester.rect)) {
				if (!k.isDead) {
					if (!Global_2.SetVolumeToZero) {
					grind.play();
					}
					Agent.HarvestedStuff ++;
					Agent.Score -= 2;
				}
				k.isDead = true;
				kittens.removeValue(k, true);
			}
			if ((k.isCarriedByPlayer) && k.rect.overlaps(savingTruck.rect)) {
				if (!k.isDead) {
					if (!Global_2.SetVolumeToZero) {
					yay.play();
					}
					if (player.swirlingObjects > 0) {
						player.swirlingObjects--;
					}
					Agent.Score +=510;
				}
				k.isDead = true;
				kittens.removeValue(k, true);
			}
		}
	}
	
	/**
	 * Plants follow the kitten rules, but delivering one to the truck scores 100 and, when the
	 * player was carrying something, also raises ammoPower.
	 */
	public void checkPlantCollisions(Array<Plant> plants) {
		for (Plant p : plants) {
			if (Agent.Health > 0 && p.rect.overlaps(player.rect)  && (!p.isCarriedByPlayer) && (!p.isCarried)
					&& !p.isDead) {
				Agent.Health++;
				Agent.Score += 2;
				player.swirlingObjects++;
				p.isCarriedByPlayer = true;
			} 
			if ((p.isCarried) && p.rect.overlaps(harvester.rect)) {
				if (!p.isDead) {
					Agent.Score -= 2;
					Agent.HarvestedStuff ++;
					if (!Global_2.SetVolumeToZero) {
					grind2.play();
					}
				}
				p.isDead = true;
				plants.removeValue(p, true);
			}
			if ((p.isCarriedByPlayer) && p.rect.overlaps(savingTruck.rect)) {
				if (!p.isDead) {
					if (!Global_2.SetVolumeToZero) {
					yay.play();
					}
					if (player.swirlingObjects > 0) {
						player.swirlingObjects--;
						player.ammoPower++;
					}
					Agent.Score +=100;
				}
				p.isDead = true;
				plants.removeValue(p, true);
			}
		}
	}
	
	
	/**
	 * People follow the same rules, but delivering one scores 130 and raises ammoSize, so every
	 * later reload adds one more ball.
	 */
	public void checkPersonCollisions(Array<Person> peoples) {
		for (Person p : peoples) {
			if (Agent.Health > 0 && p.rect.overlaps(player.rect)  && (!p.isCarriedByPlayer) && (!p.isCarried)
					&& !p.isDead) {
				Agent.Health++;
				Agent.Score += 2;
				player.swirlingObjects++;
				p.isCarriedByPlayer = true;
			} 
			if ((p.isCarried) && p.rect.overlaps(harvester.rect)) {
				if (!p.isDead) {
					Agent.Score -= 2;
					if (!Global_2.SetVolumeToZero) {
					grind3.play();
					}
					Agent.HarvestedStuff ++;
				}
				p.isDead = true;
				peoples.removeValue(p, true);
			}
			if ((p.isCarriedByPlayer) && p.rect.overlaps(savingTruck.rect)) {
				if (!p.isDead) {
					if (!Global_2.SetVolumeToZero) {
					yay.play();
					}
					if (player.swirlingObjects > 0) {
						player.swirlingObjects--;
						player.ammoSize++;
					}
					Agent.Score +=130;
				}
				p.isDead = true;
				peoples.removeValue(p, true);
			}
		}
	}
	
	/**
	 * Adds ammoSize new balls parked at 9000, 9000, far outside the play area, so they overlap
	 * nothing until one is fired. Each reload makes the list longer rather than replacing it; the
	 * new balls go in front, at the indices that firing takes, so balls already fired fly on.
	 */
	public void  reloadGun() {
		
		// For example, an ammoSize of 6 inserts six balls at indices 0 to 5 and pushes the earlier
		// balls up to index 6 and beyond.
		for (int i = 0; i < player.ammoSize; i++) {
			balls.insert(0, new Ball(9000,9000,9000, 9000 )); // * balls rendered offscreen.
		}
		
 		// With ammo equal to ammoSize, firing takes indices ammoSize - 1 down to 0, which are
 		// exactly the balls just inserted.
 		player.ammo = player.ammoSize;
	}
	
	/**
	 * Maps translateTimer to a countdown shown in 60-frame bands: 600 to 541 gives 10, 359 gives
	 * 6, 60 to 1 gives 1, and zero or below gives 0. Once translateTimer reaches zero, it holds
	 * that state for about 60 frames with Agent.IsTenSecondsActive raised, then restarts the cycle
	 * at 600.
	 */
	public void setGameTimer() {
		if (translateTimer > 540) {
			gameTimer = 10;
		} else if (translateTimer > 480 && translateTimer <= 540) {
			gameTimer = 9;
		} else if (translateTimer > 420 && translateTimer <= 480) {
			gameTimer = 8;
		} else if (translateTimer > 360 && translateTimer <= 420) {
			gameTimer = 7;
		} else if (translateTimer > 300 && translateTimer <= 360) {
			gameTimer = 6;
		} else if (translateTimer > 240 && translateTimer <= 300) {
			gameTimer = 5;
		} else if (translateTimer > 180 && translateTimer <= 240) {
			gameTimer = 4;
		} else if (translateTimer > 120 && translateTimer <= 180) {
			gameTimer = 3;
		} else if (translateTimer > 60 && translateTimer <= 120) {
			gameTimer = 2;
		} else if (translateTimer > 0 && translateTimer <= 60) {
			gameTimer = 1;
		}else if (translateTimer <= 0) {
			gameTimer = 0;
		}
		
		// Arms the hold only once per cycle. translateTimer keeps decreasing below zero during the
		// hold, so later tests use "<= 0".
		if (translateTimer <= 0 && !isDelayTimerActive) {
			isDelayTimerActive = true;
			delayTimer = 60;
			if (!masterSwitch) {
				masterSwitch = true;
				Agent.IsTenSecondsActive = true;
			}
		}
		
		// Counts down the hold. On the call where delayTimer reaches zero, the reset below runs in
		// that same call.
		if (translateTimer <= 0 && delayTimer > 0) {
			delayTimer--;
		}
		
		
		if (translateTimer <= 0 && delayTimer <= 0) {
			translateTimer = 600;
			isDelayTimerActive = false;
			Agent.IsTenSecondsActive = false;
			masterSwitch = false;
		}
	}
	
	

/**
 * Picks a number from 1 to numberOfSounds. Values 1 through 6 play click, click2, click4, click5,
 * click6 and click7 in that order, and any other value plays nothing.
 */
public void playRandomClickSound(int numberOfSounds) {
	int randomSound = MathUtils.random(1, numberOfSounds);
	if (!Global_2.SetVolumeToZero) {
	if (randomSound == 1) {
		click.play();
	} else if (randomSound == 2) {
		click2.play();
	} else if (randomSound == 3) {
		click4.play();
	} else if (randomSound == 4) {
		click5.play();
	} else if (randomSound == 5) {
		click6.play();
	} else if (randomSound == 6) {
		click7.play();
	}
}

}
	/**
	 * Releases the music, the sounds loaded in the constructor and the player's resources. render
	 * calls it itself just before each setScreen, and because that switch happens only once
	 * loading is done, the player is never null here.
	 */
	public void dispose() {
		enter.dispose();
		enter2.dispose();
		levelMusic.dispose();
		player.dispose();
		
		click.dispose();
		 click2.dispose();
		 click3.dispose();
		 click4.dispose();
		 click5.dispose();
		 click6.dispose();
		 click7.dispose();
		 dropGun2.dispose();
		 horn.dispose();
		 death.dispose();
		 grind.dispose();
		 grind2.dispose();
		 grind3.dispose();
		 yay.dispose();
		 hit.dispose();
		 clunk.dispose();
		 stampLight.dispose();
	}

	
	@Override
	public void resize(int width, int height) {
		// The third argument re-centres the camera on the world; during play, update moves it back
		// to the player on the next frame.
		vport.update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void hide() {
		
	}

	

}
