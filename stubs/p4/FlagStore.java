// Stand-in for the ads SDK's FlagStore, which is not rebuilt: only what the ads files call.
package p4;

public class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    public final FlagStore.Values values = new FlagStore.Values();

    public static class Values {
        public <T> T get(Flag<T> a0) { return null; }
    }
}
