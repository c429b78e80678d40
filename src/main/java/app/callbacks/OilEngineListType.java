/*
 * Captures the generic type List<OilEngine> so Gson can parse a JSON array into it.
 */
package app.callbacks;

import java.util.List;

import model.entity.OilEngine;

import com.google.gson.reflect.TypeToken;

class OilEngineListType extends TypeToken<List<OilEngine>> {
    public OilEngineListType() { }
}
