// Stand-in for the ads SDK's a_2, which is not rebuilt: only what the ads files call.
package d1;

import p4.c5_2;
import p4.TransferListener;

public class a_2 implements c5_2 {
    public a_2(TransferListener a0, c5_2 a1) { }
}
