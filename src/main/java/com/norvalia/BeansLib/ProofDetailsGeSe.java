/*
 * Holds one identity proof as an int id and a name, the same pair DatabaseHelper.saveProof writes
 * to the ProofDetails table.
 */
package com.norvalia.BeansLib;

/**
 * One kind of identity proof.
 */
public class ProofDetailsGeSe {
    private int proofId;
    private String proofName;

    public int getProofId() {
        return proofId;
    }

    public void setProofId(int proofId) {
        this.proofId = proofId;
    }

    public String getProofName() {
        return proofName;
    }

    public void setProofName(String proofName) {
        this.proofName = proofName;
    }
}
