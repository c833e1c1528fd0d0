// Stand-in for Play services' pending activity action: launch() starts what the subclass holds.
package app.parcel;

public abstract class ActivityAction {
    public abstract void launch();
}
