// Stand-in for the ads SDK's f5_2 (data spec), which is not rebuilt: only what the ads files call.
package p4;

public class f5_2 {
}
