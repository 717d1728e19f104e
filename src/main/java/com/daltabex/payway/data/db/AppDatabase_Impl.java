/*
 * Builds the SQLite open helper Room uses for this database at schema version 1, and hands out the
 * single DAO. RoomOpenHelper calls back into the delegate: createAllTables for a new file,
 * onValidateSchema to compare the table on disk with the expected one, and dropAllTables for
 * destructive migration. onOpen records the database and starts invalidation tracking before the
 * registered callbacks run. The DAO is created lazily and at most once.
 */
package com.daltabex.payway.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.valtelio.ValteLioRepository;
import app.valtelio.ValteLioSummaryDao;

/**
 * The Room implementation of AppDatabase (what Room's annotation processor would generate; this
 * build has none). Version 1 holds one table, mini_service_summary, the mini services whose usage
 * agreement the user has seen.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Must equal the value written into room_master_table; it is passed to RoomOpenHelper both as
     * the current and the legacy hash.
     */
    private static final String IDENTITY_HASH = "aa8ec64bc3f75461ae42550d91306dca";

    /**
     * volatile so that the unlocked first check in valteLioRepository sees a fully built DAO.
     */
    private volatile ValteLioRepository valteLioRepository;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's argument is the schema version; a file at any other version goes through
        // Room's migration handling.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column definitions must agree column by column with onValidateSchema
                // below, or every open fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mini_service_summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mini_service_id` TEXT, `mini_service_name` TEXT, `mini_service_accepted_usage_agreement` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so running this again overwrites the
                // stored hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the entity table is dropped; room_master_table stays and has its row
                // replaced by createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `mini_service_summary`");
                // Holds the callbacks added on the database builder; it is null when none were
                // added.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Set before the callbacks run, so a callback's onOpen can already use the
                // database through this object.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                // The arguments are name, type, notNull, primary-key position and default value;
                // id is the only key column, at position 1.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("mini_service_id", new TableInfo.Column("mini_service_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("mini_service_name", new TableInfo.Column("mini_service_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("mini_service_accepted_usage_agreement", new TableInfo.Column("mini_service_accepted_usage_agreement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expected = new TableInfo("mini_service_summary", columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the table as it is on disk. Any difference in a column's type, nullability
                // or key, or in foreign keys or indices, fails the open with both descriptions in
                // the message.
                final TableInfo existing = TableInfo.read(db, "mini_service_summary");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "mini_service_summary(app.valtelio.ValteLioSummary).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The name comes from the builder; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks the one table; the empty maps mean there are no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "mini_service_summary");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `mini_service_summary`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even if the delete failed. The checkpoint moves WAL
            // contents into the main file; VACUUM then compacts it, and it cannot run inside a
            // transaction, hence the check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ValteLioRepository valteLioRepository() {
        // Double-checked locking: once the DAO exists this returns without locking, and the second
        // check inside the lock stops two threads from each building one.
        if (valteLioRepository != null) {
            return valteLioRepository;
        }
        synchronized (this) {
            if (valteLioRepository == null) {
                valteLioRepository = new ValteLioSummaryDao(this);
            }
            return valteLioRepository;
        }
    }
}
