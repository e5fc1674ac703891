// Stand-in for the ads SDK's n40 (player config), which is not rebuilt: only what the ads files call.
package p4;

public class n40 {
    public boolean i;
    public boolean k;
    public int h;
    public int f;
}
