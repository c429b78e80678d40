/*
 * Gson type token for List<Supplement>, keeping the element type that erasure drops.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.Supplement;

class SupplementListToken extends TypeToken<List<Supplement>> {
    public SupplementListToken() { }
}
