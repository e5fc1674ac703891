// Stand-in for the ads SDK's wq1 (DefaultExtractorsFactory), which is not rebuilt: only what the ads files call.
package p4;

public class wq1 {
}
