package com.solritra.finomoneytransfer.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.norvalia.BeansLib.CommonSettingGeSe;
import com.solritra.finomoneytransfer.Beans.FNBankGeSe;

import java.util.ArrayList;

/**
 * onCreate and onUpgrade do nothing, so the tables this helper reads and writes must already exist
 * in the database named by CommonSettingGeSe.
 */
public class FNDatabaseHelper extends SQLiteOpenHelper{

    public FNDatabaseHelper(Context context) {
        super(context, CommonSettingGeSe.getDatabaseName(), null, CommonSettingGeSe.getDatabaseVersion());
    }
    /**
     * Insert bank list in database table
     *
     * @param tbl_name name of the bank table
     * @param ArBank   banks to insert
     */
    public void insertFINODBank(String tbl_name, ArrayList<FNBankGeSe> ArBank) {

        // Column order here must match the bind indexes 1 to 4 below.
        String str = " ( BankID,BankName,IFSCStatus,ACC_VER) VALUES ( ?, ?, ?, ?)";

        // The table name is concatenated, not bound, because SQLite placeholders cannot stand for
        // identifiers.
        String qry = "INSERT INTO " + tbl_name + str;
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement stmt = null;
        try {
            // One transaction around all inserts means either every row is committed or, on any
            // exception, none are, since setTransactionSuccessful is then skipped.
            db.beginTransactionNonExclusive();
            stmt = db.compileStatement(qry);
            for (int i = 0; i < ArBank.size(); i++) {
                // The int ID is bound as text by prefixing an empty string; for example bank ID 12
                // is bound as "12".
                stmt.bindString(1, "" + ArBank.get(i).getBankId());
                stmt.bindString(2, ArBank.get(i).getBankName());
                // bindString throws on null, so a bank with no IFSC status aborts the whole batch
                // and rolls it back.
                stmt.bindString(3, ArBank.get(i).getIFSCCode());
                stmt.bindString(4, "" + ArBank.get(i).getAccountVerification());
                stmt.execute();
                // Clearing bindings keeps a value from one bank from leaking into the next row.
                stmt.clearBindings();
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            // The database is closed after every insert call, so callers must not hold a database
            // reference from this helper across this call.
            db.close();
        }
    }
    /**
     * Returns null on any query exception; otherwise the caller owns the Cursor and must close it.
     */
    public Cursor GetDetail(String tablename, String[] columnlist, String where, String[] whereargs, String orderby)
    {
        //use params tablename = name of table
        //             columnlist = Name of columns to display
        //             where = name of column to apply condition
        //             whereargs = value of column can pass single or array of values
        //             orderby = name of colunm on which order by apply
        try
        {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c =db.query(tablename,columnlist,where,whereargs,null,null,orderby);
            return c;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public int DeleteAllRows(String tableName){
        SQLiteDatabase db = this.getWritableDatabase();
        // Passing "1" as the where clause makes SQLite delete every row and still return the
        // number of rows removed.
        return db.delete(tableName, "1", null);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
