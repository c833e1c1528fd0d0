// Stand-in for Firebase's data-transport registrar: b(container) gives a transport factory that sends nothing.
package com.google.firebase.datatransport;

import components.ComponentContainer;

public final class TransportRegistrar {
    public static Object b(ComponentContainer container) {
        return new Object();
    }
}
