/*
 * Wraps the single "bookmark" table in playlistsearch.db. The constructor opens a writable
 * connection through the nested helper, which creates the table the first time the file is opened.
 * delete, deleteAll, insert and update each run one statement and then close that connection.
 * query returns a live cursor. getItemById and getAllByOrder copy rows into ContentValues and
 * close the helper when done, so a PlaylistDB instance serves one such call and a new one is
 * needed for the next.
 */
package com.welredex.playlistsearch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;

public class PlaylistDB {
          
    /**
     * Table name shared by the create statement and every read and write below.
     */
    private static final String DATABASE_TABLE = "bookmark";
    private SQLiteDatabase sqliteDB;
    private DatabaseHelper dbHelper;

    /**
     * Opens the database at once; any failure is rethrown as SQLException with the cause attached,
     * so a constructed instance always holds a connection.
     */
    public PlaylistDB(Context ctx) {
	dbHelper = new DatabaseHelper(ctx);
        
        try{
            sqliteDB = dbHelper.getWritableDatabase();
        } catch(Exception ex){
            ex.printStackTrace();
            throw new SQLException("Failed to open database", ex);
        }
       
	
    }

    public void close() {
	dbHelper.close();
    }

    /**
     * Builds the WHERE clause as "id = <id>" plus an optional extra clause in parentheses. For
     * example, id 5 with where "title = ?" gives "id = 5 AND (title = ?)", and whereArgs bind only
     * the placeholders in where. Returns the number of rows removed.
     */
    public int delete(long id, String where, String[] whereArgs) {

	int count = sqliteDB.delete(
		DATABASE_TABLE,
		(DataColumns.ID + " = " + id)
			+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')'
				: ""), whereArgs);

        // Closing here ends the connection held in sqliteDB, so later calls on this instance need
        // a new PlaylistDB.
        if(sqliteDB!=null){
            sqliteDB.close();
        }
	return count;
    }

    /**
     * A null where clause removes every row; the returned count is the number deleted.
     */
    public int deleteAll(){
        int count = sqliteDB.delete(
                DATABASE_TABLE,
                null, null);
        
	if(sqliteDB!=null){
            sqliteDB.close();
        }
        return count;
    }
    public long insert(ContentValues values) {

	// A rowID of zero or less is raised as SQLException, after the database has already been
	// closed.
	long rowID = sqliteDB.insert(DATABASE_TABLE, "", values);
	if(sqliteDB!=null){
            sqliteDB.close();
        }
	if (rowID > 0) {
	    return rowID;
	}
	throw new SQLException("Failed to insert");
    }

    /**
     * A null or empty sortOrder falls back to ascending id order. The cursor reads from the open
     * connection, so it must be consumed before anything here closes the database.
     */
    public Cursor query(String[] projectionIn, String selection,
	    String[] selectionArgs, String sortOrder) {
	SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
	sqlBuilder.setTables(DATABASE_TABLE);

	String orderBy;
	if (sortOrder == null || "".equals(sortOrder)) {
	    orderBy = DataColumns.ID;
	} else {
	    orderBy = sortOrder;
	}
	return sqlBuilder.query(sqliteDB, projectionIn, selection,
		selectionArgs, null, null, orderBy);
    }

    /**
     * Uses the same id-plus-optional-clause WHERE as delete and returns the number of rows
     * changed.
     */
    public int update(long id, ContentValues values, String where,
	    String[] whereArgs) {

	int count = sqliteDB.update(
		DATABASE_TABLE,                
		values,
		(DataColumns.ID + " = " + id)
			+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')'
				: ""), whereArgs);
	if(sqliteDB!=null){
            sqliteDB.close();
        }
	return count;
    }

    /**
     * Column names for the table; of C1 to C6, the two getters below read only C1.
     */
    public interface DataColumns extends BaseColumns {
	String ID = "id";
	String LISTID = "listid";
	String TITLE_ORIG = "title_orig";
	String TITLE = "title";
	String URL_THUMB = "url_thumb";
	String C1 = "c1";
	String C2 = "c2";
	String C3 = "c3";
	String C4 = "c4";
	String C5 = "c5";
	String C6 = "c6";
    }

    /**
     * Creates the table when the database file is first opened at version 1.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "playlistsearch.db";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE = "create table "
		+ DATABASE_TABLE + " (" + DataColumns.ID
		+ " integer primary key autoincrement, " + DataColumns.LISTID
		+ " text," + DataColumns.TITLE_ORIG + " text,"
		+ DataColumns.TITLE + " text," + DataColumns.URL_THUMB
		+ " text," + DataColumns.C1 + " text," + DataColumns.C2
		+ " text," + DataColumns.C3 + " text, " + DataColumns.C4
		+ " text," + DataColumns.C5 + " text," + DataColumns.C6
		+ " text );";

	DatabaseHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	    db.execSQL(DATABASE_CREATE);
	}

	/**
	 * Empty, so raising DATABASE_VERSION would leave the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		   
	}
    }
    
    
    
    
    
    
    
    /**
     * Looks up rows by id with a bound argument. Since id is the primary key, at most one row
     * matches, and a missing id yields an empty ContentValues. Exceptions are swallowed, returning
     * whatever was filled so far.
     */
    public ContentValues getItemById(String _id) {

	Cursor c = null;
        ContentValues ret = new ContentValues();
	try {

	    c = query(null, DataColumns.ID + " = ?",
		    new String[] { _id }, "");

	    if (c.moveToFirst()) {
	        do{
                    
                    // id is read as an int and the other columns as strings.
                    ret.put(DataColumns.ID, c.getInt(c.getColumnIndex(DataColumns.ID)));
                    ret.put(DataColumns.LISTID, c.getString(c.getColumnIndex(DataColumns.LISTID)));
                    ret.put(DataColumns.TITLE_ORIG, c.getString(c.getColumnIndex(DataColumns.TITLE_ORIG)));
                    ret.put(DataColumns.TITLE, c.getString(c.getColumnIndex(DataColumns.TITLE)));
                    ret.put(DataColumns.URL_THUMB, c.getString(c.getColumnIndex(DataColumns.URL_THUMB)));
                    ret.put(DataColumns.C1, c.getString(c.getColumnIndex(DataColumns.C1)));
                    
                } while(c.moveToNext());
	    }
        } catch (Exception e) {
    
	} finally {
	    if (c != null && !c.isClosed()) {
    		c.close();
	    }
        // Closes the helper, which ends this instance's connection.
        this.close();
	}
        return ret;
    }
    
    /**
     * Returns every row ordered by id, one ContentValues per row. The list is empty for an empty
     * table, and any exception returns the rows copied so far.
     */
    public ArrayList<ContentValues> getAllByOrder() {

	Cursor c = null;
        ArrayList<ContentValues> ret = new ArrayList<ContentValues>();
	try {

	    c = query(
		    null,
		    null,
		    null, DataColumns.ID);

	    if (c.moveToFirst()) {
	        do{
                    ContentValues cv = new ContentValues();
                    cv.put(DataColumns.ID, c.getInt(c.getColumnIndex(DataColumns.ID)));
                    cv.put(DataColumns.LISTID, c.getString(c.getColumnIndex(DataColumns.LISTID)));
                    cv.put(DataColumns.TITLE_ORIG, c.getString(c.getColumnIndex(DataColumns.TITLE_ORIG)));
                    cv.put(DataColumns.TITLE, c.getString(c.getColumnIndex(DataColumns.TITLE)));
                    cv.put(DataColumns.URL_THUMB, c.getString(c.getColumnIndex(DataColumns.URL_THUMB)));
                    cv.put(DataColumns.C1, c.getString(c.getColumnIndex(DataColumns.C1)));
                    
                    ret.add(cv);
                } while(c.moveToNext());
	    }
        } catch (Exception e) {
    
	} finally {
	    if (c != null && !c.isClosed()) {
    		c.close();
	    }
	    // Closes the helper after the cursor, so the rows are fully copied before the connection
	    // ends.
	    this.close();
	}
        return ret;
    }

}
