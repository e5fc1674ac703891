// Stand-in for the ads SDK's h60 (ads HTTP DataSource.Factory), which is not rebuilt: only what the ads files call.
package p4;

public class h60 implements c5_2 {
    public h60(TransferListener a0, String a1, boolean a2, int a3) { }
}
