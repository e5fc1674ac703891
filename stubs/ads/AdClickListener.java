// Stand-in for the ads SDK's AdClickListener, which is not rebuilt: only what the ads files call.
package ads;

public interface AdClickListener {
}
