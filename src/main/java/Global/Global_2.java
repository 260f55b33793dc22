package Global;

/**
 * Pause, menu and sound state, shared by GameScreen and the pause menu.
 */
public class Global_2 {
	public static boolean IsPaused;
	public static boolean IsKeyBindings;
	public static boolean IsSetKey;
	public static boolean SetVolumeToZero;
	public static boolean IsMusicPaused;
	/**
	 * The key code or mouse button pressed while IsSetKey is up; -1 until one is pressed.
	 */
	public static int KeycodeSet = -1;
}
