/*
 * Holds one payment row entirely as Strings: eleven values covering ids, payment type, received
 * and balance amounts, card details, surcharge and gratuity figures and a surcharge marker. Each
 * value can be set through the constructor, through a setter, or directly, since every field is
 * public, and read back through a getter or the field itself. The constant strings name each value
 * for outside code; nothing here parses, validates or formats any of them.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class TempTabPayments {
    //Labels for TempTabPayments
    public static final String SOM_ID= "som_id",  PAYMENT_ID = "payment_id", PAYMENT_TYPE = "payment_type", PAYMENT_UNIQUE_ID = "payment_unique_id",
                               PAYMENT_RECEIVED = "payment_received", PAYMENT_BALANCE = "payment_balance", PAYMENT_CARD_NUMBER = "payment_card_number",
                               PAYMENT_CARD_TYPE = "payment_card_type", SURCHARGE_TOTAL = "surcharge_total", GRATUITY_AMOUNT = "gratuity_amount",
                               SURCHARGE_CHECKED = "surcharge_checked";

    /**
     * The public fields are the same storage the getters and setters use, so a direct write shows
     * up on the next getter call; amounts are text, so arithmetic needs parsing and a null check
     * first.
     */
    public String somID,paymentID, paymentType, paymentUniqueID, paymentReceived,
            paymentBalance, paymentCardNumber, paymentCardType, surchargeTotal, gratuityAmount, surchargeChecked;

    //public constructor
    public TempTabPayments(){}

    /**
     * The eleven String parameters come in the same order as the constants, and because they share
     * a type the compiler cannot catch two swapped arguments.
     */
    public TempTabPayments(String somID, String paymentID, String paymentType, String paymentUniqueID, String paymentReceived, String paymentBalance, String paymentCardNumber, String paymentCardType, String surchargeTotal, String gratuityAmount, String surchargeChecked) {
        this.somID = somID;
        this.paymentID = paymentID;
        this.paymentType = paymentType;
        this.paymentUniqueID = paymentUniqueID;
        this.paymentReceived = paymentReceived;
        this.paymentBalance = paymentBalance;
        this.paymentCardNumber = paymentCardNumber;
        this.paymentCardType = paymentCardType;
        this.surchargeTotal = surchargeTotal;
        this.gratuityAmount = gratuityAmount;
        this.surchargeChecked = surchargeChecked;
    }

    public String getSomID() {
        return somID;
    }

    public void setSomID(String somID) {
        this.somID = somID;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentUniqueID() {
        return paymentUniqueID;
    }

    public void setPaymentUniqueID(String paymentUniqueID) {
        this.paymentUniqueID = paymentUniqueID;
    }

    /**
     * Received and balance are stored independently; nothing here keeps them consistent with each
     * other or with the surcharge and gratuity totals.
     */
    public String getPaymentReceived() {
        return paymentReceived;
    }

    public void setPaymentReceived(String paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    public String getPaymentBalance() {
        return paymentBalance;
    }

    public void setPaymentBalance(String paymentBalance) {
        this.paymentBalance = paymentBalance;
    }

    public String getPaymentCardNumber() {
        return paymentCardNumber;
    }

    public void setPaymentCardNumber(String paymentCardNumber) {
        this.paymentCardNumber = paymentCardNumber;
    }

    public String getPaymentCardType() {
        return paymentCardType;
    }

    public void setPaymentCardType(String paymentCardType) {
        this.paymentCardType = paymentCardType;
    }

    public String getSurchargeTotal() {
        return surchargeTotal;
    }

    public void setSurchargeTotal(String surchargeTotal) {
        this.surchargeTotal = surchargeTotal;
    }

    public String getGratuityAmount() {
        return gratuityAmount;
    }

    public void setGratuityAmount(String gratuityAmount) {
        this.gratuityAmount = gratuityAmount;
    }

    /**
     * The surcharge marker is text kept apart from surchargeTotal, and setting one does not update
     * the other.
     */
    public String getSurchargeChecked() {
        return surchargeChecked;
    }

    public void setSurchargeChecked(String surchargeChecked) {
        this.surchargeChecked = surchargeChecked;
    }
}
