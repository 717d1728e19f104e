/*
 * Inserts the held entity once through the DAO's adapter inside a Room transaction, as the body of
 * a Completable.
 */
package app.valtelio;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ValteLioSummaryInsertCallable implements Callable {
    public final ValteLioSummaryDao dao;
    public final ValteLioSummary entity;

    public ValteLioSummaryInsertCallable(ValteLioSummaryDao dao, ValteLioSummary valteLioSummary) {
        this.dao = dao;
        this.entity = valteLioSummary;
    }

    @Override
    public final Object call() {
        ValteLioSummaryDao dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            dao.insertionAdapter.insert(this.entity);
            // Marked successful only after insert returns; if insert throws, endTransaction in the
            // finally block rolls the transaction back.
            roomDatabase.setTransactionSuccessful();
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
