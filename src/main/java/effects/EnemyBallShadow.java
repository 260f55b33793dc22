package effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import u.UsefulMethods;

/**
 * The shadow under a ball. Whoever fires the ball sets dir, rect, fired and isDead here too; it
 * then moves along dir at the ball's speed, so it keeps its place below the ball.
 */
public class EnemyBallShadow extends Sprite {

    public float speed = 170f;
    private Texture t1;
    private TextureRegion main;

    public Color color;
    public Rectangle rect;
    private int _sw;
    private int _sh;

    public boolean isDead = true;
    public boolean fired;
    public boolean firedOne;
    public Vector2 dir;

    public EnemyBallShadow(float x, float y, float endingPointX, float endingPointY) {
        rect = new Rectangle();
        rect.x = (int) x;
        rect.y = (int) y;
        rect.width = 25;
        rect.height = 25;

        _sw = 25;
        _sh = 25;
        dir = UsefulMethods.GetDirection(new Vector2(x, y), new Vector2(endingPointX, endingPointY));

        t1 = new Texture(Gdx.files.internal("ballShadow.png"));
        main = new TextureRegion(t1, 0, 0, _sw, _sh);

        color = new Color(0, 0, 0, 0.4f);
        setBounds(0, 0, _sw, _sh);
        setOriginCenter();
        setRegion(main);
    }

    public TextureRegion getFrame(OrthographicCamera camera, float dt) {
        if (fired && !isDead) {
            rect.x += dir.x * speed * dt;
            rect.y += dir.y * speed * dt;
        }
        return main;
    }
}
