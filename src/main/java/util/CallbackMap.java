/*
 * An ObjectMap whose a and n forward to clear and put; n returns the key's previous value, or null
 * if it had none.
 */
package util;

import com.badlogic.gdx.utils.ObjectMap;

/** Parameters sent with an analytics event, by key. */
public class CallbackMap<K, V> extends ObjectMap<K, V> {

    /** clear, under the name app.ball.GameScreen calls. */
    public void a() {
        clear();
    }

    /** put, under the name app.ball.GameScreen calls. */
    public V n(K key, V value) {
        return put(key, value);
    }
}
