/*
 * Forwards game events to a GameEventListener, with or without a parameter map. An event tied to a
 * OneTimeEvent gets through only once: the first time, it is added to the player profile's
 * one-time list and the profile is saved, and later calls are dropped.
 */
package app.services;

import util.CallbackMap;

import com.fennorio.onemorebrick2.model.serializable.OneTimeEvent;

import app.skin.PlayerProfile;

public final class EventDispatcher {

	public final CallbackMap<GameEventListener.StatKey, String> callbacks;

	public final GameEventListener listener;

	public final PlayerProfile profile;

	public EventDispatcher(GameEventListener listener, PlayerProfile profile) {
		this.callbacks = new CallbackMap<>();
		this.listener = listener;
		this.profile = profile;
	}

	public final void logEvent(GameEventListener.GameEvent sitEvent) {
		if (this.tryRecordEvent(sitEvent.oneTimeEvent)) {
			this.listener.onEvent(sitEvent);
		}
	}

	public final void logEventWithParams(
			GameEventListener.GameEvent sitEvent,
			CallbackMap<GameEventListener.StatKey, String> callbacks) {
		if (this.tryRecordEvent(sitEvent.oneTimeEvent)) {
			this.listener.onEventWithCallback(sitEvent, callbacks);
		}
	}

	/**
	 * Returns true for any event without a OneTimeEvent, so it is always forwarded. For example,
	 * EVENT_UNDO passes every time, while EVENT_PLAY_GAME_2_DAYS passes only while
	 * PLAY_GAME_2_DAYS is absent from the profile.
	 */
	public final boolean tryRecordEvent(OneTimeEvent sitEvent) {
		if (sitEvent != null) {
			PlayerProfile profile = this.profile;
			if (profile.data.getOneTimeEvents().contains(sitEvent)) {
				return false;
			}
			if (!profile.data.getOneTimeEvents().contains(sitEvent)) {
				profile.data.getOneTimeEvents().add(sitEvent);
				profile.save();
			}
		}
		return true;
	}
}
