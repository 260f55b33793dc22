/*
 * Draws a plane that moves right at a steady rate each time it is rendered. The constructor loads
 * the plane sheet, cuts one 400x300 frame and wraps it in a looping animation. Each render call
 * asks getFrame for the frame, which also pushes rect.x forward by speed times dt and keeps the
 * animation timer up to date; render then draws at rect's position. The texture belongs to this
 * object and is released by dispose.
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
import com.badlogic.gdx.utils.Array;
import com.ld52.agent.Agent;

import effects.EvilPlaneShadow;

public class EvilPlane extends Sprite {
    public State currentState;
    public State previousState;
    private Texture texture;
    private TextureRegion paused;
    private Animation<TextureRegion> main;
    public Color color;

    public float speed = 100f;
    public Rectangle rect;
    private int _sw;
    private int _sh;

    private boolean isAnimationOver;
    private float _stateTimer;
    private boolean isDead;

    public EvilPlaneShadow evilPlaneShadow;

    /**
     * The int casts drop the fractional part of the start position, so 12.7 becomes 12; rect is
     * sized to one sheet frame.
     */
    public EvilPlane(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x ;
        rect.y = (int) _y ;
        rect.width = 400;
        rect.height = 300;

        // frame width and height of the spritesheet
        _sw = 400;
        _sh = 300;


        // The shadow is created at the origin, and nothing in this class moves it.
        evilPlaneShadow = new EvilPlaneShadow(0, 0);
        texture = new Texture(Gdx.files.internal("evilPlane.png"));

        paused = new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh);

        Array<TextureRegion> frames;
        frames = new Array<>();
        frames.add(new TextureRegion(texture, 0 * _sw, 0 * _sh, _sw, _sh));
        // With a single frame, getKeyFrame returns that frame for any time, so the 0.2 second
        // frame duration only matters if more frames are added.
        main = new Animation<>(0.2f, frames, Animation.PlayMode.LOOP);

        this.color = Color.WHITE;

        // Only the sprite's internal bounds are set here; render draws at rect, not at the sprite
        // position.
        this.setBounds(0, 0, _sw, _sh);
        this.setOriginCenter();
        this.setRegion(main.getKeyFrame(_stateTimer, true));
    }

    /**
     * Movement is tied to this call: at speed 100 and dt 0.016 the plane moves 1.6 pixels, so
     * calling getFrame twice in one frame moves it twice.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();
        rect.x += speed * dt;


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
        // A state change resets the timer so the new animation starts at its first frame;
        // otherwise the timer builds up by dt.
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
     * The tint is left set on the shared batch, so later draws use it too.
     */
    public void render(Agent game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    /**
     * Frees the texture, so the plane must not be rendered afterwards.
     */
    public void dispose() {
        texture.dispose();
    }

    public enum State {MAIN}
}
