// Stand-in for the ads SDK's cl (flag registry), which is not rebuilt: only what the ads files call.
package p4;

public class cl {
    public static cl INSTANCE;
    public cl.Values values;

    public static class Values {
        public <T> T get(io<T> a0) { return null; }
    }
}
