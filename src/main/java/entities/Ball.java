package entities;

import com.badlogic.gdx.graphics.Color;

/**
 * The player's shot: an EnemyBall with a tint of its own.
 */
public class Ball extends EnemyBall {

    public Ball(float x, float y, float endingPointX, float endingPointY) {
        super(x, y, endingPointX, endingPointY);
        color = Color.ORANGE;
    }
}
