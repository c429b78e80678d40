/*
 * Holds a static table from BaseProduct.ProductType ordinals to fixed case numbers 1 through 11,
 * which DispatchTask's product branch switches on instead of on the enum itself. The table is
 * filled once, when the class is initialized, and no shown code changes it afterwards.
 */
package app.callbacks;

import model.entity.BaseProduct;

// Maps product types to the case labels used when switching on them.
public abstract class ProductTypeMap {
    /**
     * The array is sized by values(), so every ordinal has a slot. Types not assigned below stay
     * 0.
     */
    public static final int[] $SwitchMap$model$entity$BaseProduct$ProductType = new int[BaseProduct.ProductType.values().length];

    static {
        // Each entry is guarded on its own, so a removed enum constant skips only its own entry
        // and class initialization does not fail. For example, OilEngine maps to 1 and Promotion
        // maps to 11.
        try {
            // Keyed by ordinal, so reordering the enum moves a type's slot but not the case number
            // it gets.
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.OilEngine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.OilHydraulic.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.OilGear.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.OilBrake.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            // These numbers must match the labels in DispatchTask's product switch; changing one
            // side alone sends a type to another branch.
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.Grace.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.Supplement.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.FilterGas.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.FilterCabin.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.FilterAir.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            // FilterGas through FilterOil take 7 to 10, matching the four DispatchTask branches
            // that build a FilterAdapter.
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.FilterOil.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[BaseProduct.ProductType.Promotion.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
