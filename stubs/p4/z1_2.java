// Stand-in for the ads SDK's z1_2 (media period id), which is not rebuilt: only what the ads files call.
package p4;

public class z1_2 {
}
