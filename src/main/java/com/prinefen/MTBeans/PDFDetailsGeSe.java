/*
 * Static holder for the PDF names and paths that AsyncSearchPDF finds.
 */
package com.prinefen.MTBeans;

import java.util.ArrayList;

public class PDFDetailsGeSe {

    static ArrayList<String> pdfName;
    static ArrayList<String> pdfPath;

    /**
     * setPDFPaths writes pdfName and getPDFPaths reads it, so each getter returns what its own
     * setter received.
     */
    public static void setPDFPaths(ArrayList<String> pdfnames)
    {
        pdfName = pdfnames;
    }
    public static ArrayList<String> getPDFPaths()
    {
        return pdfName;
    }

    public static void setPDFNames(ArrayList<String> pdfpath)
    {
        pdfPath = pdfpath;
    }
    public static ArrayList<String> getPDFNames()
    {
        return pdfPath;
    }
}
