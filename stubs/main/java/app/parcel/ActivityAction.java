// Stand-in for the Play services SDK's deferred activity launch that app.parcel's result intents extend.
package app.parcel;

public abstract class ActivityAction {
    public abstract void launch();
}
