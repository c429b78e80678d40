package app.callbacks;

// Maps product types to the case labels used when switching on them.
public abstract class ProductTypeMap {

    public static final int[] $SwitchMap$model$entity$BaseProduct$ProductType = new int[model.entity.BaseProduct.ProductType.values().length];

    static {
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.OilEngine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.OilHydraulic.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.OilGear.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.OilBrake.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.Grace.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.Supplement.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.FilterGas.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.FilterCabin.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.FilterAir.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.FilterOil.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$entity$BaseProduct$ProductType[model.entity.BaseProduct.ProductType.Promotion.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
