package app.valtelio;

import java.util.concurrent.Callable;

import x2.n_2;

/**
 * Runs one insert of the entity; it always returns null.
 */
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
        n_2 roomDatabase = dao.database;
        roomDatabase.c();
        try {
            dao.insertionAdapter.e(this.entity);
            // Reached only after the insert succeeds.
            roomDatabase.m();
            return null;
        } finally {
            // Runs whether or not the insert throws.
            roomDatabase.j();
        }
    }
}
