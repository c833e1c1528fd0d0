/*
 * Checks that one-time events reach the sink only once, even across dispatchers. The sink records
 * every event it gets. EVENT_PLAY_GAME_2_DAYS is logged twice, then again through a second
 * dispatcher on the same store, yet arrives once. EVENT_UNDO is logged twice and arrives both
 * times, so three events are sent in all.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.fennorio.onemorebrick2.model.serializable.OneTimeEvent;

import app.services.GameEventListener.GameEvent;
import app.skin.PlayerProfile;
import s3.DataStore;
import util.CallbackMap;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    @Test
    public void oneTimeEventsReachTheSinkOnce() {
        final List<GameEvent> sent = new ArrayList<>();
        GameEventListener sink = new GameEventListener() {
            @Override public void onEvent(GameEvent event) { sent.add(event); }
            @Override public void onEventWithCallback(GameEvent event, CallbackMap<StatKey, String> callbacks) { sent.add(event); }
            @Override public void onComplete() { }
        };
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        EventDispatcher events = new EventDispatcher(sink, new PlayerProfile(store));

        events.logEvent(GameEvent.EVENT_PLAY_GAME_2_DAYS);
        events.logEvent(GameEvent.EVENT_PLAY_GAME_2_DAYS);
        events.logEventWithParams(GameEvent.EVENT_UNDO, events.callbacks);
        events.logEventWithParams(GameEvent.EVENT_UNDO, events.callbacks);
        // A new dispatcher on the same store still drops the event, because the one-time mark is
        // saved in the profile's data.
        new EventDispatcher(sink, new PlayerProfile(store)).logEvent(GameEvent.EVENT_PLAY_GAME_2_DAYS);

        assertEquals(3, sent.size());
        assertEquals(GameEvent.EVENT_PLAY_GAME_2_DAYS, sent.get(0));
        assertTrue(new PlayerProfile(store).data.getOneTimeEvents().contains(OneTimeEvent.PLAY_GAME_2_DAYS));
    }
}
