// Stand-in for the ads SDK's uv1 (position info), which is not rebuilt: only what the ads files call.
package p4;

public class uv1 {
}
