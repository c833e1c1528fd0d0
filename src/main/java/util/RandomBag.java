/*
 * next refills left from items and shuffles it when empty, then pops one, so [A, B, C] come out
 * once each per three calls. items must not be empty.
 */
package util;

import com.badlogic.gdx.utils.Array;

/** Hands out its items in random order, each once per round; a new round begins when all are out. */
public final class RandomBag<T> {
    public final Array<T> items;
    private final Array<T> left = new Array<>();

    public RandomBag(Array<T> items) {
        this.items = items;
    }

    public T next() {
        if (left.isEmpty()) {
            left.addAll(items);
            left.shuffle();
        }
        return left.pop();
    }
}
