// Stand-in for a Google Play services result source: its result callback.
package results;

public final class ResultSource {
    public interface ResultCallbackStub {
        void onResult(ResultHolder result);
    }
}
