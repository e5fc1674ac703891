package bottomappbar;

import shape.EdgeTreatmentBase;

/**
 * All offsets and the radius start at 0f. Being Cloneable lets Object.clone make a field-by-field
 * copy.
 */
public class CradleEdgeTreatment extends EdgeTreatmentBase implements Cloneable
{
    public float cradleCornerRadius;
    public float cradleHorizontalOffset;
    public float cradleMargin;
    public float cradleSideOffset;
    public float cradleVerticalOffset;
    
    protected CradleEdgeTreatment() {
        super(0);
    }
}
