/*
 * Gson type token carrying the generic List of InvoiceDetails for parsing.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.InvoiceDetails;

class InvoiceDetailsListType extends TypeToken<List<InvoiceDetails>> {
    public InvoiceDetailsListType() {
    }
}
