package u;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class UsefulMethods {
	/**
	 * A new unit vector from sp toward ep; both are left as they are.
	 */
	public static Vector2 GetDirection(Vector2 sp, Vector2 ep) {
		return new Vector2(ep).sub(sp).nor();
	}

	public static float GetDistance(Vector2 sp, Vector2 ep) {
		return sp.dst(ep);
	}

	/**
	 * Nudges the camera a few units in a random direction: one frame of a shake.
	 */
	public static void MoveCameraAroundRandomly(OrthographicCamera camera) {
		camera.position.x += MathUtils.random(-8, 8);
		camera.position.y += MathUtils.random(-8, 8);
	}
}
