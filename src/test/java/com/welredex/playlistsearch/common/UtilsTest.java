/*
 * Robolectric tests for Utils. Most tests wrap the application context. Dialog tests wrap a
 * started Activity, built by activityUtils, because dialogs need an activity context. Results are
 * read back through Robolectric shadows, which record toasts, dialogs and log calls.
 */
package com.welredex.playlistsearch.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.welredex.playlistsearch.PlaylistDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private Utils activityUtils() {
		// setup() runs the activity through create, start and resume, so it is live when a dialog
		// is shown on it.
		return new Utils(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@Test
	public void bookmarkListGivesListidsInIdOrder() {
		// Rows carry only a list id; getBookmarkList must return those ids in insertion (id)
		// order.
		for (String listid : new String[] { "PL1", "PL2" }) {
			ContentValues cv = new ContentValues();
			cv.put(PlaylistDB.DataColumns.LISTID, listid);
			new PlaylistDB(app).insert(cv);
		}
		assertEquals("[PL1, PL2]", new Utils(app).getBookmarkList().toString());
	}

	@Test
	public void encodeUrlEncodesAndEncodeROnlyReplacesSpaces() {
		Utils utils = new Utils(app);
		// encode does form-style URL encoding: space becomes "+", "&" becomes %26, and "é" becomes
		// its two UTF-8 bytes %C3%A9. encodeR replaces only spaces and turns null into an empty
		// string.
		assertEquals("a+b%26%C3%A9", utils.encode("a b&é"));
		assertEquals("a+b&é", utils.encodeR("a b&é"));
		assertEquals("", utils.encodeR(null));
	}

	@Test
	public void toastsShowTextWithTheirLength() {
		Utils utils = new Utils(app);
		utils.toastLong("long");
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		utils.toastShort("short");
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void loadingDialogShowsTitleAndMessage() {
		ProgressDialog pd = activityUtils().loadingDialog("Loading", "Please wait");
		assertTrue(pd.isShowing());
		assertEquals("Loading", shadowOf(pd).getTitle());
		assertEquals("Please wait", shadowOf(pd).getMessage());
	}

	@Test
	public void notificationDialogIsNotCancelableAndOkClosesIt() {
		activityUtils().notificationDialog("Title", "Message");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		// Not cancelable means only the OK button can close the dialog.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click posts the dismissal to the main looper, so the looper must be idled before the
		// dialog reports that it is hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sharedPreferencesArePrivateFileNamedAfterPackage() {
		Utils utils = new Utils(app);
		// The same instance proves that Utils opens the preferences file named after PACKAGE_NAME
		// in private mode, and repeated calls return it.
		assertSame(app.getSharedPreferences(Utils.PACKAGE_NAME, Context.MODE_PRIVATE), utils.getSharedPreferences());
		assertSame(utils.getSharedPreferences(), utils.getSharedPreferences());
	}

	@Test
	public void logWritesUnderTagOrDefaultTag() {
		Utils utils = new Utils(app);
		utils.log("tag", "one");
		utils.log("two");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("tag").get(0);
		assertEquals(Log.DEBUG, item.type);
		assertEquals("one", item.msg);
		// Without a tag, log writes at debug level under the tag "%%".
		assertEquals("two", ShadowLog.getLogsForTag("%%").get(0).msg);
	}
}
