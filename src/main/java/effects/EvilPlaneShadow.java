/*
 * Loads a 400x300 shadow picture and moves its rect right by speed times delta each time getFrame
 * is asked for the frame, leaving y to the caller.
 */
package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * The plane's shadow: it drifts right at the plane's speed, GameScreen keeping it 300 below.
 */
public class EvilPlaneShadow extends Sprite {
    private Texture texture;
    private TextureRegion main;
    public Color color;

    public float speed = 100f;
    public Rectangle rect;

    public EvilPlaneShadow(float _x, float _y) {
        rect = new Rectangle();
        rect.x = (int) _x;
        rect.y = (int) _y;
        rect.width = 400;
        rect.height = 300;

        texture = new Texture(Gdx.files.internal("evilPlaneShadow.png"));
        main = new TextureRegion(texture, 0, 0, 400, 300);

        // Black at 0.4 alpha, a see-through dark tint.
        this.color = new Color(0, 0, 0, 0.4f);
        this.setBounds(0, 0, 400, 300);
        this.setOriginCenter();
        this.setRegion(main);
    }

    /**
     * Moves the shadow, so call it once per frame.
     */
    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        // At 100 units a second and frames of 1/60 s, x grows by about 1.67 a frame.
        rect.x += speed * dt;
        return main;
    }
}
