/*
 * Runs one level of a top-down libGDX game: the constructor loads audio, show installs the pause
 * and key-binding input handler, and render does all per-frame work. Until every group of entities
 * exists, render builds one group per call with a two-frame gap and shows a loading line. After
 * that, each frame draws the world and HUD, runs the collision checks, handles restart, lose and
 * win, drives the saving truck, evil plane and harvester timers, fires player balls, and finally
 * calls update to move the camera and advance the countdown. Score, health, harvester health and
 * the timers are static fields on Agent, and pause and key-binding state lives on Global_2, so all
 * of it is shared with other screens.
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

public class GameScreen implements Screen{
    final Agent game;
    private Music levelMusic;
    private OrthographicCamera camera;
    private Viewport vport;

    private Player player;

    int currentFrame=1;
    int MAX_FRAMES=5;
    public int sw=1600;
    public int sh=900;

    /**
     * Frames of random camera shake while the player is dying; only update lowers it, and nothing
     * in this class raises it again.
     */
    private int cameraMoveTimer = 25;
    /**
     * Entity lists shared by the draw loops, by the collision checks that remove from them, and by
     * the plane drops that add to them.
     */
    private Array<EvilAgent> evilAgents;
    private Array<Plant> plants;
    private Array<Person> peoples;
    private Array<Kitten> kittens;
    private Array<Worker> workers;
    /**
     * Player projectiles: reloadGun inserts them at the front, shooting indexes them by ammo, and
     * collision checks remove balls that hit.
     */
    private Array<Ball> balls;
    private Vector3 cursorPos;
    private Vector3 mousePos;

    private PausePerson pp;

    /**
     * Built by the harvester loading stage in render, so it is null until loading reaches that
     * stage.
     */
    private Harvester harvester;
    private SavingTruck savingTruck;
    private EvilPlane evilPlane;

    // sound effects
    private Ball ball;
    private Sound enter;
    private Sound enter2;
    private Sound hit;
    private Sound clunk;
    private Sound death;
    /**
     * Frames the death state lasts once health reaches zero; render counts it down and opens the
     * lose screen once it is used up.
     */
    private int isDeadTimer=40;
    private int gameTimer=0;
    /**
     * Frames left in the current countdown; update lowers it by one each frame, and setGameTimer
     * turns it into a step from 10 to 0.
     */
    private int translateTimer=600;
    private boolean goal;

    
    /**
     * Set once every loading stage has run; until then render only draws the loading text and
     * builds the next stage.
     */
    private boolean isEverythingLoaded;
    private String whatIsLoading;
    /**
     * Frames to wait between loading stages, and later the 60-frame hold after the countdown runs
     * out in setGameTimer; the two uses do not overlap, because update only runs once loading is
     * done.
     */
    private int delayTimer;
    /**
     * Gap in frames given to delayTimer after each loading stage.
     */
    private int DTSpd=2;
    private boolean leftLoop;

    /**
     * Loading stage flags, tested by render in this order: level, player, harvester, plants,
     * people, kittens, workers, evil agents. Each stage also raises the loop flag that the next
     * stage tests.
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
    private boolean isDelayTimerActive;
    /**
     * Lets setGameTimer raise Agent.IsTenSecondsActive only once each time the countdown expires.
     */
    private boolean masterSwitch;
    private boolean evilAgentLoop;
    private boolean isEvilAgentsAdded;
    private int addTimer;
    private int goalTimer;
    private int testTimer;
    private Vector2 sp;
    private Vector2 sps;
    private Vector2 ep;
    private Vector2 eps;
    private boolean isPlantsAdded;
    private boolean plantLoop;
    private boolean personLoop;
    private boolean kittenLoop;
    private boolean isPeoplesAdded;
    private boolean isKittensAdded;
    private boolean workerLoop;
    private boolean isWorkersAdded;
    /**
     * Frames left in the evil plane's drop run; while it is positive, each frame spawns one entity
     * under the plane.
     */
    private int dropStuffOffTimer;


    /**
     * Loads the music and sounds and creates empty entity lists. The player, harvester, truck and
     * plane are built later by render's loading stages, so those fields stay null until then.
     */
    public GameScreen(final Agent game) {

        this.game = game;

        // create the camera
        camera = new OrthographicCamera();
        // FitViewport keeps the 1600 by 900 world's aspect ratio and letterboxes the rest of the
        // window; render's HUD offsets of 800 and 450 are half those sizes.
        vport = new FitViewport(sw, sh, camera);
        System.out.println("trying to create all the things!");
        levelMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/Mood.ogg"));
        levelMusic.setLooping(true);
        // center the camera in the world
        camera.position.set((float)vport.getWorldWidth() / 2, (float)vport.getWorldHeight() / 2, 0);
        // Score is a static on Agent, so it is reset here for every new screen, including a
        // restart with Q.
        Agent.Score=0;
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
        // create the pausePerson
        pp = new PausePerson(Gdx.graphics.getWidth() / 2 - 210, Gdx.graphics.getHeight() - 235f);
        // enter loads the same click7 file as click but is a separate Sound instance, so dispose
        // releases it on its own.
        enter = Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
        enter2 = Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));

        kittens = new Array<Kitten>();
        peoples = new Array<Person>();
        plants = new Array<Plant>();
        workers = new Array<Worker>();
        evilAgents = new Array<EvilAgent>();
        balls = new Array<Ball>();
        // camera.unproject turns window pixels, with y pointing down, into world coordinates.
        cursorPos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
        mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
        // A ball parked at 9000,9000, far outside the 1600 by 900 play area.
        ball = new Ball(9000, 9000,9000,9000);
        // Harvester health is a static on Agent, so a low value left by an earlier run gets 2000
        // added: 0 becomes 2000 and 1999 becomes 3999, while 2000 or more is left unchanged.
        if(Agent.HarvesterHealth < 2000){
            Agent.HarvesterHealth += 2000;
        }
    }
    /**
     * Called at the end of each loaded frame. While the player is dying, the camera shakes until
     * cameraMoveTimer runs out and then stays put. Otherwise it centres on the player's rect
     * corner rounded down to whole units, so 103.7 becomes 103.
     */
    public void update(float dt){
        if(player.isDying){
            if(cameraMoveTimer > 0){
                --cameraMoveTimer;
                UsefulMethods.MoveCameraAroundRandomly(camera);
            }
        }
        else{
            camera.position.x = ((int)Math.floor(player.rect.x));
            camera.position.y = ((int)Math.floor(player.rect.y));
        }
        // setGameTimer reads translateTimer before it is lowered below, so a value of 541 still
        // counts as step 10 on this frame.
        setGameTimer();
        ++goalTimer;
        --translateTimer;
        // Must come after the position changes, so that camera.combined used by the next render
        // includes them.
        camera.update();
    }

    /**
     * Installs the input processor that drives the pause and key-binding menus, then starts the
     * level music; libGDX calls this when the screen becomes current.
     */
    @Override
    public void show() {
        // handle pause menu and key binding input
        Gdx.input.setInputProcessor(new InputAdapter(){
            @Override
           public boolean keyDown(int keyCode){
               // Branch order matters: the key-capture and key-binding cases are tested before the
               // plain paused case, so one Escape backs out a single menu level. For example, when
               // paused in key bindings with a key being set, Escape only clears IsSetKey and
               // stays in key bindings.
               if (keyCode == Input.Keys.ESCAPE && !Global_2.IsPaused) { // setup pause
                   if (!Global_2.SetVolumeToZero) {
                       enter.play(2f);
                   }
                   Global_2.IsPaused = true;
               } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings && Global_2.IsSetKey) { // switch back to pause menu from key bindings to change keys
                   if (!Global_2.SetVolumeToZero) {
                       enter2.play(2f);
                   }
                   Global_2.IsSetKey = false;
               } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused && Global_2.IsKeyBindings) { // switch back to pause menu from key bindings
                   if (!Global_2.SetVolumeToZero) {
                       enter2.play(2f);
                   }
                   Global_2.IsKeyBindings = false;
                   pp.IsSwitchingToKeyBindings = true;
               } else if (keyCode == Input.Keys.ESCAPE && Global_2.IsPaused) { // exit pause menu back to game
                   if (!Global_2.SetVolumeToZero) {
                       enter2.play(2f);
                   }
                   Global_2.IsPaused = false;
               }
               // While a key is being captured, any key code is stored for the menu to read. The
               // Escape that cancels capture has already cleared IsSetKey above, so that Escape is
               // not stored.
               if (Global_2.IsSetKey) {
                   Global_2.KeycodeSet = keyCode;
               }
               // Returning true marks every key event as handled by this processor.
               return true;
           }
           @Override
           public boolean touchDown(int x, int y, int pointer, int button) {
               // Mouse buttons can be bound as well: the button index goes into the same
               // KeycodeSet slot, but only while paused and capturing.
               if (Global_2.IsSetKey && Global_2.IsPaused) {
                   Global_2.KeycodeSet = button;
               }
               return true;
           }
        });
        levelMusic.setVolume(0.7f);
        // The music starts only when Global_2.IsMusicPaused is not set.
        if(!Global_2.IsMusicPaused) {
            levelMusic.play();
        }
    }

    /**
     * Draws and steps one frame in one of three modes: the pause menu, staged loading, or the
     * running game. Only the running mode calls update, runs collisions and can switch to another
     * screen. The batch begins once here; the loading and game branches end it themselves.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // clear the screen
        ScreenUtils.clear(0.15f, 0.15f, 0.15f, 1);



        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        if(Global_2.IsPaused){ // pause menu
            ScreenUtils.clear(0f, 0f, 0f, 1);   //clear screen with black
            // While paused, the camera is centred on half the window size instead of following the
            // player; update moves it back onto the player at the end of the next unpaused frame.
            camera.position.y = Gdx.graphics.getHeight()*0.5f;      //centralise camera on screen
            camera.position.x = Gdx.graphics.getWidth()*0.5f;
            camera.update();
            pp.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
        }
        else if(!isEverythingLoaded){
            // intro thing is loading at this point
            game.font.setColor(Color.GRAY);
            // Drawn twice, 2 units apart, in gray and then dark gray for a shadowed label;
            // camera.position minus 800 and plus 450 is the top-left corner of the view.
            game.font.draw(game.batch,  "Loading: "+whatIsLoading, camera.position.x-800+420, camera.position.y+450-247);
            game.font.setColor(Color.DARK_GRAY);
            game.font.draw(game.batch,  "Loading: "+whatIsLoading, camera.position.x-800+418, camera.position.y+450-245);

            // Each call runs at most one stage: the first branch whose flag is still false, and
            // only once delayTimer has run out. A stage sets delayTimer to DTSpd (2), and the
            // decrement below lowers it to 1 in the same call. The next call only lowers it to 0,
            // so the following stage runs on the third call.
            if(!isLevelAdded && delayTimer<=0){
                System.out.println("doing the level");

                whatIsLoading = "leveling the entire world" + " into a flat 2d plain" + " actually there is no world you are in a void nothing exists";

                isLevelAdded = true;
                delayTimer = DTSpd;
            } else if (!isPlayerAdded && delayTimer<=0) {
                System.out.println("doing the Player");
                whatIsLoading = "Constructing player";
                player = new Player(0,0);
                // Fills balls with ammoSize parked balls now that the player exists; shooting
                // takes its balls from these indices.
                reloadGun();
                delayTimer = DTSpd;
                isPlayerAdded = true;
                // Opens the harvester stage; the stages chain through these loop flags.
                harvesterLoop = true;
            } else if (!isHarvesterAdded && delayTimer<=0) {
                System.out.println("doing the harvester");
                whatIsLoading = "The Harvester & saving Truck & evilPlane booooo EVIL!";
                if(harvesterLoop && delayTimer <= 0){
                    harvester = new Harvester(200,0);
                    // The truck and plane start parked at 9000,9000 and are moved onto the field
                    // when their timers reach zero in the game branch.
                    savingTruck = new SavingTruck(9000,9000);
                    evilPlane = new EvilPlane(9000, 9000);
                    isHarvesterAdded = true;
                    plantLoop = true;
                    delayTimer = DTSpd;
                }
            } else if (!isPlantsAdded && delayTimer<=0) {
                System.out.println("doing the Plants");

                if(plantLoop && delayTimer <= 0){
                    whatIsLoading = "Those Plants, they descended from the rafters!";
                    System.out.println("Plants added (at least one!)");
                    plants = new Array<Plant>();
                    // A 25 by 25 grid of 625 plants spaced 40 units apart: x runs from -1100 to
                    // -140 and y from 0 to 960.
                    for(int x = 0; x < 25; x++){
                        for(int y = 0; y < 25; y++){
                            plants.add(new Plant(-1100 + x*40, y*40));
                        }
                        // True only for the first column, so the flags and delay are set then; the
                        // loop still adds every column within this call.
                        if(x+1 == 1){
                            isPlantsAdded = true;
                            personLoop = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isPlantsAdded = true;
                }
            } else if (!isPeoplesAdded && delayTimer<=0) {
                System.out.println("doing the Peoples");

                if(personLoop && delayTimer <= 0){
                    whatIsLoading = "Those Peoples, they descended from the rafters!";
                    System.out.println("Peoples added (at least one!)");
                    peoples = new Array<Person>();
                    // 150 people at random spots with x in -100..600 and y in 400..800;
                    // MathUtils.random with ints includes both ends.
                    for(int x = 0; x < 150; x++){
                        peoples.add(new Person(MathUtils.random(-100, 600), MathUtils.random(400,800)));
                        if(x+1 == 1){
                            isPeoplesAdded = true;
                            kittenLoop = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isPeoplesAdded = true;
                }
            } else if (!isKittensAdded && delayTimer<=0) {
                System.out.println("doing the Kittens");

                if(kittenLoop && delayTimer <= 0){
                    whatIsLoading = "Those Kittens meeeeeeeeeeeeeeeeeeeeeeows!";
                    System.out.println("Kittens added (at least one!)");
                    kittens = new Array<Kitten>();
                    // 300 kittens spread over a band with x in -600..400 and y in -600..-400.
                    for(int x = 0; x < 300; x++){
                        kittens.add(new Kitten(MathUtils.random(-600, 400), MathUtils.random(-600,-400)));
                        if(x+1 == 1){
                            isKittensAdded = true;
                            workerLoop = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isKittensAdded = true;
                }
            } else if (!isWorkersAdded && delayTimer<=0) {
                System.out.println("doing the Workers");

                if(workerLoop && delayTimer <= 0){
                    whatIsLoading = "Those workers ... worked!";
                    System.out.println("workers added (at least one!)");
                    workers = new Array<Worker>();
                    // 80 workers bunched in the square from -300,-300 to -200,-200.
                    for(int x = 0; x < 80; x++){
                        workers.add(new Worker(MathUtils.random(-300, -200), MathUtils.random(-300,-200)));
                        if(x+1 == 1){
                            isWorkersAdded = true;
                            evilAgentLoop = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isWorkersAdded = true;
                }
            } else if (!isEvilAgentsAdded && delayTimer<=0) {
                System.out.println("doing the evilAgents");

                if(evilAgentLoop && delayTimer <= 0){
                    whatIsLoading = "Those evilAgents, they descended from the rafters!";
                    System.out.println("evilAgents added (at least one!)");
                    evilAgents = new Array<EvilAgent>();
                    // 100 passes of four agents each, 400 in all, placed on 32-unit strips along
                    // the left, right, bottom and top edges of the area from -1600 to 1600 and
                    // -900 to 900.
                    for(int x = 0; x < 100; x++){
                        evilAgents.add(new EvilAgent(MathUtils.random(-1600, -1568), MathUtils.random(-900, 900)));
                        evilAgents.add(new EvilAgent(MathUtils.random(1568, 1600), MathUtils.random(-900, 900)));
                        evilAgents.add(new EvilAgent(MathUtils.random(-1600, 1568), MathUtils.random(-900,-868)));
                        evilAgents.add(new EvilAgent(MathUtils.random(-1600, 1568), MathUtils.random(868,900)));
                        if(x+1 == 1){
                            isEvilAgentsAdded = true;
                            delayTimer = DTSpd;
                        }
                    }
                    isEvilAgentsAdded = true;
                }
            }

            // Loading is marked done on the second call after the evil-agent stage, once its delay
            // has run out; the call after that takes the game branch.
            if(isEvilAgentsAdded && delayTimer <= 0){
                System.out.println("now everything is done");
                isEverythingLoaded = true;
            }

            if(delayTimer > 0){
                --delayTimer;
            }
            // Ends the batch for this branch; the game branch ends it separately before the
            // collision checks.
            game.batch.end();
        }
        else{
            // Draw order sets the layering: plants first, then the player, harvester, truck,
            // balls, kittens, people, workers, evil agents with their projectiles and the plane,
            // with the HUD last on top. The batch colour is set to each entity's colour before it
            // draws.
            for(int d = 0; d < plants.size; ++d){
                game.batch.setColor(plants.get(d).color);
                plants.get(d).render(game, workers, player, delta);
            }
           game.batch.setColor(player.color);
           // Refreshed every frame in world coordinates; the shooting code below unprojects the
           // mouse again on its own.
           cursorPos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
           game.batch.draw(player.getFrame(delta, camera), player.rect.x-24, player.rect.y-4);
           game.batch.setColor(harvester.color);
            game.batch.draw(harvester.getFrame(camera,  delta), harvester.rect.x, harvester.rect.y);
           game.batch.setColor(savingTruck.color);
           game.batch.draw(savingTruck.getFrame(camera, delta), savingTruck.rect.x, savingTruck.rect.y);

           for(int d = 0; d < balls.size; ++d){

                // Balls with isDead set stay in the list but are skipped; the shadow is drawn
                // first so the ball covers it.
                if(!balls.get(d).isDead) {
                    game.batch.setColor(balls.get(d).shadow.color);
                    game.batch.draw(balls.get(d).shadow.getFrame(camera, delta), balls.get(d).shadow.rect.x, balls.get(d).shadow.rect.y);
                    game.batch.setColor(balls.get(d).color);
                    game.batch.draw(balls.get(d).getFrame(camera, delta), balls.get(d).rect.x, balls.get(d).rect.y);
                }
            }
            for(int d = 0; d < kittens.size; ++d){
                game.batch.setColor(kittens.get(d).color);
                kittens.get(d).render(game, workers, player, delta);
            }
            for(int d = 0; d < peoples.size; ++d){
                game.batch.setColor(peoples.get(d).color);
                peoples.get(d).render(game, workers, player, delta);
            }
            for(int d = 0; d < workers.size; ++d){
                game.batch.setColor(workers.get(d).color);
                // Workers are the only entities here that are given the plant, people and kitten
                // lists and the harvester.
                workers.get(d).render(game, delta, plants, peoples, kittens, harvester);
            }
            for(int d = 0; d < evilAgents.size; ++d){
                game.batch.setColor(evilAgents.get(d).color);
                evilAgents.get(d).render(game, camera,delta, player);
                // Each agent owns three projectiles, enemyBall, drum and beam, and each is drawn
                // only while not dead; checkPlayerCollisions marks them dead when they hit.
                if(!evilAgents.get(d).enemyBall.isDead) {
                    game.batch.setColor(evilAgents.get(d).enemyBall.shadow.color);
                    game.batch.draw(evilAgents.get(d).enemyBall.shadow.getFrame(camera, delta), evilAgents.get(d).enemyBall.shadow.rect.x, evilAgents.get(d).enemyBall.shadow.rect.y);
                    game.batch.setColor(evilAgents.get(d).enemyBall.color);
                    game.batch.draw(evilAgents.get(d).enemyBall.getFrame(camera, delta), evilAgents.get(d).enemyBall.rect.x, evilAgents.get(d).enemyBall.rect.y);
                }
                if(!evilAgents.get(d).drum.isDead) {
                    game.batch.setColor(evilAgents.get(d).drum.color);
                    game.batch.draw(evilAgents.get(d).drum.getFrame(camera, delta), evilAgents.get(d).drum.rect.x, evilAgents.get(d).drum.rect.y);
                }
                if(!evilAgents.get(d).beam.isDead) {
                    game.batch.setColor(evilAgents.get(d).beam.shadow.color);
                    game.batch.draw(evilAgents.get(d).beam.shadow.getFrame(camera, delta), evilAgents.get(d).beam.shadow.rect.x, evilAgents.get(d).beam.shadow.rect.y);
                    game.batch.setColor(evilAgents.get(d).beam.color);
                    game.batch.draw(evilAgents.get(d).beam.getFrame(camera, delta), evilAgents.get(d).beam.rect.x, evilAgents.get(d).beam.rect.y);
                }
            }

           game.batch.setColor(evilPlane.evilPlaneShadow.color);
           game.batch.draw(evilPlane.evilPlaneShadow.getFrame(camera, delta), evilPlane.evilPlaneShadow.rect.x, evilPlane.evilPlaneShadow.rect.y);
           game.batch.setColor(evilPlane.color);
           game.batch.draw(evilPlane.getFrame(camera, delta), evilPlane.rect.x, evilPlane.rect.y);

           // HUD text is drawn twice, dark and then light, offset by 2 units for a drop shadow. It
           // is placed relative to camera.position, so it stays fixed on screen while the camera
           // follows the player.
           game.font.setColor(Color.WHITE);
           game.batch.setColor(Color.WHITE);
           game.font.getData().setScale(1f);
           //  Score
           game.font.setColor(Color.BLACK);
           game.font.draw(game.batch, "Score: " + Agent.Score, (camera.position.x - 800) + 142, (camera.position.y + 450) - 16);
           game.font.setColor(Color.WHITE);
           game.font.draw(game.batch, "Score: " + Agent.Score, (camera.position.x - 800) + 140, (camera.position.y + 450) - 14);
           // A smaller scale for the labels floating over the player and harvester; the scale goes
           // back to 1 before the top bar.
           game.font.getData().setScale(0.4f);

           if(player.ammo <= 0){
               game.font.setColor(Color.RED);
               game.font.draw(game.batch, "Reload!", player.rect.x+10, player.rect.y+80);
               game.font.setColor(Color.YELLOW);
               game.font.draw(game.batch,"Reload!" , player.rect.x+10, player.rect.y+80);
           }
            game.font.setColor(Color.MAROON); // health
            // Health is drawn three times, moving 1 unit up and left each time, for a layered
            // shadow.
            game.font.draw(game.batch,  ""+Agent.Health, player.rect.x-13, player.rect.y+60);
            game.font.setColor(Color.RED);
            game.font.draw(game.batch,  ""+Agent.Health, player.rect.x-14, player.rect.y+61);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,  ""+Agent.Health, player.rect.x-15, player.rect.y+62);

            game.font.setColor(Color.RED); // harvester health
            game.font.draw(game.batch,  ""+Agent.HarvesterHealth, harvester.rect.x-21, harvester.rect.y+99);
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,  ""+Agent.HarvesterHealth, harvester.rect.x-22, harvester.rect.y+100);
            game.font.setColor(Color.BLACK);
            game.font.getData().setScale(1f);

            // The counts come straight from the list sizes, so items removed by collisions or
            // added by the plane show up on the next frame's draw.
            game.font.draw(game.batch, "Jiicamas Left: "+ plants.size, (camera.position.x-90),  (camera.position.y + 450) - 16);
            if(plants.size <= 0){
                game.font.setColor(Color.RED);
            }else{
                game.font.setColor(Color.BROWN);
            }
                game.font.draw(game.batch, "Jiicamas Left: "+ plants.size, (camera.position.x-88),  (camera.position.y + 450) - 14);


            game.font.setColor(Color.BLACK);
            game.font.draw(game.batch, "Kittens Left: "+kittens.size, (camera.position.x+220),  (camera.position.y + 450) - 16);
            if(kittens.size <= 0){
                game.font.setColor(Color.RED);
            }else{
                game.font.setColor(Color.BLUE);
            }
            game.font.draw(game.batch,  "Kittens Left: "+kittens.size, (camera.position.x+218),  (camera.position.y + 450) - 14);

            game.font.setColor(Color.BLACK);
            game.font.draw(game.batch,  "Prisoners Left: "+peoples.size, (camera.position.x+506),  (camera.position.y + 450) - 16);
            if(peoples.size <= 0){
                game.font.setColor(Color.RED);
            }else{
                game.font.setColor(Color.PURPLE);
            }
            game.font.draw(game.batch, "Prisoners Left: "+ peoples.size, (camera.position.x+508),  (camera.position.y + 450) - 14);

            game.font.setColor(Color.BLACK); // harvester health
            game.font.draw(game.batch,  "Harvester Health: "+ Agent.HarvesterHealth, (camera.position.x-440),  (camera.position.y + 450) - 16);
            if(Agent.HarvesterHealth <= 0){
                game.font.setColor(Color.BLACK);
            }else{
                game.font.setColor(Color.FIREBRICK);
            }
            game.font.draw(game.batch, "Harvester Health: "+ Agent.HarvesterHealth, (camera.position.x-442),  (camera.position.y + 450) - 14);
            game.font.getData().setScale(1f);

            // collected items count
            game.font.setColor(Color.BLACK);
            // swirlingObjects counts the items the player is carrying; worker grabs and truck
            // deliveries lower it, but never below 0.
            game.font.draw(game.batch,  "Items Collected: "+player.swirlingObjects, (camera.position.x-800)+22,  (camera.position.y -370));
            game.font.setColor(Color.ROYAL);
            game.font.draw(game.batch,   "Items Collected: "+player.swirlingObjects, (camera.position.x-800)+20,  (camera.position.y -370));
            // saving truck timer
            game.font.setColor(Color.LIGHT_GRAY);
            // SavingTruckTimer is counted down further on; when it reaches 0, the truck is
            // launched again.
            game.font.draw(game.batch,  "Saving Truck: "+Agent.SavingTruckTimer, (camera.position.x-106),  (camera.position.y -371));
            game.font.setColor(Color.GOLD);
            game.font.draw(game.batch,   "Saving Truck: "+Agent.SavingTruckTimer, (camera.position.x-104),  (camera.position.y -370));

            game.font.setColor(Color.TEAL);
            game.font.draw(game.batch,  "?? "+Agent.EvilPlaneTimer, (camera.position.x-356),  (camera.position.y -371));
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,   "?? "+Agent.EvilPlaneTimer, (camera.position.x-354),  (camera.position.y -370));
            // Enemy Threat Timer Agent.EnemyTruckMovingTimer
            if(Agent.EnemyTruckMovingTimer > 0){
                game.font.setColor(Color.CYAN);
                game.font.draw(game.batch,  "OhNo!! "+Agent.EnemyTruckMovingTimer, (camera.position.x+266),  (camera.position.y -371));
                game.font.setColor(Color.GRAY);
                game.font.draw(game.batch,   "OhNo!! "+Agent.EnemyTruckMovingTimer, (camera.position.x+264),  (camera.position.y -370));
            } else{
                game.font.setColor(Color.RED);
                game.font.draw(game.batch,  "! ! ! !"+Agent.EnemyTruckMovingTimer, (camera.position.x+266),  (camera.position.y -371));
                game.font.setColor(Color.GRAY);
                game.font.draw(game.batch,   "! ! ! !"+Agent.EnemyTruckMovingTimer, (camera.position.x+264),  (camera.position.y -370));

            }

            game.font.setColor(Color.BLACK);
           // Ammo is shown over ammoSize, with the slash and the maximum drawn as separate pieces
           // at fixed offsets.
           game.font.draw(game.batch,   "AMMO: " + player.ammo, (camera.position.x+530),  (camera.position.y -370));
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,   "AMMO: " + player.ammo, (camera.position.x+528),  (camera.position.y -370));
            game.font.setColor(Color.BLACK);
            game.font.draw(game.batch,   "/", (camera.position.x+714),  (camera.position.y -370));
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,   "/", (camera.position.x+712),  (camera.position.y -370));
            game.font.setColor(Color.BLACK);
            game.font.draw(game.batch,   " " + player.ammoSize, (camera.position.x+720),  (camera.position.y -370));
            game.font.setColor(Color.GRAY);
            game.font.draw(game.batch,   " " + player.ammoSize, (camera.position.x+718),  (camera.position.y -370));

            //FPS
            game.font.setColor(Color.BLACK);
            game.font.draw(game.batch,   "FPS: " +(Gdx.graphics.getFramesPerSecond()), (camera.position.x+650),  (camera.position.y -420));
            game.font.setColor(Color.WHITE);
            game.font.draw(game.batch,   "FPS: " +(Gdx.graphics.getFramesPerSecond()), (camera.position.x+648),  (camera.position.y -420));

            // The batch must end before the collision checks and any screen switch that follows.
            game.batch.end();

            // Collisions run after drawing, so their removals and score changes show on the next
            // frame. The harvester check runs before the worker and agent checks, so a ball it
            // removes cannot also hit a worker or agent on the same frame.
            checkPlayerCollisions(player);
            checkHarvesterCollisions(harvester);
            checkWorkerCollisions(workers);
            checkEvilAgentCollisions(evilAgents);
            checkKittyCollisions(kittens);
            checkPersonCollisions(peoples);
            checkPlantCollisions(plants);

            // Q restarts the level: resources are released and a fresh GameScreen is built with
            // the score reset. The return stops this frame from touching the released sounds.
            if(Gdx.input.isKeyJustPressed(Input.Keys.Q)){
                System.out.println("\r\r\r\r\r\r\r");
                dispose();
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                game.setScreen(new GameScreen(game));
                return;
            }

            // This is checked before the countdown below. With isDeadTimer at 40, the player
            // spends 40 frames dying, with the death sound played on each, and the lose screen
            // opens on the 41st frame after health reached zero.
            if(Agent.Health <= 0 && isDeadTimer <= 0){
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                game.setScreen(new LoseScreen(game));
                return;
            }
            if(Agent.Health <=0 && isDeadTimer > 0){
                isDeadTimer -= 1;
                death.play();
                // isDying makes update shake the camera instead of following the player.
                player.isDying = true;
            }
            // Harvester health at zero wins, and it is checked every frame that the lose check
            // has not already ended, whatever state the player is in.
            if(Agent.HarvesterHealth <= 0){
                camera.position.y = 0;
                camera.position.x = 0;
                camera.update();
                dispose();
                game.setScreen(new WinScreen(game));
                return;
            }

            // the saving truck drives past at random intervals
            if(Agent.SavingTruckTimer > 0){
                Agent.SavingTruckTimer -= 1;
            }
            if(Agent.SavingTruckTimer <= 0){
                // Each cycle sets a new wait of 100 to 2500 frames and a speed of 300 to 700. The
                // truck restarts at x 1600, the right edge, at a random height.
                Agent.SavingTruckTimerMax = MathUtils.random(100, 2500);
                Agent.SavingTruckTimer = Agent.SavingTruckTimerMax;
                savingTruck.speed = MathUtils.random(300f, 700f);
                System.out.println("truck speed: "+savingTruck.speed);
                savingTruck.rect.y = MathUtils.random(-900, 900);
                savingTruck.rect.x = 1600;
                horn.play();
            }

            if(Agent.EvilPlaneTimer > 0){
                Agent.EvilPlaneTimer -= 1;
            }
            // The plane follows the same cycle: a wait of 100 to 700 frames, one speed shared by
            // the plane and its shadow, a start at the left edge x -1600, and a drop run of 100 to
            // 300 frames.
            if(Agent.EvilPlaneTimer <= 0){
                Agent.EvilPlaneTimerMax = MathUtils.random(100, 700);
                Agent.EvilPlaneTimer = Agent.EvilPlaneTimerMax;
                evilPlane.speed = MathUtils.random(300f, 900f);
                float ss = evilPlane.speed;
                evilPlane.evilPlaneShadow.speed = ss;
                System.out.println("evil Plane speed: "+evilPlane.speed);
                evilPlane.rect.y = MathUtils.random(-900, 900);
                evilPlane.rect.x = -1600;
                //shadow
                float sx = evilPlane.rect.x;
                float sy = evilPlane.rect.y;
                // The shadow starts 300 units below the plane and is given the same speed.
                sy -= 300;
                evilPlane.evilPlaneShadow.rect.x = sx;
                evilPlane.evilPlaneShadow.rect.y = sy;
                horn.play();
                dropStuffOffTimer = MathUtils.random(100, 300);
            }
            // the plane drops a random entity each tick while the timer runs
            if(dropStuffOffTimer > 0){
                --dropStuffOffTimer;
               // A roll of 1 to 5 inclusive picks a worker, plant, person, kitten or evil agent
               // with equal odds, spawned within 10 units of the plane. A 200-frame run adds about
               // 40 of each.
               int rand=  MathUtils.random(1, 5);
               if(rand == 1){
                   workers.add(new Worker( (int)evilPlane.rect.x+MathUtils.random(-10,10),  (int)evilPlane.rect.y+MathUtils.random(-10,10)));
               }else if(rand == 2){
                   plants.add(new Plant( (int)evilPlane.rect.x+MathUtils.random(-10,10),  (int)evilPlane.rect.y+MathUtils.random(-10,10)));
               }else if(rand == 3){
                   peoples.add(new Person( (int)evilPlane.rect.x+MathUtils.random(-10,10),  (int)evilPlane.rect.y+MathUtils.random(-10,10)));
               }else if(rand == 4){
                   kittens.add(new Kitten( (int)evilPlane.rect.x+MathUtils.random(-10,10),  (int)evilPlane.rect.y+MathUtils.random(-10,10)));
               }else {
                   evilAgents.add(new EvilAgent( (int)evilPlane.rect.x+MathUtils.random(-10,10),  (int)evilPlane.rect.y+MathUtils.random(-10,10)));
               }

            }
            if(Agent.EnemyTruckMovingTimer > 0){
                Agent.EnemyTruckMovingTimer -= 1;
            }
            // While the timer stays at or below zero, the harvester is aimed at the player again
            // every frame. Its speed is HarvestedStuff capped at 250: 40 items ground give speed
            // 40, and 300 give 250.
            if(Agent.EnemyTruckMovingTimer <= 0){
                System.out.println("move!");
                sp = new Vector2(harvester.rect.x, harvester.rect.y);
                ep = new Vector2(player.rect.x, player.rect.y);
                harvester.dir = UsefulMethods.GetDirection(sp,ep);
                if(Agent.HarvestedStuff < 250) {
                    harvester.speed = Agent.HarvestedStuff;
                }
                else{
                    harvester.speed = 250;
                }
                harvester.isMoving = true;
            }

           // The player raises isReloading; the flag is cleared before reloadGun so that one
           // request reloads only once.
           if(player.isReloading)  {
               player.isReloading = false;
               reloadGun();
           }

            // Player Shoot
            if(Gdx.input.isButtonJustPressed(Uinput.Fire()) && player.hasGun && player.ammo > 0) {
                mousePos = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
                sp = new Vector2(player.rect.x, player.rect.y);
                sps = new Vector2(player.rect.x, player.rect.y);
                sps.y -= 20;
                ep = new Vector2(mousePos.x, mousePos.y);
                eps = new Vector2(mousePos.x, mousePos.y);
                eps.y -= 20;
                // ammo is lowered first and then used as the index, so with ammoSize 5 the shots
                // take balls 4, 3, 2, 1 and 0 in turn, which are the ones reloadGun put at the
                // front.
                player.ammo--;
                // The ball and its shadow get the same direction, from the player toward the
                // mouse; the ball starts at the player's position and the shadow 20 units lower.
                balls.get(player.ammo).dir = UsefulMethods.GetDirection(sp, ep);
                balls.get(player.ammo).rect.x = sp.x;
                balls.get(player.ammo).rect.y = sp.y;
                balls.get(player.ammo).fired = true;
                balls.get(player.ammo).isDead = false;
                balls.get(player.ammo).shadow.dir = UsefulMethods.GetDirection(sp, ep);
                balls.get(player.ammo).shadow.rect.x = sps.x;
                balls.get(player.ammo).shadow.rect.y = sps.y;
                System.out.println("eps: "+eps);
                balls.get(player.ammo).shadow.firedOne = false;
                balls.get(player.ammo).shadow.fired =true;
                balls.get(player.ammo).shadow.isDead = false;
            }

            // update runs last, so the camera and countdown change after this frame's drawing and
            // collisions.
            update(delta);
        }
    }

    /**
     * Checks every evil agent's three projectiles against the player, only while Agent.Health is
     * above 0; each hit marks the projectile dead so it cannot hit again. An enemyBall costs 1
     * health, a drum 2 and a beam 4, and each hit also costs 1 score. A drum does no harm while
     * the player is jumping and gives 10 score instead, and a beam misses while the player is
     * ducked.
     */
    public void checkPlayerCollisions(Player player) {
     for (int i = 0; i < evilAgents.size; i++) {
        if(Agent.Health > 0 && evilAgents.get(i).enemyBall.rect.overlaps(player.rect) && !evilAgents.get(i).enemyBall.isDead){
            evilAgents.get(i).enemyBall.isDead = true;
            Agent.Health -=1;
            Agent.Score  -=1;
            if(!Global_2.SetVolumeToZero) {
                player.playRandomHurtSound(6);
            }
        }

         // evil agent drum
         if(Agent.Health > 0 && !player.isJumping && evilAgents.get(i).drum.rect.overlaps(player.rect) && !evilAgents.get(i).drum.isDead){
             evilAgents.get(i).drum.isDead = true;
             Agent.Health -=2;
             Agent.Score  -=1;
             if(!Global_2.SetVolumeToZero) {
                 player.playRandomHurtSound(6);
             }
         }
         // evil agent drum player is jumping
         if(Agent.Health > 0 && player.isJumping && evilAgents.get(i).drum.rect.overlaps(player.rect) && !evilAgents.get(i).drum.isDead){
             evilAgents.get(i).drum.isDead = true;
             Agent.Score  +=10;
             if(!Global_2.SetVolumeToZero) {
                 yay.play();
             }
         }
         // evil agent beam
         if(Agent.Health > 0 && !player.isDucked && evilAgents.get(i).beam.rect.overlaps(player.rect) && !evilAgents.get(i).beam.isDead){
             evilAgents.get(i).beam.isDead = true;
             Agent.Health -=4;
             Agent.Score  -=1;
             if(!Global_2.SetVolumeToZero) {
                 player.playRandomHurtSound(6);
             }
         }

      }
    }
    /**
     * Player balls against evil agents. A ball touching an agent that is not yet dying removes
     * both from their lists and marks the agent dying. A ball touching a live drum scores 1, kills
     * the drum, marks the agent dying and removes the ball. An agent's body touching the player
     * costs 1 health and 2 score and sets isSpinning, which blocks further body hits from that
     * agent while it stays set.
     */
    public void checkEvilAgentCollisions(Array<EvilAgent> evilAgents) {

        for (EvilAgent w : evilAgents) { // player balls against evil agents and their drums
            for (Ball b : balls){
                if(!w.isDying && w.rect.overlaps(b.rect)){
                    balls.removeValue(b,true);
                    evilAgents.removeValue(w,true);
                    w.isDying = true;
                }
            }
            for (Ball b : balls){
                if(w.drum.rect.overlaps(b.rect) && !w.drum.isDead){
                    Agent.Score += 1;
                    w.drum.isDead = true;
                    w.isDying = true;
                    b.isDead = true;
                    balls.removeValue(b,true);
                }
            }
            if(Agent.Health > 0 && w.rect.overlaps(player.rect) && !w.isSpinning){
                Agent.Health -=1;
                if(!Global_2.SetVolumeToZero) {
                    player.playRandomHurtSound(6);
                }
                Agent.Score -= 2;
                w.isSpinning = true;
            }
        }
    }
    /**
     * Each ball touching the harvester is removed and takes 10 harvester health, so a harvester at
     * 2000 needs 200 hits to trigger the win check in render. The player touching it loses 1
     * health and 2 score on every frame of overlap and drops the gun; the drop sound plays only if
     * the gun was held. The click comes from the player's playRandomClickSound, not the method in
     * this class.
     */
    public void checkHarvesterCollisions(Harvester harvester) {
        for (Ball b : balls){
            if(Agent.HarvesterHealth > 0 && harvester.rect.overlaps(b.rect)){
                balls.removeValue(b,true);
                Agent.HarvesterHealth -= 10;
                if(!Global_2.SetVolumeToZero) {
                    player.playRandomClickSound(6);
                }
            }
        }
        if(Agent.Health > 0 && harvester.rect.overlaps(player.rect)){
            Agent.Health -=1;
            if(player.hasGun) {
                if(!Global_2.SetVolumeToZero) {
                    dropGun2.play();
                }
                player.hasGun = false;
            }
            Agent.Score -= 2;
        }
    }

    /**
     * For each worker, a ball kills it and both are removed. A worker holding nothing grabs the
     * first item it touches, checking plants, then kittens, then people, and takes the item from
     * the player if needed. A holding worker that touches the harvester lets go. The grabbed item
     * keeps isCarried, and that item's own check grinds it when it reaches the harvester.
     */
    public void checkWorkerCollisions(Array<Worker> workers) {
        for (Worker w : workers) {
            for (Ball b : balls){
                if(w.rect.overlaps(b.rect) && !w.isDead){
                    w.isDead = true;
                    w.isDying = true;
                    b.isDead = true;
                    balls.removeValue(b,true);
                    workers.removeValue(w,true);
                }
            }
            for (Plant p :  plants) { // grabbed by worker
                // !w.isHolding lets each worker take at most one item, and !p.isCarried stops two
                // workers from taking the same one.
                if(w.rect.overlaps(p.rect) && !p.isCarried && !w.isHolding){
                    // Taking an item from the player lowers the carried count, with 0 as the
                    // floor.
                    if(p.isCarriedByPlayer){
                        p.isCarriedByPlayer = false;
                        if(player.swirlingObjects>0)  player.swirlingObjects -=1;
                    }
                    p.isCarried = true;
                    p.uuid = w.uuid;
                    w.isHolding = true;
                }
            }
            for (Kitten k :  kittens) { // grabbed by worker
                if(w.rect.overlaps(k.rect) && !k.isCarried && !w.isHolding){
                    if(k.isCarriedByPlayer){
                        k.isCarriedByPlayer = false;
                        if(player.swirlingObjects>0)  player.swirlingObjects -=1;
                    }
                    k.isCarried = true;
                    k.uuid = w.uuid;
                    w.isHolding = true;
                }
            }
            for (Person pr : peoples) {  // grabbed by worker
                if(w.rect.overlaps(pr.rect) && !pr.isCarried && !w.isHolding){
                    if(pr.isCarriedByPlayer){
                        pr.isCarriedByPlayer = false;
                        if(player.swirlingObjects>0)  player.swirlingObjects -=1;
                    }
                    pr.isCarried = true;
                    pr.uuid = w.uuid;
                    w.isHolding = true;
                }
            }
            // drop crap on the floor (get rid of what you carry)
           if(  w.isHolding && w.rect.overlaps(harvester.rect) && !w.isDying){
               w.isHolding = false;
           }
        }
    }
    // kittens picked up by the player, ground by the harvester or saved by the truck
    public void checkKittyCollisions(Array<Kitten> kittens) {
        for (Kitten k : kittens) {
            // A pickup needs a kitten that is alive and held by neither a worker nor the player;
            // it heals 1 and scores 2.
            if (Agent.Health > 0 && k.rect.overlaps(player.rect) && !k.isCarriedByPlayer && !k.isCarried && !k.isDead) {
                Agent.Health += 1;
                Agent.Score += 2;
                player.swirlingObjects += 1;
                k.isCarriedByPlayer = true;
            }
            // Grinding scores only once: isDead is set along with the removal, and the sound, the
            // HarvestedStuff gain and the 2-point penalty run only if the kitten was alive.
            // HarvestedStuff also sets the harvester's speed in render.
            if (k.isCarried && k.rect.overlaps(harvester.rect)) {
                if(!k.isDead) {
                    if(!Global_2.SetVolumeToZero) {
                        grind.play();
                    }
                    ++Agent.HarvestedStuff;
                    Agent.Score -= 2;
                }
                k.isDead = true;
                kittens.removeValue(k, true);
            }
            // Only kittens carried by the player count at the truck, and each is worth 510.
            if (k.isCarriedByPlayer && k.rect.overlaps(savingTruck.rect)) {
                if(!k.isDead) {
                    if(!Global_2.SetVolumeToZero) {
                        yay.play();
                    }
                    if(player.swirlingObjects>0)  player.swirlingObjects -=1;
                    Agent.Score += 510;
                }
                k.isDead = true;
                kittens.removeValue(k, true);
            }

        }
    }
    // plants picked up by the player, ground by the harvester or saved by the truck (saving raises ammo power)
    public void checkPlantCollisions(Array<Plant> plants) {
        for (Plant p : plants) {
            if (Agent.Health > 0 && p.rect.overlaps(player.rect) && !p.isCarriedByPlayer && !p.isCarried && !p.isDead) {
                Agent.Health += 1;
                Agent.Score += 2;
                player.swirlingObjects += 1;
                p.isCarriedByPlayer = true;
            }
            if (p.isCarried && p.rect.overlaps(harvester.rect)) {
                if(!p.isDead) {
                    Agent.Score -= 2;
                    Agent.HarvestedStuff += 1;
                    if(!Global_2.SetVolumeToZero) {
                        grind2.play();
                    }
                }
                p.isDead = true;
                plants.removeValue(p, true);
            }
            if (p.isCarriedByPlayer && p.rect.overlaps(savingTruck.rect)) {
                if(!p.isDead) {
                    if(!Global_2.SetVolumeToZero) {
                        yay.play();
                    }
                    // ammoPower rises only together with a drop in the carried count; with a count
                    // of 0, the plant still scores 100 but gives no power.
                    if(player.swirlingObjects>0) {
                        player.swirlingObjects -= 1;
                        player.ammoPower += 1;
                    }
                    Agent.Score += 100;
                }
                p.isDead = true;
                plants.removeValue(p, true);
            }
        }
    }
    // prisoners picked up by the player, ground by the harvester or saved by the truck (saving raises ammo size)
    public void checkPersonCollisions(Array<Person> peoples) {
        for (Person p : peoples) {
            if (Agent.Health > 0 && p.rect.overlaps(player.rect) && !p.isCarriedByPlayer && !p.isCarried && !p.isDead) {
                Agent.Health += 1;
                Agent.Score += 2;
                player.swirlingObjects += 1;
                p.isCarriedByPlayer = true;
            }
            if (p.isCarried && p.rect.overlaps(harvester.rect)) {
                if(!p.isDead) {
                    Agent.Score -= 2;
                    if(!Global_2.SetVolumeToZero) {
                        grind3.play();
                    }
                    ++Agent.HarvestedStuff;
                }
                p.isDead = true;
                peoples.removeValue(p, true);
            }
            if (p.isCarriedByPlayer && p.rect.overlaps(savingTruck.rect)) {
                if(!p.isDead) {
                    if(!Global_2.SetVolumeToZero) {
                        yay.play();
                    }
                    if(player.swirlingObjects>0) {
                        player.swirlingObjects -= 1;
                        // A larger ammoSize takes effect at the next reloadGun, which reads it;
                        // ammoSize 5 raised to 6 loads 6 balls then. With a carried count of 0,
                        // the person still scores 130 but adds nothing to ammoSize.
                        player.ammoSize += 1;
                    }
                    Agent.Score += 130;
                }
                p.isDead = true;
                peoples.removeValue(p, true);
            }

        }
    }
    /**
     * Puts ammoSize balls parked at 9000,9000, away from the play area, in front of the list, at
     * the indices that firing takes, and sets ammo to that count. The count is read once, before
     * the loop.
     */
    public void reloadGun() {
        for( int i = 0; i < player.ammoSize; ++i){ // load ball ammo
            // Inserting at 0 pushes older balls, spent or not, to higher indices: with 3 balls
            // already in the list and ammoSize 5, the list grows to 8 and the new balls sit at
            // 0..4.
            balls.insert(0, new Ball(9000, 9000,9000,9000));
        }
        player.ammo = player.ammoSize;
    }

    /**
     * Maps translateTimer onto a countdown from 10 to 0 in 60-frame steps: 600 down to 541 gives
     * 10, 455 gives 8, 60 down to 1 gives 1, and 0 or below gives 0. At 0 it holds for 60 frames
     * using delayTimer, raising Agent.IsTenSecondsActive once, then resets translateTimer to 600
     * and clears the flags.
     */
    public void setGameTimer(){
        if(translateTimer > 540){
            gameTimer = 10;
        }else if(translateTimer > 480 && translateTimer <= 540){
            gameTimer = 9;
        }else if(translateTimer > 420 && translateTimer <= 480){
            gameTimer = 8;
        }else if(translateTimer > 360 && translateTimer <= 420){
            gameTimer = 7;
        }else if(translateTimer > 300 && translateTimer <= 360){
            gameTimer = 6;
        }else if(translateTimer > 240 && translateTimer <= 300){
            gameTimer = 5;
        }else if(translateTimer > 180 && translateTimer <= 240){
            gameTimer = 4;
        }else if(translateTimer > 120 && translateTimer <= 180){
            gameTimer = 3;
        }else if(translateTimer > 60 && translateTimer <= 120){
            gameTimer = 2;
        }else if(translateTimer > 0 && translateTimer <= 60){
            gameTimer = 1;
        }
        else if(translateTimer <= 0){
            gameTimer = 0;
        }
        // isDelayTimerActive stops delayTimer from being set back to 60 on later frames of the
        // hold; meanwhile translateTimer keeps dropping below 0, because update lowers it each
        // frame.
        if(translateTimer <= 0 && !isDelayTimerActive){
            isDelayTimerActive = true;
            delayTimer = 60;
            if(!masterSwitch){
                masterSwitch = true;
                Agent.IsTenSecondsActive = true;
            }
        }
        if(translateTimer <= 0 && delayTimer > 0){
            --delayTimer;
        }
        // When the hold starts at translateTimer 0, delayTimer runs from 60 to 0 over 60 calls and
        // the reset happens on the 60th; update then lowers 600 to 599.
        if(translateTimer <= 0 && delayTimer <= 0){
            translateTimer = 600;
            isDelayTimerActive = false;
            Agent.IsTenSecondsActive = false;
            masterSwitch = false;
        }
    }
    /**
     * Picks a number from 1 to numberOfSounds inclusive and plays the matching click. The numbers
     * map to click, click2, click4, click5, click6 and click7, so click3 is never chosen here and
     * values above 6 play nothing. Nothing plays while Global_2.SetVolumeToZero is set.
     */
    public void playRandomClickSound(int numberOfSounds){
        int randomSound = MathUtils.random(1, numberOfSounds);
        if(!Global_2.SetVolumeToZero){
            if(randomSound == 1){
                click.play();
            }else if(randomSound == 2){
                click2.play();
            }else if(randomSound == 3){
                click4.play();
            }else if(randomSound == 4){
                click5.play();
            }else if(randomSound == 5){
                click6.play();
            }else if(randomSound == 6){
                click7.play();
            }
        }
    }

    @Override
    public void dispose() {
        // dispose of all the native resources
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
        // The true argument recentres the camera on the world; update moves it back to the player
        // on the next game frame.
        vport.update(width, height, true);
    }
    @Override
    public void hide() {
    }

    /**
     * The libGDX lifecycle hooks are left empty; the game's own pause is the Escape menu driven by
     * Global_2.IsPaused.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
