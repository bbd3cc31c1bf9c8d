// Stand-in for the call engine's debug link record (tupsdk.LinkData); the stand-in engine sends none.
package tupsdk;

public class LinkData {
}
