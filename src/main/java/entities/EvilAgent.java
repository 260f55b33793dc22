package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ld52.agent.Agent;

import u.UsefulMethods;

/**
 * Walks at the player and, while Agent.IsTenSecondsActive is up, fires each of its ball, drum and
 * beam that is dead. GameScreen draws the three and checks their hits.
 */
public class EvilAgent extends Sprite {
    public enum State {MAIN, SPINNING, DYING}
    private Texture t1;
    private TextureRegion[] frames = new TextureRegion[3];
    public Color color;
    public Rectangle rect;
    private int _sw, _sh;
    public float speed = 40f;

    public boolean isDying;
    public boolean isSpinning;
    /**
     * Counted in frames: while the spin lasts, touching the agent does not hurt again.
     */
    public final int SPINTIME = 60;
    private int spinTimer;

    public EnemyBall enemyBall;
    public Drum drum;
    public EnemyBall beam;

    public EvilAgent(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;rect.y = (int) _y;
        rect.width = 32;rect.height = 48;
        _sw = 32;_sh = 48;
        t1 = new Texture(Gdx.files.internal("evilAgent.png"));
        // one frame a state, in the order of State
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new TextureRegion(t1, i*_sw, 0, _sw, _sh);
        }
        enemyBall = new EnemyBall(_x, _y, _x, _y);
        drum = new Drum(_x, _y, _x, _y);
        beam = new EnemyBall(_x, _y, _x, _y);
        beam.color = Color.RED;
        color = Color.WHITE;

        this.setBounds(0, 0, _sw, _sh);
        this.setOriginCenter();
        this.setRegion(frames[0]);
    }

    public void update(float dt, Player player) {
        if (isSpinning && ++spinTimer >= SPINTIME) {
            isSpinning = false;
            spinTimer = 0;
        }
        if (isDying) {
            return;
        }
        Vector2 sp = new Vector2(rect.x, rect.y);
        Vector2 ep = new Vector2(player.rect.x, player.rect.y);
        Vector2 dir = UsefulMethods.GetDirection(sp, ep);
        rect.x += dir.x * speed * dt;
        rect.y += dir.y * speed * dt;

        if (Agent.IsTenSecondsActive) {
            fire(enemyBall, sp, dir);
            fire(beam, sp, dir);
            if (drum.isDead) {
                drum.dir = new Vector2(dir);
                drum.rect.x = sp.x;
                drum.rect.y = sp.y;
                drum.fired = true;
                drum.isDead = false;
            }
        }
    }

    /**
     * Sends a dead ball and its shadow, 20 below it, from sp along dir.
     */
    private void fire(EnemyBall ball, Vector2 sp, Vector2 dir) {
        if (!ball.isDead) {
            return;
        }
        ball.dir = new Vector2(dir);
        ball.rect.x = sp.x;
        ball.rect.y = sp.y;
        ball.fired = true;
        ball.isDead = false;
        ball.shadow.dir = new Vector2(dir);
        ball.shadow.rect.x = sp.x;
        ball.shadow.rect.y = sp.y - 20;
        ball.shadow.firedOne = false;
        ball.shadow.fired = true;
        ball.shadow.isDead = false;
    }

    /**
     * Moves the agent and may fire, so call it once per frame.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt, Player player) {
        update(dt, player);
        return frames[getState().ordinal()];
    }

    public State getState() {
        if (isDying) {
            return State.DYING;
        }
        if (isSpinning) {
            return State.SPINNING;
        }
        return State.MAIN;
    }

    public void render(Agent game, OrthographicCamera camera, float dt, Player player) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera, dt, player), rect.x, rect.y);
    }
}
