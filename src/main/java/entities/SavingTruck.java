/*
 * Draws a 400x300 truck that moves left at speed pixels per second while looping two frames from
 * the top row of savingTruck.png. Each render call runs getFrame, which shifts rect, picks the
 * frame for the current state and advances the timer. getState returns MAIN on both paths, so the
 * timer resets only on the first call, when previousState is still null.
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

public class SavingTruck extends Sprite {
    public enum State {MAIN}
    public State currentState;
    public State previousState;
    private Texture t1;
    private TextureRegion paused;
    private Animation<TextureRegion> main;
    public Color color;
    public Rectangle rect;
    private int _sw, _sh;
    /**
     * Pixels per second; at dt 0.016 the truck moves 1.6 pixels left.
     */
    public float speed = 100;
    private boolean isAnimationOver;
    private float _stateTimer;

    private boolean isDead;

    public SavingTruck(float _x, float _y) {

        rect = new Rectangle();
        rect.x = (int) _x;rect.y = (int) _y;
        rect.width = 400;rect.height = 300;
        _sw = 400;_sh = 300;
        t1 = new Texture(Gdx.files.internal("savingTruck.png"));
        paused = new TextureRegion(t1, 0*_sw, 0*_sh, _sw, _sh);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(t1,0*_sw,0*_sh,_sw,_sh));
        frames.add(new TextureRegion(t1,1*_sw,0*_sh,_sw,_sh));
        main = new Animation(0.2f,frames, Animation.PlayMode.LOOP);
        color=Color.WHITE;

        this.setBounds(0, 0,_sw,_sh);
        this.setOriginCenter();
        // The timer starts at 0, so the sprite begins on the first cell.
        this.setRegion(main.getKeyFrame(_stateTimer, true));
    }

    public TextureRegion getFrame(OrthographicCamera camera,float dt) {
        TextureRegion region;

        currentState = getState();

        // drive to the left
        rect.x-=speed*dt;

        switch (currentState) {
            case MAIN:
                // The looping frame index is floor(timer / 0.2) mod 2; a timer of 0.5 gives index
                // 0.
                region = main.getKeyFrame(_stateTimer, true);
                break;
            default:
                region = main.getKeyFrame(_stateTimer, true);
                break;
        }

        if (currentState != previousState) {
            isAnimationOver = false;
        }

        // Only the first call, with previousState null, lands here; later calls add dt.
        if (isAnimationOver || currentState != previousState) {
            _stateTimer = 0;

        } else {

                _stateTimer = _stateTimer + dt;
        }

        previousState=currentState;
        return region;
    }
    public State getState() {
        if (!isDead) {

            return State.MAIN;
        }


            return State.MAIN;


    }

    public void render(Agent game,OrthographicCamera camera,float dt) {
        // The tint stays on the shared batch after this draw.
        game.batch.setColor(color);
        game.batch.draw(getFrame(camera,dt), rect.x, rect.y);
    }
    public void dispose() {
        t1.dispose();
    }
}
