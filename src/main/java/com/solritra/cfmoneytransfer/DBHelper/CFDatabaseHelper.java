/*
 * Wraps an SQLite database whose name and version come from the shared settings, and offers a
 * batched bank insert, a general query and a delete of every row. onCreate and onUpgrade do
 * nothing, so no table is created or changed here; each method works on whatever table name the
 * caller passes.
 */
package com.solritra.cfmoneytransfer.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.norvalia.BeansLib.CommonSettingGeSe;
import com.solritra.cfmoneytransfer.Beans.CFBankGeSe;

import java.util.ArrayList;

public class CFDatabaseHelper extends SQLiteOpenHelper {

  public CFDatabaseHelper(Context context) {
    super(context, CommonSettingGeSe.getDatabaseName(), null,
        CommonSettingGeSe.getDatabaseVersion());
  }

  @Override
  public void onCreate(SQLiteDatabase db) {

  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  /**
   * All rows go through one compiled statement inside one transaction; if any row throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. The
   * database is closed either way.
   */
  public void insertCFBank(String TABLE, ArrayList<CFBankGeSe> banks) {
    SQLiteDatabase db = this.getWritableDatabase();
    // The table name is joined into the SQL text because placeholders can bind only values, not
    // identifiers.
    String sql = "INSERT INTO " + TABLE + " ( BankID,BankName,IFSCStatus,ACC_VER) VALUES ( ?, ?, ?, ?)";
    try {
      db.beginTransactionNonExclusive();
      SQLiteStatement stmt = db.compileStatement(sql);


      for (int i = 0; i < banks.size(); i++) {
        stmt.bindString(1, banks.get(i).getBankId() + "");
        stmt.bindString(2, banks.get(i).getBankName());
        stmt.bindString(3, banks.get(i).getIFSCCode());
        stmt.bindString(4, banks.get(i).getAccountVerification() + "");
        stmt.execute();
        stmt.clearBindings();
      }

      db.setTransactionSuccessful();
    } catch (Exception exp) {
      exp.printStackTrace();
    } finally {
      db.endTransaction();
      db.close();
    }

  }

  /**
   * Returns the open cursor, which the caller must close, or null if the query throws; the
   * database stays open because the cursor still reads from it.
   */
  public Cursor GetDetail(String Table, String[] Columns,
      String WhereCaluse, String[] WhereClauseArgs, String Order) {
    try {
      SQLiteDatabase db = this.getReadableDatabase();
      return db.query(Table, Columns, WhereCaluse, WhereClauseArgs, null, null, Order);
    }catch (Exception ex){
      ex.printStackTrace();
      return  null;
    }
  }

  public int DeleteAllRows(String Table) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Passing "1" as the where clause matches every row and makes delete return the number of rows
    // removed.
    return db.delete(Table, "1", null);
  }
}
