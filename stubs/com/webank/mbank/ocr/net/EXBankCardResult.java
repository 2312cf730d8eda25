/*
 * Stand-in for the OCR service's bank card result (not the real service's SDK): the fields read off
 * the card.
 */
package com.webank.mbank.ocr.net;

public class EXBankCardResult {
    public String ocrId;
    public String bankcardNo;
    public String bankcardValidDate;
    public String orderNo;
    public String warningCode;
    public String warningMsg;
}
