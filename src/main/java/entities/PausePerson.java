/*
 * Runs the pause menu over Global_2's flags at three levels: the main list of four lines, the
 * key-bindings list, and the wait for a new key. Each call first reads the just-pressed keys for
 * the current level, then draws a title 120 above the first line, the lines LINEHEIGHT apart, and
 * the marker beside the hovered one. Choosing writes the shared flags, which GameScreen reads, and
 * a captured key goes straight into Uinput.Codes.
 */
package entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.ld52.agent.Agent;

import Global.Global_2;
import u.Uinput;

/**
 * The pause menu's hover marker, drawn beside the selected line; the first line sits where it
 * starts. Up and Down move it, Enter chooses. Escape is GameScreen's: it backs out one level.
 */
public class PausePerson extends Sprite {
    private Texture t1;
    private TextureRegion main;
    public Color color;
    public Rectangle rect;
    private float startX, startY;
    public final int LINEHEIGHT = 50;

    /**
     * Set by GameScreen when Escape leaves the key-bindings list: the hover goes back to its line.
     */
    public boolean IsSwitchingToKeyBindings;
    /**
     * hover indexes the main list, 0 Resume to 3 Sound, and keyHover indexes Uinput.Actions;
     * moveHover keeps each between 0 and its list's last line.
     */
    private int hover;
    private int keyHover;

    public PausePerson(float _x, float _y) {
        rect = new Rectangle();
        rect.x = startX = _x;rect.y = startY = _y;
        rect.width = 40;rect.height = 40;
        t1 = new Texture(Gdx.files.internal("pausePerson.png"));
        main = new TextureRegion(t1, 0, 0, 40, 40);
        color = Color.WHITE;

        this.setBounds(0, 0, 40, 40);
        this.setOriginCenter();
        this.setRegion(main);
    }

    /**
     * Reads the menu's keys, then draws the menu in window coordinates with the batch that
     * GameScreen has begun, and ends it.
     */
    public void RenderEntirePauseMenu(float delta, Agent game, BitmapFont font, Music music, OrthographicCamera camera) {
        if (IsSwitchingToKeyBindings) {
            IsSwitchingToKeyBindings = false;
            hover = 1;
        }
        if (Global_2.IsSetKey) {
            // GameScreen's input handler puts the next key or button in KeycodeSet.
            if (Global_2.KeycodeSet != -1) {
                // The new code replaces the hovered action's binding, and lowering IsSetKey
                // returns the list to browsing. KeycodeSet keeps its value, but it is only read
                // again after Enter resets it.
                Uinput.Codes[keyHover] = Global_2.KeycodeSet;
                Global_2.IsSetKey = false;
            }
        } else if (Global_2.IsKeyBindings) {
            keyHover = moveHover(keyHover, Uinput.Actions.length);
            if (Gdx.input.isKeyJustPressed(Input.Keys.ENTER)) {
                // Cleared first, so a code left from the last capture is not taken as the new key.
                Global_2.KeycodeSet = -1;
                Global_2.IsSetKey = true;
            }
        } else {
            hover = moveHover(hover, 4);
            if (Gdx.input.isKeyJustPressed(Input.Keys.ENTER)) {
                choose(music);
            }
        }

        game.batch.setProjectionMatrix(camera.combined);
        // Each line is LINEHEIGHT below the last: with startY 500 and hover 2 the marker sits at
        // 400.
        rect.y = startY - (Global_2.IsKeyBindings ? keyHover : hover) * LINEHEIGHT;
        game.batch.setColor(color);
        game.batch.draw(main, rect.x, rect.y);
        font.getData().setScale(2f);
        font.setColor(Color.WHITE);
        String[] lines;
        if (Global_2.IsKeyBindings) {
            font.draw(game.batch, Global_2.IsSetKey ? "Press a key or mouse button for " + Uinput.Actions[keyHover] : "Key bindings", startX, startY + 120);
            lines = new String[Uinput.Actions.length];
            for (int i = 0; i < lines.length; i++) {
                // Fire, at index 0, holds a mouse button rather than a key, so it is printed as a
                // number instead of through Input.Keys.toString.
                lines[i] = Uinput.Actions[i] + ": " + (i == 0 ? "mouse button " + Uinput.Codes[i] : Input.Keys.toString(Uinput.Codes[i]));
            }
        } else {
            font.draw(game.batch, "Paused", startX, startY + 120);
            lines = new String[] {"Resume", "Key bindings", "Music: " + (Global_2.IsMusicPaused ? "off" : "on"),
                    "Sound: " + (Global_2.SetVolumeToZero ? "off" : "on")};
        }
        for (int i = 0; i < lines.length; i++) {
            // The 35 lifts each line's text beside the 40-high marker, since the font draws down
            // from its y.
            font.draw(game.batch, lines[i], startX + 70, startY - i * LINEHEIGHT + 35);
        }
        font.getData().setScale(1f);
        // Ends the batch that GameScreen began, so the caller must not end it again.
        game.batch.end();
    }

    private int moveHover(int line, int lines) {
        if (Gdx.input.isKeyJustPressed(Input.Keys.UP) && line > 0) {
            line--;
        }
        // Both checks run, so Up and Down pressed on the same frame cancel out except at an end of
        // the list.
        if (Gdx.input.isKeyJustPressed(Input.Keys.DOWN) && line < lines - 1) {
            line++;
        }
        return line;
    }

    private void choose(Music music) {
        if (hover == 0) {
            Global_2.IsPaused = false;
        } else if (hover == 1) {
            Global_2.IsKeyBindings = true;
        } else if (hover == 2) {
            Global_2.IsMusicPaused = !Global_2.IsMusicPaused;
            if (Global_2.IsMusicPaused) {
                // Music is paused or resumed together with the flag, so the label and the sound
                // agree.
                music.pause();
            } else {
                music.play();
            }
        } else {
            // Only the flag flips here; turning the sound down is left to whatever reads
            // SetVolumeToZero.
            Global_2.SetVolumeToZero = !Global_2.SetVolumeToZero;
        }
    }
}
