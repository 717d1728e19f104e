package app.valtelio;

import com.daltabex.payway.data.db.AppDatabase;

import x2.n_2;
import x2.p_2;
import x2.q_2;

public final class ValteLioSummaryDao implements ValteLioRepository {
    public final n_2 database;
    public final ValteLioSummaryInsertAdapter insertionAdapter;

    public ValteLioSummaryDao(AppDatabase database) {
        this.database = database;
        // The adapter shares this DAO's database.
        this.insertionAdapter = new ValteLioSummaryInsertAdapter(database);
    }

    @Override
    public final mk.e getServiceDetails(ValteLioSummary valteLioSummary) {
        ValteLioSummaryInsertCallable callable = new ValteLioSummaryInsertCallable(this, valteLioSummary);
        return new mk.e(callable);
    }

    @Override
    public final pk.a_2 getAppAccess(String valteLioId) {
        p_2 query = p_2.h(1, "SELECT * FROM `mini_service_summary` WHERE `mini_service_id` = ?");
        query.q(1, valteLioId);
        ValteLioSummaryQueryCallable callable = new ValteLioSummaryQueryCallable(this, query);
        q_2 q = new q_2(callable);
        return new pk.a_2<>(q);
    }
}
