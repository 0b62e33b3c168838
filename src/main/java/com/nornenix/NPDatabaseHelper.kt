/*
 * Keeps operator service lists and service type lists in a local SQLite database with four tables,
 * two for services and two for service types. onCreate builds the tables and onUpgrade drops and
 * rebuilds them, so stored rows are lost. The two save methods insert a whole list in one
 * transaction and then close the connection. The read methods return open cursors for the caller
 * to close. Every method reassigns the shared database field.
 */
package com.nornenix

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import com.nornenix.BeansLib.ServiceListGeSe

class NPDatabaseHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int)
    : SQLiteOpenHelper(context, name, factory, version) {

    /**
     * Holds whichever connection the last method opened; the save methods and deleteData close it
     * when they finish.
     */
    private lateinit var database: SQLiteDatabase


    var sqtable_NPOperatorList = "NPOperatorList"
    var sqtable_NPServiceType = "NPserType"
    var sqtable_NPOtherServiceType = "NPOtherserType"
    var sqtable_NPOtherServiceList = "NPOtherserList"

    val COLUMN_NPServiceId = "NPServiceID"
    val COLUMN_NPServiceTypeId = "NPServiceTypeID"
    val COLUMN_NPPLANS_LINK = "NPPLANS_LINK"
    val COLUMN_NPOperatorId = "NPOperatorID"
    val COLUMN_NPServiceName = "NPServiceName"
    /**
     * This has the same string as COLUMN_NPServiceName, so both type tables store the type name in
     * a column called NPServiceName.
     */
    val COLUMN_NPServiceTypeName = "NPServiceName"
    val COLUMN_NPSMSCode = "NPSMSCode"
    val COLUMN_NPServicetype = "NPServiceType"
    val COLUMN_NPServicemode = "NPServiceMode"
    val COLUMN_NPUB = "NPUBServices"
    val COLUMN_NPOpeCuCare = "NPOpeCuCare"  ///customer care number
    val COLUMN_NPRemarks = "NPOpeRemarks"



    /**
     * There is no key or unique constraint, so saving the same list twice stores every row twice.
     * IF NOT EXISTS lets onCreate run again without failing on a table that is already there.
     */
    private val CREATE_TABLE_NPOperatorInfo = "CREATE TABLE IF NOT EXISTS "+sqtable_NPOperatorList+
                    " ("+COLUMN_NPServiceId+" TEXT,"+
                    COLUMN_NPServiceName+" TEXT,"+
                    COLUMN_NPSMSCode+" TEXT,"+
                    COLUMN_NPServicetype+" TEXT," +
                    COLUMN_NPOperatorId+" TEXT,"+
                    COLUMN_NPServicemode+" TEXT,"+
                    COLUMN_NPPLANS_LINK+" TEXT,"+
                    COLUMN_NPUB+" Integer,"+
                    COLUMN_NPOpeCuCare+" TEXT,"+
                    COLUMN_NPRemarks+" TEXT);"


    private val CREATE_TABLE_NPServicetype= "CREATE TABLE IF NOT EXISTS "+
            sqtable_NPServiceType+" ("+ COLUMN_NPServiceTypeId+" TEXT," +
            COLUMN_NPServiceTypeName+" TEXT);"

    private val CREATE_TABLE_NPOtherServicetype= "CREATE TABLE IF NOT EXISTS "+
            sqtable_NPOtherServiceType+" ("+ COLUMN_NPServiceTypeId+" TEXT," +
            COLUMN_NPServiceTypeName+" TEXT);"

    /**
     * Has the same ten columns as the operator table, so saveRecord can write to either table.
     */
    private val CREATE_TABLE_NPOtherOperInfo= "CREATE TABLE IF NOT EXISTS "+
            sqtable_NPOtherServiceList+" ("+ COLUMN_NPServiceId+" TEXT,"+
            COLUMN_NPServiceName+" TEXT,"+
            COLUMN_NPSMSCode+" TEXT,"+
            COLUMN_NPServicetype+" TEXT," +
            COLUMN_NPOperatorId+" TEXT,"+
            COLUMN_NPServicemode+" TEXT,"+
            COLUMN_NPPLANS_LINK+" TEXT,"+
            COLUMN_NPUB+" Integer,"+
            COLUMN_NPOpeCuCare+" TEXT,"+
            COLUMN_NPRemarks+" TEXT);"


    override fun onCreate(db: SQLiteDatabase?) {
        db!!.execSQL(CREATE_TABLE_NPOperatorInfo)
        db.execSQL(CREATE_TABLE_NPServicetype)
        db.execSQL(CREATE_TABLE_NPOtherServicetype)
        db.execSQL(CREATE_TABLE_NPOtherOperInfo)
    }

    /**
     * The tables are rebuilt whenever the two version numbers differ. The existing rows are not
     * copied across.
     */
    override fun onUpgrade(db: SQLiteDatabase?, newVersion: Int, oldVersion: Int) {
        if(newVersion!=oldVersion) {
            db!!.execSQL("DROP TABLE IF EXISTS $sqtable_NPOperatorList")
            db.execSQL("DROP TABLE IF EXISTS $sqtable_NPServiceType")
            db.execSQL("DROP TABLE IF EXISTS $sqtable_NPOtherServiceType")
            db.execSQL("DROP TABLE IF EXISTS $sqtable_NPOtherServiceList")
            onCreate(db)
        }
    }

    /**
     * The table name is placed straight into the SQL because an identifier cannot be bound as a
     * parameter. It must therefore be one of the sqtable_ names. Nothing happens if sqlite_master
     * has no such table.
     */
    fun deleteData(table_name: String) {   //here delete table data
        if (isTableExists(table_name)) {
            database = this.writableDatabase
            database.execSQL("DELETE FROM  $table_name")
            database.close()
        }
    }

    //here check table exist or not
    private fun isTableExists(tableName: String): Boolean {
        database = this.readableDatabase
        var cursor: Cursor
        if (!database!!.isOpen) {
            database = this.readableDatabase
        }
        // A connection that is not read-only is closed and replaced with a new readable one before
        // the lookup.
        if (!database!!.isReadOnly) {
            database!!.close()
            database = this.readableDatabase
        }
        // One or more matching rows in sqlite_master means the table exists. The name is bound as
        // a parameter.
        val query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?"
        cursor = database!!.rawQuery(query, arrayOf(tableName))
        if (cursor.count > 0) {
            cursor.close()
            return true
        }
        cursor.close()
        return false
    }


    fun saveserTypeRecord(table:String,oprlist: ArrayList<ServiceListGeSe>) {
        this.database = this.writableDatabase
        val sql = "INSERT INTO $table ( $COLUMN_NPServiceTypeId,$COLUMN_NPServiceTypeName) VALUES ( ?, ?)"
        try {
            // If any row fails, setTransactionSuccessful is never reached and endTransaction rolls
            // back the batch. Either the whole list is stored or none of it is. The exception is
            // printed, not rethrown.
            this.database.beginTransactionNonExclusive()
            val stmt: SQLiteStatement = this.database.compileStatement(sql)
            for (i in 0 until oprlist.size) {
                stmt.bindString(1, oprlist[i].serviceTypeId)
                stmt.bindString(2, oprlist[i].servicetypeName)
                stmt.execute()
                // Clears the previous row's values so that none of them carry over to the next
                // row.
                stmt.clearBindings()
            }
            this.database.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            this.database.endTransaction()
            this.database.close()
        }

    }

    fun saveRecord(table:String,oprlist: ArrayList<ServiceListGeSe>) {
        this.database = this.writableDatabase
        // Eight of the ten columns are filled. NPPLANS_LINK and NPOpeCuCare stay NULL for these
        // rows.
        val sql = "INSERT INTO $table ( $COLUMN_NPServiceId,$COLUMN_NPServiceName,$COLUMN_NPSMSCode," +
                "$COLUMN_NPServicetype,$COLUMN_NPOperatorId,$COLUMN_NPServicemode,$COLUMN_NPUB,$COLUMN_NPRemarks) VALUES ( ?, ?, ?, ?, ?, ?,?,?)"
        try {
            this.database.beginTransactionNonExclusive()
            val stmt: SQLiteStatement = this.database.compileStatement(sql)
            for (i in 0 until oprlist.size) {
                stmt.bindString(1, oprlist[i].serviceId)
                stmt.bindString(2, oprlist[i].serviceName)
                stmt.bindString(3, oprlist[i].smsCode)
                stmt.bindString(4, oprlist[i].servicetype)
                stmt.bindString(5, oprlist[i].oprID)
                stmt.bindString(6, oprlist[i].servicemode)
                // The flag is turned into text, and the INTEGER column stores numeric text as a
                // number: a flag of 1 becomes "1" and is stored as 1.
                stmt.bindString(7, ""+oprlist[i].ubFlag)
                stmt.bindString(8, oprlist[i].remarks)
                stmt.execute()
                stmt.clearBindings()
            }
            this.database.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            this.database.endTransaction()
            this.database.close()
        }

    }
    /**
     * Only the value is bound; the table and column names go straight into the SQL. The database
     * stays open because the cursor reads from it. The method returns null if the query throws
     * SQLiteException.
     */
    fun getNPParticularRecord(tablename:String,column_name:String, selected: String): Cursor? {
        var cursor: Cursor? = null
        try {
            database = this.readableDatabase
            cursor = database!!.rawQuery("select * from $tablename where $column_name = ?", arrayOf(selected))
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return cursor
    }


    /**
     * Returns every row of the table, or null if the query throws SQLiteException.
     */
    fun getNPAllRecord(tablename:String): Cursor? {
        var cursor: Cursor? = null
        try {
            database = this.readableDatabase
            cursor = database!!.rawQuery("select * from $tablename "  , null)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return cursor
    }



    /**
     * Runs the given SQL exactly as written with no bound arguments. Any exception is printed and
     * gives null.
     */
    fun getData(query: String) : Cursor? {
        return try {
            this.readableDatabase.rawQuery(query, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
