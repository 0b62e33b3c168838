/*
 * Mutable holder for one bank account's details: bank, branch, account number, holder name, IFSC
 * code, account type, a default flag and an auto number, each set and read through paired
 * accessors with no checks or conversion.
 */
package com.norvalia.BeansLib;

import java.util.ArrayList;

public class SelfBankGese {
 
    Long bankid;
    String bankName;
    String branchname;
    String accoutnno,accountHoldNm;
    String ifsccode;
    String accoutntype;
    String autono;
    static ArrayList<SelfBankGese> rgdsArray;
	/**
	 * Starts at 0 until setIsDefault is called; the class stores whatever int is passed and gives
	 * no meaning to particular values.
	 */
	int isDefault=0;
	
    public SelfBankGese() {
  
    }
    
    
    public void setBankId(Long bankid) {
		this.bankid = bankid;
	}

	/**
	 * Unboxes the Long field into a primitive long, so this throws NullPointerException unless
	 * setBankId has first been given a non-null value.
	 */
	public long getBankId() {
        return this.bankid;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    
    public void setBranchName(String branchname) {
        this.branchname = branchname;
    }
    
    public void setAccountNo(String accoutnno) {
        this.accoutnno = accoutnno;
    }
    
    public void setIFSCode(String ifsccode) {
        this.ifsccode = ifsccode;
    }
    
    public void setAccoutType(String accoutntype) {
        this.accoutntype = accoutntype;
    }
    
    public void setAccoutHoldName(String accountHoldNm) {
        this.accountHoldNm = accountHoldNm;
    }
    
    
    public String getBankName() {
		return this.bankName;
    }
    
    public String getBranchName() {
		return this.branchname;
    }
    
	public String getAccountNo() {
		return this.accoutnno;
	}
	
    public String getIFSCCode() {
		return this.ifsccode;
    }
    
	public String getAccountType() {
		return this.accoutntype;
	}
	
    public String getAccoutHoldName() {
		return this.accountHoldNm;
    }


	public int getIsDefault() {
		return isDefault;
	}
	
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}


	public String getAutono() {
		return autono;
	}


	public void setAutono(String autono) {
		this.autono = autono;
	}

}
