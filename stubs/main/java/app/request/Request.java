// Stand-in for the Play Games SDK's resolution request (no members are called here).
package app.request;

public interface Request {
}
