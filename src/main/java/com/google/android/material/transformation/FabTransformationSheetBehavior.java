package com.google.android.material.transformation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.upinsta.R;

import java.util.HashMap;
import java.util.Map;

import com.google.android.material.animation.Positioning;
import com.google.android.material.animation.MotionSpec;

import androidx.core.view.ViewCompat;

@Deprecated
public class FabTransformationSheetBehavior extends FabTransformationBehavior {
  /**
   * Holds each sibling's saved importantForAccessibility. It is filled when expanded is true, read
   * back when expanded is false, and null at all other times.
   */
  public Map<View, Integer> importantForAccessibilityMap;

  public FabTransformationSheetBehavior() {
  }

  public FabTransformationSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public FabTransformationBehavior.FabTransformationSpec onCreateMotionSpec(Context context, boolean expand) {
    int specRes = expand ? R.animator.mtrl_fab_transformation_sheet_expand_spec : R.animator.mtrl_fab_transformation_sheet_collapse_spec;
    FabTransformationBehavior.FabTransformationSpec spec = new FabTransformationBehavior.FabTransformationSpec();
    spec.timings = MotionSpec.createFromResource(context, specRes);
    spec.positioning = new Positioning(Gravity.CENTER, 0.0F, 0.0F);
    return spec;
  }

  @Override
  public boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animate) {
    ViewParent parent = child.getParent();
    if (parent instanceof CoordinatorLayout) {
      ViewGroup coordinatorLayout = (CoordinatorLayout) parent;
      int childCount = coordinatorLayout.getChildCount();
      if (expanded) {
        // A fresh map is made on every expand, so a second expand in a row replaces the values
        // saved by the first.
        this.importantForAccessibilityMap = new HashMap<>(childCount);
      }

      for (int index = 0; index < childCount; ++index) {
        View sibling = coordinatorLayout.getChildAt(index);
        boolean isScrimSibling = sibling.getLayoutParams() instanceof CoordinatorLayout.LayoutParams && ((CoordinatorLayout.LayoutParams) sibling.getLayoutParams()).getBehavior() instanceof FabTransformationScrimBehavior;
        // The sheet itself and any scrim siblings keep their accessibility setting.
        if (sibling != child && !isScrimSibling) {
          int importantForAccessibility;
          if (!expanded) {
            if (this.importantForAccessibilityMap == null || !this.importantForAccessibilityMap.containsKey(sibling)) {
              // Siblings with no saved value, such as views added after the expand, are left
              // unchanged.
              continue;
            }

            importantForAccessibility = this.importantForAccessibilityMap.get(sibling);
          } else {
            this.importantForAccessibilityMap.put(sibling, sibling.getImportantForAccessibility());
            // This hides the sibling and its subtree from accessibility services.
            importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
          }

          ViewCompat.setImportantForAccessibility(sibling, importantForAccessibility);
        }
      }

      if (!expanded) {
        // Clearing the map makes a later restore with no expand before it do nothing.
        this.importantForAccessibilityMap = null;
      }
    }

    super.onExpandedStateChange(dependency, child, expanded, animate);
    // Always reports true.
    return true;
  }
}
