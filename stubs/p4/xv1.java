// Stand-in for the ads SDK's xv1 (ExtractorsFactory), which is not rebuilt: only what the ads files call.
package p4;

public interface xv1 {
}
