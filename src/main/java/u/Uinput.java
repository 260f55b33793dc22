package u;

import com.badlogic.gdx.Input;

/**
 * The bindings, changed by the key-bindings menu. Fire is a mouse button; the others are keys.
 */
public class Uinput {
	public static String[] Actions = {"Fire", "Up", "Down", "Left", "Right", "Jump", "Duck", "Reload"};
	public static int[] Codes = {Input.Buttons.LEFT, Input.Keys.W, Input.Keys.S, Input.Keys.A,
			Input.Keys.D, Input.Keys.SPACE, Input.Keys.SHIFT_LEFT, Input.Keys.R};

	public static int Fire() {
		return Codes[0];
	}

	public static int Up() {
		return Codes[1];
	}

	public static int Down() {
		return Codes[2];
	}

	public static int Left() {
		return Codes[3];
	}

	public static int Right() {
		return Codes[4];
	}

	public static int Jump() {
		return Codes[5];
	}

	public static int Duck() {
		return Codes[6];
	}

	public static int Reload() {
		return Codes[7];
	}
}
