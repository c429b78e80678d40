/*
 * Gson type token for List<Grace>, keeping the element type that erasure drops.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.Grace;

class GraceListToken extends TypeToken<List<Grace>> {
    public GraceListToken() { }
}
