// Stand-in for the Play services object wrapper (not rebuilt): holds one object of this process
// so that it can be written to a Parcel as a binder and unwrapped again.
package wrapper;

public class ByteArrayParcelable<T> extends ObjectWrapperInterface.Stub {
    public final T value;

    public ByteArrayParcelable(T value) {
        this.value = value;
    }

    /** The wrapped object, or null when there is no wrapper. */
    public static Object unwrap(ObjectWrapperInterface wrapper) {
        return wrapper == null ? null : ((ByteArrayParcelable<?>) wrapper).value;
    }
}
