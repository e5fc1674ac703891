// Stand-in for the ads SDK's k4_2 (track selection array), which is not rebuilt: only what the ads files call.
package p4;

public class k4_2 {
}
