/*
 * Holds KYC upload data in static fields with plain getters and setters, so one screen can store
 * proofs, extensions, PDF names and identifiers for a later one to read. There is one process-wide
 * set of values, and each setter overwrites the previous value.
 */
package com.prinefen.MTBeans;

import com.norvalia.Constants;

public class AddKYCDetailGeSe {
    /**
     * The string fields start as "", so getters return an empty string rather than null until set.
     */
    static String proof1 = "";
    static String proof2 = "";
    static String proof_3ext = "";
    static String cust_photo = "";
    static String prrof_type = "";
    static String proof_value = "";
    static String proof_pinpwd = "";
    static String proof_1ext = "";
    static String proof_2ext = "";
    static String ucn = "";
    /**
     * Holds Constants.withoutKYC_status until setKYC replaces it.
     */
    static char isKYC = Constants.withoutKYC_status;
    /**
     * Defaults to 0 when no position has been stored.
     */
    static int selectpos;
    static String pdfproof1 = "";
    static String pdfproof2 = "";
    static String pdfproof3 = "";
    static String aadharBase64Str = "";
    static String aadharBackBase64Str = "";
    static String form60 = "";
    static String form60Ext = "";
    static String aadharExt = "";
    static String aadharBackExt = "";
    static String aadharNo = "";
    static String  pdffile_name= "";
    static String mobile="";

    /**
     * Setters store the value as given with no check, so a null or empty argument comes back
     * unchanged.
     */
    public static void setProof1(String proof){
        proof1 = proof;
    }
    public static String getProof1(){
        return proof1;
    }

    public static void setProof2(String proof){
        proof2 = proof;
    }
    public static String getProof2(){
        return proof2;
    }

    public static void setCustPhoto(String img){
        cust_photo = img;
    }
    public static String getCustPhoto(){
        return cust_photo;
    }

    public static void setProofType(String type){
        prrof_type = type;
    }
    public static String getProofType(){
        return prrof_type;
    }

    public static void setProofValue(String value){
        proof_value = value;
    }
    public static String getProofValue(){
        return proof_value;
    }

    public static void setProofPinPwd(String value){
        proof_pinpwd = value;
    }
    public static String getProofPinPwd(){
        return proof_pinpwd;
    }

    /**
     * Extension fields are independent of the proof fields; setting one never clears the other.
     */
    public static void setProof1Ext(String ext){
        proof_1ext = ext;
    }
    public static String getProof1Ext(){
        return proof_1ext;
    }

    public static void setProof2Ext(String ext){
        proof_2ext = ext;
    }
    public static String getProof2Ext(){
        return proof_2ext;
    }

    public static void setProof3Ext(String ext){
        proof_3ext = ext;
    }
    public static String getProof3Ext(){
        return proof_3ext;
    }

    public static void setUCN(String ucn1){
        ucn = ucn1;
    }
    public static String getUCN(){
        return ucn;
    }

    public static void setKYC(char isKYC1){
        isKYC = isKYC1;
    }
    public static char getKYC(){
        return isKYC;
    }

    public static void setSelectedProofPosition(int pos){
        selectpos = pos;
    }
    public static int getSelectedProofPosition(){
        return selectpos;
    }

    /**
     * The three PDF name slots are independent of the proof and extension fields and are not
     * cleared together with them.
     */
    public static void setPDFFileName1(String pdfname){
        pdfproof1 = pdfname;
    }
    public static String getPDFFileName1(){
        return pdfproof1;
    }

    public static void setPDFFileName2(String pdfname){
        pdfproof2 = pdfname;
    }
    public static String getPDFFileName2(){
        return pdfproof2;
    }

    public static void setPDFFileName3(String pdfname){
        pdfproof3 = pdfname;
    }
    public static String getPDFFileName3(){
        return pdfproof3;
    }

    public static void setadharproof(String proof){
        aadharBase64Str = proof;
    }
    public static String getadharproof(){
        return aadharBase64Str;
    }

    public static void setadharExt(String proof){
        aadharExt = proof;
    }
    public static String getadharExt(){
        return aadharExt;
    }
    /**
     * The back-side value is read with getadhabackproof, the pair of setadharback.
     */
    public static void setadharback(String proof){
        aadharBackBase64Str = proof;
    }
    public static String getadhabackproof(){
        return aadharBackBase64Str;
    }

    public static void setadharbackExt(String proof){
        aadharBackExt = proof;
    }
    public static String getadharbackExt(){
        return aadharBackExt;
    }

    /**
     * Read with getform60; its extension is set with setform60eExt and read with getform60Ext.
     */
    public static void setform60(String proof){
        form60 = proof;
    }
    public static String getform60(){
        return form60;
    }

    public static void setform60eExt(String proof){
        form60Ext = proof;
    }
    public static String getform60Ext(){
        return form60Ext;
    }

    public static void setadharNo(String no){
        aadharNo = no;
    }
    public static String getadharNo(){
        return aadharNo;
    }

}
