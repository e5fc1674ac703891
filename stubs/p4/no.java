// Stand-in for the ads SDK's no (flag constants), which is not rebuilt: only what the ads files call.
package p4;

public class no {
    public static io<Boolean> i1;
    public static io<Boolean> e1;
    public static io<Boolean> j;
}
