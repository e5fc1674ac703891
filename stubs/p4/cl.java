// Stand-in for the ads SDK's cl (flag registry), which is not rebuilt: only what the ads files call.
package p4;

public class cl {
    public static cl d;
    public cl.Values c;

    public static class Values {
        public <T> T a(io<T> a0) { return null; }
    }
}
