// Stand-in for the ads SDK's c60 (ads cache), which is not rebuilt: only what the ads files call.
package p4;

public class c60 implements d5_2 {
    public boolean s;
    public boolean t;
    public boolean u;
    public boolean v;
    public long w;
    public long u() { return 0; }
}
