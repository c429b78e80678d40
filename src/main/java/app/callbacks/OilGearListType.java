/*
 * Captures the generic type List<OilGear> so Gson can parse a JSON array into it.
 */
package app.callbacks;

import java.util.List;

import model.entity.OilGear;

import com.google.gson.reflect.TypeToken;

class OilGearListType extends TypeToken<List<OilGear>> {
    public OilGearListType() { }
}
