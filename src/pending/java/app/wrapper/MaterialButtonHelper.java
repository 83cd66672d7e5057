/*
 * Builds and updates a MaterialButton's layered background from stored style values: shape
 * appearance, background tint and mode, stroke, ripple color and insets. rebuildBackground
 * assembles a RippleDrawable whose content is an InsetDrawable around a two-layer LayerDrawable,
 * with a transparent surface-stroke shape under the tinted main shape. The ripple's mask is a
 * separate shape, and the finished drawable is installed on the button. The other methods reach
 * back into that structure through getShapeDrawable and getInnerLayer, which return null until a
 * background has been built. As a result, setShapeAppearance before the first rebuild only changes
 * the stored field, and updateTints does nothing.
 */
package app.wrapper;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import app.shopping.MaterialColors;

import java.util.WeakHashMap;

import ripple.RippleHelper;

import shape.InnerShapeDrawable;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import shape.ShapeDrawableState;

import viewcompat.ViewCompat;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * Reassigned by each rebuildBackground to the white shape passed as the ripple mask.
     */
    public MaterialShapeDrawable maskDrawable;

    public ShapeAppearanceModel shapeAppearance;
    public RippleDrawable rippleDrawable;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList backgroundTintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int cornerRadius;
    public boolean isToggleable;
    public boolean isCheckable;
    public boolean isClickable;
    public int animationAlpha;
    /**
     * When true, the under-layer's stroke uses the theme's colorSurface; otherwise it uses 0,
     * which is transparent.
     */
    public boolean useSurfaceColor = false;
    /**
     * When true, updatePadding keeps the current background and only adjusts padding.
     */
    public boolean isBackgroundSet = false;

    public final InnerShapeDrawable getInnerLayer(){
        RippleDrawable localRippleDrawable = this.rippleDrawable;
        // Returns layer 2 when the ripple has more than two layers, otherwise layer 1, and null
        // when there is at most one layer.
        if(localRippleDrawable != null && localRippleDrawable.getNumberOfLayers() > 1) return (InnerShapeDrawable)(this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
        return null;
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean reset){
        RippleDrawable localRippleDrawable = this.rippleDrawable;
        // Unwraps ripple layer 0, the InsetDrawable, down to its LayerDrawable. Passing true picks
        // index 0 (the transparent surface-stroke shape), and false picks index 1 (the tinted main
        // shape).
        if(localRippleDrawable != null && localRippleDrawable.getNumberOfLayers() > 0) return (MaterialShapeDrawable)((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(reset ? 0 : 1);
        return null;
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel){
        shapeAppearance = shapeAppearanceModel;
        // Each target is looked up twice and skipped when null; rebuildBackground later reads the
        // stored field, so the appearance still takes effect once a background exists.
        if(getShapeDrawable(false) != null) getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        if(getShapeDrawable(true) != null) getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        if(getInnerLayer() != null) getInnerLayer().setShapeAppearanceModel(shapeAppearanceModel);
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.isToggleable = false;
        this.isClickable = true;
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }


    public final void updatePadding(int t,int b){
        MaterialButton materialButton = this.button;
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // Padding shifts by the difference between the new and old insets. For example, a top
        // padding of 10 with insetTop changing from 4 to 6 becomes 12.
        int prevInsetTop = this.insetTop;
        int prevInsetBottom = this.insetBottom;
        this.insetBottom = b;
        this.insetTop = t;
        // The insets are baked into the InsetDrawable, so the background has to be rebuilt for a
        // change to show.
        if(!this.isBackgroundSet){
            this.rebuildBackground();
        }
        materialButton.setPaddingRelative(paddingStart, paddingTop + t - prevInsetTop, paddingEnd, paddingBottom + b - prevInsetBottom);
    }

    public final void rebuildBackground(){
        MaterialShapeDrawable materialShapeDrawable1 = new MaterialShapeDrawable(this.shapeAppearance);
        materialShapeDrawable1.initContext(this.button.getContext());
        materialShapeDrawable1.setTintList(this.backgroundTintList);
        PorterDuff.Mode tintModeLocal = this.tintMode;
        if(tintModeLocal != null){
            materialShapeDrawable1.setTintMode(tintModeLocal);
        }
        float f = (float)this.strokeWidth;
        ColorStateList strokeColor = this.strokeColor;
        ShapeDrawableState state = materialShapeDrawable1.drawableState;
        state.strokeWidth = f;
        materialShapeDrawable1.invalidateSelf();
        // The stroke color is compared by reference, and the state refresh only runs when a
        // different ColorStateList instance is assigned.
        if(state.strokeColor != strokeColor){
            state.strokeColor = (ColorStateList)strokeColor;
            materialShapeDrawable1.onStateChange(materialShapeDrawable1.getState());
        }
        MaterialShapeDrawable localMaterialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // A tint of 0 makes this under-layer's fill fully transparent, so it contributes only its
        // stroke.
        localMaterialShapeDrawable.setTint(0);
        int i = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
        ShapeDrawableState onStateChange = localMaterialShapeDrawable.drawableState;
        onStateChange.strokeWidth = (float)i;
        localMaterialShapeDrawable.invalidateSelf();
        ColorStateList localColorStateList = ColorStateList.valueOf(surfaceColor);
        if(onStateChange.strokeColor != localColorStateList){
            onStateChange.strokeColor = (ColorStateList)localColorStateList;
            localMaterialShapeDrawable.onStateChange(localMaterialShapeDrawable.getState());
        }
        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // -1 is opaque white, which gives the mask a solid fill that bounds where the ripple
        // draws.
        this.maskDrawable.setTint(-1);
        localColorStateList = RippleHelper.toRippleColor(this.rippleColor);
        // Layer order matters: the surface-stroke shape at index 0 sits under the main shape at
        // index 1, and getShapeDrawable relies on these indices.
        Drawable[] arrayOfDrawable = new Drawable[2];
        arrayOfDrawable[0] = localMaterialShapeDrawable;
        arrayOfDrawable[1] = materialShapeDrawable1;
        LayerDrawable localLayerDrawable = new LayerDrawable(arrayOfDrawable);
        int j = this.insetLeft;
        int k = this.insetTop;
        int l = this.insetRight;
        int m = this.insetBottom;
        // All four insets apply to both shapes together, which is why any inset change requires a
        // rebuild.
        InsetDrawable localInsetDrawable = new InsetDrawable(localLayerDrawable, j, k, l, m);
        localMaterialShapeDrawable = this.maskDrawable;
        RippleDrawable localRippleDrawable = new RippleDrawable(localColorStateList, (Drawable)localInsetDrawable, (Drawable)localMaterialShapeDrawable);
        this.rippleDrawable = localRippleDrawable;
        this.button.setInternalBackground((Drawable)localRippleDrawable);
        // The new main shape receives the stored animation alpha and the button's current drawable
        // state, so it matches the button right away.
        materialShapeDrawable1 = this.getShapeDrawable(false);
        if(materialShapeDrawable1 != null){
            materialShapeDrawable1.applyAnimationAlpha(animationAlpha);
            materialShapeDrawable1.setState(this.button.getDrawableState());
        }
    }

    public final void updateTints(){

        // Refreshes stroke width and colors on the existing layers in place without building a new
        // drawable.
        MaterialShapeDrawable localMaterialShapeDrawable1 = this.getShapeDrawable(false);
        MaterialShapeDrawable localMaterialShapeDrawable2 = this.getShapeDrawable(true);
        if(localMaterialShapeDrawable1 != null){

            float f1 = (float)this.strokeWidth;
            ColorStateList localColorStateList1 = this.strokeColor;
            ShapeDrawableState localShapeDrawableState1 = localMaterialShapeDrawable1.drawableState;
            localShapeDrawableState1.strokeWidth = f1;
            localMaterialShapeDrawable1.invalidateSelf();
            int l = 0;
            if(localShapeDrawableState1.strokeColor != localColorStateList1){
                localShapeDrawableState1.strokeColor = (ColorStateList)localColorStateList1;
                localMaterialShapeDrawable1.onStateChange(localMaterialShapeDrawable1.getState());
            }
            // The under-layer is only updated inside the main-layer check, and its stroke gets
            // colorSurface or transparent 0, exactly as rebuildBackground sets it.
            if(localMaterialShapeDrawable2 != null){
                f1 = (float)this.strokeWidth;
                int i = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : l;
                ShapeDrawableState localShapeDrawableState2 = localMaterialShapeDrawable2.drawableState;
                localShapeDrawableState2.strokeWidth = f1;
                localMaterialShapeDrawable2.invalidateSelf();
                ColorStateList localColorStateList2 = ColorStateList.valueOf(i);
                ShapeDrawableState localShapeDrawableState3 = localMaterialShapeDrawable2.drawableState;
                if(localShapeDrawableState3.strokeColor != localColorStateList2){
                    localShapeDrawableState3.strokeColor = (ColorStateList)localColorStateList2;
                    localMaterialShapeDrawable2.onStateChange(localMaterialShapeDrawable2.getState());
                }
            }
        }
    }

}
