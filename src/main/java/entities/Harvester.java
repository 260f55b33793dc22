/*
 * Draws a harvester that can travel in any direction and loops a two-frame animation. The
 * constructor loads the harvester sheet and cuts two side-by-side 400x300 frames that alternate
 * every 0.2 seconds. Each render call goes through getFrame, which moves rect along dir scaled by
 * speed, but only while isMoving is set, and then advances the animation timer. Callers set dir,
 * speed and isMoving directly; the texture is released by dispose.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld52.agent.Agent;

public class Harvester extends Sprite {
    public State currentState;
    public State previousState;
    private Texture texture;
    private TextureRegion paused;
    private Animation<TextureRegion> main;
    public Color color;

    public Rectangle rect = new Rectangle();
    private int _sw;
    private int _sh;

    private boolean isAnimationOver;
    private float _stateTimer;
    private boolean isDead;

    /**
     * Must be set before isMoving is turned on, because getFrame reads its x and y while moving.
     */
    public Vector2 dir;
    /**
     * Defaults to 0, so the harvester stays still until a speed is assigned.
     */
    public int speed;

    public boolean isMoving;

    public Harvester(float _x, float _y) {
        // The int casts drop the fractional part of the start position; rect is sized to one sheet
        // frame.
        rect.x = (int) _x ;
        rect.y = (int) _y ;
        rect.width = 400;
        rect.height = 300;

        // frame width and height of the spritesheet
        _sw = 400;
        _sh = 300;

        texture = new Texture(Gdx.files.internal("harvester.png"));

        paused = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        Array<TextureRegion> frames;
        frames = new Array<>();
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(texture, 1 * _sw, 0 * _sh, _sw, _sh));
        // The loop lasts 0.4 seconds: at a timer of 0.3 the second frame is shown, and at 0.45 it
        // wraps back to the first.
        main = new Animation<>(0.2f, frames, Animation.PlayMode.LOOP);

        this.color = Color.WHITE;

        this.setBounds(0, 0, _sw, _sh);
        this.setOriginCenter();
        this.setRegion(main.getKeyFrame(_stateTimer, true));
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();
        // For example, with dir (1,0), speed 50 and dt 0.02, rect.x grows by 1 pixel; diagonal
        // moves are not normalised here, so dir's length scales the speed.
        if(!isDead && isMoving){
            System.out.println("dasfasdfasdfead: " + isDead);
            rect.x += dir.x * speed * dt;
            rect.y += dir.y * speed * dt;
        }


        TextureRegion region;
        switch (currentState) {
            case MAIN:
            default:
                region = main.getKeyFrame(_stateTimer, true);
                break;
        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }
        // A state change resets the timer so the animation starts at frame 0; otherwise the timer
        // adds dt and picks the next loop frame.
        if (isAnimationOver || currentState != previousState) {
            _stateTimer = 0;
        } else {
            _stateTimer += dt;
        }
        previousState = currentState;
        return region;
    }

    public State getState() {
        if (!isDead) {
            return State.MAIN;
        } else {
            return State.MAIN;
        }
    }

    /**
     * The tint stays set on the shared batch, and the frame is drawn at rect, not at the sprite
     * position.
     */
    public void render(Agent game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    /**
     * Frees the texture, so the harvester must not be rendered afterwards.
     */
    public void dispose() {
        texture.dispose();
    }

    public enum State {MAIN}
}
