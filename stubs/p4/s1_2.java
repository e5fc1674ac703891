// Stand-in for the ads SDK's s1_2 (load event info), which is not rebuilt: only what the ads files call.
package p4;

public class s1_2 {
}
