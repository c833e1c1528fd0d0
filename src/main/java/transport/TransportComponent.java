/*
 * A Component whose create call passes the container to TransportRegistrar.b. Separately,
 * buildMessage joins an id, a number and a message in a new StringBuilder.
 */
package transport;

import com.google.firebase.datatransport.TransportRegistrar;

import components.Component;
import components.ComponentContainer;

public final class TransportComponent implements Component {
  public static StringBuilder buildMessage(String sampleId, int size, String message) {
    return new StringBuilder(sampleId).append(size).append(message);
  }

  @Override
  public Object create(ComponentContainer input) {
    return TransportRegistrar.b(input);
  }
}
