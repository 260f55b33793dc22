/*
 * Draws a 32x32 plant from one row of six 32-pixel cells: cell 0 in the ground, cell 1 carried,
 * cells 2–3 dying in the ground and cells 4–5 dying while carried. Other code sets the public
 * flags (isCarried, isCarriedByPlayer, isDying). Each render call runs getFrame, which reads the
 * state from those flags through getState. It then moves rect to follow the worker with the same
 * uuid or to swirl around the player, picks the region for the state and advances the per-state
 * timer.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld52.agent.Agent;

import java.util.UUID;

public class Plant extends Sprite {
    public enum State {
        INGROUND,
        CARRIED,
        DYINGINGROUND,
        DYINGCARRIED}
    public UUID uuid = UUID.randomUUID();
    public State currentState;
    public State previousState;
    private Texture t1;
    private TextureRegion inGround;
    private TextureRegion carried;
    private Animation<TextureRegion> dyingInGround;
    private Animation<TextureRegion> dyingCarried;
    public Color color;
    public Rectangle rect;
    private int _sw, _sh;
    private boolean isAnimationOver;
    private float _stateTimer;

    public boolean isCarried;
    public boolean isCarriedByPlayer;
    public boolean isDead;
    /**
     * Default worker at (0,0), so w is never null; a carried plant follows it until a worker in
     * the list matches.
     */
    Worker w=new Worker(0,0);
    public boolean isDying;
    private float angle;

    public Plant(float _x, float _y) {
        this(_x, _y, "plant.png");
    }

    /**
     * The same, with a picture cut as plant.png is.
     */
    public Plant(float _x, float _y, String picture) {

        rect = new Rectangle();
        // The int casts drop any fraction, so the plant starts on whole-pixel coordinates.
        rect.x = (int) _x;rect.y = (int) _y;
        rect.width = 32;rect.height = 32;
        _sw = 32;_sh = 32;
        // The picture needs six 32-pixel cells in its top row, at least 192 by 32 pixels.
        t1 = new Texture(Gdx.files.internal(picture));
        inGround = new TextureRegion(t1, 0*_sw, 0*_sh, _sw, _sh);
        carried = new TextureRegion(t1, 1*_sw, 0 * _sh, _sw, _sh);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(t1,2*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,3*_sw,0*_sh,_sw,_sh));
        // Each dying frame lasts 0.2 s. Because getFrame asks for non-looping frames, the
        // animation plays once and then holds its last cell.
        dyingInGround = new Animation(0.2f,frames, Animation.PlayMode.LOOP);
        // Empties the list so it can be reused for the carried dying frames.
        frames.clear();
        frames.add(new TextureRegion(t1,4*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,5*_sw,0*_sh,_sw,_sh));
        dyingCarried = new Animation(0.2f,frames, Animation.PlayMode.LOOP);
        color=Color.WHITE;

        // Only the sprite's size and centred origin are used here; render draws at rect.x and
        // rect.y instead.
        this.setBounds(0, 0,_sw,_sh);
        this.setOriginCenter();
        this.setRegion(inGround);
    }

    public TextureRegion getFrame(Array<Worker> workers,Player p,float dt) {
        TextureRegion region;

        currentState = getState();

        if (!isDead) {
            // find the worker that shares this plant's id
            for (int i = 0; i<workers.size; i++) {
                if (workers.get(i).uuid == uuid) {
                    w=workers.get(i);
                }
            }

            if (isCarried) {
                // The position is still copied this call, so the plant drops where the dead worker
                // last stood.
                if (w.isDead) {
                    isCarried=false;
                }

                rect.x = w.rect.x;
                // Sits 25 pixels above the carrying worker's corner.
                rect.y = w.rect.y + 25;
            }

            if (isCarriedByPlayer) {
                // swirl around the player with a little random jitter
                rect.x = p.rect.x + (p.swirlingObjects * MathUtils.cos((angle + MathUtils.random(0.1f, 0.5f))) / 4);
                rect.y = (p.rect.y + p.swirlingObjects) + (p.swirlingObjects / 4f) * MathUtils.sin(angle + MathUtils.random(0.1f, 0.5f)) * 4;
                // The step is per call and not scaled by dt, so the swirl speed follows the frame
                // rate.
                angle += 0.06f;
                if (angle >= 360) {
                    angle=1;
                }
            }
        }
        // The state was read before this line, so the dying frames start on the next call.
        if (isDying) {
            isDead=true;
        }

        switch (currentState) {
            case CARRIED:
                region = carried;
                break;
            case DYINGINGROUND:
                // With a timer of 0.1 this gives cell 2; from 0.2 on it stays on cell 3.
                region = dyingInGround.getKeyFrame(_stateTimer, false);
                break;
            case DYINGCARRIED:
                region = dyingCarried.getKeyFrame(_stateTimer, false);
                break;
            case INGROUND:
            default:
                region = inGround;
                break;
        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }

        // The frame above was chosen with the timer from before this update.
        if (isAnimationOver || currentState != previousState) {
            _stateTimer = 0;

        } else {

            _stateTimer = _stateTimer + dt;
        }

        previousState=currentState;
        return region;
    }
    public State getState() {

        // Carried and dead together is checked first; otherwise it would show as plain CARRIED.
        if (isCarried&&isDead) {
            return State.DYINGCARRIED;
        }

        if (isCarried) {
            return State.CARRIED;
        }
        if (isDead) {
            return State.DYINGINGROUND;
        }
        return State.INGROUND;
    }
    public void render(Agent game,Array<Worker>workers,Player p,float dt) {
        // The tint stays on the shared batch for whatever is drawn after this.
        game.batch.setColor(color);
        game.batch.draw(getFrame(workers,p,dt), rect.x, rect.y);
    }
    public void dispose() {
        t1.dispose();
    }
}
