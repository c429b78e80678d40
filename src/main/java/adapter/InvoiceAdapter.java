/*
 * Shows Invoice items as cards in a RecyclerView. onCreateViewHolder inflates card_invoice, stores
 * its views in an InvoiceHolder and sets the fonts once. onBindViewHolder fills in the id, due
 * date, status and formatted amount, and shows the pay section only when MustPay is set. It also
 * wires the details and pay buttons to InvoiceActionListener modes 0 and 1.
 */
package adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.TextHelpers;

import ir.carser.app.MyApp;
import ir.carser.app.R;

import java.util.List;

import model.entity.Invoice;

public final class InvoiceAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to Invoice on bind; it must be non-null before getItemCount
     * is called.
     */
    public List collection;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MyApp.inflater.inflate(R.layout.card_invoice, parent, false);
        InvoiceHolder holder = new InvoiceHolder(view);
        holder.idText = view.findViewById(R.id.card_invoice_id);
        holder.dueDateText = view.findViewById(R.id.card_invoice_due_date);
        holder.statusText = view.findViewById(R.id.card_invoice_status);
        holder.amountText = view.findViewById(R.id.card_invoice_amount);
        holder.detailsButton = view.findViewById(R.id.card_invoice_details);
        holder.payLayout = view.findViewById(R.id.card_invoice_pay_layout);
        holder.payButton = view.findViewById(R.id.card_invoice_pay_button);

        Typeface fontFa = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        Typeface fontFaBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        // Only the id value uses the bold font; the other values, the pay button and the four
        // static labels use the regular one, and the labels are not kept in the holder because
        // binding never changes them.
        holder.idText.setTypeface(fontFaBold);
        holder.dueDateText.setTypeface(fontFa);
        holder.statusText.setTypeface(fontFa);
        holder.amountText.setTypeface(fontFa);
        holder.payButton.setTypeface(fontFa);
        ((TextView) view.findViewById(R.id.card_invoice_id_label)).setTypeface(fontFa);
        ((TextView) view.findViewById(R.id.card_invoice_due_date_label)).setTypeface(fontFa);
        ((TextView) view.findViewById(R.id.card_invoice_status_label)).setTypeface(fontFa);
        ((TextView) view.findViewById(R.id.card_invoice_amount_label)).setTypeface(fontFa);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InvoiceHolder holder = (InvoiceHolder) viewHolder;
        // Tagging the card with its invoice lets code holding only the view reach the bound item.
        holder.itemView.setTag(collection.get(position));
        Invoice item = (Invoice) collection.get(position);

        // set text
        String id = TextHelpers.concat(new StringBuilder(), item.Id, "");
        // concat with an empty suffix turns the numeric Id into the displayed string.
        holder.idText.setText(id);
        holder.dueDateText.setText(item.DueDate);
        holder.statusText.setText(item.Status);
        // FinalAmount 3500000 shows as "3,500,000" followed by the currency suffix.
        String amount = String.format("%,d", item.FinalAmount) + " تومان";
        holder.amountText.setText(amount);

        // details button
        InvoiceActionListener detailsClick = new InvoiceActionListener(item, 0);
        holder.detailsButton.setOnClickListener(detailsClick);

        // pay view
        holder.payLayout.setVisibility(item.MustPay ? View.VISIBLE : View.GONE);

        // pay button
        InvoiceActionListener payClick = new InvoiceActionListener(item, 1);
        // Both listeners are rebuilt on every bind so a recycled holder never acts on the previous
        // invoice; the pay listener is set even when payLayout is GONE.
        holder.payButton.setOnClickListener(payClick);
    }

    @Override
    public final int getItemCount() {
        return collection.size();
    }
}
