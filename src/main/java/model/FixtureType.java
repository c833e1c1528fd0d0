/*
 * BodyBuilder stores one of these as each fixture's user data.
 */
package model;

/** The geometry of a fixture added to a body: a circle or a box. */
public enum FixtureType {
    CIRCLE,
    RECTANGLE
}
