// Stand-in for the ads SDK's k3_2 (track group array), which is not rebuilt: only what the ads files call.
package p4;

public class k3_2 {
}
