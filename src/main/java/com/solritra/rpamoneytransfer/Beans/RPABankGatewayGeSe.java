/*
 * A plain holder for one gateway entry, filled by setters and read by getters.
 */
package com.solritra.rpamoneytransfer.Beans;

/**
 * One bank gateway the RPA service can route through: the code sent as BNKPP in every RPA request
 * and the name shown in the gateway spinner.
 */
public class RPABankGatewayGeSe {
    /**
     * Both fields start as "", so the getters return "" until a setter is called.
     */
    private String gatewayCode = "";
    private String gatewayName = "";

    public void setGatewayCode(String value) {
        gatewayCode = value;
    }

    public String getGatewayCode() {
        return gatewayCode;
    }

    public void setGatewayName(String value) {
        gatewayName = value;
    }

    public String getGatewayName() {
        return gatewayName;
    }
}
