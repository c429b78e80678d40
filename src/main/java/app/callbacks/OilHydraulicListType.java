/*
 * Captures the generic type List<OilHydraulic> so Gson can parse a JSON array into it.
 */
package app.callbacks;

import java.util.List;

import model.entity.OilHydraulic;

import com.google.gson.reflect.TypeToken;

class OilHydraulicListType extends TypeToken<List<OilHydraulic>> {
    public OilHydraulicListType() { }
}
