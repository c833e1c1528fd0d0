/*
 * Read-only view of a stage: its layout, title, star count and lock state.
 */
package model;

public interface Stage {
    ResultItem getLayout();

    String getTitle();

    int getStars();

    boolean isLocked();
}
