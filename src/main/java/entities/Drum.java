/*
 * Moves and draws a drum projectile that, once live and fired, travels in a straight line from its
 * spawn point and returns there when its life counter runs out. Each render call goes through
 * getFrame, which runs update before choosing an animation frame, so drawing a frame also advances
 * the movement. The drawn position comes from rect, not from the Sprite's own bounds. The isDead
 * and fired flags gate all movement.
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

import u.UsefulMethods;

public class Drum extends Sprite {

    public enum State {MAIN}

    /**
     * Distance per second along dir. With dir (1,0) and dt 0.016, one update moves rect.x by 70 *
     * 0.016 = 1.12.
     */
    public float speed = 70f;
    public float height = 100f;
    protected Animation<TextureRegion> main;
    private Texture t1;

    public Color color;
    public Color _color;
    public State currentState;
    public State previousState;
    public Rectangle rect;
    private int _sw;
    private int _sh;

    private float originX;
    private float originY;


    protected boolean isAnimationOver;
    protected float _stateTimer;
    public boolean isDead = true;
    public boolean fired;


    /**
     * Start point, end point and the direction between them, all fixed in the constructor. update
     * reads only dir.
     */
    public Vector2 sp;
    public Vector2 ep;
    public Vector2 dir;
    public Vector2 initDir;
    public float dist;
    public float newDist;

    /**
     * The lifetime is counted in update calls, not seconds. At 60 renders per second, 3000 updates
     * last 50 seconds.
     */
    public final int BALLLIFE = 3000;
    private int ballLife = BALLLIFE;
    public boolean firedOne;

    private float initDistance;

    /**
     * The drum is placed 30 right and 50 up from (x, y). It starts dead, so it stays still until a
     * caller clears isDead.
     */
    public Drum(float x, float y, float endingPointX, float endingPointY) {
        rect = new Rectangle();
        rect.x = (int) x+30;
        rect.y = (int) y+50;
        rect.width = 50;
        rect.height = 50;

        // Saved spawn spot that update restores when the life runs out.
        originX = x+30;
        originY = y+50;

        _sw = 50;
        _sh = 50;
        sp = new Vector2(x, y);
        ep = new Vector2(endingPointX, endingPointY);
        dir = GetDirection(sp, ep);
        initDir = GetDirection(sp, ep);
        dist = UsefulMethods.GetDistance(sp, ep);

        t1 = new Texture(Gdx.files.internal("drum.png"));

        Array<TextureRegion> frames = new Array<TextureRegion>();
        // Frame i is the i-th 50x50 cell of the texture's top row.
        frames.add(new TextureRegion(t1, 0 * _sw, 0 * _sh, _sw, _sh));
        frames.add(new TextureRegion(t1, 1 * _sw, 0 * _sh, _sw, _sh));

        // Two frames at 0.2 s each, so a state time of 0.25 selects the second frame.
        main = new Animation(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        color = Color.WHITE;
        setScale(1);
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();

        // Shows the first frame before any update, since _stateTimer is still 0 here.
        setRegion(main.getKeyFrame(_stateTimer, true));
    }

    public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
        return UsefulMethods.GetDirection(sp, ep);
    }

    /**
     * The cs argument is not read.
     */
    public void update(State cs, float dt) {
        // A dead drum neither moves nor uses up its life.
        if(isDead) {
            System.out.println("enemy drum isdead: "+isDead);
            return;
        }

        // Movement needs fired as well as being alive. A live but unfired drum stays in place
        // while its life still counts down.
        if(fired) {
            rect.x += dir.x * speed * dt;
            rect.y += dir.y * speed * dt;
        }

        if(ballLife > 0) {
            ballLife--;
        }

        // The life runs out after BALLLIFE live updates and is armed again for the next shot.
        if(ballLife <= 0)  {
                isDead = true;
                fired = false;
                ballLife = BALLLIFE;
                rect.x = originX;
                rect.y = originY;
       }
    }


    /**
     * The frame is chosen with the timer value from before this call, and the timer then grows by
     * dt.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        currentState = getState();

        TextureRegion region;
        // Runs the movement step, so each frame request also advances the drum.
        update(currentState, dt);
        switch (currentState) {
            case MAIN:
            default:
                region = main.getKeyFrame(_stateTimer, false);
                break;
        }

        // getState always returns MAIN. This reset and the timer restart below therefore apply
        // only on the first call, when previousState is still null.
        if ((currentState != previousState)) {
            isAnimationOver = false;
        }

        if ((!isAnimationOver) && (currentState == previousState)) {
            _stateTimer = _stateTimer + dt;
        } else {
            _stateTimer = 0;
        }

        previousState = currentState;

        return region;
    }

    public State getState() {
        return State.MAIN;
    }

    /**
     * Tints the shared batch and leaves that tint set for whatever is drawn next.
     */
    public void render(Agent game, OrthographicCamera camera, float dt) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt), rect.x, rect.y);
    }

    /**
     * Frees the texture loaded in the constructor, after which the drum can no longer be drawn.
     */
    public void dispose() {
        t1.dispose();
    }
}
