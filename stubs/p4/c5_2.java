// Stand-in for the ads SDK's c5_2 (DataSource.Factory), which is not rebuilt: only what the ads files call.
package p4;

public interface c5_2 {
}
