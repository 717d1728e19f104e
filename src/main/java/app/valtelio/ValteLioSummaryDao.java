/*
 * Gives reactive access to the mini_service_summary Room table. One method wraps an insert in a
 * Completable, and the other wraps a single-row lookup by mini_service_id in a Single. Neither
 * insert nor lookup runs until the returned stream is subscribed, because the work lives in
 * callables that read this object's database and adapter fields.
 */
package app.valtelio;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.daltabex.payway.data.db.AppDatabase;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class ValteLioSummaryDao implements ValteLioRepository {
    public final RoomDatabase database;
    public final ValteLioSummaryInsertAdapter insertionAdapter;

    public ValteLioSummaryDao(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new ValteLioSummaryInsertAdapter(database);
    }

    /**
     * Inserts the given summary inside a transaction on subscription; a row that breaks a
     * constraint makes the Completable fail, because the insert uses INSERT OR ABORT.
     */
    @Override
    public final Completable getValteLioData(ValteLioSummary valteLioSummary) {
        ValteLioSummaryInsertCallable callable = new ValteLioSummaryInsertCallable(this, valteLioSummary);
        return Completable.fromCallable(callable);
    }

    @Override
    public final Single<ValteLioSummary> checkValteLioAppAccess(String valteLioId) {
        // The query is acquired and bound now but runs only on subscription; the Single errors
        // with EmptyResultSetException when no row matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `mini_service_summary` WHERE `mini_service_id` = ?", 1);
        query.bindString(1, valteLioId);
        ValteLioSummaryQueryCallable callable = new ValteLioSummaryQueryCallable(this, query);
        return Single.fromCallable(callable);
    }
}
