/*
 * Gson type token carrying the generic List of Invoice for parsing.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.Invoice;

class InvoiceListType extends TypeToken<List<Invoice>> {
    public InvoiceListType() {
    }
}
