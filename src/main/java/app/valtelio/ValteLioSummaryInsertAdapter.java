package app.valtelio;

import com.daltabex.payway.data.db.AppDatabase;

import b3.f_2;

import x2.d_2;

public final class ValteLioSummaryInsertAdapter extends d_2 {
    public ValteLioSummaryInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif stores a 0 in the first parameter as NULL; OR ABORT makes a conflicting row fail
        // the statement instead of replacing it.
        return "INSERT OR ABORT INTO `mini_service_summary` (`id`,`mini_service_id`,`mini_service_name`,`mini_service_accepted_usage_agreement`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        ValteLioSummary entity = (ValteLioSummary) obj;
        statement.N(1, entity.serviceId);
        String miniAppId = entity.miniAppId;
        // Null strings are bound as SQL NULL so they read back as null.
        if (miniAppId == null) {
            statement.d0(2);
        } else {
            statement.q(2, miniAppId);
        }
        String name = entity.name;
        if (name == null) {
            statement.d0(3);
        } else {
            statement.q(3, name);
        }
        // The flag is stored as 1 or 0.
        statement.N(4, entity.isAcceptedUsageAgreement ? 1L : 0L);
    }
}
