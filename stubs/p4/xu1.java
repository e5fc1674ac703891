// Stand-in for the ads SDK's xu1 (Format), which is not rebuilt: only what the ads files call.
package p4;

public class xu1 {
    public String m;
    public String o;
    public String p;
    public float w;
    public int l;
    public int u;
    public int v;
}
