/*
 * Base of ball and badge state: a circle and a flag.
 */
package model;

import com.badlogic.gdx.math.Circle;

/** What a badge actor shows: where its circle sits and whether its flag is raised. */
public class BadgeData {
    /**
     * Created with the object, so bounds is never null and is changed in place.
     */
    public Circle bounds = new Circle();
    public boolean visible;
}
