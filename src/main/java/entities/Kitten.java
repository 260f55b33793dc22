package entities;

/**
 * A kitten: a Plant in all but its picture.
 */
public class Kitten extends Plant {

    public Kitten(float _x, float _y) {
        super(_x, _y, "kitten.png");
    }
}
