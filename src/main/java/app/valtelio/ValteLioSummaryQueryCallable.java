/*
 * Runs the bound lookup query and maps the first row of mini_service_summary to a ValteLioSummary,
 * throwing EmptyResultSetException when no row matches. The DAO supplies the database and binds
 * the statement before this object is built, and Single.fromCallable invokes call().
 */
package app.valtelio;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ValteLioSummaryQueryCallable implements Callable<ValteLioSummary> {
    public final RoomSQLiteQuery statement;
    public final ValteLioSummaryDao value;

    public ValteLioSummaryQueryCallable(ValteLioSummaryDao valteLioSummaryDao, RoomSQLiteQuery query) {
        this.value = valteLioSummaryDao;
        this.statement = query;
    }

    @Override
    public final ValteLioSummary call() {
        ValteLioSummaryDao dao = this.value;
        RoomDatabase roomDatabase = dao.database;
        // false means the cursor is not copied, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(roomDatabase, this.statement, false, null);
        try {
            // Column indices are looked up by name, so a missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "mini_service_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "mini_service_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "mini_service_accepted_usage_agreement");
            ValteLioSummary valteLioSummary = null;
            // Only the first row is mapped, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(columnIndexOrThrow);
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String name = null;
                if (!cursor.isNull(columnIndexOrThrow3)) {
                    name = cursor.getString(columnIndexOrThrow3);
                }
                // Any nonzero stored flag reads back as true; for example, 1 gives true and 0
                // gives false.
                valteLioSummary = new ValteLioSummary(i, string, name, cursor.getInt(columnIndexOrThrow4) != 0);
            }
            if (valteLioSummary != null) {
                return valteLioSummary;
            }
            throw new EmptyResultSetException("Query returned empty result set: ".concat(this.statement.getSql()));
        } finally {
            // Closes the cursor on every path, including when the empty-result exception is
            // thrown.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released only at garbage collection, never after call(), so repeated
        // calls reuse the same statement.
        this.statement.release();
    }
}
