/*
 * Implements MeasurementBridge by passing every call to one wrapped V0_2. The list, map, id and
 * limit queries return the delegate's result directly. Each void method wraps its arguments,
 * together with the delegate itself, in a task object and hands it to delegate.b. The four fetch
 * methods share one pattern: create a V_2, pass it inside a task to b, then read it back through M
 * and cast it to String through V_2.P. The class keeps no state besides the final delegate
 * reference.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.K0_2;
import com.google.android.gms.internal.measurement.V0_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.z0_2;

import metrics.MeasurementBridge;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate implements MeasurementBridge {
  /**
   * The only state; it is assigned once in the constructor, and every method reads it.
   */
  public final V0_2 delegate;

  public AppMeasurementDelegate(V0_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final List getEntryList(String str, String str2) {
    return delegate.f(str, str2);
  }

  @Override
  public final Map getEntryMap(String str, String str2, boolean z) {
    return delegate.g(str, str2, z);
  }

  @Override
  public final void putEntry(Bundle bundle) {
    V0_2 measurement = delegate;
    measurement.b(new p0_2(measurement, bundle));
  }

  @Override
  public final long generateId() {
    return delegate.d();
  }

  @Override
  public final void removeEntry(String str, String str2, Bundle bundle) {
    V0_2 measurement = delegate;
    measurement.b(new q0_2(measurement, str, str2, bundle));
  }

  @Override
  public final int getEntryLimit(String str) {
    return delegate.c(str);
  }

  @Override
  public final String fetchIdentifier() {
    V0_2 measurement = delegate;
    // A new V_2 is made on each call, so concurrent fetches never share a result object.
    V_2 result = new V_2();
    measurement.b(new z0_2(measurement, result));
    // 500 is passed here and in fetchLabel and fetchValue; only fetchQuickValue passes 50 to M.
    return (String) V_2.P(result.M(500L), String.class);
  }

  // Waits only briefly for the value.
  @Override
  public final String fetchQuickValue() {
    V0_2 measurement = delegate;
    V_2 result = new V_2();
    measurement.b(new A0_2(measurement, result));
    return (String) V_2.P(result.M(50L), String.class);
  }

  @Override
  public final String fetchLabel() {
    V0_2 measurement = delegate;
    V_2 result = new V_2();
    measurement.b(new C0_2(measurement, result));
    return (String) V_2.P(result.M(500L), String.class);
  }

  @Override
  public final String fetchValue() {
    V0_2 measurement = delegate;
    V_2 result = new V_2();
    measurement.b(new D0_2(measurement, result));
    return (String) V_2.P(result.M(500L), String.class);
  }

  @Override
  public final void markEnd(String str) {
    V0_2 measurement = delegate;
    measurement.b(new u0_2(measurement, str));
  }

  @Override
  public final void markStart(String str) {
    V0_2 measurement = delegate;
    measurement.b(new v0_2(measurement, str));
  }

  @Override
  public final void logEvent(String str, String str2, Bundle bundle) {
    // Unlike the other task calls, this one passes the field directly and adds a fixed true
    // argument.
    delegate.b(new K0_2(delegate, str, str2, bundle, true));
  }
}
