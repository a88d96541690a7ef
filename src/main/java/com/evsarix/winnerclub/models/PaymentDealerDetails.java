/*
 * Holds the outcome of a payment transaction for an order. It covers transaction ID, status,
 * amount, messages, date, a success indicator, payment mode and gateway type, error fields, the
 * debited amount, bank references and merchant-side identifiers. Every value, amounts and the
 * success indicator included, is a String, and each accessor stores or returns it unchanged.
 * Interpreting success or parsing amounts is therefore left to callers. The class is Serializable
 * with no declared serialVersionUID, so changing its fields changes its serialized form.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

/**
 * With no constructor, every field starts null, so callers must tell an unset value from an empty
 * one themselves.
 */
public class PaymentDealerDetails implements Serializable {

    private String TrxnID ;
    private String TrxnStatus ;
    private String TrxnAmount ;
    private String TrxnMessage ;
    private String IssuerReferenceNo ;
    private String FirstName ;
    private String Email ;
    private String TrxnDate ;
    /**
     * Kept as text rather than a boolean. Callers must compare the string themselves, and a null
     * here only means it was never set.
     */
    private String IsTrxnSuccessful ;
    private String Mode ;
    private String PG_Type ;
    /**
     * Error and Error_Message are stored separately and no method combines or checks them against
     * TrxnStatus.
     */
    private String Error ;
    private String Error_Message ;
    /**
     * Net_Amount_Debit is independent of TrxnAmount; this class never compares or reconciles the
     * two figures.
     */
    private String Net_Amount_Debit ;


    //PayU
    private String EncryptedPaymentId ;
    /**
     * Bank_Ref_Num and BankCode are plain strings alongside EncryptedPaymentId, set only through
     * their own setters.
     */
    private String Bank_Ref_Num ;
    private String BankCode ;

    public String getTrxnID() {
        return TrxnID;
    }

    public void setTrxnID(String trxnID) {
        TrxnID = trxnID;
    }

    /**
     * MerchantTxnId and PayuMoneyId are declared further down, after these accessors; field
     * position does not affect behaviour.
     */
    public String getMerchantTxnId() {
        return MerchantTxnId;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        MerchantTxnId = merchantTxnId;
    }

    public String getPayuMoneyId() {
        return PayuMoneyId;
    }

    public void setPayuMoneyId(String payuMoneyId) {
        PayuMoneyId = payuMoneyId;
    }


    //PayUMarchant
    private String MerchantTxnId ;
    private String PayuMoneyId ;



    /**
     * OrderID is a String here, while Orderidnvalue and OrderidnvalueReorder hold it as an int.
     */
    private String OrderID ;




    public String getTrxnStatus() {
        return TrxnStatus;
    }

    public void setTrxnStatus(String trxnStatus) {
        TrxnStatus = trxnStatus;
    }

    public String getTrxnAmount() {
        return TrxnAmount;
    }

    public void setTrxnAmount(String trxnAmount) {
        TrxnAmount = trxnAmount;
    }

    public String getTrxnMessage() {
        return TrxnMessage;
    }

    public void setTrxnMessage(String trxnMessage) {
        TrxnMessage = trxnMessage;
    }

    public String getIssuerReferenceNo() {
        return IssuerReferenceNo;
    }

    public void setIssuerReferenceNo(String issuerReferenceNo) {
        IssuerReferenceNo = issuerReferenceNo;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getTrxnDate() {
        return TrxnDate;
    }

    public void setTrxnDate(String trxnDate) {
        TrxnDate = trxnDate;
    }

    /**
     * Because this returns a String rather than a boolean, bean introspection treats it as an
     * ordinary property named isTrxnSuccessful.
     */
    public String getIsTrxnSuccessful() {
        return IsTrxnSuccessful;
    }

    public void setIsTrxnSuccessful(String isTrxnSuccessful) {
        IsTrxnSuccessful = isTrxnSuccessful;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getPG_Type() {
        return PG_Type;
    }

    /**
     * The this. prefix is needed because the parameter has the same name as the field.
     */
    public void setPG_Type(String PG_Type) {
        this.PG_Type = PG_Type;
    }

    public String getError() {
        return Error;
    }

    public void setError(String error) {
        Error = error;
    }

    public String getError_Message() {
        return Error_Message;
    }

    public void setError_Message(String error_Message) {
        Error_Message = error_Message;
    }

    public String getNet_Amount_Debit() {
        return Net_Amount_Debit;
    }

    public void setNet_Amount_Debit(String net_Amount_Debit) {
        Net_Amount_Debit = net_Amount_Debit;
    }

    public String getEncryptedPaymentId() {
        return EncryptedPaymentId;
    }

    public void setEncryptedPaymentId(String encryptedPaymentId) {
        EncryptedPaymentId = encryptedPaymentId;
    }

    public String getBank_Ref_Num() {
        return Bank_Ref_Num;
    }

    public void setBank_Ref_Num(String bank_Ref_Num) {
        Bank_Ref_Num = bank_Ref_Num;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }


}
