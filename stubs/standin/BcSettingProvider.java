package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the settings provider com.elmeno.providers.bcsetting of the terminal's firmware (not
 * to be had here): table global (_id, name, value) in SQLite. An insert stores the row, a second
 * insert of the same name replacing its value, and returns the row's Uri; a query answers the
 * projection for its selection and arguments; every change notifies
 * content://com.elmeno.providers.bcsetting/global. Not part of the project's jar.
 */
public class BcSettingProvider extends ContentProvider {
	public static final String AUTHORITY = "com.elmeno.providers.bcsetting";
	private static final String TABLE = "global";
	private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

	private SQLiteOpenHelper mHelper;

	@Override
	public boolean onCreate() {
		mHelper = new SQLiteOpenHelper(getContext(), "bcsetting.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE, value TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("settings are written by insert");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("settings are written by insert");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public void shutdown() {
		mHelper.close();
	}
}
