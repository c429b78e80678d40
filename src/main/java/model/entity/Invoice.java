/*
 * Serializable invoice summary with store, address, payment type, due date, status, final amount
 * and must-pay flag.
 */
package model.entity;

import java.io.Serializable;

public class Invoice implements Serializable {
    public int Id;
    public String StoreName;
    public String Address;
    public String PaymentType;
    public String DueDate;
    public String Status;
    public long FinalAmount;
    public boolean MustPay;
}
