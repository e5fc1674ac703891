// Stand-in for the ads SDK's k60 (extractors-factory constants), which is not rebuilt: only what the ads files call.
package p4;

public class k60 {
    public static xv1 a;
}
