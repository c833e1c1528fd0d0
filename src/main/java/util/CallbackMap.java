package util;

import com.badlogic.gdx.utils.ObjectMap;

/** Parameters sent with an analytics event, by key. */
public class CallbackMap<K, V> extends ObjectMap<K, V> {
}
