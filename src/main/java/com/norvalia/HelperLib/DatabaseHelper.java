/*
 * Wraps one SQLite database through SQLiteOpenHelper. TABLES lists each table's definition,
 * onCreate runs them, and a version bump drops and recreates every table. Readers get Cursors from
 * query helpers that bind each value as a parameter, and writers insert or update through
 * ContentValues, with list saves batched in a transaction. Callers pass the table name, usually an
 * sqtable_ constant, so one method serves every table with a matching column layout.
 */
package com.norvalia.HelperLib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvalia.BeansLib.CommonSettingGeSe;
import com.norvalia.BeansLib.EKOBankGeSe;
import com.norvalia.BeansLib.MemebrListGeSe;
import com.norvalia.BeansLib.OperatorListGeSe;
import com.norvalia.BeansLib.PatternGroupGeSe;
import com.norvalia.BeansLib.StateData;

import java.util.ArrayList;

/**
 * The app's local database. It creates every table, also the bank tables that the money-transfer
 * helpers (CFDatabaseHelper, FNDatabaseHelper) open the same database for.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Table names that callers pass to the generic methods below; TABLES is built from these same
     * values.
     */
    public static String sqtable_UserInfo = "UserInfo";
    public static String sqtable_ThemeInfo = "ThemeInfo";
    public static String sqtable_OTPStatus = "OTPStatus";
    public static String sqtable_OperatorList = "OperatorList";
    public static String sqtable_ChildUserInfo = "ChildUserInfo";
    public static String sqtable_StateInfo = "StateInfo";
    public static String sqtable_GroupListInfo = "GroupListInfo";
    public static String sqtable_PatternListInfo = "PatternListInfo";
    public static String sqtable_PaymentMode = "PaymentMode";
    public static String sqtable_ProofDetails = "ProofDetails";
    public static String sqtable_OldChat = "OldChat";
    public static String sqtable_SMSCenter = "SMSCenter";
    public static String sqtable_EKOBank = "EKOBank";
    public static String sqtable_FINOBank = "FINOBank";
    public static String sqtable_CFBank = "CFBank";
    public static String sqtable_RPABank = "RPABank";

    /**
     * Each entry is the table name, a space, then the column list. onCreate prefixes CREATE TABLE
     * IF NOT EXISTS, and onUpgrade cuts the name off at the first space, so "UserInfo (UserID
     * TEXT, Password TEXT)" gives "UserInfo". A new entry must keep that shape, or indexOf returns
     * -1 and substring throws.
     */
    private static final String[] TABLES = {
            sqtable_UserInfo + " (UserID TEXT, Password TEXT)",
            sqtable_ThemeInfo + " (Themename TEXT)",
            sqtable_OTPStatus + " (MobileNumber TEXT, status TEXT)",
            sqtable_OperatorList + " (ServiceID TEXT, ServiceName TEXT, SMSCode TEXT, ServiceType INTEGER,"
                    + " OperatorID TEXT, ServiceMode TEXT, PLANS_LINK TEXT, UBServices INTEGER)",
            sqtable_ChildUserInfo + " (MemberName TEXT, MemberCode TEXT, MemberId TEXT, FirmName TEXT,"
                    + " MobileNumber TEXT, Commision TEXT, Balance TEXT, DMRBal TEXT)",
            // The state id sits in MemberId, where BasePage.GetStateList reads it.
            sqtable_StateInfo + " (MemberId INTEGER, STATE_NAME TEXT)",
            sqtable_GroupListInfo + " (MobileNumber TEXT, GroupID TEXT, GroupName TEXT)",
            sqtable_PatternListInfo + " (MobileNumber TEXT, PatternID TEXT, PatternName TEXT)",
            sqtable_PaymentMode + " (ID INTEGER, PaymentMode TEXT)",
            sqtable_ProofDetails + " (ID INTEGER, ProofName TEXT)",
            sqtable_OldChat + " (MobileNumber TEXT, UserType TEXT, Message TEXT, DateTime TEXT)",
            sqtable_SMSCenter + " (CellNo TEXT)",
            sqtable_EKOBank + " (BankID TEXT, BankName TEXT, BankCode TEXT, Channels INTEGER,"
                    + " IFSCStatus INTEGER, MasterIFSC TEXT, Verifications INTEGER)",
            sqtable_FINOBank + " (BankID TEXT, BankName TEXT, IFSCStatus TEXT, ACC_VER TEXT)",
            sqtable_CFBank + " (BankID TEXT, BankName TEXT, IFSCStatus TEXT, ACC_VER TEXT)",
            sqtable_RPABank + " (BankID TEXT, BankName TEXT, IFSCStatus TEXT, ACC_VER TEXT)"
    };

    /**
     * Name and version come from CommonSettingGeSe; raising the version makes the next open run
     * onUpgrade, and the database opens lazily on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, CommonSettingGeSe.getDatabaseName(), null,
                CommonSettingGeSe.getDatabaseVersion());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this right after its drops, and lets a run over tables
        // that already exist pass without error.
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every table, so on any version change all stored rows are lost, including the
        // saved login, theme, chat and bank lists; no data is carried over.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
        }
        onCreate(db);
    }

    // Table and column names below are the fixed names above; values are always bound.

    public Cursor getRecordList(String table) {
        // Returns all rows and columns in storage order; the caller owns the Cursor and must close
        // it, as with every Cursor this class returns.
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    public Cursor getParticularRecord(String table, String column, String value, String orderBy) {
        // The value is bound to the one placeholder, so quotes in it need no escaping; an empty
        // orderBy becomes null, which means no ORDER BY. orderBy must not be null, since isEmpty()
        // is called on it.
        return getReadableDatabase().query(table, null, column + "=?", new String[]{value},
                null, null, orderBy.isEmpty() ? null : orderBy);
    }

    public Cursor getTimeRecordList(String mobileNo, String table) {
        // Works on any table with a MobileNumber column: OTPStatus, ChildUserInfo, GroupListInfo,
        // PatternListInfo or OldChat.
        return getParticularRecord(table, "MobileNumber", mobileNo, "");
    }

    /** Operators of the given service types, a comma list such as "1,2,3". */
    public Cursor getOperatorList(String table, String serviceTypes) {
        return getOperators(table, serviceTypes, "");
    }

    public Cursor getOperatorListFilter(String table, String serviceTypes) {
        return getOperators(table, serviceTypes, "");
    }

    /** Only the operators that have a plans link, the ones whose offers can be fetched. */
    public Cursor getOperatorrofferFilter(String table, String serviceTypes) {
        // Both checks are needed: IS NOT NULL drops rows saved with no link, and <> '' drops rows
        // saved with an empty one.
        return getOperators(table, serviceTypes, " AND PLANS_LINK IS NOT NULL AND PLANS_LINK <> ''");
    }

    private Cursor getOperators(String table, String serviceTypes, String extraWhere) {
        // For "1, 2" the split gives "1" and " 2", which trim to "1" and "2", while marks grows to
        // "?,?", so the query reads WHERE ServiceType IN (?,?). An empty string yields one "" type
        // that no numeric ServiceType equals, so the Cursor comes back empty.
        String[] types = serviceTypes.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            types[i] = types[i].trim();
            marks.append(i == 0 ? "?" : ",?");
        }
        // extraWhere goes after the IN list and before ORDER BY, so it must begin with AND; rows
        // come back sorted by ServiceName.
        return getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE ServiceType IN ("
                + marks + ")" + extraWhere + " ORDER BY ServiceName", types);
    }

    public Cursor getData(String sql, String table) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    public void deleteData(String table) {
        // A null where clause deletes every row but keeps the table.
        getWritableDatabase().delete(table, null, null);
    }

    /** Deletes the chat rows older than now plus the given (negative) number of hours. */
    public void deleteChatRecords(String table, int hours) {
        // DateTime is "dd-MM-yyyy HH:mm:ss" (BasePage.getDateTime); reordered so it compares as text.
        getWritableDatabase().execSQL("DELETE FROM " + table + " WHERE substr(DateTime,7,4)||'-'||"
                        + "substr(DateTime,4,2)||'-'||substr(DateTime,1,2)||substr(DateTime,11)"
                        + " < datetime('now','localtime',?)",
                new Object[]{hours + " hours"});
    }

    public void saveState(String table, ArrayList<StateData> list) {
        // One transaction covers the whole list, so the rows become visible together. If an
        // exception leaves the loop before setTransactionSuccessful, endTransaction in the finally
        // block rolls all of them back. insert returns -1 on a failed row instead of throwing, so
        // such a row is skipped and the rest are still saved.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (StateData state : list) {
                ContentValues values = new ContentValues();
                values.put("MemberId", state.getStateID());
                values.put("STATE_NAME", state.getStateName());
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveCategoryRecord(String table, ArrayList<MemebrListGeSe> list) {
        // Same all-or-nothing pattern as saveState; rows are appended and no column is unique, so
        // callers clear the table with deleteData first or the list is stored twice.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (MemebrListGeSe member : list) {
                ContentValues values = new ContentValues();
                values.put("MemberName", member.getMemberName());
                values.put("MemberCode", member.getMemberCode());
                values.put("MemberId", member.getMemberId());
                values.put("FirmName", member.getFirmName());
                values.put("MobileNumber", member.getMobileNo());
                values.put("Commision", member.getCommision());
                values.put("Balance", member.getBalance());
                values.put("DMRBal", member.getDMRBal());
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveRecord(String table, ArrayList<OperatorListGeSe> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (OperatorListGeSe opr : list) {
                ContentValues values = new ContentValues();
                values.put("ServiceID", opr.getServiceId());
                values.put("ServiceName", opr.getServiceName());
                values.put("SMSCode", opr.getSMSCode());
                // ServiceType is the column that getOperators filters with its IN list.
                values.put("ServiceType", opr.getServicetype());
                values.put("OperatorID", opr.getOprID());
                values.put("ServiceMode", opr.getServicemode());
                // A null or empty plans link keeps this operator out of getOperatorrofferFilter.
                values.put("PLANS_LINK", opr.getPlansLink());
                values.put("UBServices", opr.getUBFlag());
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveGroupListInfo(String table, String mobileNo, ArrayList<PatternGroupGeSe> list) {
        // Each row is inserted on its own, without a transaction, so a failure partway leaves the
        // earlier rows saved; every row gets the same mobileNo.
        for (PatternGroupGeSe group : list) {
            ContentValues values = new ContentValues();
            values.put("MobileNumber", mobileNo);
            values.put("GroupID", group.getGroupId());
            values.put("GroupName", group.getGroupName());
            getWritableDatabase().insert(table, null, values);
        }
    }

    public void savePatternListInfo(String table, String mobileNo, ArrayList<PatternGroupGeSe> list) {
        for (PatternGroupGeSe pattern : list) {
            ContentValues values = new ContentValues();
            values.put("MobileNumber", mobileNo);
            values.put("PatternID", pattern.getPatternId());
            values.put("PatternName", pattern.getPatternName());
            getWritableDatabase().insert(table, null, values);
        }
    }

    public void savePaymentMode(String table, int id, String name) {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("PaymentMode", name);
        getWritableDatabase().insert(table, null, values);
    }

    public void saveProof(String table, int id, String name) {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("ProofName", name);
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * dateTime has to use the dd-MM-yyyy HH:mm:ss layout that deleteChatRecords reorders, or its
     * age comparison there stops working.
     */
    public void saveChat(String table, String mobileNo, String userType, String msg, String dateTime) {
        ContentValues values = new ContentValues();
        values.put("MobileNumber", mobileNo);
        values.put("UserType", userType);
        values.put("Message", msg);
        values.put("DateTime", dateTime);
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Appends a row, and earlier rows for the same number stay, so a lookup by MobileNumber can
     * return several.
     */
    public void saveOTPStatus(String table, String mobileNo, String status) {
        ContentValues values = new ContentValues();
        values.put("MobileNumber", mobileNo);
        values.put("status", status);
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Writes one column; the table's other columns are left null.
     */
    public void saveData(String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().insert(table, null, values);
    }

    /** An empty whereColumn updates every row. */
    public void update1Column(String table, String whereColumn, String whereValue, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // whereValue is ignored on this path.
        if (whereColumn.isEmpty()) {
            getWritableDatabase().update(table, values, null, null);
        } else {
            getWritableDatabase().update(table, values, whereColumn + "=?", new String[]{whereValue});
        }
    }

    /**
     * Appends a row on every call and removes no older login, so UserInfo can hold several rows
     * unless it is cleared first.
     */
    public void insertLoginDetail(String userId, String password) {
        ContentValues values = new ContentValues();
        values.put("UserID", userId);
        values.put("Password", password);
        getWritableDatabase().insert(sqtable_UserInfo, null, values);
    }

    public void insertTheme(String theme) {
        // Adds a row; updateTheme only changes rows that already exist, so this must run once
        // before updateTheme has any effect.
        saveData(sqtable_ThemeInfo, "Themename", theme);
    }

    public void updateTheme(String theme) {
        // The empty whereColumn makes every ThemeInfo row take the new name.
        update1Column(sqtable_ThemeInfo, "", "", "Themename", theme);
    }

    /**
     * The column list fits only sqtable_EKOBank; Verifications stores 1 or 0 from isVerifyNeed().
     */
    public void insertBank(String table, ArrayList<EKOBankGeSe> list) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (EKOBankGeSe bank : list) {
                ContentValues values = new ContentValues();
                values.put("BankID", bank.getBankId());
                values.put("BankName", bank.getBankName());
                values.put("BankCode", bank.getBankcode());
                values.put("Channels", bank.getChannels());
                values.put("IFSCStatus", bank.getIFSCStatus());
                values.put("MasterIFSC", bank.getMasterIFSC());
                values.put("Verifications", bank.isVerifyNeed() ? 1 : 0);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

