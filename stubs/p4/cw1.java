// Stand-in for the ads SDK's cw1 (Renderer), which is not rebuilt: only what the ads files call.
package p4;

public interface cw1 {
}
