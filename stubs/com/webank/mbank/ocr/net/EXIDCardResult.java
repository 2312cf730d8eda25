/*
 * Stand-in for the OCR service's ID card result (not the real service's SDK): the fields read off
 * the card's front and back.
 */
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public String cardNum;
    public String name;
    public String sex;
    public String nation;
    public String address;
    public String birth;
    public String frontWarning;
    public String frontClarity;
    public String frontMultiWarning;
    public String office;
    public String validDate;
    public String backFullImageSrc;
    public String backWarning;
    public String backClarity;
    public String backMultiWarning;
    public String sign;
    public String orderNo;
    public String ocrId;
}
