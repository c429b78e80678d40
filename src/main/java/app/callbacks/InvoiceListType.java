package app.callbacks;

import java.util.List;

import model.entity.Invoice;

class InvoiceListType extends P2.a_2<List<Invoice>> {
    public InvoiceListType() {
    }
}
