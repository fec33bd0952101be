/*
 * Wraps a Context to give screens shared helpers: a lazily created private SharedPreferences
 * store, debug logging, toasts, URL-style encoding, a spinner dialog, a modal OK dialog and the
 * bookmark ids read from PlaylistDB. Each instance keeps its own Context and its own cached
 * preferences object. The dialog helpers build Android dialogs from that Context, so it has to be
 * one that can show dialogs.
 */
package com.welredex.playlistsearch.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.welredex.playlistsearch.PlaylistDB;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Utils {

	/* Begin Static values */
	public static final String PACKAGE_NAME = "com.welredex.playlistsearch";

	/* End Static values */

	// コンテキスト
	private Context _context;
	// SharedPreferences
	public SharedPreferences _sp;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            コンテキスト
	 */
	public Utils(Context context) {
		this._context = context;
	}

	/**
	 * SharedPreferencesオブジェクトを取得する
	 * 
	 * @return SharedPreferencesオブジェクト
	 */
	public SharedPreferences getSharedPreferences() {
		// Created on the first call and cached in _sp, so later calls reuse it. Because _sp is
		// public, a value assigned from outside is returned as is.
		if (_sp == null) {
			_sp = _context.getSharedPreferences(PACKAGE_NAME,
					Context.MODE_PRIVATE);
		}
		return _sp;
	}

	/**
	 * デフォルトのTAGでlog(tag, log)に渡す
	 * 
	 * @param log
	 *            ログ内容
	 */
	public void log(String log) {
		// Uses "%%" as the tag for every message logged without one.
		log("%%", log);
	}

	/**
	 * ログ出力用
	 * 
	 * @param tag
	 *            TAG
	 * @param log
	 *            ログ内容
	 */
	public void log(String tag, String log) {
		Log.d(tag, log);
	}

	// //////////////////////////////////////////////////////
	// NON-STATIC SECTION
	// //////////////////////////////////////////////////////

	/**
	 * 長いToastを表示する
	 * 
	 * @param msg
	 *            表示メッセージ
	 */
	public void toastLong(String msg) {
		Toast.makeText(_context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 短いToastを表示する
	 * 
	 * @param msg
	 *            表示メッセージ
	 */
	public void toastShort(String msg) {
		Toast.makeText(_context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Percent-encodes in as UTF-8 form data, e.g. "a b&c" becomes "a+b%26c". If the encoding
	 * throws, the trace is printed and "" is returned.
	 */
	public String encode(String in) {
		String re = "";
		try {
			re = URLEncoder.encode(in, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return re;
	}

	/**
	 * Only turns spaces into plus signs, so "a b" becomes "a+b" while every other character stays
	 * as it is. Null yields "".
	 */
	public String encodeR(String in){
		if(in == null) return "";
		return in.replaceAll(" ", "+");
	}
	
	
	/**
	 * Shows an indeterminate spinner at once and returns it, so the caller must dismiss it. A null
	 * title or message leaves that part unset.
	 */
	public ProgressDialog loadingDialog(String title, String message) {
		ProgressDialog pd = new ProgressDialog(_context);
		pd.setIndeterminate(true);
		if (title != null) {
			pd.setTitle(title);
		}
		if (message != null) {
			pd.setMessage(message);
		}
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.show();

		return pd;
	}

	/**
	 * ブックマークリスト取得 データベースから取得して返す
	 * 
	 * @return ブックマークリスト
	 */
	public ArrayList<String> getBookmarkList() {
		// Opens a new PlaylistDB on each call and keeps only each row's listid, in the order
		// getAllByOrder returns them.
		ArrayList<String> bookmarkList = new ArrayList<String>();
		PlaylistDB playlistDb = new PlaylistDB(_context);
		ArrayList<ContentValues> cvPlaylist = playlistDb.getAllByOrder();

		for (ContentValues cv : cvPlaylist) {
			bookmarkList.add(cv.getAsString("listid"));
		}
		return bookmarkList;
	}
	
	public void notificationDialog(String title, String msg) {
		// If building or showing the dialog throws, the trace is printed and no dialog appears.
		try {
			new AlertDialog.Builder(_context)
					.setTitle(title)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								// Nothing to do here, because clicking the button closes the
								// dialog. With setCancelable(false), this button is the only way
								// to close it.
								public void onClick(
										DialogInterface dialog,
										int id) {

								}
							}).show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
