// Stand-in for the ads SDK's io (flag definition), which is not rebuilt: only what the ads files call.
package p4;

public class io<T> {
}
