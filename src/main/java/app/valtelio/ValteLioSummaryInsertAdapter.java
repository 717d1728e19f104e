/*
 * Tells Room how to insert a ValteLioSummary into mini_service_summary: the SQL text, and how each
 * field is bound to its placeholder.
 */
package app.valtelio;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltabex.payway.data.db.AppDatabase;

public final class ValteLioSummaryInsertAdapter extends EntityInsertionAdapter<ValteLioSummary> {
    public ValteLioSummaryInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0 and the given id otherwise; for example,
        // id 0 binds NULL and id 5 binds 5.
        return "INSERT OR ABORT INTO `mini_service_summary` (`id`,`mini_service_id`,`mini_service_name`,`mini_service_accepted_usage_agreement`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ValteLioSummary entity) {
        statement.bindLong(1, entity.getId());
        String miniAppId = entity.getMiniAppId();
        if (miniAppId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, miniAppId);
        }
        String name = entity.getName();
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        // The boolean is stored as 1 or 0, which the query callable reads back with a != 0 test.
        statement.bindLong(4, entity.isAcceptedUsageAgreement() ? 1L : 0L);
    }
}
