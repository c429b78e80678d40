/*
 * Captures the generic type List<Promotion> so Gson can parse a JSON array into it.
 */
package app.callbacks;

import java.util.List;

import model.entity.Promotion;

import com.google.gson.reflect.TypeToken;

class PromotionListType extends TypeToken<List<Promotion>> {
    public PromotionListType() { }
}
