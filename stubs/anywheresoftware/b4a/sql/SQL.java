// Stand-in for the B4A runtime's SQL library (outside code): runs on the framework's SQLite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String name, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, name).toString(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READWRITE);
	}
	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}
	public void Close() {
		if (db != null)
			db.close();
	}
	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}
	public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
		Object[] a = new Object[args.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = args.Get(i);
		db.execSQL(statement, a);
	}
	public Cursor ExecQuery(String query) {
		return ExecQuery2(query, null);
	}
	public Cursor ExecQuery2(String query, String[] args) {
		return db.rawQuery(query, args);
	}
	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}
	/** Column 0 of row 0, or null when there is no row. */
	public String ExecQuerySingleResult2(String query, String[] args) {
		try (Cursor c = db.rawQuery(query, args)) {
			if (!c.moveToFirst() || c.getColumnCount() == 0)
				return null;
			return c.getString(0);
		}
	}
	public void BeginTransaction() {
		db.beginTransaction();
	}
	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}
	public void EndTransaction() {
		db.endTransaction();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}
		public int getColumnCount() {
			return getObject().getColumnCount();
		}
		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}
		public int getPosition() {
			return getObject().getPosition();
		}
		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}
		private int col(String name) {
			return getObject().getColumnIndexOrThrow(name);
		}
		public String GetString(String column) {
			return getObject().getString(col(column));
		}
		public int GetInt(String column) {
			return getObject().getInt(col(column));
		}
		public long GetLong(String column) {
			return getObject().getLong(col(column));
		}
		public Double GetDouble(String column) {
			return getObject().getDouble(col(column));
		}
		public byte[] GetBlob(String column) {
			return getObject().getBlob(col(column));
		}
		public void Close() {
			getObject().close();
		}
	}
}
