package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import u.Uinput;

/**
 * The player. Its 80x56 frames are drawn 24 left of and 4 below the 32x48 rect. getFrame reads
 * Uinput and moves it; GameScreen reloads the gun once isReloading is set.
 */
public class Player extends Sprite {
    public enum State {MAIN, JUMPING, DUCKED, DYING}
    private Texture t1;
    private TextureRegion[] frames = new TextureRegion[4];
    public Color color;
    public Rectangle rect;
    private int _sw, _sh;
    public float speed = 200;

    public int ammo;
    public int ammoSize = 5;
    public int ammoPower;
    public int swirlingObjects;
    public boolean hasGun = true;
    public boolean isJumping;
    public boolean isDucked;
    public boolean isReloading;
    public boolean isDying;
    /**
     * Counted in frames: a jump lasts half a second.
     */
    public final int JUMPTIME = 30;
    private int jumpTimer;

    private Sound[] hurtSounds = new Sound[6];
    private Sound[] clickSounds = new Sound[6];

    public Player(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;rect.y = (int) _y;
        rect.width = 32;rect.height = 48;
        _sw = 80;_sh = 56;
        t1 = new Texture(Gdx.files.internal("player.png"));
        // one frame a state, in the order of State
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new TextureRegion(t1, i*_sw, 0, _sw, _sh);
        }
        String[] clicks = {"click", "click2", "click4", "click5", "click6", "click7"};
        for (int i = 0; i < hurtSounds.length; i++) {
            hurtSounds[i] = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt" + (i == 0 ? "" : i + 1) + ".ogg"));
            clickSounds[i] = Gdx.audio.newSound(Gdx.files.internal("sfx/" + clicks[i] + ".ogg"));
        }
        color = Color.WHITE;

        this.setBounds(0, 0, _sw, _sh);
        this.setOriginCenter();
        this.setRegion(frames[0]);
    }

    public void update(float dt) {
        if (isDying) {
            return;
        }
        if (Gdx.input.isKeyPressed(Uinput.Up())) {
            rect.y += speed * dt;
        }
        if (Gdx.input.isKeyPressed(Uinput.Down())) {
            rect.y -= speed * dt;
        }
        if (Gdx.input.isKeyPressed(Uinput.Left())) {
            rect.x -= speed * dt;
        }
        if (Gdx.input.isKeyPressed(Uinput.Right())) {
            rect.x += speed * dt;
        }
        if (Gdx.input.isKeyJustPressed(Uinput.Jump()) && !isJumping) {
            isJumping = true;
            jumpTimer = JUMPTIME;
        }
        if (isJumping && --jumpTimer <= 0) {
            isJumping = false;
        }
        isDucked = Gdx.input.isKeyPressed(Uinput.Duck());
        // The gun comes back with the reload.
        if (Gdx.input.isKeyJustPressed(Uinput.Reload())) {
            isReloading = true;
            hasGun = true;
        }
    }

    /**
     * Moves the player, so call it once per frame.
     */
    public TextureRegion getFrame(float dt, OrthographicCamera camera) {
        update(dt);
        return frames[getState().ordinal()];
    }

    public State getState() {
        if (isDying) {
            return State.DYING;
        }
        if (isJumping) {
            return State.JUMPING;
        }
        if (isDucked) {
            return State.DUCKED;
        }
        return State.MAIN;
    }

    /**
     * Plays one of the first numberOfSounds hurt sounds at random.
     */
    public void playRandomHurtSound(int numberOfSounds) {
        hurtSounds[MathUtils.random(1, numberOfSounds) - 1].play();
    }

    /**
     * Plays one of click, click2, click4, click5, click6 and click7 at random, as GameScreen does.
     */
    public void playRandomClickSound(int numberOfSounds) {
        clickSounds[MathUtils.random(1, numberOfSounds) - 1].play();
    }

    public void dispose() {
        t1.dispose();
        for (int i = 0; i < hurtSounds.length; i++) {
            hurtSounds[i].dispose();
            clickSounds[i].dispose();
        }
    }
}
