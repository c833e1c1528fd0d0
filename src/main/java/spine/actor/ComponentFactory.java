/*
 * Holds an int kind and serves both as a component factory and as a JSON function. In create, kind
 * 1 hands the container to the transport registrar, and any other kind builds a ComponentPublisher
 * from the container's ComponentType set and one lazily made shared DefaultClock. apply casts its
 * argument and passes it to an external routine. The two static string helpers use no instance
 * state.
 */
package spine.actor;

import com.applovin.impl.v4_2;
import com.google.firebase.datatransport.TransportRegistrar;

import components.Component;
import components.ComponentContainer;

import functions.JsonFunction;

import platform.ComponentPublisher;
import platform.ComponentType;
import platform.DefaultClock;

import java.util.Set;

public final class ComponentFactory implements Component, JsonFunction {

    public final int kind;

    public ComponentFactory(int i) {
        this.kind = i;
    }

    /**
     * Output order is str, i, str2, i2; for example, concat(3, "a", 4, "b") gives "a3b4".
     */
    public static String concat(int i, String str, int i2, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    /**
     * An empty array gives "", and {"x", "y"} gives "x,y", with commas only between items.
     */
    public static String joinWithComma(CharSequence[] charSequenceArr) {
        StringBuilder sb = new StringBuilder();
        if (charSequenceArr.length > 0) {
            sb.append(charSequenceArr[0]);
            for (int i = 1; i < charSequenceArr.length; i++) {
                sb.append((CharSequence) ",");
                sb.append(charSequenceArr[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public Object apply(Object obj) {
        // An argument that is not a v4_2 throws ClassCastException at the cast.
        return com.applovin.impl.sdk.ad.b_2.H((v4_2) obj);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Any kind other than 1 falls to the default branch.
        switch (kind) {
            case 1:
                return TransportRegistrar.a(componentContainer);
            default:
                Set<ComponentType> types = componentContainer.setOf(ComponentType.class);
                // Lazily create the shared clock instance.
                DefaultClock clock = DefaultClock.instance;
                if (clock == null) {
                    synchronized (DefaultClock.class) {
                        // The second read inside the lock makes a thread that lost the race use
                        // the instance the winner stored instead of making another one.
                        clock = DefaultClock.instance;
                        if (clock == null) {
                            clock = new DefaultClock();
                            DefaultClock.instance = clock;
                        }
                    }
                }
                // Each call returns a new publisher, but every publisher shares the one clock.
                return new ComponentPublisher(types, clock);
        }
    }
}
