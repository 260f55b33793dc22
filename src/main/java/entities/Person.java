package entities;

/**
 * A prisoner: a Plant in all but its picture.
 */
public class Person extends Plant {

    public Person(float _x, float _y) {
        super(_x, _y, "person.png");
    }
}
