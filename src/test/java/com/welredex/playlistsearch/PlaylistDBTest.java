/*
 * Robolectric tests for PlaylistDB, each starting from an empty database so that the first
 * inserted row gets id 1. Two helpers build on the public API: insert adds a row holding only a
 * list id and title, and listids reads getAllByOrder back as list ids so that tests can compare
 * the table's contents as one string. Tests cover insertion, a failed open, ordering, lookup by
 * id, and update and delete, where the row id and any extra selection must both match.
 */
package com.welredex.playlistsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.welredex.playlistsearch.PlaylistDB.DataColumns;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDBTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private long insert(String listid, String title) {
		ContentValues cv = new ContentValues();
		cv.put(DataColumns.LISTID, listid);
		cv.put(DataColumns.TITLE, title);
		return new PlaylistDB(context).insert(cv);
	}

	private ArrayList<String> listids() {
		ArrayList<String> ids = new ArrayList<String>();
		for (ContentValues cv : new PlaylistDB(context).getAllByOrder()) {
			ids.add(cv.getAsString(DataColumns.LISTID));
		}
		return ids;
	}

	@Test
	public void insertReturnsNewRowIdAndRejectsEmptyValues() {
		assertEquals(1, insert("PL1", "one"));
		assertEquals(2, insert("PL2", "two"));
		// A row with no values at all is refused with SQLException rather than given an id.
		assertThrows(SQLException.class, () -> new PlaylistDB(context).insert(new ContentValues()));
	}

	@Test
	public void unopenableDatabaseThrowsAtConstruction() {
		// Creating a directory where the database file would go makes opening it fail, so the
		// constructor itself must throw.
		assertTrue(context.getDatabasePath("playlistsearch.db").mkdirs());
		assertThrows(SQLException.class, () -> new PlaylistDB(context));
	}

	@Test
	public void listsRowsInIdOrderUnlessSortOrderGiven() {
		insert("PL1", "b");
		insert("PL2", "a");
		assertEquals("[PL1, PL2]", listids().toString());

		PlaylistDB db = new PlaylistDB(context);
		// An empty sort order leaves rows in id order, so the last row is PL2.
		Cursor c = db.query(null, null, null, "");
		c.moveToLast();
		assertEquals("PL2", c.getString(c.getColumnIndex(DataColumns.LISTID)));
		c.close();
		// Sorting by title puts "a" (PL2) before "b" (PL1).
		c = db.query(null, null, null, DataColumns.TITLE);
		c.moveToFirst();
		assertEquals("PL2", c.getString(c.getColumnIndex(DataColumns.LISTID)));
		c.close();
		db.close();
	}

	@Test
	public void getItemByIdGivesRowOrEmptyValues() {
		long id = insert("PL1", "one");
		ContentValues cv = new PlaylistDB(context).getItemById(String.valueOf(id));
		assertEquals(Integer.valueOf((int) id), cv.getAsInteger(DataColumns.ID));
		assertEquals("PL1", cv.getAsString(DataColumns.LISTID));
		assertEquals("one", cv.getAsString(DataColumns.TITLE));
		assertEquals(0, new PlaylistDB(context).getItemById("99").size());
	}

	@Test
	public void updateChangesOnlyTheMatchingRow() {
		long id = insert("PL1", "one");
		insert("PL2", "two");
		ContentValues cv = new ContentValues();
		cv.put(DataColumns.TITLE, "new");
		// The selection is combined with the id: row 1 has list id PL1, so asking for PL2 matches
		// nothing and updates 0 rows.
		assertEquals(0, new PlaylistDB(context).update(id, cv, DataColumns.LISTID + " = ?", new String[] { "PL2" }));
		assertEquals(1, new PlaylistDB(context).update(id, cv, null, null));
		assertEquals("new", new PlaylistDB(context).getItemById(String.valueOf(id)).getAsString(DataColumns.TITLE));
		// Ids are sequential here, so id + 1 is the PL2 row, which must keep its title.
		assertEquals("two", new PlaylistDB(context).getItemById(String.valueOf(id + 1)).getAsString(DataColumns.TITLE));
	}

	@Test
	public void deleteByIdAndDeleteAll() {
		long first = insert("PL1", "one");
		insert("PL2", "two");
		insert("PL3", "three");
		// As with update, the id and the selection must both match, so nothing is deleted.
		assertEquals(0, new PlaylistDB(context).delete(first, DataColumns.LISTID + " = ?", new String[] { "PL2" }));
		assertEquals(1, new PlaylistDB(context).delete(first, null, null));
		assertEquals("[PL2, PL3]", listids().toString());
		// deleteAll returns the number of rows removed: the two left after the single delete.
		assertEquals(2, new PlaylistDB(context).deleteAll());
		assertTrue(listids().isEmpty());
	}
}
