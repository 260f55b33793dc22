package com.ld52.agent;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import Global.Global_2;
import entities.EvilAgent;
import u.Uinput;

/**
 * Test helper: headless libGDX with a Mockito GL20 (the GPU's stand-in), mocked audio and a
 * stand-in input in a 1600x900 window, and an Agent whose GameScreen is stepped frame by frame.
 */
public class Headless {
	public static final Keys input = new Keys();
	private static final int[] defaultCodes = Uinput.Codes.clone();

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> status(i.getArgument(1), i.getArgument(2))).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> status(i.getArgument(1), i.getArgument(2))).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 1600; }
			public int getHeight() { return 900; }
			public int getBackBufferWidth() { return 1600; }
			public int getBackBufferHeight() { return 900; }
			public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = input;
	}

	private static Object status(int name, IntBuffer params) {
		params.put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
		return null;
	}

	public Agent agent = new Agent();
	public GameScreen screen;

	/**
	 * A new game with the statics as a first start leaves them, the truck and plane passes held
	 * back.
	 */
	public Headless() {
		MathUtils.random.setSeed(52);
		Agent.Score = Agent.HarvesterHealth = Agent.HarvestedStuff = Agent.SavingTruckTimerMax = Agent.EvilPlaneTimerMax = 0;
		Agent.Health = 100;
		Agent.EnemyTruckMovingTimer = 1200;
		Agent.SavingTruckTimer = Agent.EvilPlaneTimer = 100000;
		Agent.IsTenSecondsActive = false;
		Global_2.IsPaused = Global_2.IsKeyBindings = Global_2.IsSetKey = Global_2.SetVolumeToZero = Global_2.IsMusicPaused = false;
		Global_2.KeycodeSet = -1;
		Uinput.Codes = defaultCodes.clone();
		input.reset();
		Audio audio = mock(Audio.class);
		when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
		Gdx.audio = audio;
		agent.create();
		screen = (GameScreen) agent.getScreen();
	}

	/**
	 * Frames until the level is loaded, and its first frame of play.
	 */
	public Headless load() {
		for (int i = 0; i < 100 && !this.<Boolean>get("isEverythingLoaded"); i++) {
			frame();
		}
		frame();
		return this;
	}

	public void frame() {
		agent.render();
		input.justKeys.clear();
		input.justButtons.clear();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/**
	 * One frame with the key just pressed, as a player's press reaches the game.
	 */
	public void press(int key) {
		input.processor.keyDown(key);
		input.justKeys.add(key);
		frame();
	}

	public void click(int button) {
		input.processor.touchDown(input.x, input.y, 0, button);
		input.justButtons.add(button);
		frame();
	}

	/**
	 * A field of the screen, as GameScreen holds it.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String name) {
		try {
			Field f = GameScreen.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Takes every plant, prisoner, kitten, worker and evil agent out of the level.
	 */
	public Headless empty() {
		for (String list : new String[] {"plants", "peoples", "kittens", "workers", "evilAgents"}) {
			this.<Array<?>>get(list).clear();
		}
		return this;
	}

	/**
	 * Leaves one evil agent in the level, at x, y.
	 */
	public EvilAgent loneAgent(float x, float y) {
		EvilAgent agent = new EvilAgent(x, y);
		Array<EvilAgent> agents = get("evilAgents");
		agents.clear();
		agents.add(agent);
		return agent;
	}

	public static class Keys extends MockInput {
		public Set<Integer> held = new HashSet<>();
		Set<Integer> justKeys = new HashSet<>();
		Set<Integer> justButtons = new HashSet<>();
		public int x, y;
		InputProcessor processor;

		void reset() {
			held.clear();
			justKeys.clear();
			justButtons.clear();
			x = 800;
			y = 450;
		}

		public boolean isKeyPressed(int key) { return held.contains(key) || justKeys.contains(key); }
		public boolean isKeyJustPressed(int key) { return justKeys.contains(key); }
		public boolean isButtonJustPressed(int button) { return justButtons.contains(button); }
		public int getX() { return x; }
		public int getY() { return y; }
		public void setInputProcessor(InputProcessor p) { processor = p; }
		public InputProcessor getInputProcessor() { return processor; }
	}
}
