// Stand-in for the ads SDK's MathHelper, which is not rebuilt: only what the ads files call.
package p4;

public class MathHelper {
    /** value kept within [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
