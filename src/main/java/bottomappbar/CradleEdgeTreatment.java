/*
 * Material EdgeTreatment subclass that only stores public floats for a cradle's corner radius,
 * margin and horizontal, side and vertical offsets.
 */
package bottomappbar;

import com.google.android.material.shape.EdgeTreatment;

public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable
{
    public float cradleCornerRadius;
    public float cradleHorizontalOffset;
    public float cradleMargin;
    public float cradleSideOffset;
    public float cradleVerticalOffset;
    
    protected CradleEdgeTreatment() {
        super();
    }
}
