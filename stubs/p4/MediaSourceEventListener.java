// Stand-in for the ads SDK's MediaSourceEventListener, which is not rebuilt: only what the ads files call.
package p4;

import java.io.IOException;

public interface MediaSourceEventListener {
    void G(int a0, z1_2 a1, s1_2 a2, p90 a3);
    void U(int a0, z1_2 a1, p90 a2);
    void o(int a0, z1_2 a1, s1_2 a2, p90 a3, IOException a4, boolean a5);
    void l(int a0, z1_2 a1, s1_2 a2, p90 a3);
    void z(int a0, z1_2 a1, s1_2 a2, p90 a3);
}
