// Stand-in for the ads SDK's d5_2 (DataSource), which is not rebuilt: only what the ads files call.
package p4;

public interface d5_2 {
}
