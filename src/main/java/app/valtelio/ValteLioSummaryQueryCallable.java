package app.valtelio;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

import ve.d0_2;

import x2.n_2;
import x2.p_2;

import y1.m_2;

/**
 * Reads at most one row; callers get a summary or an exception, never null.
 */
public final class ValteLioSummaryQueryCallable implements Callable {
    public final p_2 statement;
    public final ValteLioSummaryDao value;

    public ValteLioSummaryQueryCallable(ValteLioSummaryDao valteLioSummaryDao, p_2 query) {
        this.value = valteLioSummaryDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        ValteLioSummaryDao dao = this.value;
        n_2 roomDatabase = dao.database;
        Cursor cursor = d0_2.I(roomDatabase, this.statement);
        try {
            int columnIndexOrThrow = m_2.b(cursor, "id");
            int columnIndexOrThrow2 = m_2.b(cursor, "mini_service_id");
            int columnIndexOrThrow3 = m_2.b(cursor, "mini_service_name");
            int columnIndexOrThrow4 = m_2.b(cursor, "mini_service_accepted_usage_agreement");
            ValteLioSummary valteLioSummary = null;
            // Only the first row is used; any further rows are ignored.
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(columnIndexOrThrow);
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String name = null;
                if (!cursor.isNull(columnIndexOrThrow3)) {
                    name = cursor.getString(columnIndexOrThrow3);
                }
                // Any non-zero value in the agreement column reads as true.
                valteLioSummary = new ValteLioSummary(i, string, name, cursor.getInt(columnIndexOrThrow4) != 0);
            }
            if (valteLioSummary != null) {
                return valteLioSummary;
            }
            // No matching row raises EmptyResultSetException carrying the query text.
            throw new EmptyResultSetException("Query returned empty result set: ".concat(this.statement.d()));
        } finally {
            // Closes the cursor even when the lookup throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement reaches i() only at garbage collection, never after call(), so repeated
        // calls reuse the same statement.
        this.statement.i();
    }
}
