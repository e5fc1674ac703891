// Stand-in for the ads SDK's sv1 (Player.Commands.EMPTY), which is not rebuilt: only what the ads files call.
package p4;

public class sv1 {
    public static sv1 b;
}
