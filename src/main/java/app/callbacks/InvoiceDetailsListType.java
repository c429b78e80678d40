package app.callbacks;

import java.util.List;

import model.entity.InvoiceDetails;

class InvoiceDetailsListType extends P2.a_2<List<InvoiceDetails>> {
    public InvoiceDetailsListType() {
    }
}
