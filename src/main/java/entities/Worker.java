package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld52.agent.Agent;

import java.util.UUID;

import u.UsefulMethods;

/**
 * The harvester's hand. Empty, it walks to the nearest item that no worker carries (GameScreen
 * hands it over on contact); loaded, it walks into the harvester, which grinds what it carries.
 * An item points at its worker through uuid.
 */
public class Worker extends Sprite {
    public enum State {MAIN, HOLDING}
    public UUID uuid = UUID.randomUUID();
    private Texture t1;
    private TextureRegion[] frames = new TextureRegion[2];
    public Color color;
    public Rectangle rect;
    private int _sw, _sh;
    public float speed = 60f;

    public boolean isDead;
    public boolean isDying;
    public boolean isHolding;

    public Worker(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;rect.y = (int) _y;
        rect.width = 32;rect.height = 32;
        _sw = 32;_sh = 32;
        t1 = new Texture(Gdx.files.internal("worker.png"));
        // one frame a state, in the order of State
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new TextureRegion(t1, i*_sw, 0, _sw, _sh);
        }
        color = Color.WHITE;

        this.setBounds(0, 0, _sw, _sh);
        this.setOriginCenter();
        this.setRegion(frames[0]);
    }

    public void update(float dt, Array<Plant> plants, Array<Person> peoples, Array<Kitten> kittens, Harvester harvester) {
        if (isDead || isDying) {
            return;
        }
        Vector2 sp = new Vector2(rect.x, rect.y);
        Vector2 ep = null;
        // GameScreen frees the hands at the harvester's edge; the load is ground only once it
        // overlaps too, so the worker keeps going while an item still hangs on it.
        if (isHolding || carries(plants) || carries(peoples) || carries(kittens)) {
            ep = new Vector2(harvester.rect.x + harvester.rect.width / 2, harvester.rect.y + harvester.rect.height / 2);
        } else {
            ep = nearest(plants, sp, nearest(peoples, sp, nearest(kittens, sp, null)));
        }
        if (ep == null) {
            return;
        }
        Vector2 dir = UsefulMethods.GetDirection(sp, ep);
        rect.x += dir.x * speed * dt;
        rect.y += dir.y * speed * dt;
    }

    private boolean carries(Array<? extends Plant> items) {
        for (Plant p : items) {
            if (p.isCarried && !p.isDead && p.uuid == uuid) {
                return true;
            }
        }
        return false;
    }

    /**
     * The nearer of best and the items that no worker carries.
     */
    private Vector2 nearest(Array<? extends Plant> items, Vector2 sp, Vector2 best) {
        for (Plant p : items) {
            if (!p.isCarried && !p.isDead && (best == null || sp.dst2(p.rect.x, p.rect.y) < sp.dst2(best))) {
                best = new Vector2(p.rect.x, p.rect.y);
            }
        }
        return best;
    }

    /**
     * Moves the worker, so call it once per frame.
     */
    public TextureRegion getFrame(float dt, Array<Plant> plants, Array<Person> peoples, Array<Kitten> kittens, Harvester harvester) {
        update(dt, plants, peoples, kittens, harvester);
        return frames[(isHolding ? State.HOLDING : State.MAIN).ordinal()];
    }

    public void render(Agent game, float dt, Array<Plant> plants, Array<Person> peoples, Array<Kitten> kittens, Harvester harvester) {
        game.batch.setColor(color);
        game.batch.draw(getFrame(dt, plants, peoples, kittens, harvester), rect.x, rect.y);
    }
}
